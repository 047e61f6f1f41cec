/*
 * Holds eleven settings (six booleans, three strings and two ints) and converts them in two ways:
 * to and from a field-tagged protocol through write and read, and to and from a JSONObject through
 * writeJson and fromJson. Each field has a static TField descriptor carrying a name, a type code
 * and an id. The protocol methods use the type code and id, while the JSON methods use the name as
 * the key. The default constructor supplies values that read or fromJson replace only for fields
 * present in the input. Strings count as present when non-null; the isSet flags record which
 * booleans and ints arrived from input, but they affect neither output nor equality.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

public class Ui implements TBase {
  public String title;
  public boolean titleVisiable;
  public boolean iconVisiable;
  public boolean dragAsClick;

  public String gifUrl;
  public boolean flingHorizontalAble;

  public boolean swipeAble;

  public boolean flingVerticalAble;

  public String batteryBackgroundUrl;
  public int batteryPowerOn;
  public int batteryStatusOn;

  public static final TStruct structDesc = new TStruct("");
  /**
   * Each descriptor pairs a name with a type code (2 bool, 8 i32, 11 string, as read notes) and a
   * field id. write and read must agree on both, and the name doubles as the JSONObject key.
   */
  public static final TField titleVisiableField = new TField("titleVisiable", (byte)2, (short)1);
  public static final TField iconVisiableField = new TField("iconVisiable", (byte)2, (short)2);
  public static final TField titleField = new TField("title", (byte)11, (short)3);
  public static final TField dragAsClickField = new TField("dragAsClick", (byte)2, (short)4);
  public static final TField swipeAbleField = new TField("swipeAble", (byte)2, (short)5);
  public static final TField flingHorizontalAbleField = new TField("flingHorizontalAble", (byte)2, (short)6);
  public static final TField flingVerticalAbleField = new TField("flingVerticalAble", (byte)2, (short)7);
  public static final TField gifUrlField = new TField("gifUrl", (byte)11, (short)8);
  /**
   * The three battery descriptors use snake_case names, so their JSON keys are
   * battery_background_url, battery_power_on and battery_status_on even though the Java fields are
   * camelCase.
   */
  public static final TField batteryBackgroundUrlField = new TField("battery_background_url", (byte)11, (short)9);
  public static final TField batteryPowerOnField = new TField("battery_power_on", (byte)8, (short)10);
  public static final TField batteryStatusOnField = new TField("battery_status_on", (byte)8, (short)11);


  /**
   * One flag per boolean or int field: 0 titleVisiable, 1 iconVisiable, 2 dragAsClick, 3
   * swipeAble, 4 flingHorizontalAble, 5 flingVerticalAble, 6 batteryPowerOn, 7 batteryStatusOn.
   * The three strings have no slot; a non-null value is their presence.
   */
  public boolean[] isSet = new boolean[8];
  /**
   * Default Constructor
   */
  public Ui()  {
    // No isSet flag is raised here. batteryBackgroundUrl is left null, so write and writeJson omit
    // it until read or fromJson supplies one.
    this.titleVisiable = true;

    this.iconVisiable = true;

    this.title = "Battery Info";

    this.dragAsClick = false;

    this.swipeAble = false;

    this.flingHorizontalAble = true;

    this.flingVerticalAble = true;

    this.gifUrl = "http://cdn.example/browser/2016/floatball.gif";

    this.batteryPowerOn = 0;

    this.batteryStatusOn = 0;

  }

  /**
   * Deep clone.
   */
  public Ui(Ui ui) {
    // This constructor does not run the default one, so fields start at null, false and 0 before
    // copying. Both flag arrays have 8 slots, so the whole array comes over.
    System.arraycopy(ui.isSet, 0, isSet, 0, ui.isSet.length);
    this.titleVisiable = ui.titleVisiable;
    this.iconVisiable = ui.iconVisiable;
    // Strings are immutable, so sharing the reference acts as a copy. When the source string is
    // null the guard skips it and the field stays null, matching the source rather than reverting
    // to a default.
    if (ui.isTitleSet()) {
      this.title = ui.title;
    }
    this.dragAsClick = ui.dragAsClick;
    this.swipeAble = ui.swipeAble;
    this.flingHorizontalAble = ui.flingHorizontalAble;
    this.flingVerticalAble = ui.flingVerticalAble;
    if (ui.isGifUrlSet()) {
      this.gifUrl = ui.gifUrl;
    }
    if (ui.isBatteryBackgroundUrlSet()) {
      this.batteryBackgroundUrl = ui.batteryBackgroundUrl;
    }
    this.batteryPowerOn = ui.batteryPowerOn;
    this.batteryStatusOn = ui.batteryStatusOn;
  }


  /**
   * Getters and setters.
   */
  public boolean isTitleVisiable() {
    return this.titleVisiable;
  }

  /**
   * Changes only flag 0, never the titleVisiable value itself; read and fromJson assign the field
   * first and then call this.
   */
  public void setTitleVisiableSet(boolean seted) {
    this.isSet[0] = seted;
  }

  public boolean isIconVisiable() {
    return this.iconVisiable;
  }

  public void setIconVisiableSet(boolean seted) {
    this.isSet[1] = seted;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Presence is just non-null, so an empty title still counts as set and is written and compared.
   */
  public boolean isTitleSet() {
    return this.title != null;
  }

  public void setDragAsClickSet(boolean seted) {
    this.isSet[2] = seted;
  }

  public void setSwipeAbleSet(boolean seted) {
    this.isSet[3] = seted;
  }

  public void setFlingHorizontalAbleSet(boolean seted) {
    this.isSet[4] = seted;
  }

  public void setFlingVerticalAbleSet(boolean seted) {
    this.isSet[5] = seted;
  }

  public boolean isGifUrlSet() {
    return this.gifUrl != null;
  }

  public String getBatteryBackgroundUrl() {
    return this.batteryBackgroundUrl;
  }

  public boolean isBatteryBackgroundUrlSet() {
    return this.batteryBackgroundUrl != null;
  }

  public int getBatteryPowerOn() {
    return this.batteryPowerOn;
  }

  public void setBatteryPowerOnSet(boolean setted){
    this.isSet[6] = setted;
  }

  public int getBatteryStatusOn() {
    return this.batteryStatusOn;
  }

  public void setBatteryStatusOnSet(boolean setted){
    this.isSet[7] = setted;
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();

    // Fields go out in ascending id order 1 to 11. Booleans and ints are always written whatever
    // isSet holds, while each string is written only when non-null.
    oprot.writeStructBegin(structDesc);
    {
      oprot.writeFieldBegin(titleVisiableField);
      oprot.writeBool(this.titleVisiable);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(iconVisiableField);
      oprot.writeBool(this.iconVisiable);
      oprot.writeFieldEnd();
    }
    if(this.title != null) {
      oprot.writeFieldBegin(titleField);
      oprot.writeString(this.title);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(dragAsClickField);
      oprot.writeBool(this.dragAsClick);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(swipeAbleField);
      oprot.writeBool(this.swipeAble);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(flingHorizontalAbleField);
      oprot.writeBool(this.flingHorizontalAble);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(flingVerticalAbleField);
      oprot.writeBool(this.flingVerticalAble);
      oprot.writeFieldEnd();
    }
    if(this.gifUrl != null) {
      oprot.writeFieldBegin(gifUrlField);
      oprot.writeString(this.gifUrl);
      oprot.writeFieldEnd();
    }
    if(this.batteryBackgroundUrl != null) {
      oprot.writeFieldBegin(batteryBackgroundUrlField);
      oprot.writeString(this.batteryBackgroundUrl);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(batteryPowerOnField);
      oprot.writeI32(this.batteryPowerOn);
      oprot.writeFieldEnd();
    }
    {
      oprot.writeFieldBegin(batteryStatusOnField);
      oprot.writeI32(this.batteryStatusOn);
      oprot.writeFieldEnd();
    }
    // writeFieldStop emits the type-0 field that ends the loop in read, which would otherwise keep
    // consuming data past this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Fields may arrive in any order and are read until the stop field. Fields absent from the
    // input keep their current values, so reading into a fresh Ui leaves the constructor defaults
    // in place.
    TField _curfield;
    iprot.readStructBegin();
    while (true) {
      _curfield = iprot.readFieldBegin();
      // Field type 0 ends the struct; 2 is bool, 8 is i32, 11 is string.
      if (_curfield.type == 0) {
        break;
      }
      // Each case dispatches on the id and then checks the type code. On a mismatch,
      // TProtocolUtil.skip consumes the value so the stream stays aligned on the next field.
      // Example: id 3 arriving as type 8 is skipped and title keeps its prior value.
      switch (_curfield.fieldId) {
      case 1:
        if (_curfield.type == 2) {
          this.titleVisiable = iprot.readBool();
          // The flag is raised only after a value of the matching type has been read.
          this.setTitleVisiableSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 2:
        if (_curfield.type == 2) {
          this.iconVisiable = iprot.readBool();
          this.setIconVisiableSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 3:
        if (_curfield.type == 11) {
          // Strings raise no isSet flag; their presence is tracked by being non-null.
          this.title = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 4:
        if (_curfield.type == 2) {
          this.dragAsClick = iprot.readBool();
          this.setDragAsClickSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 5:
        if (_curfield.type == 2) {
          this.swipeAble = iprot.readBool();
          this.setSwipeAbleSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 6:
        if (_curfield.type == 2) {
          this.flingHorizontalAble = iprot.readBool();
          this.setFlingHorizontalAbleSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 7:
        if (_curfield.type == 2) {
          this.flingVerticalAble = iprot.readBool();
          this.setFlingVerticalAbleSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 8:
        if (_curfield.type == 11) {
          this.gifUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 9:
        if (_curfield.type == 11) {
          this.batteryBackgroundUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 10:
        if (_curfield.type == 8) {
          this.batteryPowerOn = iprot.readI32();
          this.setBatteryPowerOnSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      case 11:
        if (_curfield.type == 8) {
          this.batteryStatusOn = iprot.readI32();
          this.setBatteryStatusOnSet(true);
        } else {
          TProtocolUtil.skip(iprot, _curfield.type);
        }
        break;
      // Unknown ids are skipped by their type code so the remaining fields can still be read.
      default:
        TProtocolUtil.skip(iprot, _curfield.type);
        break;
      }
      // Runs after every field, including skipped ones, before the next field header is read.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // validate is empty, so this final check accepts whatever was read.
    validate();
  }

  /**
   * Contains no checks, so every call from write, read, writeJson and fromJson passes.
   */
  public void validate() throws TException {
  }

  @Override
  public int hashCode() {
    // A constant hash means equal instances always share it, which keeps it consistent with
    // equals; every Ui falls into the same hash bucket.
    return 0;
  }

  @Override
  public void writeJson(JSONObject jsonObj) throws TException {
    validate();

    // Any exception from JSONObject.put is rethrown wrapped in TException, so callers deal with a
    // single exception type.
    try {
      {
        // Booleans and ints are boxed and always put, replacing any existing key of the same name.
        // A default Ui yields ten keys, all except battery_background_url.
        Object titleVisiable = (Object) this.titleVisiable;
        jsonObj.put(titleVisiableField.getName(), titleVisiable);
      }
      {
        Object iconVisiable = (Object) this.iconVisiable;
        jsonObj.put(iconVisiableField.getName(), iconVisiable);
      }
      // A null string is left out rather than put, so a missing key stands for null.
      if (this.title != null) {
        Object title = (Object) this.title;
        jsonObj.put(titleField.getName(), title);
      }
      {
        Object dragAsClick = (Object) this.dragAsClick;
        jsonObj.put(dragAsClickField.getName(), dragAsClick);
      }
      {
        Object swipeAble = (Object) this.swipeAble;
        jsonObj.put(swipeAbleField.getName(), swipeAble);
      }
      {
        Object flingHorizontalAble = (Object) this.flingHorizontalAble;
        jsonObj.put(flingHorizontalAbleField.getName(), flingHorizontalAble);
      }
      {
        Object flingVerticalAble = (Object) this.flingVerticalAble;
        jsonObj.put(flingVerticalAbleField.getName(), flingVerticalAble);
      }
      if (this.gifUrl != null) {
        Object gifUrl = (Object) this.gifUrl;
        jsonObj.put(gifUrlField.getName(), gifUrl);
      }
      if (this.batteryBackgroundUrl != null) {
        Object batteryBackgroundUrl = (Object) this.batteryBackgroundUrl;
        jsonObj.put(batteryBackgroundUrlField.getName(), batteryBackgroundUrl);
      }
      {
        Object batteryPowerOn = (Object) this.batteryPowerOn;
        jsonObj.put(batteryPowerOnField.getName(), batteryPowerOn);
      }
      {
        Object batteryStatusOn = (Object) this.batteryStatusOn;
        jsonObj.put(batteryStatusOnField.getName(), batteryStatusOn);
      }

    } catch (Exception ex) {
      throw new TException(ex);
    }
  }

  public void fromJson(JSONObject jsonObj) throws TException {
    // Only keys present in jsonObj are applied; every other field keeps its value. Boolean and int
    // keys also raise their isSet flag. A present value that optBoolean cannot read as a boolean
    // becomes false.
    validate();

    try {
      if(jsonObj.has(titleVisiableField.getName())){
        this.titleVisiable = jsonObj.optBoolean(titleVisiableField.getName());
        this.setTitleVisiableSet(true);
      }
      if(jsonObj.has(iconVisiableField.getName())){
        this.iconVisiable = jsonObj.optBoolean(iconVisiableField.getName());
        this.setIconVisiableSet(true);
      }
      // optString turns a present non-string value into its text instead of rejecting it.
      if(jsonObj.has(titleField.getName()))
        this.title = jsonObj.optString(titleField.getName());
      if(jsonObj.has(dragAsClickField.getName())){
        this.dragAsClick = jsonObj.optBoolean(dragAsClickField.getName());
        this.setDragAsClickSet(true);
      }
      if(jsonObj.has(swipeAbleField.getName())){
        this.swipeAble = jsonObj.optBoolean(swipeAbleField.getName());
        this.setSwipeAbleSet(true);
      }
      if(jsonObj.has(flingHorizontalAbleField.getName())){
        this.flingHorizontalAble = jsonObj.optBoolean(flingHorizontalAbleField.getName());
        this.setFlingHorizontalAbleSet(true);
      }
      if(jsonObj.has(flingVerticalAbleField.getName())){
        this.flingVerticalAble = jsonObj.optBoolean(flingVerticalAbleField.getName());
        this.setFlingVerticalAbleSet(true);
      }
      if(jsonObj.has(gifUrlField.getName()))
        this.gifUrl = jsonObj.optString(gifUrlField.getName());
      if(jsonObj.has(batteryBackgroundUrlField.getName()))
        this.batteryBackgroundUrl = jsonObj.optString(batteryBackgroundUrlField.getName());
      // The key is battery_power_on, so a camelCase batteryPowerOn key in the input is ignored. A
      // value that optInt cannot read as a number becomes 0.
      if(jsonObj.has(batteryPowerOnField.getName())){
        this.batteryPowerOn = jsonObj.optInt(batteryPowerOnField.getName());
        this.setBatteryPowerOnSet(true);
      }
      if(jsonObj.has(batteryStatusOnField.getName())){
        this.batteryStatusOn = jsonObj.optInt(batteryStatusOnField.getName());
        this.setBatteryStatusOnSet(true);
      }
    } catch (Exception ex) {
      throw new TException(ex);
    }
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    // Any Ui, including a subclass instance, goes on to a field-by-field comparison; other types
    // are unequal.
    if (obj instanceof Ui) {
      return isEqualTo((Ui) obj);
    }
    return false;
  }

  public boolean isEqualTo(Ui obj)
  {
    // All eleven values are compared and the isSet flags are ignored, so objects with equal values
    // but different flags are equal.
    if (obj == null) return false;

    if(this.titleVisiable != obj.titleVisiable)
      return false;

    if(this.iconVisiable != obj.iconVisiable)
      return false;

    {
      // Both null counts as equal, exactly one null as unequal, and otherwise String.equals
      // decides. Checking presence first keeps equals from being called on null.
      boolean this_present_title = this.isTitleSet();
      boolean that_present_title = obj.isTitleSet();
      if(this_present_title || that_present_title) {
        if(!(this_present_title && that_present_title))
          return false;
        if(!this.title.equals(obj.title))
          return false;
      }
    }

    if(this.dragAsClick != obj.dragAsClick)
      return false;

    if(this.swipeAble != obj.swipeAble)
      return false;

    if(this.flingHorizontalAble != obj.flingHorizontalAble)
      return false;

    if(this.flingVerticalAble != obj.flingVerticalAble)
      return false;

    {
      boolean this_present_gifUrl = this.isGifUrlSet();
      boolean that_present_gifUrl = obj.isGifUrlSet();
      if(this_present_gifUrl || that_present_gifUrl) {
        if(!(this_present_gifUrl && that_present_gifUrl))
          return false;
        if(!this.gifUrl.equals(obj.gifUrl))
          return false;
      }
    }

    {
      boolean this_present_batteryBackgroundUrl = this.isBatteryBackgroundUrlSet();
      boolean that_present_batteryBackgroundUrl = obj.isBatteryBackgroundUrlSet();
      if(this_present_batteryBackgroundUrl || that_present_batteryBackgroundUrl) {
        if(!(this_present_batteryBackgroundUrl && that_present_batteryBackgroundUrl))
          return false;
        if(!this.batteryBackgroundUrl.equals(obj.batteryBackgroundUrl))
          return false;
      }
    }

    if(this.batteryPowerOn != obj.batteryPowerOn)
      return false;

    if(this.batteryStatusOn != obj.batteryStatusOn)
      return false;

    // Reached only when every field has matched.
    return true;
  }
}
