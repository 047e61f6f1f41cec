/*
 * A plain mutable holder: neither field is checked, so a null placement or a count of zero or
 * below passes straight through.
 */
package com.mineto.internal.ad.request;

/**
 * A native request: placement and number of ads.
 */
public class RequestParams {

    public String placementId;
    public int count;

    public RequestParams(String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }
}
