/*
 * Request.into and preload both put work on TaskExecutor's background pool. There, fetch checks
 * the shared LRU cache and otherwise downloads the image over HttpURLConnection and decodes it.
 * into then posts the bitmap to the main thread; a failed download leaves the view as it was. with
 * ignores its Context, so each loader is throwaway and all shared state sits in the static cache.
 */
package com.mineto.internal.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.mineto.core.task.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image in the background, keeps the last few in memory, and sets it on an ImageView
 * on the main thread. An empty address does nothing.
 */
public class ImageLoader {

    /**
     * LruCache counts entries here, not bytes, so it holds the last 16 bitmaps whatever their
     * size.
     */
    public static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static Bitmap fetch(String url) {
        // The key is the exact URL string, so two spellings of one address are fetched and cached
        // separately.
        Bitmap bitmap = CACHE.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data it cannot decode; that null is returned
                // uncached, so a bad image is downloaded again on the next call.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network errors and malformed URLs both end here as a null result.
            return null;
        }
        if (bitmap != null) {
            CACHE.put(url, bitmap);
        }
        return bitmap;
    }

    public static class Request {
        public final String url;

        public Request(String url) {
            this.url = url;
        }

        public void into(final ImageView imageView) {
            if (TextUtils.isEmpty(url) || imageView == null) {
                return;
            }
            // The lambda holds the ImageView until the download finishes.
            TaskExecutor.execute(() -> {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    TaskExecutor.post(() -> imageView.setImageBitmap(bitmap));
                }
            });
        }

        /**
         * preload only warms the cache; a later into for the same URL is served from memory while
         * the bitmap is still among the last 16.
         */
        public void preload() {
            if (!TextUtils.isEmpty(url)) {
                TaskExecutor.execute(() -> fetch(url));
            }
        }
    }
}
