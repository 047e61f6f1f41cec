/*
 * Stand-in for MoPub (mopub-sdk 5.x, which no registry here serves). Only the members the ad
 * library calls.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
