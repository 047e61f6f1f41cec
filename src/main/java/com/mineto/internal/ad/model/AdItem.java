/*
 * Both fields are plain Objects, so a reader casts them to the types it requested, and a wrong
 * cast fails only at that point.
 */
package com.mineto.internal.ad.model;

/**
 * One ad of a response: its creative and its info, of the classes the request asked for.
 */
public class AdItem {

    public Object creative;
    public Object info;

    public AdItem(Object creative, Object info) {
        this.creative = creative;
        this.info = info;
    }

    public Object getCreative() {
        return creative;
    }

    public Object getInfo() {
        return info;
    }
}
