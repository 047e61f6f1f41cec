/*
 * Stand-in for Facebook Audience Network (audience-network-sdk 5.1.0). The served AAR cannot run
 * under Robolectric: its classes carry no stack map frames (the JVM verifier refuses them), and a
 * load would go to Facebook's servers. A load answers later on the main looper with a placeholder
 * ad made from the request, or with no fill while AdSettings.standInNoFill is set (tests only).
 * Only the members the ad library calls.
 */
package com.facebook.ads;

public enum AdSize {
    /**
     * Only heights here; the SDK's sizes also carry a width.
     */
    BANNER_HEIGHT_50(50), BANNER_HEIGHT_90(90), RECTANGLE_HEIGHT_250(250);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
