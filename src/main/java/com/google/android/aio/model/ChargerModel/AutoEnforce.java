package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

// Thrift type codes used below: 0 stop, 8 i32, 10 i64
public class AutoEnforce implements TBase {
  public static final TStruct structDesc = new TStruct("");
  public static final TField userAutoEnforceEnableDesc =
      new TField("userAutoEnforceEnable", (byte) 8, (short) 1);
  public static final TField autoEnforceDesc =
      new TField("autoEnforce", (byte) 8, (short) 2);
  public static final TField firstEnforceOnTimeDesc =
      new TField("firstEnforceOnTime", (byte) 10, (short) 3);
  public static final TField enforceOnTimeDesc =
      new TField("enforceOnTime", (byte) 10, (short) 4);
  public int userAutoEnforceEnable;
  public int autoEnforce;
  /**
   * 单位毫秒，默认2天
   */
  public long firstEnforceOnTime;
  /**
   * 单位毫秒，默认5天
   */
  public long enforceOnTime;
  /**
   * Index i tracks the field with id i+1. Flags are set by read, readFromJson and the setters. The
   * constructor's defaults leave all four flags false.
   */
  public boolean[] issetFlags;

  public AutoEnforce() {
    issetFlags = new boolean[4];
    this.userAutoEnforceEnable = 1;
    this.autoEnforce = 1;
    // 2 × 86,400,000 = 172,800,000 ms and 5 × 86,400,000 = 432,000,000 ms.
    this.firstEnforceOnTime = 172800000L;
    this.enforceOnTime = 432000000L;
  }

  public AutoEnforce(AutoEnforce from) {
    issetFlags = new boolean[4];
    // Flags are copied into a new array, so later setter calls on one object do not affect the
    // other.
    System.arraycopy(from.issetFlags, 0, this.issetFlags, 0,
        from.issetFlags.length);
    this.userAutoEnforceEnable = from.userAutoEnforceEnable;
    this.autoEnforce = from.autoEnforce;
    this.firstEnforceOnTime = from.firstEnforceOnTime;
    this.enforceOnTime = from.enforceOnTime;
  }

  public int getAutoEnforce() {
    return this.autoEnforce;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // All four fields are always written, defaults included. The set flags are not consulted.
    validate();

    oprot.writeStructBegin(structDesc);
    oprot.writeFieldBegin(userAutoEnforceEnableDesc);
    oprot.writeI32(this.userAutoEnforceEnable);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(autoEnforceDesc);
    oprot.writeI32(this.autoEnforce);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(firstEnforceOnTimeDesc);
    oprot.writeI64(this.firstEnforceOnTime);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(enforceOnTimeDesc);
    oprot.writeI64(this.enforceOnTime);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void writeJson(JSONObject json) throws TException {
    // Writes all four values into the given object. Any JSON error is rethrown as TException.
    validate();

    try {
      json.put(userAutoEnforceEnableDesc.getName(), this.userAutoEnforceEnable);
      json.put(autoEnforceDesc.getName(), this.autoEnforce);
      json.put(firstEnforceOnTimeDesc.getName(), this.firstEnforceOnTime);
      json.put(enforceOnTimeDesc.getName(), this.enforceOnTime);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  public void setAutoEnforceIsSet(boolean value) {
    issetFlags[1] = value;
  }

  /**
   * Compares values only and ignores issetFlags. A default value and the same value read from data
   * count as equal.
   */
  public boolean isEqualTo(AutoEnforce that) {
    if (that == null) {
      return false;
    }
    if (this.userAutoEnforceEnable != that.userAutoEnforceEnable) {
      return false;
    }
    if (this.autoEnforce != that.autoEnforce) {
      return false;
    }
    if (this.firstEnforceOnTime != that.firstEnforceOnTime) {
      return false;
    }
    return this.enforceOnTime == that.enforceOnTime;
  }

  /**
   * 单位毫秒，默认5天
   */
  public long getEnforceOnTime() {
    return this.enforceOnTime;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.fieldId) {
        case 1:
          // A known id with an unexpected type is skipped. The field keeps its previous value and
          // its flag stays unchanged.
          if (field.type == 8) {
            this.userAutoEnforceEnable = iprot.readI32();
            setUserAutoEnforceEnableIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 8) {
            this.autoEnforce = iprot.readI32();
            setAutoEnforceIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == 10) {
            this.firstEnforceOnTime = iprot.readI64();
            setFirstEnforceOnTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == 10) {
            this.enforceOnTime = iprot.readI64();
            setEnforceOnTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown field ids are skipped, so data carrying extra fields still reads.
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    validate();
  }

  /**
   * Only keys that are present change a field; absent keys keep the current values. A null json
   * fails inside the try block and surfaces as TException.
   */
  public void readFromJson(JSONObject json) throws TException {
    validate();

    try {
      if (json.has(userAutoEnforceEnableDesc.getName())) {
        this.userAutoEnforceEnable =
            json.optInt(userAutoEnforceEnableDesc.getName());
        setUserAutoEnforceEnableIsSet(true);
      }
      if (json.has(autoEnforceDesc.getName())) {
        // org.json optInt yields 0 for a value that is not numeric. The field is still flagged as
        // set.
        this.autoEnforce = json.optInt(autoEnforceDesc.getName());
        setAutoEnforceIsSet(true);
      }
      if (json.has(firstEnforceOnTimeDesc.getName())) {
        this.firstEnforceOnTime =
            json.optLong(firstEnforceOnTimeDesc.getName());
        setFirstEnforceOnTimeIsSet(true);
      }
      if (json.has(enforceOnTimeDesc.getName())) {
        this.enforceOnTime = json.optLong(enforceOnTimeDesc.getName());
        setEnforceOnTimeIsSet(true);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  public void setEnforceOnTimeIsSet(boolean value) {
    issetFlags[3] = value;
  }

  /**
   * 单位毫秒，默认2天
   */
  public long getFirstEnforceOnTime() {
    return this.firstEnforceOnTime;
  }

  public void setFirstEnforceOnTimeIsSet(boolean value) {
    issetFlags[2] = value;
  }

  public void validate() throws TException {
    // no required fields to check
  }

  public void setUserAutoEnforceEnableIsSet(boolean value) {
    issetFlags[0] = value;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof AutoEnforce) {
      return this.isEqualTo((AutoEnforce) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 0;
  }
}
