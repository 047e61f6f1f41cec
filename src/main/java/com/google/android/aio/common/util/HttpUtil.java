package com.google.android.aio.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET.
 */
public class HttpUtil {

    public static final int TIMEOUT = 30 * 1000;

    /** The response body; an IOException for an error status. */
    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection.getInputStream();
    }

    public static InputStream getInputStream(String url) throws IOException {
        return openStream(url);
    }

    /** The body as UTF-8 text. */
    public static String getString(String url) throws IOException {
        InputStream in = openStream(url);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtil.copy(in, out);
            return out.toString("UTF-8");
        } finally {
            IOUtil.closeQuietly(in);
        }
    }
}
