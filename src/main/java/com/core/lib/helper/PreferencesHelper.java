/*
 * Wraps one named preferences file. Any Serializable object is stored as Base64 text of its
 * Java-serialized bytes and read back by the reverse steps.
 */
package com.core.lib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.core.lib.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences封装；对象以Java序列化保存，读回时类型不变
 */
public class PreferencesHelper {

  private final SharedPreferences preferences;

  private PreferencesHelper(String name) {
    preferences = BaseApplication.a().getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public static PreferencesHelper getInstance(String name) {
    // Makes a new wrapper on every call, but the platform shares one SharedPreferences per name
    // between them.
    return new PreferencesHelper(name);
  }

  public void putObject(String key, Object object) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(object);
      // Closing flushes the object stream before the bytes are read.
      out.close();
      preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    } catch (Exception e) {
      LogHelper.log(e.getMessage());
    }
  }

  public Object getObject(String key) {
    String value = preferences.getString(key, null);
    if (value == null) {
      return null;
    }
    try {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
      return in.readObject();
    } catch (Exception e) {
      LogHelper.log(e.getMessage());
      return null;
    }
  }

  public void putLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }

  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }
}
