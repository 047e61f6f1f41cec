/*
 * A singleton entry point for click pings. It forwards the list to AdActionHandler.track, so
 * clicks get the same null handling, empty-entry skipping and background GETs as any other
 * tracking list.
 */
package com.mineto.core.service;

import java.util.List;

/**
 * Sends an ad's click-tracking pings.
 */
public class ClickTracker {

    public static volatile ClickTracker instance;

    public static ClickTracker getInstance() {
        if (instance == null) {
            synchronized (ClickTracker.class) {
                if (instance == null) {
                    instance = new ClickTracker();
                }
            }
        }
        return instance;
    }

    public void trackClick(List<String> urls) {
        AdActionHandler.getInstance().track(urls);
    }
}
