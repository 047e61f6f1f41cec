package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

// Thrift type codes used below: 0 stop, 2 bool, 8 i32, 12 struct
public class ChargeConfig implements TBase {
  /**
   * issetFlags covers only the scalar fields: 0 enable, 1 adNeed, 2 enforceCount, 3 blockHome. The
   * three nested structs count as present when they are non-null.
   */
  public static final TStruct structDesc = new TStruct("");
  public static final TField enableDesc =
      new TField("enable", (byte) 2, (short) 1);
  /**
   * 是否需要广告
   */
  public static final TField adNeedDesc =
      new TField("adNeed", (byte) 2, (short) 2);
  public static final TField enforceCountDesc =
      new TField("enforceCount", (byte) 8, (short) 3);
  public static final TField enforceDesc =
      new TField("enforce", (byte) 12, (short) 4);
  public static final TField showDesc =
      new TField("show", (byte) 12, (short) 5);
  /**
   * 数据下载
   */
  public static final TField configDownloadDesc =
      new TField("configDownload", (byte) 12, (short) 6);
  public static final TField blockHomeDesc =
      new TField("block_home", (byte) 8, (short) 7);
  public boolean enable;
  /**
   * 是否需要广告
   */
  public boolean adNeed;
  public int enforceCount;
  public AutoEnforce enforce;
  public ChargeShow show;
  /**
   * 数据下载
   */
  public ConfigSync configDownload;
  public int blockHome;
  public boolean[] issetFlags;

  public ChargeConfig() {
    issetFlags = new boolean[4];
    this.enable = true;
    this.adNeed = true;
    this.enforceCount = 1;
    // Nested structs start with their own defaults, so a new config always has all three present.
    this.enforce = new AutoEnforce();
    this.show = new ChargeShow();
    this.configDownload = new ConfigSync();
    this.blockHome = 0;
  }

  /**
   * Nested structs are copied deeply when present. A null struct in the source stays null in the
   * copy.
   */
  public ChargeConfig(ChargeConfig from) {
    issetFlags = new boolean[4];
    System.arraycopy(from.issetFlags, 0, this.issetFlags, 0,
        from.issetFlags.length);
    this.enable = from.enable;
    this.adNeed = from.adNeed;
    this.enforceCount = from.enforceCount;
    if (from.hasEnforce()) {
      this.enforce = new AutoEnforce(from.enforce);
    }
    if (from.hasShow()) {
      this.show = new ChargeShow(from.show);
    }
    if (from.hasConfigDownload()) {
      this.configDownload = new ConfigSync(from.configDownload);
    }
    this.blockHome = from.blockHome;
  }

  public int getBlockHome() {
    return this.blockHome;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(structDesc);
    oprot.writeFieldBegin(enableDesc);
    oprot.writeBool(this.enable);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(adNeedDesc);
    oprot.writeBool(this.adNeed);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(enforceCountDesc);
    oprot.writeI32(this.enforceCount);
    oprot.writeFieldEnd();
    // Null nested structs are left out of the output. A reader then keeps whatever value its own
    // instance already holds.
    if (this.enforce != null) {
      oprot.writeFieldBegin(enforceDesc);
      this.enforce.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.show != null) {
      oprot.writeFieldBegin(showDesc);
      this.show.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.configDownload != null) {
      oprot.writeFieldBegin(configDownloadDesc);
      this.configDownload.write(oprot);
      oprot.writeFieldEnd();
    }
    // blockHome, id 7, is written last to keep output in field id order.
    oprot.writeFieldBegin(blockHomeDesc);
    oprot.writeI32(this.blockHome);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void writeJson(JSONObject json) throws TException {
    validate();

    try {
      json.put(enableDesc.getName(), this.enable);
      json.put(adNeedDesc.getName(), this.adNeed);
      json.put(enforceCountDesc.getName(), this.enforceCount);
      if (this.enforce != null) {
        JSONObject enforceJson = new JSONObject();
        this.enforce.writeJson(enforceJson);
        json.put(enforceDesc.getName(), enforceJson);
      }
      if (this.show != null) {
        JSONObject showJson = new JSONObject();
        this.show.writeJson(showJson);
        json.put(showDesc.getName(), showJson);
      }
      if (this.configDownload != null) {
        JSONObject configDownloadJson = new JSONObject();
        this.configDownload.writeJson(configDownloadJson);
        json.put(configDownloadDesc.getName(), configDownloadJson);
      }
      json.put(blockHomeDesc.getName(), this.blockHome);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * 是否需要广告
   */
  public void setAdNeedIsSet(boolean value) {
    issetFlags[1] = value;
  }

  public boolean isEqualTo(ChargeConfig that) {
    if (that == null) {
      return false;
    }
    if (this.enable != that.enable) {
      return false;
    }
    if (this.adNeed != that.adNeed) {
      return false;
    }
    if (this.enforceCount != that.enforceCount) {
      return false;
    }

    // For each nested struct, both absent counts as equal, one absent as unequal, and both present
    // compares contents.
    boolean this_present_enforce = this.hasEnforce();
    boolean that_present_enforce = that.hasEnforce();
    if (this_present_enforce || that_present_enforce) {
      if (!(this_present_enforce && that_present_enforce)) {
        return false;
      }
      if (!this.enforce.isEqualTo(that.enforce)) {
        return false;
      }
    }

    boolean this_present_show = this.hasShow();
    boolean that_present_show = that.hasShow();
    if (this_present_show || that_present_show) {
      if (!(this_present_show && that_present_show)) {
        return false;
      }
      if (!this.show.isEqualTo(that.show)) {
        return false;
      }
    }

    boolean this_present_configDownload = this.hasConfigDownload();
    boolean that_present_configDownload = that.hasConfigDownload();
    if (this_present_configDownload || that_present_configDownload) {
      if (!(this_present_configDownload && that_present_configDownload)) {
        return false;
      }
      if (!this.configDownload.equalsConfig(that.configDownload)) {
        return false;
      }
    }

    return this.blockHome == that.blockHome;
  }

  public AutoEnforce getEnforce() {
    return this.enforce;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the struct.
      if (field.type == 0) {
        break;
      }
      switch (field.fieldId) {
        case 1:
          if (field.type == 2) {
            this.enable = iprot.readBool();
            setEnableIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 2) {
            this.adNeed = iprot.readBool();
            setAdNeedIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == 8) {
            this.enforceCount = iprot.readI32();
            setEnforceCountIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          // A fresh default instance is read into, so fields missing from the nested data take
          // defaults rather than earlier values.
          if (field.type == 12) {
            this.enforce = new AutoEnforce();
            this.enforce.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == 12) {
            this.show = new ChargeShow();
            this.show.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == 12) {
            this.configDownload = new ConfigSync();
            this.configDownload.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == 8) {
            this.blockHome = iprot.readI32();
            setBlockHomeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped, so data carrying extra fields still reads.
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
   * Only keys that are present change a field; absent keys keep the current values. A nested key
   * replaces its struct with a fresh default instance before reading it.
   */
  public void readFromJson(JSONObject json) throws TException {
    validate();

    try {
      if (json.has(enableDesc.getName())) {
        this.enable = json.optBoolean(enableDesc.getName());
        setEnableIsSet(true);
      }
      if (json.has(adNeedDesc.getName())) {
        this.adNeed = json.optBoolean(adNeedDesc.getName());
        setAdNeedIsSet(true);
      }
      if (json.has(enforceCountDesc.getName())) {
        this.enforceCount = json.optInt(enforceCountDesc.getName());
        setEnforceCountIsSet(true);
      }
      if (json.has(enforceDesc.getName())) {
        this.enforce = new AutoEnforce();
        // optJSONObject gives null for a value that is not an object. AutoEnforce.readFromJson
        // then fails, and this surfaces as TException. Fields read before it keep their new
        // values.
        this.enforce.readFromJson(json.optJSONObject(enforceDesc.getName()));
      }
      if (json.has(showDesc.getName())) {
        this.show = new ChargeShow();
        this.show.fromJson(json.optJSONObject(showDesc.getName()));
      }
      if (json.has(configDownloadDesc.getName())) {
        this.configDownload = new ConfigSync();
        this.configDownload.fromJson(json.optJSONObject(
            configDownloadDesc.getName()));
      }
      if (json.has(blockHomeDesc.getName())) {
        // A present but non-numeric value becomes 0 under org.json optInt and is still flagged as
        // set.
        this.blockHome = json.optInt(blockHomeDesc.getName());
        setBlockHomeIsSet(true);
      }
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  public void setBlockHomeIsSet(boolean value) {
    issetFlags[3] = value;
  }

  public int getEnforceCount() {
    return this.enforceCount;
  }

  /**
   * Marks enable as set, the same way a read from data does.
   */
  public void setEnable(boolean enable) {
    this.enable = enable;
    setEnableIsSet(true);
  }

  public ChargeShow getShow() {
    return this.show;
  }

  public void setEnableIsSet(boolean value) {
    issetFlags[0] = value;
  }

  public void setEnforceCountIsSet(boolean value) {
    issetFlags[2] = value;
  }

  /**
   * 是否需要广告
   */
  public boolean isAdNeed() {
    return this.adNeed;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof ChargeConfig) {
      return this.isEqualTo((ChargeConfig) that);
    }
    return false;
  }

  public boolean isEnable() {
    return this.enable;
  }

  public boolean hasConfigDownload() {
    return this.configDownload != null;
  }

  public boolean hasEnforce() {
    return this.enforce != null;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public boolean hasShow() {
    return this.show != null;
  }

  public void validate() throws TException {
    // no required fields to check
  }
}
