/*
 * Holds a set of display and ad-preload limits with defaults, and converts it to and from a Thrift
 * protocol stream and a JSONObject. The no-argument constructor fills in defaults. read and
 * readJson overwrite only the fields present in their input, so any field missing from the input
 * keeps its earlier value. write and writeJson always emit every numeric field, but they skip
 * timePeriods and backgroundUrl when those are null. The isSet array records which of the eight
 * numeric fields were explicitly read, while the two reference fields show presence by being
 * non-null.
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
 * daily_count_limit:每天最多展示次数
 * time_interval_limit:两次展示的最小时间间隔
 * time_period_limit:展示的限定时间段，如["08:00:00-22:00:00"]
 * show_close_button:是否展示关闭按钮
 * background_url:背景图地址
 */
public class DefenderConfig implements TBase {
    /**
     * The struct header name is empty, so writeStructBegin receives only this descriptor's empty
     * name.
     */
    public static final TStruct STRUCT_DESC = new TStruct("");

    /**
     * Each descriptor pairs a key with a Thrift type code (8 = i32, 10 = i64, 11 = string, 15 =
     * list) and the field id that read switches on. The same name is the key used by writeJson and
     * readJson, so renaming a descriptor changes the JSON keys as well. The ids are not
     * consecutive: 1, 10 to 12, 20, 30 and 40 to 43.
     */
    public static final TField ENABLE_FIELD_DESC = new TField("enable", (byte) 8, (short) 1);
    public static final TField DAILY_COUNT_LIMIT_FIELD_DESC = new TField("daily_count_limit", (byte) 8, (short) 10);
    public static final TField TIME_INTERVAL_LIMIT_FIELD_DESC = new TField("time_interval_limit", (byte) 10, (short) 11);
    public static final TField TIME_PERIOD_LIMIT_FIELD_DESC = new TField("time_period_limit", (byte) 15, (short) 12);
    public static final TField SHOW_CLOSE_BUTTON_FIELD_DESC = new TField("show_close_button", (byte) 8, (short) 20);
    public static final TField BACKGROUND_URL_FIELD_DESC = new TField("background_url", (byte) 11, (short) 30);
    public static final TField PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC = new TField("preload_ad_on_screen_off", (byte) 8, (short) 40);
    public static final TField PRELOAD_AD_ON_POLL_FIELD_DESC = new TField("preload_ad_on_poll", (byte) 8, (short) 41);
    public static final TField PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC = new TField("preload_ad_on_poll_interval", (byte) 10, (short) 42);
    public static final TField WAKE_UP_DURATION_FIELD_DESC = new TField("wake_up_duration", (byte) 10, (short) 43);

    public int enable;
    public int dailyCountLimit;
    public long timeIntervalLimit;
    /**
     * Holds String elements. Null means the field is absent, and write, writeJson and isEqualTo
     * treat that differently from an empty Vector.
     */
    public Vector timePeriods;
    public int showCloseButton;
    public String backgroundUrl;
    public int preloadAdOnScreenOff;
    public int preloadAdOnPoll;
    public long preloadAdOnPollInterval;
    public long wakeUpDuration;

    /**
     * Slots 0 to 7 map in order to enable, dailyCountLimit, timeIntervalLimit, showCloseButton,
     * preloadAdOnScreenOff, preloadAdOnPoll, preloadAdOnPollInterval and wakeUpDuration.
     * timePeriods and backgroundUrl have no slot.
     */
    public boolean[] isSet = new boolean[8];

    /**
     * Leaves every isSet slot false and backgroundUrl null, so the defaults count as present
     * values for write but not as explicitly set ones.
     */
    public DefenderConfig() {
        enable = 1;
        dailyCountLimit = 10;
        timeIntervalLimit = 3600000;
        timePeriods = new Vector();
        // read and readJson replace the whole Vector rather than appending to it, so this default
        // entry disappears whenever the input carries the list.
        timePeriods.addElement("8:00:00-22:00:00");
        showCloseButton = 1;
        preloadAdOnScreenOff = 1;
        preloadAdOnPoll = 1;
        preloadAdOnPollInterval = 1800000;
        wakeUpDuration = 60000;
    }

    /**
     * Does not run the default constructor, so when the source's timePeriods or backgroundUrl is
     * null, the copy's stays null as well instead of taking the defaults.
     */
    public DefenderConfig(DefenderConfig defenderconfig) {
        // The copy length comes from the source's array; both arrays have 8 slots as declared
        // here.
        System.arraycopy(defenderconfig.isSet, 0, isSet, 0, defenderconfig.isSet.length);
        enable = defenderconfig.enable;
        dailyCountLimit = defenderconfig.dailyCountLimit;
        timeIntervalLimit = defenderconfig.timeIntervalLimit;
        if (defenderconfig.hasTimePeriods()) {
            Vector vector = new Vector();
            // Builds a fresh Vector so later additions to either object's list do not show up in
            // the other; the String elements themselves are shared. A non-String element would
            // fail the cast with a ClassCastException.
            for (Enumeration enumeration = defenderconfig.timePeriods.elements(); enumeration.hasMoreElements(); vector.addElement((String) enumeration.nextElement())) ;
            timePeriods = vector;
        }
        showCloseButton = defenderconfig.showCloseButton;
        if (defenderconfig.hasBackgroundUrl()) {
            backgroundUrl = defenderconfig.backgroundUrl;
        }
        preloadAdOnScreenOff = defenderconfig.preloadAdOnScreenOff;
        preloadAdOnPoll = defenderconfig.preloadAdOnPoll;
        preloadAdOnPollInterval = defenderconfig.preloadAdOnPollInterval;
        wakeUpDuration = defenderconfig.wakeUpDuration;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public void write(TProtocol tprotocol)
            throws TException {
        // validate has an empty body here, so it never rejects a value.
        validate();
        tprotocol.writeStructBegin(STRUCT_DESC);
        tprotocol.writeFieldBegin(ENABLE_FIELD_DESC);
        tprotocol.writeI32(enable);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(DAILY_COUNT_LIMIT_FIELD_DESC);
        tprotocol.writeI32(dailyCountLimit);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(TIME_INTERVAL_LIMIT_FIELD_DESC);
        tprotocol.writeI64(timeIntervalLimit);
        tprotocol.writeFieldEnd();
        // A null list omits the field entirely, while an empty Vector still writes a list header
        // of size 0 followed by no elements.
        if (timePeriods != null) {
            tprotocol.writeFieldBegin(TIME_PERIOD_LIMIT_FIELD_DESC);
            // The header declares string elements and takes its size before iterating, so the
            // Vector must not change during the write.
            tprotocol.writeListBegin(new TList((byte) 11, timePeriods.size()));
            String s;
            // The loop body fetches the next element and the update clause writes it, so each
            // element is written exactly once and in Vector order.
            for (Enumeration enumeration = timePeriods.elements(); enumeration.hasMoreElements(); tprotocol.writeString(s)) {
                s = (String) enumeration.nextElement();
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(SHOW_CLOSE_BUTTON_FIELD_DESC);
        tprotocol.writeI32(showCloseButton);
        tprotocol.writeFieldEnd();
        if (backgroundUrl != null) {
            tprotocol.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
            tprotocol.writeString(backgroundUrl);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldBegin(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC);
        tprotocol.writeI32(preloadAdOnScreenOff);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(PRELOAD_AD_ON_POLL_FIELD_DESC);
        tprotocol.writeI32(preloadAdOnPoll);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC);
        tprotocol.writeI64(preloadAdOnPollInterval);
        tprotocol.writeFieldEnd();
        tprotocol.writeFieldBegin(WAKE_UP_DURATION_FIELD_DESC);
        tprotocol.writeI64(wakeUpDuration);
        tprotocol.writeFieldEnd();
        // The stop marker ends the field sequence; read's loop breaks when it meets it as field
        // type 0.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    @Override
    public void writeJson(JSONObject jsonobject)
            throws TException {
        validate();
        try {
            Object obj;

            // The numeric fields are boxed before being stored, so they land in the JSON as
            // numbers. The fields appear in the same order as in write.
            obj = new Integer(enable);
            jsonobject.put(ENABLE_FIELD_DESC.getName(), obj);
            obj = new Integer(dailyCountLimit);
            jsonobject.put(DAILY_COUNT_LIMIT_FIELD_DESC.getName(), obj);
            obj = new Long(timeIntervalLimit);
            jsonobject.put(TIME_INTERVAL_LIMIT_FIELD_DESC.getName(), obj);
            if (timePeriods != null) {
                obj = new JSONArray();
                String s;
                for (Enumeration enumeration = timePeriods.elements(); enumeration.hasMoreElements(); ((JSONArray) obj).put(s)) {
                    s = (String) enumeration.nextElement();
                }

                jsonobject.put(TIME_PERIOD_LIMIT_FIELD_DESC.getName(), obj);
            }
            obj = new Integer(showCloseButton);
            jsonobject.put(SHOW_CLOSE_BUTTON_FIELD_DESC.getName(), obj);
            if (backgroundUrl != null) {
                obj = backgroundUrl;
                jsonobject.put(BACKGROUND_URL_FIELD_DESC.getName(), obj);
            }
            obj = new Integer(preloadAdOnScreenOff);
            jsonobject.put(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName(), obj);
            obj = new Integer(preloadAdOnPoll);
            jsonobject.put(PRELOAD_AD_ON_POLL_FIELD_DESC.getName(), obj);
            obj = new Long(preloadAdOnPollInterval);
            jsonobject.put(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName(), obj);
            obj = new Long(wakeUpDuration);
            jsonobject.put(WAKE_UP_DURATION_FIELD_DESC.getName(), obj);
        } catch (Exception exception) {
            // Any exception raised while filling the JSONObject is rethrown wrapped in a
            // TException, so callers handle a single checked type.
            throw new TException(exception);
        }
    }

    public void setDailyCountLimitSet(boolean flag) {
        isSet[1] = flag;
    }

    /**
     * Compares the fields one by one and returns false at the first difference. isSet is not
     * compared, so a value that was read and a matching default count as equal.
     */
    public boolean isEqualTo(DefenderConfig defenderconfig) {
        if (defenderconfig == null) {
            return false;
        }
        if (enable != defenderconfig.enable) {
            return false;
        }
        if (dailyCountLimit != defenderconfig.dailyCountLimit) {
            return false;
        }
        if (timeIntervalLimit != defenderconfig.timeIntervalLimit) {
            return false;
        }
        boolean flag = hasTimePeriods();
        boolean flag1 = defenderconfig.hasTimePeriods();
        // A reference field matches only if both are null, or both are non-null and equal. For
        // example, null against an empty Vector gives false.
        if (flag || flag1) {
            if (!flag || !flag1) {
                return false;
            }
            // Vector.equals compares elements in order, so a list of "a","b" does not equal a list
            // of "b","a".
            if (!timePeriods.equals(defenderconfig.timePeriods)) {
                return false;
            }
        }
        if (showCloseButton != defenderconfig.showCloseButton) {
            return false;
        }
        flag = hasBackgroundUrl();
        flag1 = defenderconfig.hasBackgroundUrl();
        if (flag || flag1) {
            if (!flag || !flag1) {
                return false;
            }
            if (!backgroundUrl.equals(defenderconfig.backgroundUrl)) {
                return false;
            }
        }
        if (preloadAdOnScreenOff != defenderconfig.preloadAdOnScreenOff) {
            return false;
        }
        if (preloadAdOnPoll != defenderconfig.preloadAdOnPoll) {
            return false;
        }
        if (preloadAdOnPollInterval != defenderconfig.preloadAdOnPollInterval) {
            return false;
        }
        return (wakeUpDuration == defenderconfig.wakeUpDuration);
    }

    public int getShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public void read(TProtocol tprotocol)
            throws TException {
        // Reads field headers in whatever order the stream supplies them until the stop marker.
        // Fields that never appear keep their current values, such as the constructor defaults.
        tprotocol.readStructBegin();
        do {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is the Thrift stop marker written by writeFieldStop, and it ends the struct.
            if (tfield.type == 0) {
                break;
            }
            switch (tfield.fieldId) {
                case 1: // '\001'
                    // A known id arriving with an unexpected type is skipped, not converted, which
                    // keeps the stream aligned for the next field header. The old value and the
                    // isSet slot stay unchanged.
                    if (tfield.type == 8) {
                        enable = tprotocol.readI32();
                        setEnableSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 10: // '\n'
                    if (tfield.type == 8) {
                        dailyCountLimit = tprotocol.readI32();
                        setDailyCountLimitSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 11: // '\013'
                    if (tfield.type == 10) {
                        timeIntervalLimit = tprotocol.readI64();
                        setTimeIntervalLimitSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 12: // '\f'
                    if (tfield.type == 15) {
                        TList tlist = tprotocol.readListBegin();
                        // The Vector's capacity comes from the list header. The declared element
                        // type is not checked, and every element is read as a string.
                        timePeriods = new Vector(tlist.size);
                        for (int i = 0; i < tlist.size; i++) {
                            String s = tprotocol.readString();
                            timePeriods.addElement(s);
                        }

                        tprotocol.readListEnd();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 20: // '\024'
                    if (tfield.type == 8) {
                        showCloseButton = tprotocol.readI32();
                        setShowCloseButtonSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 30: // '\036'
                    if (tfield.type == 11) {
                        // Unlike the numeric fields, this field sets no isSet slot;
                        // hasBackgroundUrl reports its presence by a null check.
                        backgroundUrl = tprotocol.readString();
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 40:
                    if (tfield.type == 8) {
                        preloadAdOnScreenOff = tprotocol.readI32();
                        setPreloadAdOnScreenOffSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 41:
                    if (tfield.type == 8) {
                        preloadAdOnPoll = tprotocol.readI32();
                        setPreloadAdOnPollSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 42:
                    if (tfield.type == 10) {
                        preloadAdOnPollInterval = tprotocol.readI64();
                        setPreloadAdOnPollIntervalSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 43:
                    if (tfield.type == 10) {
                        wakeUpDuration = tprotocol.readI64();
                        setWakeUpDurationSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                default:
                    // An unknown field id is skipped by its declared type, so a stream with extra
                    // fields still parses.
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            tprotocol.readFieldEnd();
        } while (true);
        tprotocol.readStructEnd();
        // Runs after the stop marker, once every field has been assigned.
        validate();
    }

    public void readJson(JSONObject jsonobject)
            throws TException {
        validate();
        try {
            JSONArray jsonarray;
            if (jsonobject.has(ENABLE_FIELD_DESC.getName())) {
                // optInt gives 0 when the stored value is not numeric, and the isSet slot is still
                // set to true in that case.
                enable = jsonobject.optInt(ENABLE_FIELD_DESC.getName());
                setEnableSet(true);
            }
            if (jsonobject.has(DAILY_COUNT_LIMIT_FIELD_DESC.getName())) {
                dailyCountLimit = jsonobject.optInt(DAILY_COUNT_LIMIT_FIELD_DESC.getName());
                setDailyCountLimitSet(true);
            }
            if (jsonobject.has(TIME_INTERVAL_LIMIT_FIELD_DESC.getName())) {
                timeIntervalLimit = jsonobject.optLong(TIME_INTERVAL_LIMIT_FIELD_DESC.getName());
                setTimeIntervalLimitSet(true);
            }
            if (jsonobject.has(TIME_PERIOD_LIMIT_FIELD_DESC.getName())) {
                jsonarray = jsonobject.optJSONArray(TIME_PERIOD_LIMIT_FIELD_DESC.getName());
                // If the key holds something other than an array, optJSONArray yields null and the
                // length call throws. The catch below then turns that into a TException, possibly
                // after earlier fields have already been assigned.
                timePeriods = new Vector(jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    // optString turns a non-string element into its string form, so a number such
                    // as 5 becomes "5".
                    String s = jsonarray.optString(i);
                    timePeriods.addElement(s);
                }

            }
            if (jsonobject.has(SHOW_CLOSE_BUTTON_FIELD_DESC.getName())) {
                showCloseButton = jsonobject.optInt(SHOW_CLOSE_BUTTON_FIELD_DESC.getName());
                setShowCloseButtonSet(true);
            }
            if (jsonobject.has(BACKGROUND_URL_FIELD_DESC.getName())) {
                // A non-string value is stored as its string form, and no isSet slot is recorded.
                backgroundUrl = jsonobject.optString(BACKGROUND_URL_FIELD_DESC.getName());
            }

            if (jsonobject.has(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName())) {
                preloadAdOnScreenOff = jsonobject.optInt(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName());
                setPreloadAdOnScreenOffSet(true);
            }

            if (jsonobject.has(PRELOAD_AD_ON_POLL_FIELD_DESC.getName())) {
                preloadAdOnPoll = jsonobject.optInt(PRELOAD_AD_ON_POLL_FIELD_DESC.getName());
                setPreloadAdOnPollSet(true);
            }

            if (jsonobject.has(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName())) {
                preloadAdOnPollInterval = jsonobject.optLong(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName());
                setPreloadAdOnPollIntervalSet(true);
            }

            if (jsonobject.has(WAKE_UP_DURATION_FIELD_DESC.getName())) {
                wakeUpDuration = jsonobject.optLong(WAKE_UP_DURATION_FIELD_DESC.getName());
                setWakeUpDurationSet(true);
            }
        } catch (Exception exception) {
            // Wraps any failure into a TException. The fields assigned before the failure keep
            // their new values, since nothing is rolled back.
            throw new TException(exception);
        }
    }

    public void setEnableSet(boolean flag) {
        isSet[0] = flag;
    }

    public long getWakeUpDuration() {
        return wakeUpDuration;
    }

    public void setPreloadAdOnPollSet(boolean flag) {
        isSet[5] = flag;
    }

    public void setPreloadAdOnPollIntervalSet(boolean flag) {
        isSet[6] = flag;
    }

    public boolean hasBackgroundUrl() {
        // backgroundUrl has no isSet slot, so its presence is judged by this null check alone.
        return backgroundUrl != null;
    }

    public void setPreloadAdOnScreenOffSet(boolean flag) {
        isSet[4] = flag;
    }

    public boolean hasTimePeriods() {
        return timePeriods != null;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Any object that is not a DefenderConfig, including a subclass of another type, compares
        // unequal.
        if (obj instanceof DefenderConfig) {
            return isEqualTo((DefenderConfig) obj);
        } else {
            return false;
        }
    }

    public void validate()
            throws TException {
    }

    public void setShowCloseButtonSet(boolean flag) {
        isSet[3] = flag;
    }

    public void setTimeIntervalLimitSet(boolean flag) {
        isSet[2] = flag;
    }

    public void setWakeUpDurationSet(boolean flag) {
        isSet[7] = flag;
    }

    public int hashCode() {
        // Returns the same value for every instance, which stays consistent with isEqualTo
        // whatever the fields hold.
        return 0;
    }
}
