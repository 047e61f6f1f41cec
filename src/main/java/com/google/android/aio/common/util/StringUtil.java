package com.google.android.aio.common.util;

import android.content.Intent;
import android.os.Bundle;

import java.net.URLEncoder;
import java.util.Map;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null becomes "". */
    public static String asString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Joins the entries as key, kvSep, value, each separated by sep; keys and values are
     * URL-encoded (UTF-8), a null value as "".
     */
    public static String join(Map<String, String> map, String sep, String kvSep) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append(sep);
            }
            try {
                sb.append(URLEncoder.encode(asString(entry.getKey()), "UTF-8")).append(kvSep)
                        .append(URLEncoder.encode(asString(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /** The intent with its extras spelled out, for the log. */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(" extras:{");
            for (String key : extras.keySet()) {
                sb.append(key).append('=').append(extras.get(key)).append(' ');
            }
            sb.append('}');
        }
        return sb.toString();
    }
}
