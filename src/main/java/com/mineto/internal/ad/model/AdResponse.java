/*
 * A new response has an empty ads list and null adChoice, privacy and extra, and its builder fills
 * the fields directly. getAds returns the live list, so changing it changes the response.
 */
package com.mineto.internal.ad.model;

import com.mineto.core.ad.model.PrivacyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" of a filled answer: the ads, and the AdChoice block (adChoice for native, privacy for
 * banner and interstitial).
 */
public class AdResponse {

    public AdChoiceData adChoice;
    public PrivacyInfo privacy;
    public AdExtra extra;
    public List<AdItem> ads = new ArrayList<>();

    public AdChoiceData getAdChoice() {
        return adChoice;
    }

    public PrivacyInfo getPrivacy() {
        return privacy;
    }

    public AdExtra getExtra() {
        return extra;
    }

    public List<AdItem> getAds() {
        return ads;
    }
}
