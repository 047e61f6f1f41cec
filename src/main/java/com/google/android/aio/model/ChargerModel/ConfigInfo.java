/*
 * Holds one charger configuration record and converts it to and from a Thrift-style protocol
 * stream and JSON. The no-argument constructor fills in defaults, and read and fromJson then
 * overwrite only the fields found in their input. Those two methods mark the six primitive fields
 * in isSetFlags as they set them. write and writeJson always emit the six primitives, but emit a
 * string, nested config or string list only when it is non-null. The static descriptors supply the
 * field id, type code and JSON key for every field, while each nested config serializes itself
 * through its own methods.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TList;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * write, read and writeJson override TBase methods and each nested config is driven through the
 * same calls, so this record can itself be nested inside a larger struct.
 */
public class ConfigInfo implements TBase
{
  /**
   * Passed to writeStructBegin in write; it is built in the static block with an empty name.
   */
  public static final TStruct STRUCT_DESC;
  /**
   * Each field descriptor carries a JSON key, a wire type code and a field id; the read switch
   * repeats these ids and type codes by hand, so changing one here means changing the matching
   * case too.
   */
  public static final TField FILE_VER_FIELD_DESC;
  public static final TField SEGMENT_ID_FIELD_DESC;
  public static final TField ANALYTICS_LEVEL_FIELD_DESC;
  public static final TField FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC;
  public static final TField FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC;
  public static final TField PRE_LOAD_AD_INTERVAL_S_FIELD_DESC;
  public static final TField LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC;
  public static final TField REAL_SHOW_AD_INTERVAL_S_FIELD_DESC;
  public static final TField CHARGE_FIELD_DESC;
  public static final TField LOCKER_FIELD_DESC;
  public static final TField DEFENDER_FIELD_DESC;
  public static final TField NOTIFICATION_FIELD_DESC;
  public static final TField PROMOTE_FIELD_DESC;
  public static final TField UI_FIELD_DESC;
  public static final TField BLACKLIST_FIELD_DESC;
  public static final TField PRIORITY_LIST_FIELD_DESC;
  public static final TField WHITE_COUNTRY_CODE_LIST_FIELD_DESC;
  // Set flags for the primitive fields: analytics level, then the five interval fields.
  public boolean[] isSetFlags = new boolean[6];
  /**
   * A null string means absent: write, writeJson, the copy constructor and equalsConfig all treat
   * null this way.
   */
  public String fileVer;
  public String segmentId;
  /**
   * Written as an i32 on every write, whether or not its set flag is true.
   */
  public int analyticsLevel;
  /**
   * These five long fields are written as i64 on every write; a reader that finds no value for one
   * keeps the constructor default.
   */
  public long fullChargingShowIntervalS;
  public long fullChargingShowDurationS;
  public long preLoadAdIntervalS;
  public long loadAndShowAdIntervalS;
  public long realShowAdIntervalS;
  /**
   * The default constructor creates all six nested configs, so a freshly built record serializes
   * every nested struct; they become null only by assignment or through the copy constructor.
   */
  public ChargeConfig charge;
  public LockerConfig locker;
  public DefenderConfig defender;
  public NotificationConfig notification;
  public Promote promote;
  public Ui ui;
  /**
   * The three string lists start null, so they are left out of output until read, fromJson or a
   * caller assigns them; write and writeJson cast each element to String.
   */
  public Vector blacklist;
  public Vector priorityList;
  public Vector whiteCountryCodeList;

  /**
   * Defaults that apply until read or fromJson supplies a value; the set flags all stay false
   * here.
   */
  public ConfigInfo()
  {
    // For example, a record built here and written at once sends analytics level 1 and intervals
    // 900, 60, 600, 600 and 1800, with all flags still false.
    this.analyticsLevel = 1;
    this.fullChargingShowIntervalS = 900L;
    this.fullChargingShowDurationS = 60L;
    this.preLoadAdIntervalS = 600L;
    this.loadAndShowAdIntervalS = 600L;
    this.realShowAdIntervalS = 1800L;
    // Each nested config starts from its own default constructor, so nested defaults come from
    // those classes.
    this.charge = new ChargeConfig();
    this.locker = new LockerConfig();
    this.defender = new DefenderConfig();
    this.notification = new NotificationConfig();
    this.promote = new Promote();
    this.ui = new Ui();
  }

  /**
   * Does not chain to the no-argument constructor, so any field that is null in the source stays
   * null here instead of taking a default.
   */
  public ConfigInfo(ConfigInfo paramConfigInfo)
  {
    // The flags are copied into this record's own 6-element array, so later flag changes on either
    // record do not affect the other.
    boolean[] arrayOfBoolean = paramConfigInfo.isSetFlags;
    System.arraycopy(arrayOfBoolean, 0, this.isSetFlags, 0, arrayOfBoolean.length);
    // Strings are shared by reference, which is enough because they are immutable.
    if (paramConfigInfo.hasFileVer())
      this.fileVer = paramConfigInfo.fileVer;
    if (paramConfigInfo.hasSegmentId())
      this.segmentId = paramConfigInfo.segmentId;
    // The primitives are copied whatever their set flags say, so the copy keeps defaults and read
    // values alike.
    this.analyticsLevel = paramConfigInfo.analyticsLevel;
    this.fullChargingShowIntervalS = paramConfigInfo.fullChargingShowIntervalS;
    this.fullChargingShowDurationS = paramConfigInfo.fullChargingShowDurationS;
    this.preLoadAdIntervalS = paramConfigInfo.preLoadAdIntervalS;
    this.loadAndShowAdIntervalS = paramConfigInfo.loadAndShowAdIntervalS;
    this.realShowAdIntervalS = paramConfigInfo.realShowAdIntervalS;
    // Nested configs are deep-copied through their own copy constructors, so changing the copy's
    // charge leaves the source's charge alone.
    if (paramConfigInfo.hasCharge())
      this.charge = new ChargeConfig(paramConfigInfo.charge);
    if (paramConfigInfo.hasLocker())
      this.locker = new LockerConfig(paramConfigInfo.locker);
    if (paramConfigInfo.hasDefender())
      this.defender = new DefenderConfig(paramConfigInfo.defender);
    if (paramConfigInfo.hasNotification())
      this.notification = new NotificationConfig(paramConfigInfo.notification);
    if (paramConfigInfo.hasPromote())
      this.promote = new Promote(paramConfigInfo.promote);
    if (paramConfigInfo.hasUi())
      this.ui = new Ui(paramConfigInfo.ui);
    if (paramConfigInfo.hasBlacklist())
    {
      // Builds a new Vector holding the same element references, so the source and the copy can
      // grow or shrink their lists independently.
      Vector localVector1 = new Vector();
      Enumeration localEnumeration1 = paramConfigInfo.blacklist.elements();
      while (localEnumeration1.hasMoreElements())
        localVector1.addElement(localEnumeration1.nextElement());
      this.blacklist = localVector1;
    }
    if (paramConfigInfo.hasPriorityList())
    {
      Vector localVector2 = new Vector();
      Enumeration localEnumeration2 = paramConfigInfo.priorityList.elements();
      while (localEnumeration2.hasMoreElements())
        localVector2.addElement(localEnumeration2.nextElement());
      this.priorityList = localVector2;
    }
    if (paramConfigInfo.hasWhiteCountryCodeList())
    {
      Vector localVector3 = new Vector();
      Enumeration localEnumeration3 = paramConfigInfo.whiteCountryCodeList.elements();
      // Copying this last list is the final step of the constructor, so the return once elements
      // run out simply ends construction.
      while (true)
      {
        if (!localEnumeration3.hasMoreElements())
        {
          this.whiteCountryCodeList = localVector3;
          return;
        }
        localVector3.addElement(localEnumeration3.nextElement());
      }
    }
  }

  /**
   * Same result as the copy constructor: a new record that shares no nested config or list object
   * with this one.
   */
  public ConfigInfo copy()
  {
    return new ConfigInfo(this);
  }

  /**
   * Compares field by field in declaration order and returns false at the first difference. The
   * isSetFlags are not compared, so a record whose fields were read and a default record with the
   * same values are equal.
   */
  public boolean equalsConfig(ConfigInfo paramConfigInfo)
  {
    if (paramConfigInfo == null)
      return false;
    boolean bool2 = hasFileVer();
    boolean bool3 = paramConfigInfo.hasFileVer();
    // Passes when both values are null, fails when exactly one is null, and otherwise compares
    // with equals. For example, null against null passes, null against a version string fails, and
    // two equal strings pass.
    if ((bool2 || bool3) && ((!bool2) || (!bool3) || (!this.fileVer.equals(paramConfigInfo.fileVer))))
      return false;
    boolean bool4 = hasSegmentId();
    boolean bool5 = paramConfigInfo.hasSegmentId();
    if ((bool4 || bool5) && ((!bool4) || (!bool5) || (!this.segmentId.equals(paramConfigInfo.segmentId))))
      return false;
    // The primitives are compared directly; with no notion of absence, a default analyticsLevel of
    // 1 equals an explicitly read 1.
    if (this.analyticsLevel != paramConfigInfo.analyticsLevel)
      return false;
    if (this.fullChargingShowIntervalS != paramConfigInfo.fullChargingShowIntervalS)
      return false;
    if (this.fullChargingShowDurationS != paramConfigInfo.fullChargingShowDurationS)
      return false;
    if (this.preLoadAdIntervalS != paramConfigInfo.preLoadAdIntervalS)
      return false;
    if (this.loadAndShowAdIntervalS != paramConfigInfo.loadAndShowAdIntervalS)
      return false;
    if (this.realShowAdIntervalS != paramConfigInfo.realShowAdIntervalS)
      return false;
    boolean bool6 = hasCharge();
    boolean bool7 = paramConfigInfo.hasCharge();
    // Nested configs are compared with their own isEqualTo, under the same rule that both must be
    // null or both non-null.
    if ((bool6 || bool7) && ((!bool6) || (!bool7) || (!this.charge.isEqualTo(paramConfigInfo.charge))))
      return false;
    boolean bool8 = hasLocker();
    boolean bool9 = paramConfigInfo.hasLocker();
    if ((bool8 || bool9) && ((!bool8) || (!bool9) || (!this.locker.isEqualTo(paramConfigInfo.locker))))
      return false;
    boolean bool10 = hasDefender();
    boolean bool11 = paramConfigInfo.hasDefender();
    if ((bool10 || bool11) && ((!bool10) || (!bool11) || (!this.defender.isEqualTo(paramConfigInfo.defender))))
      return false;
    boolean bool12 = hasNotification();
    boolean bool13 = paramConfigInfo.hasNotification();
    if ((bool12 || bool13) && ((!bool12) || (!bool13) || (!this.notification.isEqualTo(paramConfigInfo.notification))))
      return false;
    boolean bool14 = hasPromote();
    boolean bool15 = paramConfigInfo.hasPromote();
    if ((bool14 || bool15) && ((!bool14) || (!bool15) || (!this.promote.isEqualTo(paramConfigInfo.promote))))
      return false;
    boolean bool16 = hasUi();
    boolean bool17 = paramConfigInfo.hasUi();
    if ((bool16 || bool17) && ((!bool16) || (!bool17) || (!this.ui.isEqualTo(paramConfigInfo.ui))))
      return false;
    boolean bool18 = hasBlacklist();
    boolean bool19 = paramConfigInfo.hasBlacklist();
    // Vector.equals compares size and then elements pairwise in order, so the same countries in a
    // different order count as different.
    if ((bool18 || bool19) && ((!bool18) || (!bool19) || (!this.blacklist.equals(paramConfigInfo.blacklist))))
      return false;
    boolean bool20 = hasPriorityList();
    boolean bool21 = paramConfigInfo.hasPriorityList();
    if ((bool20 || bool21) && ((!bool20) || (!bool21) || (!this.priorityList.equals(paramConfigInfo.priorityList))))
      return false;
    boolean bool22 = hasWhiteCountryCodeList();
    boolean bool23 = paramConfigInfo.hasWhiteCountryCodeList();
    if ((bool22 || bool23) && ((!bool22) || (!bool23) || (!this.whiteCountryCodeList.equals(paramConfigInfo.whiteCountryCodeList))))
      return false;
    return true;
  }

  @Override
  public boolean equals(Object paramObject)
  {
    // Any object that is not a ConfigInfo, including a subclass-free mismatch or null, is unequal;
    // otherwise this defers to equalsConfig.
    if (paramObject == null)
      return false;
    if ((paramObject instanceof ConfigInfo))
      return equalsConfig((ConfigInfo)paramObject);
    return false;
  }

  @Override
  public int hashCode()
  {
    return 0;
  }

  /**
   * The getters return the field objects themselves, not copies, so changes a caller makes to a
   * returned config or Vector show up in this record and in later writes.
   */
  public DefenderConfig getDefender()
  {
    return this.defender;
  }

  public String getFileVer()
  {
    return this.fileVer;
  }

  public long getFullChargingShowIntervalS()
  {
    return this.fullChargingShowIntervalS;
  }

  public long getFullChargingShowDurationS()
  {
    return this.fullChargingShowDurationS;
  }

  public long getLoadAndShowAdIntervalS()
  {
    return this.loadAndShowAdIntervalS;
  }

  public LockerConfig getLocker()
  {
    return this.locker;
  }

  public NotificationConfig getNotification()
  {
    return this.notification;
  }

  public long getPreLoadAdIntervalS()
  {
    return this.preLoadAdIntervalS;
  }

  public Vector getPriorityList()
  {
    return this.priorityList;
  }

  public long getRealShowAdIntervalS()
  {
    return this.realShowAdIntervalS;
  }

  public Ui getUi()
  {
    return this.ui;
  }

  /** The countries where the lock screen shows no ads: the config's blacklist. */
  public Vector<String> getNoAdCountries()
  {
    // Returns the same blacklist Vector that write and writeJson serialize, or null when none is
    // set; the generic element type is not checked, and the elements come in as Strings from read
    // and fromJson.
    return this.blacklist;
  }

  public Vector getWhiteCountryCodeList()
  {
    return this.whiteCountryCodeList;
  }

  /**
   * Presence for the object fields means non-null; the primitives have no such method and record
   * presence only in isSetFlags.
   */
  public boolean hasBlacklist()
  {
    if (this.blacklist != null)
      return true;
    return false;
  }

  public boolean hasCharge()
  {
    if (this.charge != null)
      return true;
    return false;
  }

  public boolean hasDefender()
  {
    if (this.defender != null)
      return true;
    return false;
  }

  public boolean hasFileVer()
  {
    if (this.fileVer != null)
      return true;
    return false;
  }

  public boolean hasLocker()
  {
    if (this.locker != null)
      return true;
    return false;
  }

  public boolean hasNotification()
  {
    if (this.notification != null)
      return true;
    return false;
  }

  public boolean hasPriorityList()
  {
    if (this.priorityList != null)
      return true;
    return false;
  }

  public boolean hasPromote()
  {
    if (this.promote != null)
      return true;
    return false;
  }

  public boolean hasSegmentId()
  {
    if (this.segmentId != null)
      return true;
    return false;
  }

  public boolean hasUi()
  {
    if (this.ui != null)
      return true;
    return false;
  }

  public boolean hasWhiteCountryCodeList()
  {
    if (this.whiteCountryCodeList != null)
      return true;
    return false;
  }

  /**
   * Flag indexes: 0 analytics level, 1 full-charging show interval, 2 full-charging show duration,
   * 3 pre-load interval, 4 load-and-show interval, 5 real-show interval; the setters below are not
   * listed in index order.
   */
  public void setAnalyticsLevelSet(boolean paramBoolean)
  {
    this.isSetFlags[0] = paramBoolean;
  }

  public void setFullChargingShowDurationSSet(boolean paramBoolean)
  {
    this.isSetFlags[2] = paramBoolean;
  }

  public void setFullChargingShowIntervalSSet(boolean paramBoolean)
  {
    this.isSetFlags[1] = paramBoolean;
  }

  public void setLoadAndShowAdIntervalSSet(boolean paramBoolean)
  {
    this.isSetFlags[4] = paramBoolean;
  }

  public void setPreLoadAdIntervalSSet(boolean paramBoolean)
  {
    this.isSetFlags[3] = paramBoolean;
  }

  public void setRealShowAdIntervalSSet(boolean paramBoolean)
  {
    this.isSetFlags[5] = paramBoolean;
  }

  public ChargeConfig getCharge()
  {
    return this.charge;
  }

  @Override
  public void write(TProtocol paramTProtocol)
    throws TException
  {
    // validate has an empty body, so this call never throws and writing goes ahead for any field
    // values.
    validate();
    paramTProtocol.writeStructBegin(STRUCT_DESC);
    // The optional strings are written only when non-null; a reader then keeps its own value for a
    // missing one.
    if (this.fileVer != null)
    {
      paramTProtocol.writeFieldBegin(FILE_VER_FIELD_DESC);
      paramTProtocol.writeString(this.fileVer);
      paramTProtocol.writeFieldEnd();
    }
    if (this.segmentId != null)
    {
      paramTProtocol.writeFieldBegin(SEGMENT_ID_FIELD_DESC);
      paramTProtocol.writeString(this.segmentId);
      paramTProtocol.writeFieldEnd();
    }
    // The primitives go out unconditionally, so even an untouched record sends field 20 with 900.
    paramTProtocol.writeFieldBegin(ANALYTICS_LEVEL_FIELD_DESC);
    paramTProtocol.writeI32(this.analyticsLevel);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC);
    paramTProtocol.writeI64(this.fullChargingShowIntervalS);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC);
    paramTProtocol.writeI64(this.fullChargingShowDurationS);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(PRE_LOAD_AD_INTERVAL_S_FIELD_DESC);
    paramTProtocol.writeI64(this.preLoadAdIntervalS);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC);
    paramTProtocol.writeI64(this.loadAndShowAdIntervalS);
    paramTProtocol.writeFieldEnd();
    paramTProtocol.writeFieldBegin(REAL_SHOW_AD_INTERVAL_S_FIELD_DESC);
    paramTProtocol.writeI64(this.realShowAdIntervalS);
    paramTProtocol.writeFieldEnd();
    // Each nested struct is wrapped in its own field header, and its write call emits its own
    // struct begin, stop and end inside that header.
    if (this.charge != null)
    {
      paramTProtocol.writeFieldBegin(CHARGE_FIELD_DESC);
      this.charge.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.locker != null)
    {
      paramTProtocol.writeFieldBegin(LOCKER_FIELD_DESC);
      this.locker.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.defender != null)
    {
      paramTProtocol.writeFieldBegin(DEFENDER_FIELD_DESC);
      this.defender.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.notification != null)
    {
      paramTProtocol.writeFieldBegin(NOTIFICATION_FIELD_DESC);
      this.notification.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.promote != null)
    {
      paramTProtocol.writeFieldBegin(PROMOTE_FIELD_DESC);
      this.promote.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.ui != null)
    {
      paramTProtocol.writeFieldBegin(UI_FIELD_DESC);
      this.ui.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (this.blacklist != null)
    {
      paramTProtocol.writeFieldBegin(BLACKLIST_FIELD_DESC);
      // The list header declares string elements (type 11) and the element count from the Vector
      // size, followed by each element in order.
      paramTProtocol.writeListBegin(new TList((byte)11, this.blacklist.size()));
      Enumeration localEnumeration3 = this.blacklist.elements();
      while (true)
      {
        if (!localEnumeration3.hasMoreElements())
        {
          paramTProtocol.writeListEnd();
          paramTProtocol.writeFieldEnd();
          break;
        }
        // Every element must be a String, or the cast throws ClassCastException partway through
        // the output.
        paramTProtocol.writeString((String)localEnumeration3.nextElement());
      }
    }
    if (this.priorityList != null)
    {
      paramTProtocol.writeFieldBegin(PRIORITY_LIST_FIELD_DESC);
      paramTProtocol.writeListBegin(new TList((byte)11, this.priorityList.size()));
      Enumeration localEnumeration2 = this.priorityList.elements();
      while (true)
      {
        if (!localEnumeration2.hasMoreElements())
        {
          paramTProtocol.writeListEnd();
          paramTProtocol.writeFieldEnd();
          break;
        }
        paramTProtocol.writeString((String)localEnumeration2.nextElement());
      }
    }
    if (this.whiteCountryCodeList != null)
    {
      paramTProtocol.writeFieldBegin(WHITE_COUNTRY_CODE_LIST_FIELD_DESC);
      paramTProtocol.writeListBegin(new TList((byte)11, this.whiteCountryCodeList.size()));
      Enumeration localEnumeration1 = this.whiteCountryCodeList.elements();
      while (true)
      {
        if (!localEnumeration1.hasMoreElements())
        {
          paramTProtocol.writeListEnd();
          paramTProtocol.writeFieldEnd();
          break;
        }
        paramTProtocol.writeString((String)localEnumeration1.nextElement());
      }
    }
    // The stop marker ends the struct; read relies on the type-0 field it produces to leave its
    // loop.
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }

  @Override
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    // Fields may arrive in any order and any number of times; each one is dispatched by id, and a
    // repeated id simply overwrites the earlier value.
    paramTProtocol.readStructBegin();
    while (true)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // A field of type 0 marks the end of the struct.
      if (localTField.type == 0)
      {
        paramTProtocol.readStructEnd();
        // validate runs only after the whole struct is consumed, and its empty body never rejects
        // the result.
        validate();
        return;
      }
      // The cases repeat the ids from the static descriptors: 1 and 2 are strings, 10 is an i32,
      // 20 to 24 are i64s, 30 to 50 are structs, and 60 to 71 are lists.
      switch (localTField.fieldId)
      {
      case 1:
        // A known id with an unexpected type is skipped and the field keeps its previous value;
        // for example, id 1 arriving as type 8 leaves fileVer unchanged.
        if (localTField.type == 11)
          this.fileVer = paramTProtocol.readString();
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 2:
        if (localTField.type == 11)
          this.segmentId = paramTProtocol.readString();
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 10:
        if (localTField.type == 8)
        {
          this.analyticsLevel = paramTProtocol.readI32();
          // Only a value actually read marks its flag, so flags tell which primitives came from
          // the input and which are still defaults.
          setAnalyticsLevelSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 20:
        if (localTField.type == 10)
        {
          this.fullChargingShowIntervalS = paramTProtocol.readI64();
          setFullChargingShowIntervalSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 21:
        if (localTField.type == 10)
        {
          this.fullChargingShowDurationS = paramTProtocol.readI64();
          setFullChargingShowDurationSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 22:
        if (localTField.type == 10)
        {
          this.preLoadAdIntervalS = paramTProtocol.readI64();
          setPreLoadAdIntervalSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 23:
        if (localTField.type == 10)
        {
          this.loadAndShowAdIntervalS = paramTProtocol.readI64();
          setLoadAndShowAdIntervalSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 24:
        if (localTField.type == 10)
        {
          this.realShowAdIntervalS = paramTProtocol.readI64();
          setRealShowAdIntervalSSet(true);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 30:
        if (localTField.type == 12)
        {
          // A fresh nested instance replaces any existing one, so the nested struct starts from
          // ChargeConfig defaults before its own read overlays values.
          this.charge = new ChargeConfig();
          this.charge.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 31:
        if (localTField.type == 12)
        {
          this.locker = new LockerConfig();
          this.locker.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 32:
        if (localTField.type == 12)
        {
          this.defender = new DefenderConfig();
          this.defender.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 33:
        if (localTField.type == 12)
        {
          this.notification = new NotificationConfig();
          this.notification.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 40:
        if (localTField.type == 12)
        {
          this.promote = new Promote();
          this.promote.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 50:
        if (localTField.type == 12)
        {
          this.ui = new Ui();
          this.ui.read(paramTProtocol);
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 60:
        if (localTField.type == 15)
        {
          // The header size serves as both the Vector capacity and the loop count; the header's
          // element type is not checked, and each element is read as a string.
          TList localTList3 = paramTProtocol.readListBegin();
          this.blacklist = new Vector(localTList3.size);
          for (int i4 = 0; i4 < localTList3.size; i4++)
            this.blacklist.addElement(paramTProtocol.readString());
          paramTProtocol.readListEnd();
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 70:
        if (localTField.type == 15)
        {
          TList localTList2 = paramTProtocol.readListBegin();
          this.priorityList = new Vector(localTList2.size);
          for (int i3 = 0; i3 < localTList2.size; i3++)
            this.priorityList.addElement(paramTProtocol.readString());
          paramTProtocol.readListEnd();
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      case 71:
        if (localTField.type == 15)
        {
          TList localTList1 = paramTProtocol.readListBegin();
          this.whiteCountryCodeList = new Vector(localTList1.size);
          for (int i2 = 0; i2 < localTList1.size; i2++)
            this.whiteCountryCodeList.addElement(paramTProtocol.readString());
          paramTProtocol.readListEnd();
        }
        else
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      // Unknown ids are skipped whole, so input carrying extra fields still parses.
      default:
        TProtocolUtil.skip(paramTProtocol, localTField.type);
        break;
      }
      // readFieldEnd runs after every field, including skipped ones, to keep the protocol in step.
      paramTProtocol.readFieldEnd();
    }
  }

  /**
   * Merges the JSON onto the current state: a missing key leaves its field as it is, and present
   * keys overwrite it. Keys are the descriptor names, so fullChargingShowIntervalS is read from
   * "fullChaningShowIntervalS".
   */
  public void fromJson(JSONObject paramJSONObject)
    throws TException
  {
    // validate is called before parsing and, having an empty body, never stops it.
    validate();
    try
    {
      if (paramJSONObject.has(FILE_VER_FIELD_DESC.getName()))
        this.fileVer = paramJSONObject.optString(FILE_VER_FIELD_DESC.getName());
      if (paramJSONObject.has(SEGMENT_ID_FIELD_DESC.getName()))
        this.segmentId = paramJSONObject.optString(SEGMENT_ID_FIELD_DESC.getName());
      if (paramJSONObject.has(ANALYTICS_LEVEL_FIELD_DESC.getName()))
      {
        // optInt yields 0 when the value cannot be read as a number, and the flag is still set;
        // for example, a text value that is not numeric becomes analytics level 0 marked as set.
        this.analyticsLevel = paramJSONObject.optInt(ANALYTICS_LEVEL_FIELD_DESC.getName());
        setAnalyticsLevelSet(true);
      }
      if (paramJSONObject.has(FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC.getName()))
      {
        this.fullChargingShowIntervalS = paramJSONObject.optLong(FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC.getName());
        setFullChargingShowIntervalSSet(true);
      }
      if (paramJSONObject.has(FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC.getName()))
      {
        this.fullChargingShowDurationS = paramJSONObject.optLong(FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC.getName());
        setFullChargingShowDurationSSet(true);
      }
      if (paramJSONObject.has(PRE_LOAD_AD_INTERVAL_S_FIELD_DESC.getName()))
      {
        this.preLoadAdIntervalS = paramJSONObject.optLong(PRE_LOAD_AD_INTERVAL_S_FIELD_DESC.getName());
        setPreLoadAdIntervalSSet(true);
      }
      if (paramJSONObject.has(LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC.getName()))
      {
        this.loadAndShowAdIntervalS = paramJSONObject.optLong(LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC.getName());
        setLoadAndShowAdIntervalSSet(true);
      }
      if (paramJSONObject.has(REAL_SHOW_AD_INTERVAL_S_FIELD_DESC.getName()))
      {
        this.realShowAdIntervalS = paramJSONObject.optLong(REAL_SHOW_AD_INTERVAL_S_FIELD_DESC.getName());
        setRealShowAdIntervalSSet(true);
      }
      if (paramJSONObject.has(CHARGE_FIELD_DESC.getName()))
      {
        // Each nested config is replaced by a fresh instance and then filled by that class's own
        // JSON reader.
        this.charge = new ChargeConfig();
        this.charge.readFromJson(paramJSONObject.optJSONObject(CHARGE_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(LOCKER_FIELD_DESC.getName()))
      {
        this.locker = new LockerConfig();
        this.locker.readFromJson(paramJSONObject.optJSONObject(LOCKER_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(DEFENDER_FIELD_DESC.getName()))
      {
        this.defender = new DefenderConfig();
        this.defender.readJson(paramJSONObject.optJSONObject(DEFENDER_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(NOTIFICATION_FIELD_DESC.getName()))
      {
        this.notification = new NotificationConfig();
        this.notification.readJson(paramJSONObject.optJSONObject(NOTIFICATION_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(PROMOTE_FIELD_DESC.getName()))
      {
        this.promote = new Promote();
        this.promote.readJson(paramJSONObject.optJSONObject(PROMOTE_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(UI_FIELD_DESC.getName()))
      {
        this.ui = new Ui();
        this.ui.fromJson(paramJSONObject.optJSONObject(UI_FIELD_DESC.getName()));
      }
      if (paramJSONObject.has(BLACKLIST_FIELD_DESC.getName()))
      {
        // optJSONArray returns null when the value is not an array, and the length call then
        // throws; the catch below turns that into a TException.
        JSONArray localJSONArray3 = paramJSONObject.optJSONArray(BLACKLIST_FIELD_DESC.getName());
        this.blacklist = new Vector(localJSONArray3.length());
        for (int i3 = 0; i3 < localJSONArray3.length(); i3++)
        {
          // optString turns a non-string element into its text form, so numbers in the array end
          // up as strings in the Vector.
          String str1 = localJSONArray3.optString(i3);
          this.blacklist.addElement(str1);
        }
      }
      if (paramJSONObject.has(PRIORITY_LIST_FIELD_DESC.getName()))
      {
        JSONArray localJSONArray2 = paramJSONObject.optJSONArray(PRIORITY_LIST_FIELD_DESC.getName());
        this.priorityList = new Vector(localJSONArray2.length());
        for (int i2 = 0; i2 < localJSONArray2.length(); i2++)
        {
          String str2 = localJSONArray2.optString(i2);
          this.priorityList.addElement(str2);
        }
      }
      if (paramJSONObject.has(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.getName()))
      {
        JSONArray localJSONArray1 = paramJSONObject.optJSONArray(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.getName());
        this.whiteCountryCodeList = new Vector(localJSONArray1.length());
        for (int i1 = 0; i1 < localJSONArray1.length(); i1++)
        {
          String str3 = localJSONArray1.optString(i1);
          this.whiteCountryCodeList.addElement(str3);
        }
      }
    }
    catch (Exception localException)
    {
      // Every failure is wrapped as a TException, but there is no rollback, so any field assigned
      // before the failure keeps its new value.
      throw new TException(localException);
    }
  }

  /**
   * Performs no checks; write, read, fromJson and writeJson all call it, so any field values pass.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * The type codes match the read switch: 11 string, 8 i32, 10 i64, 12 struct, 15 list; the names
   * double as JSON keys in fromJson and writeJson.
   */
  static
  {
    // An empty struct name is what writeStructBegin receives in write.
    STRUCT_DESC = new TStruct("");
    FILE_VER_FIELD_DESC = new TField("file_ver", (byte)11, (short)1);
    SEGMENT_ID_FIELD_DESC = new TField("segment_id", (byte)11, (short)2);
    ANALYTICS_LEVEL_FIELD_DESC = new TField("analytics_level", (byte)8, (short)10);
    // This descriptor's name, and so the JSON key, is "fullChaningShowIntervalS", which differs
    // from the Java field name; fromJson and writeJson both use it, so they stay consistent with
    // each other.
    FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC = new TField("fullChaningShowIntervalS", (byte)10, (short)20);
    FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC = new TField("fullChargingShowDurationS", (byte)10, (short)21);
    PRE_LOAD_AD_INTERVAL_S_FIELD_DESC = new TField("preLoadAdIntervalS", (byte)10, (short)22);
    LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC = new TField("loadAndShowAdIntervalS", (byte)10, (short)23);
    REAL_SHOW_AD_INTERVAL_S_FIELD_DESC = new TField("realShowAdIntervalS", (byte)10, (short)24);
    CHARGE_FIELD_DESC = new TField("charge", (byte)12, (short)30);
    LOCKER_FIELD_DESC = new TField("locker", (byte)12, (short)31);
    DEFENDER_FIELD_DESC = new TField("defender", (byte)12, (short)32);
    NOTIFICATION_FIELD_DESC = new TField("notification", (byte)12, (short)33);
    PROMOTE_FIELD_DESC = new TField("promote", (byte)12, (short)40);
    UI_FIELD_DESC = new TField("ui", (byte)12, (short)50);
    BLACKLIST_FIELD_DESC = new TField("blacklist", (byte)15, (short)60);
    PRIORITY_LIST_FIELD_DESC = new TField("priorityList", (byte)15, (short)70);
    WHITE_COUNTRY_CODE_LIST_FIELD_DESC = new TField("whiteCountryCodeList", (byte)15, (short)71);
  }

@Override
public void writeJson(JSONObject object) throws TException {
	// Like write: null strings, nested configs and lists are left out, while the six primitives
	// are always written.
	validate();
	try {
		if (this.fileVer != null) {
			String fileVer1 = this.fileVer;
			object.put(FILE_VER_FIELD_DESC.getName(), fileVer1);		
		}
		if (this.segmentId != null) {
			String segmentId1 = this.segmentId;
			object.put(SEGMENT_ID_FIELD_DESC.getName(), segmentId1);
		}	
		// The primitives are boxed so that put stores them as JSON numbers under their descriptor
		// keys.
		Integer analyticsLevel1 = this.analyticsLevel;
		object.put(ANALYTICS_LEVEL_FIELD_DESC.getName(), analyticsLevel1);
		
		Long fullChargingShowIntervalS1 = this.fullChargingShowIntervalS;
		object.put(FULL_CHARGING_SHOW_INTERVAL_S_FIELD_DESC.getName(), fullChargingShowIntervalS1);
		Long fullChargingShowDurationS1 = this.fullChargingShowDurationS;
		object.put(FULL_CHARGING_SHOW_DURATION_S_FIELD_DESC.getName(), fullChargingShowDurationS1);
		Long preLoadAdIntervalS1 = this.preLoadAdIntervalS;
		object.put(PRE_LOAD_AD_INTERVAL_S_FIELD_DESC.getName(), preLoadAdIntervalS1);
		Long loadAndShowAdIntervalS1 = this.loadAndShowAdIntervalS;
		object.put(LOAD_AND_SHOW_AD_INTERVAL_S_FIELD_DESC.getName(), loadAndShowAdIntervalS1);
		Long realShowAdIntervalS1 = this.realShowAdIntervalS;
		object.put(REAL_SHOW_AD_INTERVAL_S_FIELD_DESC.getName(), realShowAdIntervalS1);
		if (this.charge != null) {
			// Each nested config writes into a new JSONObject, which is then stored under its key.
			JSONObject ss = new JSONObject();
			this.charge.writeJson(ss);
			object.put(CHARGE_FIELD_DESC.getName(), ss);
		}
		if (this.locker != null) {
			JSONObject ss = new JSONObject();
			this.locker.writeJson(ss);
			object.put(LOCKER_FIELD_DESC.getName(), ss);
		}
		
		if (this.defender != null) {
			JSONObject ss = new JSONObject();
			this.defender.writeJson(ss);
			object.put(DEFENDER_FIELD_DESC.getName(), ss);
		}
		if (this.notification != null) {
			JSONObject ss = new JSONObject();
			this.notification.writeJson(ss);
			object.put(NOTIFICATION_FIELD_DESC.getName(), ss);
		}
		if (this.promote != null) {
			JSONObject ss = new JSONObject();
			this.promote.writeJson(ss);
			object.put(PROMOTE_FIELD_DESC.getName(), ss);
		}
		if (this.ui != null) {
			JSONObject ss = new JSONObject();
			this.ui.writeJson(ss);
			object.put(UI_FIELD_DESC.getName(), ss);
		}
		if (this.blacklist != null) {
			// Each list becomes a JSONArray in Vector order, and every element must be a String
			// for the cast to succeed.
			JSONArray arr = new JSONArray();
			Enumeration _iter3 = this.blacklist.elements();
			while (_iter3.hasMoreElements()) {
				String ss = (String) _iter3.nextElement();
				arr.put(ss);
			}
			object.put(BLACKLIST_FIELD_DESC.getName(), arr);
		}
		if (this.priorityList != null) {
			JSONArray arr = new JSONArray();
			Enumeration _iter3 = this.priorityList.elements();
			while (_iter3.hasMoreElements()) {
				String ss = (String) _iter3.nextElement();
				arr.put(ss);
			}
			object.put(PRIORITY_LIST_FIELD_DESC.getName(), arr);
		}
		if (this.whiteCountryCodeList != null) {
			JSONArray arr = new JSONArray();
			Enumeration _iter3 = this.whiteCountryCodeList.elements();
			while (_iter3.hasMoreElements()) {
				String ss = (String) _iter3.nextElement();
				arr.put(ss);
			}
			object.put(WHITE_COUNTRY_CODE_LIST_FIELD_DESC.getName(), arr);
		}	
	} catch (Exception e) {
		// Failures are wrapped as TException; keys already put into the caller's object stay
		// there.
		throw new TException(e);
	}
}
}
