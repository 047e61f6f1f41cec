/*
 * Converts TBase objects to and from JSON-encoded bytes, using TJSONProtocol over in-memory
 * streams. It stores them in SharedPreferences as UTF-8 strings and renders them as JSONObject
 * text. serialize and deserialize are the core pair, and the preference helpers call them. The
 * conversion and storage methods catch Throwable, print it and return null or a fallback instead
 * of throwing.
 */
package com.google.android.aio.common.thrift;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.aio.common.thrift.protocol.TJSONProtocol;
import com.google.android.aio.common.thrift.transport.TIOStreamTransport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 用途:thrift 关键类与JSONObject等相互转换类
 **/


public class ThriftUtil {

    /**
     * A null array gives false and null entries are skipped; for example, 3 against values 1, null
     * and 3 gives true.
     */
    public static boolean matchesAny(int num, TEnum... list) {
        if (list == null) {
            return false;
        } else {
            for (TEnum num1 : list) {
                if (num1 != null && num == num1.getValue()) {
                    return true;
                }
            }
            return false;
        }
    }

    public static byte[] serialize(TBase base) {
        if (base == null) {
            return null;
        }
        // Any failure while writing returns null, never a partial array.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            TIOStreamTransport transport = new TIOStreamTransport(baos);
            base.write(new TJSONProtocol(transport));
            transport.close();
            byte[] bytes = baos.toByteArray();
            // interceptBytes returns its argument unchanged, so the result is exactly what
            // TJSONProtocol wrote.
            interceptBytes(bytes);
            return bytes;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    public static byte[] interceptBytes(byte[] bytes) {
        return bytes;
    }

    public static <T extends TBase> T deserialize(byte[] bytes, Class<T> cas) {
        if (bytes == null) {
            return null;
        }

        // base is assigned before reading, so a failure inside read returns a partly filled
        // instance. A failure in newInstance, such as a missing public no-argument constructor,
        // returns null.
        T base = null;
        try {
            base = cas.newInstance();
            interceptBytes(bytes);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            TIOStreamTransport tioStreamTransport = new TIOStreamTransport(bais);
            base.read(new TJSONProtocol(tioStreamTransport));
            tioStreamTransport.close();
            return base;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return base;
    }

    public static <T extends TBase> void saveThriftToPrefs(Context context, String prefsName, String key, T obj) {
        if (obj == null) {
            return;
        }
        try {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (sp == null) {
                return;
            }
            // If serialize returned null, building the string throws; the error is caught and the
            // stored value stays as it was.
            String json = new String(ThriftUtil.serialize(obj), "utf-8");
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, json);
            edit.apply();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static <T extends TBase> T readThriftFromPrefs(Context context, String prefsName, String key, Class<T> cas) {

        try {
            SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            if (sp == null) {
                return null;
            }
            String json = sp.getString(key, null);
            // A missing or empty value returns null without any decoding.
            if (json == null || json.isEmpty()) {
                return null;
            }
            return ThriftUtil.deserialize(json.getBytes("utf-8"), cas);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return null;
    }

    public static String toJsonString(TBase obj) {
        try {
            if (obj == null) {
                // A null object yields the text "null", not a null reference.
                return String.valueOf(obj);
            }
            JSONObject jsonObject = new JSONObject();
            obj.writeJson(jsonObject);
            return jsonObject.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Reached only after writeJson or toString failed; it falls back to the object's own
        // toString.
        return obj.toString();
    }
}
