/*
 * Holds notification and ad-preload settings and converts them to and from a Thrift-style binary
 * protocol and org.json objects. The no-argument constructor gives every field except
 * backgroundUrl a default, and read or readJson then overwrite only the fields present in the
 * input, so absent fields keep what they had. Each primitive field has a flag in __isset_vector
 * that the readers raise, while the list and the string count as present when non-null. write and
 * writeJson emit every primitive field whatever its flag, plus the list and string when non-null.
 * All four readers and writers call validate.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TList;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TStruct;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationConfig implements TBase {

  /**
   * Passed to writeStructBegin by write; read never compares incoming data against it.
   */
  public static final TStruct structDesc = new TStruct("");


  /**
   * Field ids used as the switch labels in read; each must equal the id of the matching TField
   * below, or read would skip values that write produced.
   */
  private static final int ENABLE = 1;
  private static final int DAILY_COUNT_LIMIT = 10;
  private static final int TIME_INTERVAL_LIMIT = 11;
  private static final int TIME_PERIOD_LIMIT = 12;
  private static final int SHOW_ON_HOME = 13;
  private static final int SHOW_ON_APP = 14;
  private static final int DISMISS_ON_SCREEN_OFF = 15;
  private static final int SHOW_CLOSE_BUTTON = 20;
  private static final int BACK_DISMISS = 21;
  private static final int BACKGROUND_URL = 30;
  private static final int PRELOAD_AD_ON_SCREEN_ON = 40;
  private static final int PRELOAD_AD_ON_USER_PRESENT = 41;
  private static final int PRELOAD_AD_ON_POLL = 42;
  private static final int PRELOAD_AD_ON_POLL_INTERVAL = 43;
  private static final int WAKE_UP_DURATION = 44;

  /**
   * Each descriptor pairs a name, a type code and a field id; read checks the same codes (8 with
   * readI32, 10 with readI64, 11 with readString, 15 with a list), and readJson and writeJson use
   * getName() as the JSON key.
   */
  public static final TField enableField = new TField("enable", (byte)8, (short)1);
  public static final TField dailyCountLimitField = new TField("daily_count_limit", (byte)8, (short)10);
  public static final TField timeIntervalLimitField = new TField("time_interval_limit", (byte)10, (short)11);
  public static final TField timePeriodLimitField = new TField("time_period_limit", (byte)15, (short)12);
  public static final TField showOnHomeField = new TField("show_on_home", (byte)8, (short)13);
  public static final TField showOnAppField = new TField("show_on_app", (byte)8, (short)14);
  public static final TField dismissOnScreenOffField = new TField("dismiss_on_screen_off", (byte)8, (short)15);
  public static final TField showCloseButtonField = new TField("show_close_button", (byte)8, (short)20);
  public static final TField backDismissField = new TField("back_dismiss", (byte)8, (short)21);
  public static final TField backgroundUrlField = new TField("background_url", (byte)11, (short)30);
  public static final TField preloadAdOnScreenOnField = new TField("preload_ad_on_screen_on", (byte)8, (short)40);
  public static final TField preloadAdOnUserPresentField = new TField("preload_ad_on_user_present", (byte)8, (short)41);
  public static final TField preloadAdOnPollField = new TField("preload_ad_on_poll", (byte)8, (short)42);
  public static final TField preloadAdOnPollIntervalField = new TField("preload_ad_on_poll_interval", (byte)10, (short)43);
  public static final TField wakeUpDurationField = new TField("wake_up_duration", (byte)10, (short)44);

  // isset flags of the primitive fields, in field order
  public boolean[] __isset_vector = new boolean[13];
  /**
   * Every field is public, and assigning one directly leaves its __isset_vector flag untouched.
   */
  public int enable;
  public int dailyCountLimit;
  public long timeIntervalLimit;
  /**
   * Raw Vector whose elements must be Strings: the copy constructor, write and writeJson cast each
   * element, and a non-String element makes that cast throw.
   */
  public Vector timePeriodLimit;
  public int showOnHome;
  public int showOnApp;
  public int dismissOnScreenOff;
  public int showCloseButton;
  public int backDismiss;
  /**
   * Has no isset flag; null means absent, and it is null after the no-argument constructor.
   */
  public String backgroundUrl;
  public int preloadAdOnScreenOn;
  public int preloadAdOnUserPresent;
  public int preloadAdOnPoll;
  public long preloadAdOnPollInterval;
  public long wakeUpDuration;

  /**
   * Sets defaults but leaves all 13 flags false, so a fresh object reports no field as set even
   * though write still sends these values.
   */
  public NotificationConfig() {
    this.enable = 1;

    this.dailyCountLimit = 10;

    this.timeIntervalLimit = 3600000;

    this.timePeriodLimit = new Vector();
    // The default list has exactly one element; read and readJson replace the whole Vector rather
    // than adding to it.
    timePeriodLimit.addElement("8:00:00-22:00:00");
    this.showOnHome = 1;

    this.showOnApp = 0;

    this.dismissOnScreenOff = 1;

    this.showCloseButton = 1;

    this.backDismiss = 1;

    this.preloadAdOnScreenOn = 1;

    this.preloadAdOnUserPresent = 1;

    this.preloadAdOnPoll = 1;

    this.preloadAdOnPollInterval = 1800000;

    this.wakeUpDuration = 30000;

  }

  /**
   * Copies flags and values field by field without running the no-argument constructor, so a null
   * list or URL in other stays null here instead of taking a default. The list goes into a new
   * Vector holding the same String references, so adding or removing elements on one object does
   * not affect the other.
   */
  public NotificationConfig(NotificationConfig other) {
    // Uses the source array's length as the count, which fits only while the source holds no more
    // than this object's 13 slots.
    System.arraycopy(other.__isset_vector, 0, __isset_vector, 0, other.__isset_vector.length);
    this.enable = other.enable;
    this.dailyCountLimit = other.dailyCountLimit;
    this.timeIntervalLimit = other.timeIntervalLimit;
    if (other.hasTimePeriodLimit()) {
      Vector timePeriodLimitCopy = new Vector();
      Enumeration elements = other.timePeriodLimit.elements();
      while (elements.hasMoreElements()) {
        Object next = elements.nextElement();
        String element = (String)next;
        timePeriodLimitCopy.addElement(element);
      }
      this.timePeriodLimit = timePeriodLimitCopy;
    }
    this.showOnHome = other.showOnHome;
    this.showOnApp = other.showOnApp;
    this.dismissOnScreenOff = other.dismissOnScreenOff;
    this.showCloseButton = other.showCloseButton;
    this.backDismiss = other.backDismiss;
    if (other.hasBackgroundUrl()) {
      this.backgroundUrl = other.backgroundUrl;
    }
    this.preloadAdOnScreenOn = other.preloadAdOnScreenOn;
    this.preloadAdOnUserPresent = other.preloadAdOnUserPresent;
    this.preloadAdOnPoll = other.preloadAdOnPoll;
    this.preloadAdOnPollInterval = other.preloadAdOnPollInterval;
    this.wakeUpDuration = other.wakeUpDuration;
  }

  /**
   * Only writes slot 0 and leaves enable unchanged. Slots: enable 0, dailyCountLimit 1,
   * timeIntervalLimit 2, showOnHome 3, showOnApp 4, dismissOnScreenOff 5, showCloseButton 6,
   * backDismiss 7, preloadAdOnScreenOn 8, preloadAdOnUserPresent 9, preloadAdOnPoll 10,
   * preloadAdOnPollInterval 11, wakeUpDuration 12.
   */
  public void setEnableSet(boolean set) {
    this.__isset_vector[0] = set;
  }

  public void setDailyCountLimitSet(boolean set) {
    this.__isset_vector[1] = set;
  }

  public void setTimeIntervalLimitSet(boolean set) {
    this.__isset_vector[2] = set;
  }

  /**
   * Presence means non-null only; an empty Vector counts as present and is written as a
   * zero-length list.
   */
  public boolean hasTimePeriodLimit() {
    return this.timePeriodLimit != null;
  }

  public void setShowOnHomeSet(boolean set) {
    this.__isset_vector[3] = set;
  }

  public void setShowOnAppSet(boolean set) {
    this.__isset_vector[4] = set;
  }

  public void setDismissOnScreenOffSet(boolean set) {
    this.__isset_vector[5] = set;
  }

  public int getShowCloseButton() {
    return this.showCloseButton;
  }

  public void setShowCloseButtonSet(boolean set) {
    this.__isset_vector[6] = set;
  }

  public int getBackDismiss() {
    return this.backDismiss;
  }

  public void setBackDismissSet(boolean set) {
    this.__isset_vector[7] = set;
  }

  public String getBackgroundUrl() {
    return this.backgroundUrl;
  }

  public boolean hasBackgroundUrl() {
    return this.backgroundUrl != null;
  }

  public void setPreloadAdOnScreenOnSet(boolean set) {
    this.__isset_vector[8] = set;
  }

  public void setPreloadAdOnUserPresentSet(boolean set) {
    this.__isset_vector[9] = set;
  }

  public void setPreloadAdOnPollSet(boolean set) {
    this.__isset_vector[10] = set;
  }

  public void setPreloadAdOnPollIntervalSet(boolean set) {
    this.__isset_vector[11] = set;
  }

  public long getWakeUpDuration() {
    return this.wakeUpDuration;
  }

  public void setWakeUpDurationSet(boolean set) {
    this.__isset_vector[12] = set;
  }

  /**
   * Delegates to isEqualTo for any NotificationConfig, subclasses included, and returns false for
   * null and any other type.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof NotificationConfig) {
      return this.isEqualTo((NotificationConfig)that);
    }
    return false;
  }

  /**
   * Compares every value field in declaration order and returns at the first difference; the
   * __isset_vector flags take no part, so objects with equal values but different flags are equal.
   * A null list or URL equals only another null, and lists compare element by element, in order,
   * through Vector.equals.
   */
  public boolean isEqualTo(NotificationConfig that) {
    if (that == null) {
      return false;
    }

    if (!(this.enable == that.enable)) {
      return false;
    }

    if (!(this.dailyCountLimit == that.dailyCountLimit)) {
      return false;
    }

    if (!(this.timeIntervalLimit == that.timeIntervalLimit)) {
      return false;
    }

    boolean this_present_timePeriodLimit = this.hasTimePeriodLimit();
    boolean that_present_timePeriodLimit = that.hasTimePeriodLimit();
    if (this_present_timePeriodLimit || that_present_timePeriodLimit) {
      if (!(this_present_timePeriodLimit && that_present_timePeriodLimit)) {
        return false;
      }
      if (!(this.timePeriodLimit.equals(that.timePeriodLimit))) {
        return false;
      }
    }

    if (!(this.showOnHome == that.showOnHome)) {
      return false;
    }

    if (!(this.showOnApp == that.showOnApp)) {
      return false;
    }

    if (!(this.dismissOnScreenOff == that.dismissOnScreenOff)) {
      return false;
    }

    if (!(this.showCloseButton == that.showCloseButton)) {
      return false;
    }

    if (!(this.backDismiss == that.backDismiss)) {
      return false;
    }

    boolean this_present_backgroundUrl = this.hasBackgroundUrl();
    boolean that_present_backgroundUrl = that.hasBackgroundUrl();
    if (this_present_backgroundUrl || that_present_backgroundUrl) {
      if (!(this_present_backgroundUrl && that_present_backgroundUrl)) {
        return false;
      }
      if (!(this.backgroundUrl.equals(that.backgroundUrl))) {
        return false;
      }
    }

    if (!(this.preloadAdOnScreenOn == that.preloadAdOnScreenOn)) {
      return false;
    }

    if (!(this.preloadAdOnUserPresent == that.preloadAdOnUserPresent)) {
      return false;
    }

    if (!(this.preloadAdOnPoll == that.preloadAdOnPoll)) {
      return false;
    }

    if (!(this.preloadAdOnPollInterval == that.preloadAdOnPollInterval)) {
      return false;
    }

    if (!(this.wakeUpDuration == that.wakeUpDuration)) {
      return false;
    }

    return true;
  }

  /**
   * Returns 0 for every instance, which satisfies the equals/hashCode contract but puts all
   * instances in the same hash bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Reads fields until the stop marker and assigns each recognised one whose type code matches,
   * raising its flag; fields not in the stream keep their current values, and an id that appears
   * twice keeps the later value. validate runs only after the whole struct is consumed.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();

    while (true) {
      field = iprot.readFieldBegin();
      // Type 0 is the stop marker that write emits through writeFieldStop; it ends the loop before
      // readFieldEnd is called.
      if (field.type == 0) {
                break;
      }
      // Dispatch is by the id in field.fieldId, never by the name.
      switch (field.fieldId) {
      case ENABLE:
        // On a type mismatch the value is not assigned and the flag stays as it was. The field
        // goes to the same TProtocolUtil.skip call as unknown ids.
        if (field.type == 8) {
          this.enable = iprot.readI32();
          this.setEnableSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case DAILY_COUNT_LIMIT:
        if (field.type == 8) {
          this.dailyCountLimit = iprot.readI32();
          this.setDailyCountLimitSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case TIME_INTERVAL_LIMIT:
        // Type 10 pairs with readI64; a 32-bit value sent for this field as type 8 is skipped, not
        // widened.
        if (field.type == 10) {
          this.timeIntervalLimit = iprot.readI64();
          this.setTimeIntervalLimitSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case TIME_PERIOD_LIMIT:
        if (field.type == 15) {
          TList list = iprot.readListBegin();
          // Vector's constructor throws IllegalArgumentException if list.size is negative. The old
          // list is replaced, not merged.
          this.timePeriodLimit = new Vector(list.size);
          // The element type in the list header is not consulted; each of the list.size entries is
          // read as a string.
          for (int i = 0; i < list.size; ++i) {
            String element;
            element = iprot.readString();
            this.timePeriodLimit.addElement(element);
          }
          iprot.readListEnd();
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case SHOW_ON_HOME:
        if (field.type == 8) {
          this.showOnHome = iprot.readI32();
          this.setShowOnHomeSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case SHOW_ON_APP:
        if (field.type == 8) {
          this.showOnApp = iprot.readI32();
          this.setShowOnAppSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case DISMISS_ON_SCREEN_OFF:
        if (field.type == 8) {
          this.dismissOnScreenOff = iprot.readI32();
          this.setDismissOnScreenOffSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case SHOW_CLOSE_BUTTON:
        if (field.type == 8) {
          this.showCloseButton = iprot.readI32();
          this.setShowCloseButtonSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case BACK_DISMISS:
        if (field.type == 8) {
          this.backDismiss = iprot.readI32();
          this.setBackDismissSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case BACKGROUND_URL:
        // Unlike the other fields, no flag is raised here; the non-null string itself marks
        // presence.
        if (field.type == 11) {
          this.backgroundUrl = iprot.readString();
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case PRELOAD_AD_ON_SCREEN_ON:
        if (field.type == 8) {
          this.preloadAdOnScreenOn = iprot.readI32();
          this.setPreloadAdOnScreenOnSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case PRELOAD_AD_ON_USER_PRESENT:
        if (field.type == 8) {
          this.preloadAdOnUserPresent = iprot.readI32();
          this.setPreloadAdOnUserPresentSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case PRELOAD_AD_ON_POLL:
        if (field.type == 8) {
          this.preloadAdOnPoll = iprot.readI32();
          this.setPreloadAdOnPollSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case PRELOAD_AD_ON_POLL_INTERVAL:
        if (field.type == 10) {
          this.preloadAdOnPollInterval = iprot.readI64();
          this.setPreloadAdOnPollIntervalSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case WAKE_UP_DURATION:
        if (field.type == 10) {
          this.wakeUpDuration = iprot.readI64();
          this.setWakeUpDurationSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Ids not listed above are not an error. They go to TProtocolUtil.skip and reading continues.
      default:
        com.google.android.aio.common.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
      // Runs after every field, including skipped and unknown ones, to close each readFieldBegin.
      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

    this.validate();
  }

  /**
   * Unlike read, calls validate before touching any field. Each key present in jsonObject
   * overwrites its field and raises its flag; absent keys leave values as they are. Values go
   * through org.json's opt getters, so a numeric value that cannot be converted becomes 0 instead
   * of raising an error.
   */
  public void readJson(JSONObject jsonObject) throws TException {
    validate();
    try {
      if (jsonObject.has(enableField.getName())) {
        this.enable = jsonObject.optInt(enableField.getName());
        this.setEnableSet(true);
      }
      if (jsonObject.has(dailyCountLimitField.getName())) {
        this.dailyCountLimit = jsonObject.optInt(dailyCountLimitField.getName());
        this.setDailyCountLimitSet(true);
      }
      if (jsonObject.has(timeIntervalLimitField.getName())) {
        this.timeIntervalLimit = jsonObject.optLong(timeIntervalLimitField.getName());
        this.setTimeIntervalLimitSet(true);
      }
      if (jsonObject.has(timePeriodLimitField.getName())) {
        // optJSONArray returns null when the value is not an array, so array.length() then throws
        // NullPointerException, which the catch below wraps; fields assigned before this point
        // keep their new values.
        JSONArray array = jsonObject.optJSONArray(timePeriodLimitField.getName());
        this.timePeriodLimit = new Vector(array.length());
        for (int i = 0; i < array.length(); ++i) {
          String element;
          // optString converts each element to a String, so the Vector holds only Strings, as the
          // writers require.
          element = array.optString(i);
          timePeriodLimit.addElement(element);
        }
      }
      if (jsonObject.has(showOnHomeField.getName())) {
        this.showOnHome = jsonObject.optInt(showOnHomeField.getName());
        this.setShowOnHomeSet(true);
      }
      if (jsonObject.has(showOnAppField.getName())) {
        this.showOnApp = jsonObject.optInt(showOnAppField.getName());
        this.setShowOnAppSet(true);
      }
      if (jsonObject.has(dismissOnScreenOffField.getName())) {
        this.dismissOnScreenOff = jsonObject.optInt(dismissOnScreenOffField.getName());
        this.setDismissOnScreenOffSet(true);
      }
      if (jsonObject.has(showCloseButtonField.getName())) {
        this.showCloseButton = jsonObject.optInt(showCloseButtonField.getName());
        this.setShowCloseButtonSet(true);
      }
      if (jsonObject.has(backDismissField.getName())) {
        this.backDismiss = jsonObject.optInt(backDismissField.getName());
        this.setBackDismissSet(true);
      }
      if (jsonObject.has(backgroundUrlField.getName())) {
        this.backgroundUrl = jsonObject.optString(backgroundUrlField.getName());
      }
      if (jsonObject.has(preloadAdOnScreenOnField.getName())) {
        this.preloadAdOnScreenOn = jsonObject.optInt(preloadAdOnScreenOnField.getName());
        this.setPreloadAdOnScreenOnSet(true);
      }
      if (jsonObject.has(preloadAdOnUserPresentField.getName())) {
        this.preloadAdOnUserPresent = jsonObject.optInt(preloadAdOnUserPresentField.getName());
        this.setPreloadAdOnUserPresentSet(true);
      }
      if (jsonObject.has(preloadAdOnPollField.getName())) {
        this.preloadAdOnPoll = jsonObject.optInt(preloadAdOnPollField.getName());
        this.setPreloadAdOnPollSet(true);
      }
      if (jsonObject.has(preloadAdOnPollIntervalField.getName())) {
        this.preloadAdOnPollInterval = jsonObject.optLong(preloadAdOnPollIntervalField.getName());
        this.setPreloadAdOnPollIntervalSet(true);
      }
      if (jsonObject.has(wakeUpDurationField.getName())) {
        this.wakeUpDuration = jsonObject.optLong(wakeUpDurationField.getName());
        this.setWakeUpDurationSet(true);
      }
    } catch (Exception e) {
      // Any exception, including JSONException and NullPointerException, is rethrown as TException
      // with the original as its cause; fields already assigned are not rolled back.
      throw new TException(e);
    }
  }

  /**
   * Writes fields in ascending id order; each primitive goes out whatever its flag, so an unset
   * field is sent with its current value, while the list and URL are left out when null.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    this.validate();

    oprot.writeStructBegin(structDesc);
    oprot.writeFieldBegin(enableField);
    oprot.writeI32(this.enable);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(dailyCountLimitField);
    oprot.writeI32(this.dailyCountLimit);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(timeIntervalLimitField);
    oprot.writeI64(this.timeIntervalLimit);
    oprot.writeFieldEnd();
    if (this.timePeriodLimit != null) {
      oprot.writeFieldBegin(timePeriodLimitField);
      // Element type 11 is the string code; the size is taken before iterating, so the Vector must
      // not change while it is written.
      oprot.writeListBegin(new TList((byte)11, this.timePeriodLimit.size()));
      Enumeration elements = this.timePeriodLimit.elements();
      while (elements.hasMoreElements()) {
        Object next = elements.nextElement();
        String element = (String)next;
        oprot.writeString(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(showOnHomeField);
    oprot.writeI32(this.showOnHome);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(showOnAppField);
    oprot.writeI32(this.showOnApp);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(dismissOnScreenOffField);
    oprot.writeI32(this.dismissOnScreenOff);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(showCloseButtonField);
    oprot.writeI32(this.showCloseButton);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(backDismissField);
    oprot.writeI32(this.backDismiss);
    oprot.writeFieldEnd();
    if (this.backgroundUrl != null) {
      oprot.writeFieldBegin(backgroundUrlField);
      oprot.writeString(this.backgroundUrl);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(preloadAdOnScreenOnField);
    oprot.writeI32(this.preloadAdOnScreenOn);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(preloadAdOnUserPresentField);
    oprot.writeI32(this.preloadAdOnUserPresent);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(preloadAdOnPollField);
    oprot.writeI32(this.preloadAdOnPoll);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(preloadAdOnPollIntervalField);
    oprot.writeI64(this.preloadAdOnPollInterval);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(wakeUpDurationField);
    oprot.writeI64(this.wakeUpDuration);
    oprot.writeFieldEnd();
    // Ends the struct; this is the type-0 marker that stops read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void writeJson(JSONObject jsonObject) throws TException {
    validate();
    try {
      jsonObject.put(enableField.getName(), this.enable);
      jsonObject.put(dailyCountLimitField.getName(), this.dailyCountLimit);
      jsonObject.put(timeIntervalLimitField.getName(), this.timeIntervalLimit);
      if (this.timePeriodLimit != null) {
        JSONArray array = new JSONArray();
        Enumeration elements = this.timePeriodLimit.elements();
        while (elements.hasMoreElements()) {
          Object next = elements.nextElement();
          // A non-String element throws ClassCastException here, which the catch below rethrows as
          // TException.
          String element = (String)next;
          array.put(element);
        }
        jsonObject.put(timePeriodLimitField.getName(), array);
      }
      jsonObject.put(showOnHomeField.getName(), this.showOnHome);
      jsonObject.put(showOnAppField.getName(), this.showOnApp);
      jsonObject.put(dismissOnScreenOffField.getName(), this.dismissOnScreenOff);
      jsonObject.put(showCloseButtonField.getName(), this.showCloseButton);
      jsonObject.put(backDismissField.getName(), this.backDismiss);
      if (this.backgroundUrl != null) {
        jsonObject.put(backgroundUrlField.getName(), this.backgroundUrl);
      }
      jsonObject.put(preloadAdOnScreenOnField.getName(), this.preloadAdOnScreenOn);
      jsonObject.put(preloadAdOnUserPresentField.getName(), this.preloadAdOnUserPresent);
      jsonObject.put(preloadAdOnPollField.getName(), this.preloadAdOnPoll);
      jsonObject.put(preloadAdOnPollIntervalField.getName(), this.preloadAdOnPollInterval);
      jsonObject.put(wakeUpDurationField.getName(), this.wakeUpDuration);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * Holds no checks, so it never throws, and each call from the readers and writers has no effect.
   */
  public void validate() throws TException {
  }

}
