/*
 * Stand-in for Google Mobile Ads (play-services-ads 17.x, which no registry here serves). A load
 * answers later on the main looper with a placeholder ad made from the request, or with no fill
 * while MobileAds.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * The device id is dropped; the SDK serves test ads to that device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
