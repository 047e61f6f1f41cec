/*
 * Implemented by whatever shows an AdWebView, to receive the creative's navigations.
 */
package com.mineto.core.ad.web;

/**
 * Takes the URLs a creative opens (its clicks); true when handled.
 */
public interface WebViewHost {
    boolean handleUrl(String url);
}
