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

/**
 * Thrift-style record for notification settings, readable and writable in both binary protocol and
 * JSON form. Thirteen numeric fields have an isset flag each, while timePeriodLimit and
 * backgroundUrl count as present only when non-null.
 */
public class NotificationConfig implements TBase {

  public static final TStruct structDesc = new TStruct("");


  /**
   * Field ids. Each must match the third argument of its TField descriptor below, since the binary
   * reader dispatches on these values. Changing one side alone makes that field be skipped on
   * read.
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
   * The type byte pairs with the Java type: 8 for int fields, 10 for long, 11 for the String and
   * 15 for the list. The reader checks the incoming byte against the same codes.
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
  public int enable;
  public int dailyCountLimit;
  public long timeIntervalLimit;
  public Vector timePeriodLimit;
  public int showOnHome;
  public int showOnApp;
  public int dismissOnScreenOff;
  public int showCloseButton;
  public int backDismiss;
  public String backgroundUrl;
  public int preloadAdOnScreenOn;
  public int preloadAdOnUserPresent;
  public int preloadAdOnPoll;
  public long preloadAdOnPollInterval;
  public long wakeUpDuration;

  /**
   * These defaults survive any read that lacks the field, because both readers overwrite only
   * fields they find. Isset flags stay false here.
   */
  public NotificationConfig() {
    this.enable = 1;

    this.dailyCountLimit = 10;

    this.timeIntervalLimit = 3600000;

    // The default holds a single entry. Both readers replace the whole Vector rather than
    // appending to it.
    this.timePeriodLimit = new Vector();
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
   * This does not chain to the default constructor, so the list and URL stay null when other lacks
   * them.
   */
  public NotificationConfig(NotificationConfig other) {
    // Both arrays have length 13, so the flags are copied one for one.
    System.arraycopy(other.__isset_vector, 0, __isset_vector, 0, other.__isset_vector.length);
    this.enable = other.enable;
    this.dailyCountLimit = other.dailyCountLimit;
    this.timeIntervalLimit = other.timeIntervalLimit;
    // The copy gets its own Vector, so adding to or removing from one list leaves the other
    // unchanged. The String elements themselves are shared.
    if (other.hasTimePeriodLimit()) {
      Vector timePeriodLimitCopy = new Vector();
      Enumeration elements = other.timePeriodLimit.elements();
      while (elements.hasMoreElements()) {
        Object next = elements.nextElement();
        // Throws ClassCastException if a non-String was put into the public Vector.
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
   * The list has no isset flag. Null means absent, and an empty Vector still counts as present.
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
   * Compares values only. Isset flags are ignored, so a field that was read and one left at its
   * default compare equal when the numbers match.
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

    // Two absent lists are equal. One absent and one present are unequal even if the present one
    // is empty.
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
   * A constant keeps hashCode consistent with equals for every pair of instances. Every instance
   * lands in the same hash bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Reads fields in whatever order they arrive. A repeated id overwrites the earlier value, and
   * validate runs only after the struct end.
   */
  @Override
  public void b(TProtocol iprot) throws TException {
    TField field;
    iprot.q();

    while (true) {
      field = iprot.e();
      // A field whose c is 0 ends the loop.
      if (field.c == 0) {
                break;
      }
      // Dispatch is by the id in field.d, never by the name.
      switch (field.d) {
      case ENABLE:
        // On a type mismatch the value is not assigned and the flag stays as it was. The field
        // goes to the same TProtocolUtil.a call as unknown ids.
        if (field.c == 8) {
          this.enable = iprot.h();
          this.setEnableSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case DAILY_COUNT_LIMIT:
        if (field.c == 8) {
          this.dailyCountLimit = iprot.h();
          this.setDailyCountLimitSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case TIME_INTERVAL_LIMIT:
        if (field.c == 10) {
          this.timeIntervalLimit = iprot.i();
          this.setTimeIntervalLimitSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case TIME_PERIOD_LIMIT:
        if (field.c == 15) {
          TList list = iprot.j();
          // Vector's constructor throws IllegalArgumentException if list.b is negative. The old
          // list is replaced, not merged.
          this.timePeriodLimit = new Vector(list.b);
          for (int i = 0; i < list.b; ++i) {
            String element;
            element = iprot.p();
            this.timePeriodLimit.addElement(element);
          }
          iprot.k();
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case SHOW_ON_HOME:
        if (field.c == 8) {
          this.showOnHome = iprot.h();
          this.setShowOnHomeSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case SHOW_ON_APP:
        if (field.c == 8) {
          this.showOnApp = iprot.h();
          this.setShowOnAppSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case DISMISS_ON_SCREEN_OFF:
        if (field.c == 8) {
          this.dismissOnScreenOff = iprot.h();
          this.setDismissOnScreenOffSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case SHOW_CLOSE_BUTTON:
        if (field.c == 8) {
          this.showCloseButton = iprot.h();
          this.setShowCloseButtonSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case BACK_DISMISS:
        if (field.c == 8) {
          this.backDismiss = iprot.h();
          this.setBackDismissSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case BACKGROUND_URL:
        if (field.c == 11) {
          // No isset flag exists for the URL, so nothing is recorded beyond the non-null value.
          this.backgroundUrl = iprot.p();
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case PRELOAD_AD_ON_SCREEN_ON:
        if (field.c == 8) {
          this.preloadAdOnScreenOn = iprot.h();
          this.setPreloadAdOnScreenOnSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case PRELOAD_AD_ON_USER_PRESENT:
        if (field.c == 8) {
          this.preloadAdOnUserPresent = iprot.h();
          this.setPreloadAdOnUserPresentSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case PRELOAD_AD_ON_POLL:
        if (field.c == 8) {
          this.preloadAdOnPoll = iprot.h();
          this.setPreloadAdOnPollSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case PRELOAD_AD_ON_POLL_INTERVAL:
        if (field.c == 10) {
          this.preloadAdOnPollInterval = iprot.i();
          this.setPreloadAdOnPollIntervalSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      case WAKE_UP_DURATION:
        if (field.c == 10) {
          this.wakeUpDuration = iprot.i();
          this.setWakeUpDurationSet(true);
        } else {
          com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
        }
        break;
      // Ids not listed above are not an error. They go to TProtocolUtil.a and reading continues.
      default:
        com.google.android.aio.common.thrift.protocol.TProtocolUtil.a(iprot, field.c);
      }
      iprot.f();
    }

    iprot.r();

    this.validate();
  }

  /**
   * Merges into the current instance. Absent keys keep their present values, so on a new object
   * the constructor defaults remain. If an exception occurs, the fields assigned before it stay
   * changed.
   */
  public void readJson(JSONObject jsonObject) throws TException {
    // validate runs before any field is read, not after.
    validate();
    try {
      if (jsonObject.has(enableField.a())) {
        // A key that is present but holds JSON null or a non-numeric value gives 0 from optInt,
        // and the flag is still set true.
        this.enable = jsonObject.optInt(enableField.a());
        this.setEnableSet(true);
      }
      if (jsonObject.has(dailyCountLimitField.a())) {
        this.dailyCountLimit = jsonObject.optInt(dailyCountLimitField.a());
        this.setDailyCountLimitSet(true);
      }
      if (jsonObject.has(timeIntervalLimitField.a())) {
        this.timeIntervalLimit = jsonObject.optLong(timeIntervalLimitField.a());
        this.setTimeIntervalLimitSet(true);
      }
      if (jsonObject.has(timePeriodLimitField.a())) {
        // optJSONArray returns null when the value is not an array. The length() call then throws,
        // and the catch below wraps that in TException.
        JSONArray array = jsonObject.optJSONArray(timePeriodLimitField.a());
        this.timePeriodLimit = new Vector(array.length());
        for (int i = 0; i < array.length(); ++i) {
          String element;
          element = array.optString(i);
          timePeriodLimit.addElement(element);
        }
      }
      if (jsonObject.has(showOnHomeField.a())) {
        this.showOnHome = jsonObject.optInt(showOnHomeField.a());
        this.setShowOnHomeSet(true);
      }
      if (jsonObject.has(showOnAppField.a())) {
        this.showOnApp = jsonObject.optInt(showOnAppField.a());
        this.setShowOnAppSet(true);
      }
      if (jsonObject.has(dismissOnScreenOffField.a())) {
        this.dismissOnScreenOff = jsonObject.optInt(dismissOnScreenOffField.a());
        this.setDismissOnScreenOffSet(true);
      }
      if (jsonObject.has(showCloseButtonField.a())) {
        this.showCloseButton = jsonObject.optInt(showCloseButtonField.a());
        this.setShowCloseButtonSet(true);
      }
      if (jsonObject.has(backDismissField.a())) {
        this.backDismiss = jsonObject.optInt(backDismissField.a());
        this.setBackDismissSet(true);
      }
      if (jsonObject.has(backgroundUrlField.a())) {
        // Like the list, the URL sets no flag.
        this.backgroundUrl = jsonObject.optString(backgroundUrlField.a());
      }
      if (jsonObject.has(preloadAdOnScreenOnField.a())) {
        this.preloadAdOnScreenOn = jsonObject.optInt(preloadAdOnScreenOnField.a());
        this.setPreloadAdOnScreenOnSet(true);
      }
      if (jsonObject.has(preloadAdOnUserPresentField.a())) {
        this.preloadAdOnUserPresent = jsonObject.optInt(preloadAdOnUserPresentField.a());
        this.setPreloadAdOnUserPresentSet(true);
      }
      if (jsonObject.has(preloadAdOnPollField.a())) {
        this.preloadAdOnPoll = jsonObject.optInt(preloadAdOnPollField.a());
        this.setPreloadAdOnPollSet(true);
      }
      if (jsonObject.has(preloadAdOnPollIntervalField.a())) {
        this.preloadAdOnPollInterval = jsonObject.optLong(preloadAdOnPollIntervalField.a());
        this.setPreloadAdOnPollIntervalSet(true);
      }
      if (jsonObject.has(wakeUpDurationField.a())) {
        this.wakeUpDuration = jsonObject.optLong(wakeUpDurationField.a());
        this.setWakeUpDurationSet(true);
      }
    } catch (Exception e) {
      // Every failure inside the block, including runtime exceptions, leaves as TException.
      throw new TException(e);
    }
  }

  /**
   * Fields are written in id order, although the reader accepts any order.
   */
  @Override
  public void a(TProtocol oprot) throws TException {
    this.validate();

    oprot.a(structDesc);
    // Numeric fields are always written, whatever their isset flags say.
    oprot.a(enableField);
    oprot.a(this.enable);
    oprot.s();
    oprot.a(dailyCountLimitField);
    oprot.a(this.dailyCountLimit);
    oprot.s();
    oprot.a(timeIntervalLimitField);
    oprot.a(this.timeIntervalLimit);
    oprot.s();
    // A null list or URL is left out entirely, so a reader keeps its own default for it.
    if (this.timePeriodLimit != null) {
      oprot.a(timePeriodLimitField);
      oprot.a(new TList((byte)11, this.timePeriodLimit.size()));
      Enumeration elements = this.timePeriodLimit.elements();
      while (elements.hasMoreElements()) {
        Object next = elements.nextElement();
        // A ClassCastException here is not wrapped in TException, unlike in the JSON writer.
        String element = (String)next;
        oprot.a(element);
      }
      oprot.u();
      oprot.s();
    }
    oprot.a(showOnHomeField);
    oprot.a(this.showOnHome);
    oprot.s();
    oprot.a(showOnAppField);
    oprot.a(this.showOnApp);
    oprot.s();
    oprot.a(dismissOnScreenOffField);
    oprot.a(this.dismissOnScreenOff);
    oprot.s();
    oprot.a(showCloseButtonField);
    oprot.a(this.showCloseButton);
    oprot.s();
    oprot.a(backDismissField);
    oprot.a(this.backDismiss);
    oprot.s();
    if (this.backgroundUrl != null) {
      oprot.a(backgroundUrlField);
      oprot.a(this.backgroundUrl);
      oprot.s();
    }
    oprot.a(preloadAdOnScreenOnField);
    oprot.a(this.preloadAdOnScreenOn);
    oprot.s();
    oprot.a(preloadAdOnUserPresentField);
    oprot.a(this.preloadAdOnUserPresent);
    oprot.s();
    oprot.a(preloadAdOnPollField);
    oprot.a(this.preloadAdOnPoll);
    oprot.s();
    oprot.a(preloadAdOnPollIntervalField);
    oprot.a(this.preloadAdOnPollInterval);
    oprot.s();
    oprot.a(wakeUpDurationField);
    oprot.a(this.wakeUpDuration);
    oprot.s();
    oprot.t();
    oprot.v();
  }

  /**
   * Emits the same keys readJson looks for, with the same rule: numbers always, list and URL only
   * when non-null.
   */
  @Override
  public void a(JSONObject jsonObject) throws TException {
    validate();
    try {
      jsonObject.put(enableField.a(), this.enable);
      jsonObject.put(dailyCountLimitField.a(), this.dailyCountLimit);
      jsonObject.put(timeIntervalLimitField.a(), this.timeIntervalLimit);
      if (this.timePeriodLimit != null) {
        JSONArray array = new JSONArray();
        Enumeration elements = this.timePeriodLimit.elements();
        while (elements.hasMoreElements()) {
          Object next = elements.nextElement();
          // Here a bad element type is caught and rethrown as TException.
          String element = (String)next;
          array.put(element);
        }
        jsonObject.put(timePeriodLimitField.a(), array);
      }
      jsonObject.put(showOnHomeField.a(), this.showOnHome);
      jsonObject.put(showOnAppField.a(), this.showOnApp);
      jsonObject.put(dismissOnScreenOffField.a(), this.dismissOnScreenOff);
      jsonObject.put(showCloseButtonField.a(), this.showCloseButton);
      jsonObject.put(backDismissField.a(), this.backDismiss);
      if (this.backgroundUrl != null) {
        jsonObject.put(backgroundUrlField.a(), this.backgroundUrl);
      }
      jsonObject.put(preloadAdOnScreenOnField.a(), this.preloadAdOnScreenOn);
      jsonObject.put(preloadAdOnUserPresentField.a(), this.preloadAdOnUserPresent);
      jsonObject.put(preloadAdOnPollField.a(), this.preloadAdOnPoll);
      jsonObject.put(preloadAdOnPollIntervalField.a(), this.preloadAdOnPollInterval);
      jsonObject.put(wakeUpDurationField.a(), this.wakeUpDuration);
    } catch (Exception e) {
      throw new TException(e);
    }
  }

  /**
   * Has no checks, so every caller's validate step passes any field values.
   */
  public void validate() throws TException {
  }

}
