/*
 * Addresses that are empty, null or already absolute are returned unchanged, as is any address
 * when no base is set. Any other address is resolved against SdkManager's base by java.net.URI
 * rules.
 */
package com.mineto.internal.url;

import android.net.Uri;
import android.text.TextUtils;

import com.mineto.core.service.SdkManager;

import java.net.URI;

/**
 * The ad server may give addresses relative to its base address; this makes them whole.
 */
public class UrlUtils {

    public static String resolve(String url) {
        String base = SdkManager.getInstance().getBaseUrl();
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() != null || base == null) {
            return url;
        }
        // With a base path ending in /v1/, img/a.png lands under /v1/, while /img/a.png replaces
        // the whole path.
        return URI.create(base).resolve(url).toString();
    }
}
