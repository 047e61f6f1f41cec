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
    public static final TStruct STRUCT_DESC = new TStruct("");

    /**
     * Type codes follow Thrift: 8 is i32, 10 is i64, 11 is string and 15 is list, matching the
     * int, long, String and Vector fields. Ids ascend in this order, which is also the order the
     * writer emits them.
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
    public Vector timePeriods;
    public int showCloseButton;
    public String backgroundUrl;
    public int preloadAdOnScreenOff;
    public int preloadAdOnPoll;
    public long preloadAdOnPollInterval;
    public long wakeUpDuration;

    /**
     * One flag per primitive field, in this order: 0 enable, 1 dailyCountLimit, 2
     * timeIntervalLimit, 3 showCloseButton, 4 preloadAdOnScreenOff, 5 preloadAdOnPoll, 6
     * preloadAdOnPollInterval, 7 wakeUpDuration. The time periods and the background URL have no
     * slot; for them, a non-null value is what counts as present.
     */
    public boolean[] isSet = new boolean[8];

    public DefenderConfig() {
        enable = 1;
        dailyCountLimit = 10;
        // 3600000 is 60 × 60 × 1000, one hour when read as milliseconds.
        timeIntervalLimit = 3600000;
        timePeriods = new Vector();
        // The default list holds a single period. A received list replaces it wholesale.
        timePeriods.addElement("8:00:00-22:00:00");
        showCloseButton = 1;
        preloadAdOnScreenOff = 1;
        preloadAdOnPoll = 1;
        // 1800000 is 30 × 60 × 1000, half of the default interval between shows.
        preloadAdOnPollInterval = 1800000;
        // 60000 is 60 × 1000, one minute when read as milliseconds.
        wakeUpDuration = 60000;
    }

    /**
     * This constructor does not start from the defaults. A source without periods or a URL leaves
     * them null here rather than falling back to the default period.
     */
    public DefenderConfig(DefenderConfig defenderconfig) {
        System.arraycopy(defenderconfig.isSet, 0, isSet, 0, defenderconfig.isSet.length);
        enable = defenderconfig.enable;
        dailyCountLimit = defenderconfig.dailyCountLimit;
        timeIntervalLimit = defenderconfig.timeIntervalLimit;
        if (defenderconfig.hasTimePeriods()) {
            Vector vector = new Vector();
            // Copying element by element gives the copy its own list, so later changes to one
            // object's periods do not show in the other.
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
    public void a(TProtocol tprotocol)
            throws TException {
        validate();
        tprotocol.a(STRUCT_DESC);
        // Primitive fields are always written, whatever isSet holds. Only the list and the URL are
        // left out, and only when they are null.
        tprotocol.a(ENABLE_FIELD_DESC);
        tprotocol.a(enable);
        tprotocol.s();
        tprotocol.a(DAILY_COUNT_LIMIT_FIELD_DESC);
        tprotocol.a(dailyCountLimit);
        tprotocol.s();
        tprotocol.a(TIME_INTERVAL_LIMIT_FIELD_DESC);
        tprotocol.a(timeIntervalLimit);
        tprotocol.s();
        if (timePeriods != null) {
            tprotocol.a(TIME_PERIOD_LIMIT_FIELD_DESC);
            // Element type code 11 is the Thrift string type. An empty list is still written, with
            // a length of zero.
            tprotocol.a(new TList((byte) 11, timePeriods.size()));
            String s;
            for (Enumeration enumeration = timePeriods.elements(); enumeration.hasMoreElements(); tprotocol.a(s)) {
                s = (String) enumeration.nextElement();
            }

            tprotocol.u();
            tprotocol.s();
        }
        tprotocol.a(SHOW_CLOSE_BUTTON_FIELD_DESC);
        tprotocol.a(showCloseButton);
        tprotocol.s();
        if (backgroundUrl != null) {
            tprotocol.a(BACKGROUND_URL_FIELD_DESC);
            tprotocol.a(backgroundUrl);
            tprotocol.s();
        }
        tprotocol.a(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC);
        tprotocol.a(preloadAdOnScreenOff);
        tprotocol.s();
        tprotocol.a(PRELOAD_AD_ON_POLL_FIELD_DESC);
        tprotocol.a(preloadAdOnPoll);
        tprotocol.s();
        tprotocol.a(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC);
        tprotocol.a(preloadAdOnPollInterval);
        tprotocol.s();
        tprotocol.a(WAKE_UP_DURATION_FIELD_DESC);
        tprotocol.a(wakeUpDuration);
        tprotocol.s();
        tprotocol.t();
        tprotocol.v();
    }

    @Override
    public void a(JSONObject jsonobject)
            throws TException {
        validate();
        try {
            Object obj;

            obj = new Integer(enable);
            jsonobject.put(ENABLE_FIELD_DESC.a(), obj);
            obj = new Integer(dailyCountLimit);
            jsonobject.put(DAILY_COUNT_LIMIT_FIELD_DESC.a(), obj);
            obj = new Long(timeIntervalLimit);
            jsonobject.put(TIME_INTERVAL_LIMIT_FIELD_DESC.a(), obj);
            if (timePeriods != null) {
                obj = new JSONArray();
                String s;
                for (Enumeration enumeration = timePeriods.elements(); enumeration.hasMoreElements(); ((JSONArray) obj).put(s)) {
                    s = (String) enumeration.nextElement();
                }

                jsonobject.put(TIME_PERIOD_LIMIT_FIELD_DESC.a(), obj);
            }
            obj = new Integer(showCloseButton);
            jsonobject.put(SHOW_CLOSE_BUTTON_FIELD_DESC.a(), obj);
            if (backgroundUrl != null) {
                obj = backgroundUrl;
                jsonobject.put(BACKGROUND_URL_FIELD_DESC.a(), obj);
            }
            obj = new Integer(preloadAdOnScreenOff);
            jsonobject.put(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.a(), obj);
            obj = new Integer(preloadAdOnPoll);
            jsonobject.put(PRELOAD_AD_ON_POLL_FIELD_DESC.a(), obj);
            obj = new Long(preloadAdOnPollInterval);
            jsonobject.put(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.a(), obj);
            obj = new Long(wakeUpDuration);
            jsonobject.put(WAKE_UP_DURATION_FIELD_DESC.a(), obj);
        } catch (Exception exception) {
            throw new TException(exception);
        }
    }

    public void setDailyCountLimitSet(boolean flag) {
        isSet[1] = flag;
    }

    /**
     * The isSet flags are not compared, so two configs that differ only in their flags are equal.
     * A null list and an empty list are unequal, as are a null URL and any string.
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
        if (flag || flag1) {
            if (!flag || !flag1) {
                return false;
            }
            // Vector.equals compares elements in order, so the same periods listed in a different
            // order make the configs unequal.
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
    public void b(TProtocol tprotocol)
            throws TException {
        tprotocol.q();
        // Fields may arrive in any order and any of them may be absent. An absent field keeps the
        // value the object already had, constructor defaults included.
        do {
            TField tfield = tprotocol.e();
            if (tfield.c == 0) {
                break;
            }
            // Each case number, and the type code checked inside it, must match one descriptor
            // above. On a type mismatch, or for an unlisted number, no field is assigned and no
            // flag changes.
            switch (tfield.d) {
                case 1: // '\001'
                    if (tfield.c == 8) {
                        enable = tprotocol.h();
                        setEnableSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 10: // '\n'
                    if (tfield.c == 8) {
                        dailyCountLimit = tprotocol.h();
                        setDailyCountLimitSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 11: // '\013'
                    if (tfield.c == 10) {
                        timeIntervalLimit = tprotocol.i();
                        setTimeIntervalLimitSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 12: // '\f'
                    if (tfield.c == 15) {
                        TList tlist = tprotocol.j();
                        // The received list replaces the current one rather than being appended to
                        // it, so the default period is dropped whenever this field arrives.
                        timePeriods = new Vector(tlist.b);
                        for (int i = 0; i < tlist.b; i++) {
                            String s = tprotocol.p();
                            timePeriods.addElement(s);
                        }

                        tprotocol.k();
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 20: // '\024'
                    if (tfield.c == 8) {
                        showCloseButton = tprotocol.h();
                        setShowCloseButtonSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 30: // '\036'
                    if (tfield.c == 11) {
                        // Reading the URL sets no flag; only its non-null value marks it present.
                        backgroundUrl = tprotocol.p();
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 40:
                    if (tfield.c == 8) {
                        preloadAdOnScreenOff = tprotocol.h();
                        setPreloadAdOnScreenOffSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 41:
                    if (tfield.c == 8) {
                        preloadAdOnPoll = tprotocol.h();
                        setPreloadAdOnPollSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 42:
                    if (tfield.c == 10) {
                        preloadAdOnPollInterval = tprotocol.i();
                        setPreloadAdOnPollIntervalSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                case 43:
                    if (tfield.c == 10) {
                        wakeUpDuration = tprotocol.i();
                        setWakeUpDurationSet(true);
                    } else {
                        TProtocolUtil.a(tprotocol, tfield.c);
                    }
                    break;

                default:
                    TProtocolUtil.a(tprotocol, tfield.c);
                    break;
            }
            tprotocol.f();
        } while (true);
        tprotocol.r();
        // The check runs only after the whole struct has been consumed, so a read that fails it
        // has already changed the fields.
        validate();
    }

    public void readJson(JSONObject jsonobject)
            throws TException {
        validate();
        try {
            JSONArray jsonarray;
            if (jsonobject.has(ENABLE_FIELD_DESC.a())) {
                // optInt yields 0 when the value cannot be read as a number, and the flag is set
                // anyway.
                enable = jsonobject.optInt(ENABLE_FIELD_DESC.a());
                setEnableSet(true);
            }
            if (jsonobject.has(DAILY_COUNT_LIMIT_FIELD_DESC.a())) {
                dailyCountLimit = jsonobject.optInt(DAILY_COUNT_LIMIT_FIELD_DESC.a());
                setDailyCountLimitSet(true);
            }
            if (jsonobject.has(TIME_INTERVAL_LIMIT_FIELD_DESC.a())) {
                timeIntervalLimit = jsonobject.optLong(TIME_INTERVAL_LIMIT_FIELD_DESC.a());
                setTimeIntervalLimitSet(true);
            }
            // Only keys present in the object are applied; any other field keeps its current
            // value.
            if (jsonobject.has(TIME_PERIOD_LIMIT_FIELD_DESC.a())) {
                // If the key holds something other than an array, optJSONArray returns null and
                // the next line throws. That exception is wrapped in a TException, but fields read
                // before it keep their new values.
                jsonarray = jsonobject.optJSONArray(TIME_PERIOD_LIMIT_FIELD_DESC.a());
                timePeriods = new Vector(jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    String s = jsonarray.optString(i);
                    timePeriods.addElement(s);
                }

            }
            if (jsonobject.has(SHOW_CLOSE_BUTTON_FIELD_DESC.a())) {
                showCloseButton = jsonobject.optInt(SHOW_CLOSE_BUTTON_FIELD_DESC.a());
                setShowCloseButtonSet(true);
            }
            if (jsonobject.has(BACKGROUND_URL_FIELD_DESC.a())) {
                backgroundUrl = jsonobject.optString(BACKGROUND_URL_FIELD_DESC.a());
            }

            if (jsonobject.has(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.a())) {
                preloadAdOnScreenOff = jsonobject.optInt(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.a());
                setPreloadAdOnScreenOffSet(true);
            }

            if (jsonobject.has(PRELOAD_AD_ON_POLL_FIELD_DESC.a())) {
                preloadAdOnPoll = jsonobject.optInt(PRELOAD_AD_ON_POLL_FIELD_DESC.a());
                setPreloadAdOnPollSet(true);
            }

            if (jsonobject.has(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.a())) {
                preloadAdOnPollInterval = jsonobject.optLong(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.a());
                setPreloadAdOnPollIntervalSet(true);
            }

            if (jsonobject.has(WAKE_UP_DURATION_FIELD_DESC.a())) {
                wakeUpDuration = jsonobject.optLong(WAKE_UP_DURATION_FIELD_DESC.a());
                setWakeUpDurationSet(true);
            }
        } catch (Exception exception) {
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
        return backgroundUrl != null;
    }

    public void setPreloadAdOnScreenOffSet(boolean flag) {
        isSet[4] = flag;
    }

    public boolean hasTimePeriods() {
        return timePeriods != null;
    }

    /**
     * Null and objects of other types are never equal; everything else is delegated to isEqualTo.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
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

    /**
     * A constant keeps hashCode consistent with equals, since equal configs always get the same
     * hash.
     */
    public int hashCode() {
        return 0;
    }
}
