/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here). A load
 * answers later on the main looper with a placeholder ad made from the request, or with "No Ads"
 * while AppnextError.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";
    /** Set by tests only: every load then answers "No Ads". */
    public static boolean standInNoFill;

    private final String errorMessage;

    public AppnextError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
