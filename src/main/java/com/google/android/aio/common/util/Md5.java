package com.google.android.aio.common.util;

import java.security.MessageDigest;

public class Md5 {

    /** The MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    public static String encode(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
