/*
 * Stand-in for Appnext (its SDK is only in Appnext's own repository, not served here). A load
 * answers later on the main looper with a placeholder ad made from the request, or with "No Ads"
 * while AppnextError.standInNoFill is set (tests only). Only the members the ad library calls.
 */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
