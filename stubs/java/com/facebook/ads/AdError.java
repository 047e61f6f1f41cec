/*
 * Stand-in for Facebook Audience Network (audience-network-sdk 5.1.0). The served AAR cannot run
 * under Robolectric: its classes carry no stack map frames (the JVM verifier refuses them), and a
 * load would go to Facebook's servers. A load answers later on the main looper with a placeholder
 * ad made from the request, or with no fill while AdSettings.standInNoFill is set (tests only).
 * Only the members the ad library calls.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
