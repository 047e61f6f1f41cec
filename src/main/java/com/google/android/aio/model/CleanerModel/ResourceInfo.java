/*
 * ResourceInfo is a Thrift struct with three optional fields: field 1 is a string URL, field 2 is
 * a list of string URLs and field 3 is another string URL. write and read move it through a
 * TProtocol by field id and wire type. writeJson and readJson move it through an org.json object
 * keyed by the same field names. Field presence is tracked only by null, so the same
 * null-means-unset rule governs all four paths.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TList;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The files the cleaner downloads ahead of use: resource_url and resource_urls while resources
 * are enabled, cache_url always. A null field is unset and not written.
 */
public class ResourceInfo implements TBase {
  /**
   * The byte codes are Thrift wire types: 11 is a string and 15 is a list. read matches on both
   * the field id and this type.
   */
  public static final TStruct structDesc = new TStruct("");
  public static final TField resourceUrlDesc = new TField("resource_url", (byte) 11, (short) 1);
  public static final TField resourceUrlsDesc = new TField("resource_urls", (byte) 15, (short) 2);
  public static final TField cacheUrlDesc = new TField("cache_url", (byte) 11, (short) 3);
  public String resourceUrl;
  public List<String> resourceUrls;
  public String cacheUrl;

  public ResourceInfo() {
  }

  /**
   * Copies the list, so adding to or removing from either list leaves the other unchanged. The
   * String elements and the two URLs are shared, which is harmless because strings are immutable.
   */
  public ResourceInfo(ResourceInfo from) {
    this.resourceUrl = from.resourceUrl;
    this.resourceUrls = from.resourceUrls == null ? null : new ArrayList<String>(from.resourceUrls);
    this.cacheUrl = from.cacheUrl;
  }

  public boolean isSetResourceUrl() {
    return resourceUrl != null;
  }

  public String getResourceUrl() {
    return resourceUrl;
  }

  public boolean isSetResourceUrls() {
    return resourceUrls != null;
  }

  public List<String> getResourceUrls() {
    return resourceUrls;
  }

  public boolean isSetCacheUrl() {
    return cacheUrl != null;
  }

  public String getCacheUrl() {
    return cacheUrl;
  }

  /**
   * The comparison is null-safe field by field, so two unset fields count as equal. Lists compare
   * in element order, so ["a","b"] differs from ["b","a"].
   */
  public boolean isEqualTo(ResourceInfo that) {
    return that != null && equal(resourceUrl, that.resourceUrl) && equal(resourceUrls, that.resourceUrls)
        && equal(cacheUrl, that.cacheUrl);
  }

  private static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(structDesc);
    if (resourceUrl != null) {
      oprot.writeFieldBegin(resourceUrlDesc);
      oprot.writeString(resourceUrl);
      oprot.writeFieldEnd();
    }
    // The list header declares element type 11 and the element count before the elements. read
    // depends on that count to know how many strings follow.
    if (resourceUrls != null) {
      oprot.writeFieldBegin(resourceUrlsDesc);
      oprot.writeListBegin(new TList((byte) 11, resourceUrls.size()));
      for (String url : resourceUrls) {
        oprot.writeString(url);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (cacheUrl != null) {
      oprot.writeFieldBegin(cacheUrlDesc);
      oprot.writeString(cacheUrl);
      oprot.writeFieldEnd();
    }
    // The stop marker (type 0) ends the struct, and read's loop breaks when it sees it.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Fields are not cleared first, so a field missing from the input keeps whatever value this
    // object already had.
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      // A field counts only when both id and type match. For example, field 1 arriving as a list
      // falls through to skip and leaves resourceUrl as it was.
      if (field.fieldId == 1 && field.type == 11) {
        resourceUrl = iprot.readString();
      } else if (field.fieldId == 2 && field.type == 15) {
        TList list = iprot.readListBegin();
        resourceUrls = new ArrayList<String>(list.size);
        for (int i = 0; i < list.size; i++) {
          resourceUrls.add(iprot.readString());
        }
        iprot.readListEnd();
      } else if (field.fieldId == 3 && field.type == 11) {
        cacheUrl = iprot.readString();
      } else {
        // Unknown or mistyped fields are consumed and dropped, so input with extra fields still
        // parses.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  @Override
  public void writeJson(JSONObject json) throws TException {
    try {
      // In org.json, putting a null value removes the key, so unset fields are left out of the
      // JSON rather than written as null.
      json.put(resourceUrlDesc.getName(), resourceUrl);
      json.put(resourceUrlsDesc.getName(), resourceUrls == null ? null : new JSONArray(resourceUrls));
      json.put(cacheUrlDesc.getName(), cacheUrl);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /** Keys that are absent keep the current values. */
  public void readJson(JSONObject json) throws TException {
    if (json.has(resourceUrlDesc.getName())) {
      resourceUrl = json.optString(resourceUrlDesc.getName());
    }
    // resourceUrls is replaced only when the key holds an array. A missing key or a non-array
    // value keeps the current list, and non-string elements go through optString's string
    // conversion.
    JSONArray urls = json.optJSONArray(resourceUrlsDesc.getName());
    if (urls != null) {
      resourceUrls = new ArrayList<String>(urls.length());
      for (int i = 0; i < urls.length(); i++) {
        resourceUrls.add(urls.optString(i));
      }
    }
    if (json.has(cacheUrlDesc.getName())) {
      cacheUrl = json.optString(cacheUrlDesc.getName());
    }
  }
}
