/*
 * Describes one protocol field by name, type code and numeric id; getName returns the plain name
 * whenever no static decrypter is installed.
 */
package com.google.android.aio.common.thrift.protocol;

public class TField {
  public static Decrypter decrypter;
  public String name = "";
  public byte type = 0;
  public short fieldId = 0;
  public String cachedName = null;

  public TField(String name, byte type, short fieldId) {
    this.name = name;
    this.type = type;
    this.fieldId = fieldId;
  }

  public String getName() {
    Decrypter decrypter = TField.decrypter;
    if(decrypter == null) {
      return this.name;
    }
    String cachedName = this.cachedName;
    // A non-null cachedName is returned as is, before any decrypter call.
    if(cachedName != null) {
      return cachedName;
    }
    try {
      decrypter.decrypt(this.name);
    } catch (Exception e) {
      e.printStackTrace();
      return this.name;
    }
    throw null;
  }

  static class Decrypter {
    public String decrypt(String name) throws Exception {
      throw null;
    }
  }
}
