/*
 * Holds twelve settings (nine strings, two ints and one boolean) and converts them in two ways: to
 * and from a field-tagged protocol through write and read, and into a JSONObject through
 * writeJson. Field ids run 1 to 5, 20 to 21 and 40 to 44, and read dispatches on exactly these
 * ids. Strings count as present when non-null. The three primitive fields instead carry isSet
 * flags, which their setters and read raise and which write, writeJson and isEqualTo consult. As a
 * result, the default constructor's primitive values stay local: a fresh Config writes none of
 * them until a setter or read marks them.
 */
package com.google.android.aio.model.CleanerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class Config implements TBase {
  public String domainUrl;
  public String domainPath;
  public String pubid;
  public String moduleid;
  public int useRealUserPresent;
  public boolean autoCleanEnabled;
  public int memoryThreshold;
  public String slotId;
  public String cleanShortcutSlotId;
  public String fakeSlotId;
  public String unlockSlotId;
  public String installSlotId;

  public static final TStruct structDesc = new TStruct("");
  /**
   * Each descriptor carries the JSON key name, the type code (2 bool, 8 i32, 11 string) and the id
   * that write emits and read matches on.
   */
  public static final TField domainUrlField = new TField("domainUrl", (byte)11, (short)1);
  public static final TField domainPathField = new TField("domainPath", (byte)11, (short)2);
  public static final TField pubidField = new TField("pubid", (byte)11, (short)3);
  public static final TField moduleidField = new TField("moduleid", (byte)11, (short)4);
  public static final TField useRealUserPresentField = new TField("useRealUserPresent", (byte)8, (short)5);
  public static final TField autoCleanEnabledField = new TField("autoCleanEnabled", (byte)2, (short)20);
  public static final TField memoryThresholdField = new TField("memoryThreshold", (byte)8, (short)21);
  public static final TField slotIdField = new TField("slotId", (byte)11, (short)40);
  public static final TField cleanShortcutSlotIdField = new TField("cleanShortcutSlotId", (byte)11, (short)41);
  public static final TField fakeSlotIdField = new TField("fakeSlotId", (byte)11, (short)42);
  public static final TField unlockSlotIdField = new TField("unlockSlotId", (byte)11, (short)43);
  public static final TField installSlotIdField = new TField("installSlotId", (byte)11, (short)44);

  /**
   * Flags for the primitive fields only: 0 useRealUserPresent, 1 autoCleanEnabled, 2
   * memoryThreshold. The strings have no slot.
   */
  public boolean[] isSet = new boolean[3];

  /**
   * Default Constructor
   */
  public Config()  {
    // Sets ten defaults but raises no flag, so useRealUserPresent 0, autoCleanEnabled true and
    // memoryThreshold 70 are neither written nor compared until marked. domainUrl and pubid stay
    // null and are omitted.
    this.domainPath = "/p/config";

    this.moduleid = "3000";

    this.useRealUserPresent = 0;

    this.autoCleanEnabled = true;

    this.memoryThreshold = 70;

    this.slotId = "00201";

    this.cleanShortcutSlotId = "00202";

    this.fakeSlotId = "00203";

    this.unlockSlotId = "00601";

    this.installSlotId = "00602";

  }

  /**
   * Deep clone.
   */
  public Config copy() {
    // The result gets its own isSet array and shares only immutable strings, so changing a field
    // or flag on one object leaves the other unchanged.
    return new Config(this);
  }
  /**
   * Deep clone.
   */
  public Config(Config config) {
    // The default constructor is not run, so fields start at null, 0 or false. A null source
    // string therefore stays null in the copy instead of reverting to a default such as
    // "/p/config". Both flag arrays have 3 slots.
    System.arraycopy(config.isSet, 0, isSet, 0, config.isSet.length);
    if (config.isDomainUrlSet()) {
      this.domainUrl = config.domainUrl;
    }
    if (config.isDomainPathSet()) {
      this.domainPath = config.domainPath;
    }
    if (config.isPubidSet()) {
      this.pubid = config.pubid;
    }
    if (config.isModuleIdSet()) {
      this.moduleid = config.moduleid;
    }
    // Primitives are copied whatever their flags, and the flags themselves came over with the
    // arraycopy above.
    this.useRealUserPresent = config.useRealUserPresent;
    this.autoCleanEnabled = config.autoCleanEnabled;
    this.memoryThreshold = config.memoryThreshold;
    if (config.isSlotIdSet()) {
      this.slotId = config.slotId;
    }
    if (config.isCleanShortcutSlotIdSet()) {
      this.cleanShortcutSlotId = config.cleanShortcutSlotId;
    }
    if (config.isFakeSlotIdSet()) {
      this.fakeSlotId = config.fakeSlotId;
    }
    if (config.isUnlockSlotIdSet()) {
      this.unlockSlotId = config.unlockSlotId;
    }
    if (config.isInstallSlotIdSet()) {
      this.installSlotId = config.installSlotId;
    }
  }


  /**
   * Getters and setters.
   */
  public void setDomainUrl(String domainUrl) {
    // Accepts null, which makes isDomainUrlSet false and drops the field from write and writeJson.
    // The same holds for every string setter.
    this.domainUrl = domainUrl;
  }
  public String getDomainUrl() {
    return this.domainUrl;
  }

  public boolean isDomainUrlSet() {
    return this.domainUrl != null;
  }

  public void setDomainPath(String domainPath) {
    this.domainPath = domainPath;
  }
  public String getDomainPath() {
    return this.domainPath;
  }

  public boolean isDomainPathSet() {
    return this.domainPath != null;
  }

  public void setPubid(String pubid) {
    this.pubid = pubid;
  }
  public String getPubid() {
    return this.pubid;
  }

  public boolean isPubidSet() {
    return this.pubid != null;
  }

  public void setModuleId(String moduleId) {
    this.moduleid = moduleId;
  }
  public String getModuleId() {
    return this.moduleid;
  }

  public boolean isModuleIdSet() {
    return this.moduleid != null;
  }

  public void setUseRealUserPresent(int useRealUserPresent) {
    this.useRealUserPresent = useRealUserPresent;
    // Unlike the string setters, each primitive setter also raises its flag, and that flag is what
    // makes write, writeJson and isEqualTo include the value.
    setUseRealUserPresentSet(true);
  }

  public int getUseRealUserPresent() {
    return this.useRealUserPresent;
  }

  public boolean isUseRealUserPresentSet() {
    return this.isSet[0];
  }

  /**
   * Clearing the flag keeps the stored value but drops it from write, writeJson and isEqualTo.
   */
  public void setUseRealUserPresentSet(boolean setted){
    this.isSet[0] = setted;
  }
  public void setAutoCleanEnabled(boolean autoCleanEnabled) {
    this.autoCleanEnabled = autoCleanEnabled;
    setAutoCleanEnabledSet(true);
  }

  public boolean isAutoCleanEnabled() {
    return this.autoCleanEnabled;
  }

  public boolean isAutoCleanEnabledSet() {
    return this.isSet[1];
  }

  public void setAutoCleanEnabledSet(boolean setted){
    this.isSet[1] = setted;
  }
  public void setMemoryThreshold(int memoryThreshold) {
    this.memoryThreshold = memoryThreshold;
    setMemoryThresholdSet(true);
  }

  public int getMemoryThreshold() {
    return this.memoryThreshold;
  }

  public boolean isMemoryThresholdSet() {
    return this.isSet[2];
  }

  public void setMemoryThresholdSet(boolean setted){
    this.isSet[2] = setted;
  }
  public String getSlotId() {
    return this.slotId;
  }

  public void setSlotId(String slotId) {
    this.slotId = slotId;
  }

  public boolean isSlotIdSet() {
    return this.slotId != null;
  }

  public void setCleanShortcutSlotId(String cleanShortcutSlotId) {
    this.cleanShortcutSlotId = cleanShortcutSlotId;
  }
  public String getCleanShortcutSlotId() {
    return this.cleanShortcutSlotId;
  }

  public boolean isCleanShortcutSlotIdSet() {
    return this.cleanShortcutSlotId != null;
  }

  public void setFakeSlotId(String fakeSlotId) {
    this.fakeSlotId = fakeSlotId;
  }
  public String getFakeSlotId() {
    return this.fakeSlotId;
  }

  public boolean isFakeSlotIdSet() {
    return this.fakeSlotId != null;
  }

  public void setUnlockSlotId(String unlockSlotId) {
    this.unlockSlotId = unlockSlotId;
  }
  public String getUnlockSlotId() {
    return this.unlockSlotId;
  }

  public boolean isUnlockSlotIdSet() {
    return this.unlockSlotId != null;
  }

  public void setInstallSlotId(String installSlotId) {
    this.installSlotId = installSlotId;
  }
  public String getInstallSlotId() {
    return this.installSlotId;
  }

  public boolean isInstallSlotIdSet() {
    return this.installSlotId != null;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // validate is empty, so this call never rejects the object.
    validate();

    // Fields go out in ascending id order: strings when non-null, primitives only when flagged.
    // Example: a fresh Config writes ids 2, 4, 40, 41, 42, 43 and 44 and nothing else.
    oprot.writeStructBegin(structDesc);
    if(this.domainUrl != null) {
      oprot.writeFieldBegin(domainUrlField);
      oprot.writeString(this.domainUrl);
      oprot.writeFieldEnd();
    }
    if(this.domainPath != null) {
      oprot.writeFieldBegin(domainPathField);
      oprot.writeString(this.domainPath);
      oprot.writeFieldEnd();
    }
    if(this.pubid != null) {
      oprot.writeFieldBegin(pubidField);
      oprot.writeString(this.pubid);
      oprot.writeFieldEnd();
    }
    if(this.moduleid != null) {
      oprot.writeFieldBegin(moduleidField);
      oprot.writeString(this.moduleid);
      oprot.writeFieldEnd();
    }
    if(this.isUseRealUserPresentSet()){
      oprot.writeFieldBegin(useRealUserPresentField);
      oprot.writeI32(this.useRealUserPresent);
      oprot.writeFieldEnd();
    }
    if(this.isAutoCleanEnabledSet()){
      oprot.writeFieldBegin(autoCleanEnabledField);
      oprot.writeBool(this.autoCleanEnabled);
      oprot.writeFieldEnd();
    }
    if(this.isMemoryThresholdSet()){
      oprot.writeFieldBegin(memoryThresholdField);
      oprot.writeI32(this.memoryThreshold);
      oprot.writeFieldEnd();
    }
    if(this.slotId != null) {
      oprot.writeFieldBegin(slotIdField);
      oprot.writeString(this.slotId);
      oprot.writeFieldEnd();
    }
    if(this.cleanShortcutSlotId != null) {
      oprot.writeFieldBegin(cleanShortcutSlotIdField);
      oprot.writeString(this.cleanShortcutSlotId);
      oprot.writeFieldEnd();
    }
    if(this.fakeSlotId != null) {
      oprot.writeFieldBegin(fakeSlotIdField);
      oprot.writeString(this.fakeSlotId);
      oprot.writeFieldEnd();
    }
    if(this.unlockSlotId != null) {
      oprot.writeFieldBegin(unlockSlotIdField);
      oprot.writeString(this.unlockSlotId);
      oprot.writeFieldEnd();
    }
    if(this.installSlotId != null) {
      oprot.writeFieldBegin(installSlotIdField);
      oprot.writeString(this.installSlotId);
      oprot.writeFieldEnd();
    }
    // The stop field is what ends the read loop's type-0 check.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Reads until the type-0 stop field, in any order. Absent fields keep their current values and
    // flags, so reading into a fresh Config keeps its defaults for missing ids.
    TField _curfield;
    iprot.readStructBegin();
    while (true) {
      _curfield = iprot.readFieldBegin();
      // Field type 0 ends the struct; 2 is bool, 8 is i32, 11 is string.
      if (_curfield.type == 0) {
        break;
      }
      // An id outside the twelve known ones, or a known id with the wrong type code, is skipped by
      // type so the stream stays aligned on the next field.
      switch (_curfield.fieldId) {
      case 1:
        if (_curfield.type == 11) {
          this.domainUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 2:
        if (_curfield.type == 11) {
          this.domainPath = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 3:
        if (_curfield.type == 11) {
          this.pubid = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 4:
        if (_curfield.type == 11) {
          this.moduleid = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 5:
        if (_curfield.type == 8) {
          this.useRealUserPresent = iprot.readI32();
          // Raising the flag here means a value read in is written back out by write and
          // writeJson.
          this.setUseRealUserPresentSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 20:
        if (_curfield.type == 2) {
          this.autoCleanEnabled = iprot.readBool();
          this.setAutoCleanEnabledSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 21:
        if (_curfield.type == 8) {
          this.memoryThreshold = iprot.readI32();
          this.setMemoryThresholdSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 40:
        if (_curfield.type == 11) {
          this.slotId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 41:
        if (_curfield.type == 11) {
          this.cleanShortcutSlotId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 42:
        if (_curfield.type == 11) {
          this.fakeSlotId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 43:
        if (_curfield.type == 11) {
          this.unlockSlotId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 44:
        if (_curfield.type == 11) {
          this.installSlotId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, _curfield.type);
        break;
      }
      // Runs after every field, including skipped ones, before the next header is read.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // validate is empty, so whatever was read is accepted.
    validate();
  }

  /**
   * Contains no checks, so every call from write, read and writeJson passes.
   */
  public void validate() throws TException {
  }

  @Override
  public int hashCode() {
    // A constant hash keeps equal objects sharing a hash code, but every Config falls into the
    // same hash bucket.
    return 0;
  }

  @Override
  public void writeJson(JSONObject jsonObj) throws TException {
    validate();

    // Keys are the descriptor names, all camelCase here, and put replaces existing keys of the
    // same name. Exceptions from put are wrapped in TException. A fresh Config yields seven keys:
    // domainPath, moduleid and the five slot ids.
    try {
      if (this.domainUrl != null) {
        Object domainUrl = (Object) this.domainUrl;
        jsonObj.put(domainUrlField.getName(), domainUrl);
      }
      if (this.domainPath != null) {
        Object domainPath = (Object) this.domainPath;
        jsonObj.put(domainPathField.getName(), domainPath);
      }
      if (this.pubid != null) {
        Object pubid = (Object) this.pubid;
        jsonObj.put(pubidField.getName(), pubid);
      }
      if (this.moduleid != null) {
        Object moduleId = (Object) this.moduleid;
        jsonObj.put(moduleidField.getName(), moduleId);
      }
      // Primitives are put only when flagged, matching what write emits.
      if(this.isUseRealUserPresentSet()) {
        Object useRealUserPresent = (Object) this.useRealUserPresent;
        jsonObj.put(useRealUserPresentField.getName(), useRealUserPresent);
      }
      if(this.isAutoCleanEnabledSet()) {
        Object autoCleanEnabled = (Object) this.autoCleanEnabled;
        jsonObj.put(autoCleanEnabledField.getName(), autoCleanEnabled);
      }
      if(this.isMemoryThresholdSet()) {
        Object memoryThreshold = (Object) this.memoryThreshold;
        jsonObj.put(memoryThresholdField.getName(), memoryThreshold);
      }
      if (this.slotId != null) {
        Object slotId = (Object) this.slotId;
        jsonObj.put(slotIdField.getName(), slotId);
      }
      if (this.cleanShortcutSlotId != null) {
        Object cleanShortcutSlotId = (Object) this.cleanShortcutSlotId;
        jsonObj.put(cleanShortcutSlotIdField.getName(), cleanShortcutSlotId);
      }
      if (this.fakeSlotId != null) {
        Object fakeSlotId = (Object) this.fakeSlotId;
        jsonObj.put(fakeSlotIdField.getName(), fakeSlotId);
      }
      if (this.unlockSlotId != null) {
        Object unlockSlotId = (Object) this.unlockSlotId;
        jsonObj.put(unlockSlotIdField.getName(), unlockSlotId);
      }
      if (this.installSlotId != null) {
        Object installSlotId = (Object) this.installSlotId;
        jsonObj.put(installSlotIdField.getName(), installSlotId);
      }

    } catch (Exception ex) {
      throw new TException(ex);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    // Any Config, including a subclass instance, is compared field by field; other types are
    // unequal.
    if (obj instanceof Config) {
      return isEqualTo((Config) obj);
    }
    return false;
  }

  public boolean isEqualTo(Config obj)
  {
    // Every field follows one presence rule: absent on both sides counts as equal, present on only
    // one side as unequal, and otherwise the values are compared.
    if (obj == null) return false;

    {
      boolean this_present_domainUrl = this.isDomainUrlSet();
      boolean that_present_domainUrl = obj.isDomainUrlSet();
      if(this_present_domainUrl || that_present_domainUrl) {
        if(!(this_present_domainUrl && that_present_domainUrl))
          return false;
        if(!this.domainUrl.equals(obj.domainUrl))
          return false;
      }
    }

    {
      boolean this_present_domainPath = this.isDomainPathSet();
      boolean that_present_domainPath = obj.isDomainPathSet();
      if(this_present_domainPath || that_present_domainPath) {
        if(!(this_present_domainPath && that_present_domainPath))
          return false;
        if(!this.domainPath.equals(obj.domainPath))
          return false;
      }
    }

    {
      boolean this_present_pubid = this.isPubidSet();
      boolean that_present_pubid = obj.isPubidSet();
      if(this_present_pubid || that_present_pubid) {
        if(!(this_present_pubid && that_present_pubid))
          return false;
        if(!this.pubid.equals(obj.pubid))
          return false;
      }
    }

    {
      boolean this_present_moduleid = this.isModuleIdSet();
      boolean that_present_moduleid = obj.isModuleIdSet();
      if(this_present_moduleid || that_present_moduleid) {
        if(!(this_present_moduleid && that_present_moduleid))
          return false;
        if(!this.moduleid.equals(obj.moduleid))
          return false;
      }
    }

    {
      // For primitives, presence means the flag. A fresh Config (memoryThreshold 70, unflagged)
      // differs from one after setMemoryThreshold(70), even though the stored values match.
      boolean this_present_useRealUserPresent = this.isUseRealUserPresentSet();
      boolean that_present_useRealUserPresent = obj.isUseRealUserPresentSet();
      if(this_present_useRealUserPresent || that_present_useRealUserPresent) {
        if(!(this_present_useRealUserPresent && that_present_useRealUserPresent))
          return false;
        if(this.useRealUserPresent != obj.useRealUserPresent)
          return false;
      }
    }

    {
      boolean this_present_autoCleanEnabled = this.isAutoCleanEnabledSet();
      boolean that_present_autoCleanEnabled = obj.isAutoCleanEnabledSet();
      if(this_present_autoCleanEnabled || that_present_autoCleanEnabled) {
        if(!(this_present_autoCleanEnabled && that_present_autoCleanEnabled))
          return false;
        if(this.autoCleanEnabled != obj.autoCleanEnabled)
          return false;
      }
    }

    {
      boolean this_present_memoryThreshold = this.isMemoryThresholdSet();
      boolean that_present_memoryThreshold = obj.isMemoryThresholdSet();
      if(this_present_memoryThreshold || that_present_memoryThreshold) {
        if(!(this_present_memoryThreshold && that_present_memoryThreshold))
          return false;
        if(this.memoryThreshold != obj.memoryThreshold)
          return false;
      }
    }

    {
      boolean this_present_slotId = this.isSlotIdSet();
      boolean that_present_slotId = obj.isSlotIdSet();
      if(this_present_slotId || that_present_slotId) {
        if(!(this_present_slotId && that_present_slotId))
          return false;
        if(!this.slotId.equals(obj.slotId))
          return false;
      }
    }

    {
      boolean this_present_cleanShortcutSlotId = this.isCleanShortcutSlotIdSet();
      boolean that_present_cleanShortcutSlotId = obj.isCleanShortcutSlotIdSet();
      if(this_present_cleanShortcutSlotId || that_present_cleanShortcutSlotId) {
        if(!(this_present_cleanShortcutSlotId && that_present_cleanShortcutSlotId))
          return false;
        if(!this.cleanShortcutSlotId.equals(obj.cleanShortcutSlotId))
          return false;
      }
    }

    {
      boolean this_present_fakeSlotId = this.isFakeSlotIdSet();
      boolean that_present_fakeSlotId = obj.isFakeSlotIdSet();
      if(this_present_fakeSlotId || that_present_fakeSlotId) {
        if(!(this_present_fakeSlotId && that_present_fakeSlotId))
          return false;
        if(!this.fakeSlotId.equals(obj.fakeSlotId))
          return false;
      }
    }

    {
      boolean this_present_unlockSlotId = this.isUnlockSlotIdSet();
      boolean that_present_unlockSlotId = obj.isUnlockSlotIdSet();
      if(this_present_unlockSlotId || that_present_unlockSlotId) {
        if(!(this_present_unlockSlotId && that_present_unlockSlotId))
          return false;
        if(!this.unlockSlotId.equals(obj.unlockSlotId))
          return false;
      }
    }

    {
      boolean this_present_installSlotId = this.isInstallSlotIdSet();
      boolean that_present_installSlotId = obj.isInstallSlotIdSet();
      if(this_present_installSlotId || that_present_installSlotId) {
        if(!(this_present_installSlotId && that_present_installSlotId))
          return false;
        if(!this.installSlotId.equals(obj.installSlotId))
          return false;
      }
    }

    // Reached only when all twelve fields have passed the presence and value checks.
    return true;
  }
}
