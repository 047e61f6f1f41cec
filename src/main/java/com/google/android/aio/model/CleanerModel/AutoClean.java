/*
 * Holds one flat block of settings as public fields, each given a default by the no-argument
 * constructor, and moves that block through two encodings. write and read stream it field by field
 * over a TProtocol, using the static TField descriptors for the numeric id and type code, while
 * writeJson and readJson map it to a JSONObject keyed by the same descriptors' names. The decoders
 * assign only the fields they find, so anything absent keeps its earlier value, and each decoded
 * primitive also marks its slot in issetFlags through the matching boolean setter. The two strings
 * and three Vectors have no flag; null marks them absent, and the has methods, the copy
 * constructor, both encoders and isEqualTo all branch on that null test.
 */
package com.google.android.aio.model.CleanerModel;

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
 * Instances are mutable holders with no locking of any kind. Assigning a public field directly
 * changes the value without touching issetFlags, whereas read and readJson change both. Each field
 * has to be handled by hand in the copy constructor, write, writeJson, read, readJson and
 * isEqualTo, because none of them loops over a table of fields, so a new field needs an entry in
 * all six.
 */
public class AutoClean implements TBase {
    /**
     * The declaration order here matches neither the numeric field ids in the descriptors below
     * nor the order in which write emits fields. The descriptors are the reference for each
     * field's wire id, type code and JSON key.
     */
    public int adStyle;
    public int allowDisplayWithoutAdCached;
    public int admobAdCacheTimeInterval;
    public boolean appIconShow;
    public int areaCloseStrategy;
    public int autoCloseCleanerTime;
    public int autoEnforce;
    public int boostDailyLimit;
    public long boostTimeInterval;
    public boolean boostTitleVisible;
    public int btnCloseStrategy;
    /**
     * Null means absent: write and writeJson skip it, and it stays null after read or readJson
     * unless the input carries id 5 or its key. No issetFlags slot belongs to it, so
     * hasCleanBackgroundUrl is the only presence test.
     */
    public String cleanBackgroundUrl;
    public int cleanResultMaxInInterval;
    public int cleanResultMaxOutInterval;
    public int cleanResultMinInInterval;
    public int cleanResultMinOutInterval;
    /**
     * Unlike the other interval-named fields, which are longs read with readI64, this one is an
     * int carried as i32 (type code 8). A value sent under id 40 with type code 10 is therefore
     * skipped by read rather than narrowed, and the field keeps its previous value.
     */
    public int cleanResultStrategyInterval;
    public int cleanResultThresholdInInterval;
    public int cleanResultThresholdOutInterval;
    public String cleanShortcutBackgroundUrl;
    /**
     * A raw Vector that must hold only String elements, because the copy constructor, write and
     * writeJson cast each element to String. Any other element type makes the copy constructor and
     * write throw ClassCastException, and makes writeJson throw a TException wrapping it.
     */
    public Vector cleanShortcutIconUrls;
    public int cleanShortcutTopAnimationOn;
    public int cleanTopAnimationOn;
    public int createCleanShortcutOnInstall;
    public int defaultMemoryThreshold;
    public int dismissStrategy;
    public long displayTime;
    public int enforceNumber;
    public long enforceOnTime;
    public int fakeAdClickable;
    public int fakeAdCount;
    public boolean forceOpen;
    public long firstEnforceOnTime;
    /**
     * read fills this only when id 61 arrives with list type code 15. It then calls readString for
     * every element, whatever element type the list header names.
     */
    public Vector firewallNameList;
    public boolean functionOpen;
    public int installAdOpen;
    public int installAdShowCountLimit;
    public boolean mediaSourceWork;
    public int preloadAdOnScreenOff;
    public int preloadAdOnScreenOn;
    public long preloadAdOnPoll;
    public long preloadAdOnPollInterval;
    /**
     * read and readJson replace this Vector rather than appending to it. Each builds a fresh
     * Vector, so the empty default from the constructor is discarded whenever id 60 or its key is
     * present.
     */
    public Vector priorityList;
    public long unlockAdFirstShowInterval;
    public int unlockAdOpen;
    public int unlockAdShowCountLimit;
    public long unlockAdShowInterval;
    public long cleanShortcutIconUpdateInterval;
    public long cleanShortcutAutoCreateInterval;

    /** Records which primitive fields were explicitly set. */
    public boolean[] issetFlags = new boolean[44];

    /**
     * Only write uses this, as the argument to writeStructBegin; read never consults a struct
     * name.
     */
    public static final TStruct STRUCT_DESC = new TStruct("");

    /**
     * Each descriptor holds the JSON key, the type code and the field id. The type codes are the
     * Thrift ones that read checks against: 2 bool, 8 i32, 10 i64, 11 string and 15 list, with 0
     * marking the end of the struct. Ids run from 1 to 93 with gaps, such as 8, 9, 17 to 19 and
     * 21, and read skips any id its switch has no case for.
     */
    public static final TField FUNCTION_OPEN_FIELD_DESC = new TField("function_open", (byte) 2, (short) 1);

    public static final TField FORCE_OPEN_FIELD_DESC = new TField("force_open", (byte) 2, (short) 2);

    public static final TField APP_ICON_SHOW_FIELD_DESC = new TField("app_icon_show", (byte) 2, (short) 3);

    public static final TField BOOST_TITLE_VISIBLE_FIELD_DESC = new TField("boost_title_visible", (byte) 2, (short) 4);

    public static final TField CLEAN_BACKGROUND_URL_FIELD_DESC = new TField("clean_background_url", (byte) 11, (short) 5);

    public static final TField CLEAN_TOP_ANIMATION_ON_FIELD_DESC = new TField("clean_top_animation_on", (byte) 8, (short) 6);

    /**
     * Id 7 is written second, straight after function_open, rather than after id 6, so write order
     * is not id order. read dispatches on the id alone and accepts fields in any order.
     */
    public static final TField MEDIA_SOURCE_WORK_FIELD_DESC = new TField("media_source_work", (byte) 2, (short) 7);

    public static final TField AD_STYLE_FIELD_DESC = new TField("ad_style", (byte) 8, (short) 10);

    public static final TField PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC = new TField("preload_ad_on_screen_off", (byte) 8, (short) 11);

    public static final TField PRELOAD_AD_ON_SCREEN_ON_FIELD_DESC = new TField("preload_ad_on_screen_on", (byte) 8, (short) 12);

    public static final TField PRELOAD_AD_ON_POLL_FIELD_DESC = new TField("preload_ad_on_poll", (byte) 10, (short) 13);

    public static final TField PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC = new TField("preload_ad_on_poll_interval", (byte) 10, (short) 14);

    public static final TField FAKE_AD_COUNT_FIELD_DESC = new TField("fake_ad_count", (byte) 8, (short) 15);

    public static final TField FAKE_AD_CLICKABLE_FIELD_DESC = new TField("fake_ad_clickable", (byte) 8, (short) 16);

    /**
     * The key is boost_timeinterval, with no underscore between time and interval, unlike the
     * field name. writeJson and readJson use this exact string, so editing it would stop readJson
     * from finding values stored under the old key.
     */
    public static final TField BOOST_TIME_INTERVAL_FIELD_DESC = new TField("boost_timeinterval", (byte) 10, (short) 20);

    public static final TField BOOST_DAILY_LIMIT_FIELD_DESC = new TField("boost_daily_limit", (byte) 8, (short) 22);

    public static final TField DEFAULT_MEMORY_THRESHOLD_FIELD_DESC = new TField("default_memory_threshold", (byte) 8, (short) 23);

    public static final TField ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD_DESC = new TField("allow_display_without_ad_cached", (byte) 8, (short) 24);

    public static final TField BTN_CLOSE_STRATEGY_FIELD_DESC = new TField("btn_close_strategy", (byte) 8, (short) 30);

    public static final TField AREA_CLOSE_STRATEGY_FIELD_DESC = new TField("area_close_strategy", (byte) 8, (short) 31);

    public static final TField DISMISS_STRATEGY_FIELD_DESC = new TField("dismiss_strategy", (byte) 8, (short) 32);

    public static final TField DISPLAY_TIME_FIELD_DESC = new TField("display_time", (byte) 10, (short) 33);

    public static final TField CLEAN_RESULT_STRATEGY_INTERVAL_FIELD_DESC = new TField("clean_result_strategy_interval", (byte) 8, (short) 40);

    public static final TField CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD_DESC = new TField("clean_result_threshold_out_interval", (byte) 8, (short) 41);

    public static final TField CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD_DESC = new TField("clean_result_min_out_interval", (byte) 8, (short) 42);

    public static final TField CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD_DESC = new TField("clean_result_max_out_interval", (byte) 8, (short) 43);

    public static final TField CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD_DESC = new TField("clean_result_threshold_in_interval", (byte) 8, (short) 44);

    public static final TField CLEAN_RESULT_MIN_IN_INTERVAL_FIELD_DESC = new TField("clean_result_min_in_interval", (byte) 8, (short) 45);

    public static final TField CLEAN_RESULT_MAX_IN_INTERVAL_FIELD_DESC = new TField("clean_result_max_in_interval", (byte) 8, (short) 46);

    public static final TField ENFORCE_NUMBER_FIELD_DESC = new TField("enforce_number", (byte) 8, (short) 50);

    public static final TField AUTO_ENFORCE_FIELD_DESC = new TField("auto_enforce", (byte) 8, (short) 51);

    public static final TField FIRST_ENFORCE_ON_TIME_FIELD_DESC = new TField("first_enforce_on_time", (byte) 10, (short) 52);

    public static final TField ENFORCE_ON_TIME_FIELD_DESC = new TField("enforce_on_time", (byte) 10, (short) 53);

    /**
     * Lists use type code 15 here, and the element type written in each list header is 11, string.
     * The same pairing applies to firewall_name_list and clean_shortcut_icon_urls.
     */
    public static final TField PRIORITY_LIST_FIELD_DESC = new TField("priority_list", (byte) 15, (short) 60);

    public static final TField FIREWALL_NAME_LIST_FIELD_DESC = new TField("firewall_name_list", (byte) 15, (short) 61);

    public static final TField CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD_DESC = new TField("create_clean_shortcut_on_install", (byte) 8, (short) 70);

    public static final TField CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD_DESC = new TField("clean_shortcut_auto_create_interval", (byte) 10, (short) 71);

    public static final TField CLEAN_SHORTCUT_ICON_URLS_FIELD_DESC = new TField("clean_shortcut_icon_urls", (byte) 15, (short) 72);

    public static final TField CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD_DESC = new TField("clean_shortcut_icon_update_interval", (byte) 10, (short) 73);

    public static final TField CLEAN_SHORTCUT_BACKGROUND_URL_FIELD_DESC = new TField("clean_shortcut_background_url", (byte) 11, (short) 74);

    public static final TField CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD_DESC = new TField("clean_shortcut_top_animation_on", (byte) 8, (short) 75);

    public static final TField UNLOCK_AD_OPEN_FIELD_DESC = new TField("unlock_ad_open", (byte) 8, (short) 80);

    public static final TField UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD_DESC = new TField("unlock_ad_first_show_interval", (byte) 10, (short) 81);

    public static final TField UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD_DESC = new TField("unlock_ad_show_count_limit", (byte) 8, (short) 82);

    public static final TField UNLOCK_AD_SHOW_INTERVAL_FIELD_DESC = new TField("unlock_ad_show_interval", (byte) 10, (short) 83);

    public static final TField INSTALL_AD_OPEN_FIELD_DESC = new TField("install_ad_open", (byte) 8, (short) 90);

    public static final TField INSTALL_AD_SHOW_COUNT_LIMIT_FIELD_DESC = new TField("install_ad_show_count_limit", (byte) 8, (short) 91);

    /**
     * write emits id 92 straight after boost_daily_limit (id 22), and readJson reads its key
     * first. Both decoders still find it, read by its id and readJson by its key, so neither
     * position matters.
     */
    public static final TField ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC = new TField("admob_ad_cache_time_interval", (byte) 8, (short) 92);

    public static final TField AUTO_CLOSE_CLEANER_TIME_FIELD_DESC = new TField("auto_close_cleaner_time", (byte) 8, (short) 93);

    /**
     * The defaults are assigned without raising any flag, so a fresh object reports nothing as set
     * even though every primitive holds a value. enforceNumber is not assigned and starts at 0.
     * cleanBackgroundUrl, cleanShortcutBackgroundUrl, firewallNameList and cleanShortcutIconUrls
     * start null, so write and writeJson(JSONObject) leave them out. priorityList starts as an empty,
     * non-null Vector, so it is always written as a zero-element list unless set to null.
     */
    public AutoClean() {
        this.functionOpen = true;
        this.mediaSourceWork = true;
        this.forceOpen = false;
        this.appIconShow = true;
        this.boostTitleVisible = true;
        this.cleanTopAnimationOn = 1;
        this.adStyle = 1;
        this.preloadAdOnScreenOff = 1;
        this.preloadAdOnScreenOn = 1;
        this.preloadAdOnPoll = 0L;
        this.preloadAdOnPollInterval = 600000L;
        this.fakeAdCount = 0;
        this.fakeAdClickable = 1;
        this.boostTimeInterval = 120000L;
        this.boostDailyLimit = 15;
        this.defaultMemoryThreshold = 70;
        this.allowDisplayWithoutAdCached = 1;
        this.btnCloseStrategy = 2;
        this.areaCloseStrategy = 2;
        this.dismissStrategy = 0;
        this.displayTime = 8000L;
        // In each of the out and in groups below, the defaults keep the minimum no higher than the
        // maximum: 8 and 15, then 1 and 5. No code in this class enforces that relation on decoded
        // values, because validate is empty.
        this.cleanResultStrategyInterval = 600000;
        this.cleanResultThresholdOutInterval = 10;
        this.cleanResultMinOutInterval = 8;
        this.cleanResultMaxOutInterval = 15;
        this.cleanResultThresholdInInterval = 5;
        this.cleanResultMinInInterval = 1;
        this.cleanResultMaxInInterval = 5;
        this.autoEnforce = 1;
        // firstEnforceOnTime and enforceOnTime start with the same value. read and readJson set
        // them independently, so decoded input can make them differ.
        this.firstEnforceOnTime = 43200000L;
        this.enforceOnTime = 43200000L;
        this.priorityList = new Vector();
        this.createCleanShortcutOnInstall = 0;
        this.cleanShortcutAutoCreateInterval = 259200000L;
        this.cleanShortcutIconUpdateInterval = 36000000L;
        this.cleanShortcutTopAnimationOn = 1;
        this.unlockAdOpen = 1;
        this.unlockAdFirstShowInterval = 21600000L;
        this.unlockAdShowCountLimit = 1;
        this.unlockAdShowInterval = 72000L;
        this.installAdOpen = 1;
        this.installAdShowCountLimit = 1;
        this.admobAdCacheTimeInterval = 45;
        this.autoCloseCleanerTime = 72;
    }

    /**
     * Copies every value from other, including its issetFlags. It does not call this(), so each
     * field starts at its Java default before copying. A null list or string in other therefore
     * stays null here; priorityList does not become the empty Vector the other constructor
     * installs. Strings are shared references, while each non-null Vector is rebuilt, so later
     * changes to one object's list do not show in the other's. other must not be null, since the
     * first statement dereferences it.
     */
    public AutoClean(AutoClean other) {
        // The copy length is taken from other's array. Both arrays come from the 44-slot field
        // initializer, so the lengths match unless a longer array was assigned through the public
        // field, in which case arraycopy throws ArrayIndexOutOfBoundsException.
        System.arraycopy(other.issetFlags, 0, this.issetFlags, 0, other.issetFlags.length);
        this.functionOpen = other.functionOpen;
        this.mediaSourceWork = other.mediaSourceWork;
        this.forceOpen = other.forceOpen;
        this.appIconShow = other.appIconShow;
        this.boostTitleVisible = other.boostTitleVisible;
        // When other's url is null the assignment is skipped and this field keeps its Java
        // default, null, so the result is the same either way.
        if (other.hasCleanBackgroundUrl()) {
            this.cleanBackgroundUrl = other.cleanBackgroundUrl;
        }
        this.cleanTopAnimationOn = other.cleanTopAnimationOn;
        this.adStyle = other.adStyle;
        this.preloadAdOnScreenOff = other.preloadAdOnScreenOff;
        this.preloadAdOnScreenOn = other.preloadAdOnScreenOn;
        this.preloadAdOnPoll = other.preloadAdOnPoll;
        this.preloadAdOnPollInterval = other.preloadAdOnPollInterval;
        this.fakeAdCount = other.fakeAdCount;
        this.fakeAdClickable = other.fakeAdClickable;
        this.boostTimeInterval = other.boostTimeInterval;
        this.boostDailyLimit = other.boostDailyLimit;
        this.defaultMemoryThreshold = other.defaultMemoryThreshold;
        this.allowDisplayWithoutAdCached = other.allowDisplayWithoutAdCached;
        this.btnCloseStrategy = other.btnCloseStrategy;
        this.areaCloseStrategy = other.areaCloseStrategy;
        this.dismissStrategy = other.dismissStrategy;
        this.displayTime = other.displayTime;
        this.cleanResultStrategyInterval = other.cleanResultStrategyInterval;
        this.cleanResultThresholdOutInterval = other.cleanResultThresholdOutInterval;
        this.cleanResultMinOutInterval = other.cleanResultMinOutInterval;
        this.cleanResultMaxOutInterval = other.cleanResultMaxOutInterval;
        this.cleanResultThresholdInInterval = other.cleanResultThresholdInInterval;
        this.cleanResultMinInInterval = other.cleanResultMinInInterval;
        this.cleanResultMaxInInterval = other.cleanResultMaxInInterval;
        this.enforceNumber = other.enforceNumber;
        this.autoEnforce = other.autoEnforce;
        this.firstEnforceOnTime = other.firstEnforceOnTime;
        this.enforceOnTime = other.enforceOnTime;
        if (other.hasPriorityList()) {
            // The copy gets a Vector of its own, but the String elements are the same references
            // as in other. Each element is cast, so a non-String element throws ClassCastException
            // here and construction fails.
            Vector rb = new Vector();
            Enumeration _iter = other.priorityList.elements();
            while (_iter.hasMoreElements()) {
                rb.addElement((String) _iter.nextElement());
            }
            this.priorityList = rb;
        }
        if (other.hasFirewallNameList()) {
            Vector rb2 = new Vector();
            Enumeration _iter2 = other.firewallNameList.elements();
            while (_iter2.hasMoreElements()) {
                rb2.addElement((String) _iter2.nextElement());
            }
            this.firewallNameList = rb2;
        }
        this.createCleanShortcutOnInstall = other.createCleanShortcutOnInstall;
        this.cleanShortcutAutoCreateInterval = other.cleanShortcutAutoCreateInterval;
        if (other.hasCleanShortcutIconUrls()) {
            Vector rb3 = new Vector();
            Enumeration _iter3 = other.cleanShortcutIconUrls.elements();
            while (_iter3.hasMoreElements()) {
                rb3.addElement((String) _iter3.nextElement());
            }
            this.cleanShortcutIconUrls = rb3;
        }
        this.cleanShortcutIconUpdateInterval = other.cleanShortcutIconUpdateInterval;
        if (other.hasCleanShortcutBackgroundUrl()) {
            this.cleanShortcutBackgroundUrl = other.cleanShortcutBackgroundUrl;
        }
        this.cleanShortcutTopAnimationOn = other.cleanShortcutTopAnimationOn;
        this.unlockAdOpen = other.unlockAdOpen;
        this.unlockAdFirstShowInterval = other.unlockAdFirstShowInterval;
        this.unlockAdShowCountLimit = other.unlockAdShowCountLimit;
        this.unlockAdShowInterval = other.unlockAdShowInterval;
        this.installAdOpen = other.installAdOpen;
        this.installAdShowCountLimit = other.installAdShowCountLimit;
        this.admobAdCacheTimeInterval = other.admobAdCacheTimeInterval;
        this.autoCloseCleanerTime = other.autoCloseCleanerTime;
    }

    /**
     * Getters return the field as it stands, defaults included. Whether a value came from decoded
     * input shows only in issetFlags.
     */
    public long getFirstEnforceOnTime() {
        return this.firstEnforceOnTime;
    }

    /**
     * Each setX(boolean) in this class writes only its issetFlags slot and never changes the
     * field's value; to change a value, assign the public field. Passing false clears the mark,
     * and since neither encoder reads issetFlags, this changes nothing that is written.
     */
    public void setEnforceNumber(boolean value) {
        this.issetFlags[27] = value;
    }

    public int getInstallAdOpen() {
        return this.installAdOpen;
    }

    /**
     * Setters and getters are interleaved without pairing, so setEnforceOnTime (slot 30) sits
     * beside an unrelated getter. Look up the slot for a field in its own setter, not by position
     * in the file.
     */
    public void setEnforceOnTime(boolean value) {
        this.issetFlags[30] = value;
    }

    public int getInstallAdShowCountLimit() {
        return this.installAdShowCountLimit;
    }

    public void setFakeAdClickable(boolean value) {
        this.issetFlags[11] = value;
    }

    public long getPreloadAdOnPoll() {
        return this.preloadAdOnPoll;
    }

    public void setFakeAdCount(boolean value) {
        this.issetFlags[10] = value;
    }

    public long getPreloadAdOnPollInterval() {
        return this.preloadAdOnPollInterval;
    }

    public void setFirstEnforceOnTime(boolean value) {
        this.issetFlags[29] = value;
    }

    public int getPreloadAdOnScreenOff() {
        return this.preloadAdOnScreenOff;
    }

    public void setForceOpen(boolean value) {
        this.issetFlags[1] = value;
    }

    public int getPreloadAdOnScreenOn() {
        return this.preloadAdOnScreenOn;
    }

    public void setFunctionOpen(boolean value) {
        this.issetFlags[0] = value;
    }

    /**
     * Returns the live Vector, not a copy. Changes made through it alter this object and what
     * write and writeJson(JSONObject) emit next.
     */
    public Vector getPriorityList() {
        return this.priorityList;
    }

    public void setInstallAdOpen(boolean value) {
        this.issetFlags[39] = value;
    }

    public long getUnlockAdFirstShowInterval() {
        return this.unlockAdFirstShowInterval;
    }

    public void setInstallAdShowCountLimit(boolean value) {
        this.issetFlags[40] = value;
    }

    public int getUnlockAdOpen() {
        return this.unlockAdOpen;
    }

    public void setMediaSourceWork(boolean value) {
        // Slot 43 is the last of the 44, although mediaSourceWork has field id 7. Slot order
        // therefore follows neither field id nor write order, and a new primitive field needs a
        // new slot and a longer array.
        this.issetFlags[43] = value;
    }

    public int getUnlockAdShowCountLimit() {
        return this.unlockAdShowCountLimit;
    }

    public void setPreloadAdOnPoll(boolean value) {
        this.issetFlags[8] = value;
    }

    public long getUnlockAdShowInterval() {
        return this.unlockAdShowInterval;
    }

    public void setPreloadAdOnPollInterval(boolean value) {
        this.issetFlags[9] = value;
    }

    public void setPreloadAdOnScreenOff(boolean value) {
        this.issetFlags[6] = value;
    }

    public boolean isAppIconShow() {
        return this.appIconShow;
    }

    public void setPreloadAdOnScreenOn(boolean value) {
        this.issetFlags[7] = value;
    }

    public boolean isBoostTitleVisible() {
        return this.boostTitleVisible;
    }

    public void setUnlockAdFirstShowInterval(boolean value) {
        this.issetFlags[36] = value;
    }

    public boolean isForceOpen() {
        return this.forceOpen;
    }

    public void setUnlockAdOpen(boolean value) {
        this.issetFlags[35] = value;
    }

    public boolean isFunctionOpen() {
        return this.functionOpen;
    }

    public void setUnlockAdShowCountLimit(boolean value) {
        this.issetFlags[37] = value;
    }

    /**
     * Presence is the null test alone; any non-null value, including an empty string, counts as
     * present.
     */
    public boolean hasCleanBackgroundUrl() {
        return this.cleanBackgroundUrl != null;
    }

    public void setUnlockAdShowInterval(boolean value) {
        this.issetFlags[38] = value;
    }

    public boolean hasCleanShortcutBackgroundUrl() {
        return this.cleanShortcutBackgroundUrl != null;
    }

    public boolean hasCleanShortcutIconUrls() {
        return this.cleanShortcutIconUrls != null;
    }

    public boolean hasFirewallNameList() {
        return this.firewallNameList != null;
    }

    /**
     * True on a fresh object, because the constructor installs an empty Vector. read and readJson
     * only ever replace it with a new Vector, so it turns false only when null is assigned to the
     * public field or the object is copied from one whose list is null.
     */
    public boolean hasPriorityList() {
        return this.priorityList != null;
    }

    /**
     * Empty, so no field is range- or presence-checked. All four serializers call it: write and
     * writeJson(JSONObject) call it first, read calls it after decoding, and readJson calls it before
     * reading, so a check added here would see the old state there.
     */
    public void validate() throws TException {
    }

    public int getAdmobAdCacheTimeInterval() {
        return this.admobAdCacheTimeInterval;
    }

    /**
     * Emits the fields in a fixed order, each as writeFieldBegin, the value and writeFieldEnd, and
     * finishes with writeFieldStop and writeStructEnd. All 44 primitives are written every time,
     * whatever issetFlags holds, while the two strings and three lists are written only when
     * non-null. An exception from oprot stops the method partway through the sequence.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(FUNCTION_OPEN_FIELD_DESC);
        oprot.writeBool(this.functionOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MEDIA_SOURCE_WORK_FIELD_DESC);
        oprot.writeBool(this.mediaSourceWork);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FORCE_OPEN_FIELD_DESC);
        oprot.writeBool(this.forceOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(APP_ICON_SHOW_FIELD_DESC);
        oprot.writeBool(this.appIconShow);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_TITLE_VISIBLE_FIELD_DESC);
        oprot.writeBool(this.boostTitleVisible);
        oprot.writeFieldEnd();
        // This null check makes the string optional on the wire. read leaves the field null when
        // id 5 never arrives, so a null value survives the round trip as null.
        if (this.cleanBackgroundUrl != null) {
            oprot.writeFieldBegin(CLEAN_BACKGROUND_URL_FIELD_DESC);
            oprot.writeString(this.cleanBackgroundUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_TOP_ANIMATION_ON_FIELD_DESC);
        oprot.writeI32(this.cleanTopAnimationOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AD_STYLE_FIELD_DESC);
        oprot.writeI32(this.adStyle);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC);
        oprot.writeI32(this.preloadAdOnScreenOff);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_SCREEN_ON_FIELD_DESC);
        oprot.writeI32(this.preloadAdOnScreenOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_POLL_FIELD_DESC);
        oprot.writeI64(this.preloadAdOnPoll);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.preloadAdOnPollInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FAKE_AD_COUNT_FIELD_DESC);
        oprot.writeI32(this.fakeAdCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FAKE_AD_CLICKABLE_FIELD_DESC);
        oprot.writeI32(this.fakeAdClickable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_TIME_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.boostTimeInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BOOST_DAILY_LIMIT_FIELD_DESC);
        oprot.writeI32(this.boostDailyLimit);
        oprot.writeFieldEnd();
        // admob_ad_cache_time_interval (id 92) is emitted here, between ids 22 and 23, not at the
        // end with the other ids in the nineties.
        oprot.writeFieldBegin(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.admobAdCacheTimeInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEFAULT_MEMORY_THRESHOLD_FIELD_DESC);
        oprot.writeI32(this.defaultMemoryThreshold);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD_DESC);
        oprot.writeI32(this.allowDisplayWithoutAdCached);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BTN_CLOSE_STRATEGY_FIELD_DESC);
        oprot.writeI32(this.btnCloseStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AREA_CLOSE_STRATEGY_FIELD_DESC);
        oprot.writeI32(this.areaCloseStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DISMISS_STRATEGY_FIELD_DESC);
        oprot.writeI32(this.dismissStrategy);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DISPLAY_TIME_FIELD_DESC);
        oprot.writeI64(this.displayTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultStrategyInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultThresholdOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultMinOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultMaxOutInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultThresholdInInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultMinInInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD_DESC);
        oprot.writeI32(this.cleanResultMaxInInterval);
        oprot.writeFieldEnd();
        // enforceNumber is written even when flag slot 27 is false, so a fresh object sends 0
        // under id 50. A reader of that output cannot tell the default from a deliberate 0.
        oprot.writeFieldBegin(ENFORCE_NUMBER_FIELD_DESC);
        oprot.writeI32(this.enforceNumber);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_ENFORCE_FIELD_DESC);
        oprot.writeI32(this.autoEnforce);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FIRST_ENFORCE_ON_TIME_FIELD_DESC);
        oprot.writeI64(this.firstEnforceOnTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ENFORCE_ON_TIME_FIELD_DESC);
        oprot.writeI64(this.enforceOnTime);
        oprot.writeFieldEnd();
        if (this.priorityList != null) {
            oprot.writeFieldBegin(PRIORITY_LIST_FIELD_DESC);
            // The header carries element type 11 and the Vector's size at this moment, and the
            // loop then writes that many strings. For example, a priorityList holding "a" and "b"
            // gives header (11, 2) followed by two writeString calls. A fresh object's empty list
            // gives header (11, 0) and no strings.
            oprot.writeListBegin(new TList((byte) 11, this.priorityList.size()));
            Enumeration _iter22 = this.priorityList.elements();
            while (_iter22.hasMoreElements()) {
                oprot.writeString((String) _iter22.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Same layout as priority_list but under id 61. Because a fresh object has a null
        // firewallNameList, field 61 is absent from its output altogether rather than sent as an
        // empty list.
        if (this.firewallNameList != null) {
            oprot.writeFieldBegin(FIREWALL_NAME_LIST_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 11, this.firewallNameList.size()));
            Enumeration _iter23 = this.firewallNameList.elements();
            while (_iter23.hasMoreElements()) {
                oprot.writeString((String) _iter23.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD_DESC);
        oprot.writeI32(this.createCleanShortcutOnInstall);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.cleanShortcutAutoCreateInterval);
        oprot.writeFieldEnd();
        if (this.cleanShortcutIconUrls != null) {
            oprot.writeFieldBegin(CLEAN_SHORTCUT_ICON_URLS_FIELD_DESC);
            oprot.writeListBegin(new TList((byte) 11, this.cleanShortcutIconUrls.size()));
            Enumeration _iter24 = this.cleanShortcutIconUrls.elements();
            while (_iter24.hasMoreElements()) {
                oprot.writeString((String) _iter24.nextElement());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.cleanShortcutIconUpdateInterval);
        oprot.writeFieldEnd();
        // Optional in the same way as clean_background_url: id 74 appears only when the string is
        // non-null, and read otherwise leaves the field null.
        if (this.cleanShortcutBackgroundUrl != null) {
            oprot.writeFieldBegin(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD_DESC);
            oprot.writeString(this.cleanShortcutBackgroundUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD_DESC);
        oprot.writeI32(this.cleanShortcutTopAnimationOn);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_OPEN_FIELD_DESC);
        oprot.writeI32(this.unlockAdOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.unlockAdFirstShowInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD_DESC);
        oprot.writeI32(this.unlockAdShowCountLimit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UNLOCK_AD_SHOW_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.unlockAdShowInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(INSTALL_AD_OPEN_FIELD_DESC);
        oprot.writeI32(this.installAdOpen);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD_DESC);
        oprot.writeI32(this.installAdShowCountLimit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_CLOSE_CLEANER_TIME_FIELD_DESC);
        oprot.writeI32(this.autoCloseCleanerTime);
        oprot.writeFieldEnd();
        // writeFieldStop writes the type-0 marker that ends read's loop. Without it, a reader
        // would go on consuming bytes past this struct as if they were further fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Adds the same fields to the caller's JSONObject, keyed by descriptor names, alongside any
     * keys it already holds; put overwrites a key that is already present. Booleans, ints and
     * longs are boxed, lists become JSONArrays of strings, and null strings and lists leave their
     * keys out. Any exception is rethrown as a TException wrapping it, including a
     * ClassCastException from a non-String list element. Keys put before the failure stay in json.
     */
    @Override
    public void writeJson(JSONObject json) throws TException {
        validate();
        try {
            json.put(FUNCTION_OPEN_FIELD_DESC.getName(), Boolean.valueOf(this.functionOpen));
            json.put(MEDIA_SOURCE_WORK_FIELD_DESC.getName(), Boolean.valueOf(this.mediaSourceWork));
            json.put(FORCE_OPEN_FIELD_DESC.getName(), Boolean.valueOf(this.forceOpen));
            json.put(APP_ICON_SHOW_FIELD_DESC.getName(), Boolean.valueOf(this.appIconShow));
            json.put(BOOST_TITLE_VISIBLE_FIELD_DESC.getName(), Boolean.valueOf(this.boostTitleVisible));
            if (this.cleanBackgroundUrl != null) {
                json.put(CLEAN_BACKGROUND_URL_FIELD_DESC.getName(), this.cleanBackgroundUrl);
            }
            json.put(CLEAN_TOP_ANIMATION_ON_FIELD_DESC.getName(), Integer.valueOf(this.cleanTopAnimationOn));
            json.put(AD_STYLE_FIELD_DESC.getName(), Integer.valueOf(this.adStyle));
            json.put(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName(), Integer.valueOf(this.preloadAdOnScreenOff));
            json.put(PRELOAD_AD_ON_SCREEN_ON_FIELD_DESC.getName(), Integer.valueOf(this.preloadAdOnScreenOn));
            // Boxed as Long and read back by readJson with optLong, so values beyond the int range
            // survive the round trip. For example, 5000000000 goes out as a Long and comes back as
            // 5000000000.
            json.put(PRELOAD_AD_ON_POLL_FIELD_DESC.getName(), Long.valueOf(this.preloadAdOnPoll));
            json.put(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.preloadAdOnPollInterval));
            json.put(FAKE_AD_COUNT_FIELD_DESC.getName(), Integer.valueOf(this.fakeAdCount));
            json.put(FAKE_AD_CLICKABLE_FIELD_DESC.getName(), Integer.valueOf(this.fakeAdClickable));
            json.put(BOOST_TIME_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.boostTimeInterval));
            json.put(BOOST_DAILY_LIMIT_FIELD_DESC.getName(), Integer.valueOf(this.boostDailyLimit));
            json.put(DEFAULT_MEMORY_THRESHOLD_FIELD_DESC.getName(), Integer.valueOf(this.defaultMemoryThreshold));
            json.put(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD_DESC.getName(), Integer.valueOf(this.allowDisplayWithoutAdCached));
            json.put(BTN_CLOSE_STRATEGY_FIELD_DESC.getName(), Integer.valueOf(this.btnCloseStrategy));
            json.put(AREA_CLOSE_STRATEGY_FIELD_DESC.getName(), Integer.valueOf(this.areaCloseStrategy));
            json.put(DISMISS_STRATEGY_FIELD_DESC.getName(), Integer.valueOf(this.dismissStrategy));
            json.put(DISPLAY_TIME_FIELD_DESC.getName(), Long.valueOf(this.displayTime));
            json.put(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultStrategyInterval));
            json.put(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultThresholdOutInterval));
            json.put(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultMinOutInterval));
            json.put(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultMaxOutInterval));
            json.put(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultThresholdInInterval));
            json.put(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultMinInInterval));
            json.put(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.cleanResultMaxInInterval));
            json.put(ENFORCE_NUMBER_FIELD_DESC.getName(), Integer.valueOf(this.enforceNumber));
            json.put(AUTO_ENFORCE_FIELD_DESC.getName(), Integer.valueOf(this.autoEnforce));
            json.put(FIRST_ENFORCE_ON_TIME_FIELD_DESC.getName(), Long.valueOf(this.firstEnforceOnTime));
            json.put(ENFORCE_ON_TIME_FIELD_DESC.getName(), Long.valueOf(this.enforceOnTime));
            // A new JSONArray is built from the Vector's current elements, so later changes to
            // priorityList do not alter JSON that has already been produced.
            if (this.priorityList != null) {
                JSONArray array = new JSONArray();
                Enumeration _iter = this.priorityList.elements();
                while (_iter.hasMoreElements()) {
                    array.put((String) _iter.nextElement());
                }
                json.put(PRIORITY_LIST_FIELD_DESC.getName(), array);
            }
            if (this.firewallNameList != null) {
                JSONArray array = new JSONArray();
                Enumeration _iter = this.firewallNameList.elements();
                while (_iter.hasMoreElements()) {
                    array.put((String) _iter.nextElement());
                }
                json.put(FIREWALL_NAME_LIST_FIELD_DESC.getName(), array);
            }
            json.put(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD_DESC.getName(), Integer.valueOf(this.createCleanShortcutOnInstall));
            json.put(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.cleanShortcutAutoCreateInterval));
            if (this.cleanShortcutIconUrls != null) {
                JSONArray array = new JSONArray();
                Enumeration _iter = this.cleanShortcutIconUrls.elements();
                while (_iter.hasMoreElements()) {
                    array.put((String) _iter.nextElement());
                }
                json.put(CLEAN_SHORTCUT_ICON_URLS_FIELD_DESC.getName(), array);
            }
            json.put(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.cleanShortcutIconUpdateInterval));
            if (this.cleanShortcutBackgroundUrl != null) {
                json.put(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD_DESC.getName(), this.cleanShortcutBackgroundUrl);
            }
            json.put(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD_DESC.getName(), Integer.valueOf(this.cleanShortcutTopAnimationOn));
            json.put(UNLOCK_AD_OPEN_FIELD_DESC.getName(), Integer.valueOf(this.unlockAdOpen));
            json.put(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.unlockAdFirstShowInterval));
            json.put(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName(), Integer.valueOf(this.unlockAdShowCountLimit));
            json.put(UNLOCK_AD_SHOW_INTERVAL_FIELD_DESC.getName(), Long.valueOf(this.unlockAdShowInterval));
            json.put(INSTALL_AD_OPEN_FIELD_DESC.getName(), Integer.valueOf(this.installAdOpen));
            json.put(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName(), Integer.valueOf(this.installAdShowCountLimit));
            json.put(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName(), Integer.valueOf(this.admobAdCacheTimeInterval));
            json.put(AUTO_CLOSE_CLEANER_TIME_FIELD_DESC.getName(), Integer.valueOf(this.autoCloseCleanerTime));
        } catch (Exception e) {
            throw new TException(e);
        }
    }

    /**
     * Decodes into this object's existing state. It reads field headers until one has type 0,
     * dispatches each by id, checks the type code, and then either assigns and flags the value or
     * skips it with TProtocolUtil.skip. Fields missing from the input keep their values, so
     * reading into a fresh object leaves constructor defaults wherever the input is silent. When
     * an id repeats, the last occurrence wins.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the stop marker written by writeFieldStop. The check comes before fieldId
            // is examined, so the id carried with the stop marker never matters.
            if (field.type == 0) {
                break;
            }
            switch (field.fieldId) {
                case 1:
                    // Each case accepts only its declared type code. A mismatch, for example id 1
                    // sent as an i32 (code 8), is skipped whole, and functionOpen keeps its
                    // earlier value with no flag raised.
                    if (field.type == 2) {
                        this.functionOpen = iprot.readBool();
                        setFunctionOpen(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        this.forceOpen = iprot.readBool();
                        setForceOpen(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        this.appIconShow = iprot.readBool();
                        setAppIconShow(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 2) {
                        this.boostTitleVisible = iprot.readBool();
                        setBoostTitleVisible(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Strings have no flag to raise. After reading, the only sign of presence is that
                // cleanBackgroundUrl is non-null.
                case 5:
                    if (field.type == 11) {
                        this.cleanBackgroundUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        this.cleanTopAnimationOn = iprot.readI32();
                        setCleanTopAnimationOn(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 2) {
                        this.mediaSourceWork = iprot.readBool();
                        setMediaSourceWork(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 8) {
                        this.adStyle = iprot.readI32();
                        setAdStyle(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 8) {
                        this.preloadAdOnScreenOff = iprot.readI32();
                        setPreloadAdOnScreenOff(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 8) {
                        this.preloadAdOnScreenOn = iprot.readI32();
                        setPreloadAdOnScreenOn(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 10) {
                        this.preloadAdOnPoll = iprot.readI64();
                        setPreloadAdOnPoll(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 10) {
                        this.preloadAdOnPollInterval = iprot.readI64();
                        setPreloadAdOnPollInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 8) {
                        this.fakeAdCount = iprot.readI32();
                        setFakeAdCount(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 8) {
                        this.fakeAdClickable = iprot.readI32();
                        setFakeAdClickable(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 20:
                    if (field.type == 10) {
                        this.boostTimeInterval = iprot.readI64();
                        setBoostTimeInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 22:
                    if (field.type == 8) {
                        this.boostDailyLimit = iprot.readI32();
                        setBoostDailyLimit(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 23:
                    if (field.type == 8) {
                        this.defaultMemoryThreshold = iprot.readI32();
                        setDefaultMemoryThreshold(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 24:
                    if (field.type == 8) {
                        this.allowDisplayWithoutAdCached = iprot.readI32();
                        setAllowDisplayWithoutAdCached(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 30:
                    if (field.type == 8) {
                        this.btnCloseStrategy = iprot.readI32();
                        setBtnCloseStrategy(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 31:
                    if (field.type == 8) {
                        this.areaCloseStrategy = iprot.readI32();
                        setAreaCloseStrategy(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 32:
                    if (field.type == 8) {
                        this.dismissStrategy = iprot.readI32();
                        setDismissStrategy(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 33:
                    if (field.type == 10) {
                        this.displayTime = iprot.readI64();
                        setDisplayTime(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 40:
                    if (field.type == 8) {
                        this.cleanResultStrategyInterval = iprot.readI32();
                        setCleanResultStrategyInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 41:
                    if (field.type == 8) {
                        this.cleanResultThresholdOutInterval = iprot.readI32();
                        setCleanResultThresholdOutInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 42:
                    if (field.type == 8) {
                        this.cleanResultMinOutInterval = iprot.readI32();
                        setCleanResultMinOutInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 43:
                    if (field.type == 8) {
                        this.cleanResultMaxOutInterval = iprot.readI32();
                        setCleanResultMaxOutInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 44:
                    if (field.type == 8) {
                        this.cleanResultThresholdInInterval = iprot.readI32();
                        setCleanResultThresholdInInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 45:
                    if (field.type == 8) {
                        this.cleanResultMinInInterval = iprot.readI32();
                        setCleanResultMinInInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 46:
                    if (field.type == 8) {
                        this.cleanResultMaxInInterval = iprot.readI32();
                        setCleanResultMaxInInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 50:
                    if (field.type == 8) {
                        this.enforceNumber = iprot.readI32();
                        setEnforceNumber(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 51:
                    if (field.type == 8) {
                        this.autoEnforce = iprot.readI32();
                        setAutoEnforce(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 52:
                    if (field.type == 10) {
                        this.firstEnforceOnTime = iprot.readI64();
                        setFirstEnforceOnTime(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 53:
                    if (field.type == 10) {
                        this.enforceOnTime = iprot.readI64();
                        setEnforceOnTime(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 60:
                    if (field.type == 15) {
                        // The header's size sets both the Vector's initial capacity and the loop
                        // count; a size of 3 means three readString calls and a Vector of three
                        // strings. readListEnd then closes the list so the protocol stays in step
                        // before readFieldEnd.
                        TList list = iprot.readListBegin();
                        this.priorityList = new Vector(list.size);
                        for (int i = 0; i < list.size; i++) {
                            this.priorityList.addElement(iprot.readString());
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 61:
                    if (field.type == 15) {
                        TList list = iprot.readListBegin();
                        // A fresh Vector replaces any earlier one, so if id 61 appears twice, only
                        // the last list remains.
                        this.firewallNameList = new Vector(list.size);
                        for (int i = 0; i < list.size; i++) {
                            this.firewallNameList.addElement(iprot.readString());
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 70:
                    if (field.type == 8) {
                        this.createCleanShortcutOnInstall = iprot.readI32();
                        setCreateCleanShortcutOnInstall(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 71:
                    if (field.type == 10) {
                        this.cleanShortcutAutoCreateInterval = iprot.readI64();
                        setCleanShortcutAutoCreateInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 72:
                    if (field.type == 15) {
                        TList list = iprot.readListBegin();
                        // Replaces cleanShortcutIconUrls in the same way, so an input carrying id
                        // 72 turns a null field into a Vector, possibly an empty one when the
                        // header size is 0.
                        this.cleanShortcutIconUrls = new Vector(list.size);
                        for (int i = 0; i < list.size; i++) {
                            this.cleanShortcutIconUrls.addElement(iprot.readString());
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 73:
                    if (field.type == 10) {
                        this.cleanShortcutIconUpdateInterval = iprot.readI64();
                        setCleanShortcutIconUpdateInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 74:
                    if (field.type == 11) {
                        this.cleanShortcutBackgroundUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 75:
                    if (field.type == 8) {
                        this.cleanShortcutTopAnimationOn = iprot.readI32();
                        setCleanShortcutTopAnimationOn(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 80:
                    if (field.type == 8) {
                        this.unlockAdOpen = iprot.readI32();
                        setUnlockAdOpen(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 81:
                    if (field.type == 10) {
                        this.unlockAdFirstShowInterval = iprot.readI64();
                        setUnlockAdFirstShowInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 82:
                    if (field.type == 8) {
                        this.unlockAdShowCountLimit = iprot.readI32();
                        setUnlockAdShowCountLimit(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 83:
                    if (field.type == 10) {
                        this.unlockAdShowInterval = iprot.readI64();
                        setUnlockAdShowInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 90:
                    if (field.type == 8) {
                        this.installAdOpen = iprot.readI32();
                        setInstallAdOpen(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 91:
                    if (field.type == 8) {
                        this.installAdShowCountLimit = iprot.readI32();
                        setInstallAdShowCountLimit(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 92:
                    if (field.type == 8) {
                        this.admobAdCacheTimeInterval = iprot.readI32();
                        setAdmobAdCacheTimeInterval(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 93:
                    if (field.type == 8) {
                        this.autoCloseCleanerTime = iprot.readI32();
                        setAutoCloseCleanerTime(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are skipped according to their type code, so a struct carrying ids
                // this class has no case for, such as 8 or 100, still decodes.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // readFieldEnd runs after every case, including the skip paths, which keeps the
            // protocol's field framing balanced.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    /**
     * Handles only keys that has() finds, so missing keys leave their fields unchanged, and it
     * raises the matching flag for each primitive it reads. Values come from the opt getters,
     * which return a fallback instead of throwing on a wrong type: optInt and optLong give 0 and
     * optBoolean gives false when the value cannot be converted, and the flag is still raised. For
     * example, {"ad_style":"x"} sets adStyle to 0 and issetFlags[5] to true.
     */
    public void readJson(JSONObject jSONObject) throws TException {
        validate();
        try {
            // Each key is looked up independently, so the order of these blocks has no effect on
            // the result.
            if (jSONObject.has(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName())) {
                this.admobAdCacheTimeInterval = jSONObject.optInt(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD_DESC.getName());
                setAdmobAdCacheTimeInterval(true);
            }
            if (jSONObject.has(FUNCTION_OPEN_FIELD_DESC.getName())) {
                this.functionOpen = jSONObject.optBoolean(FUNCTION_OPEN_FIELD_DESC.getName());
                setFunctionOpen(true);
            }
            if (jSONObject.has(MEDIA_SOURCE_WORK_FIELD_DESC.getName())) {
                this.mediaSourceWork = jSONObject.optBoolean(MEDIA_SOURCE_WORK_FIELD_DESC.getName());
                setMediaSourceWork(true);
            }
            if (jSONObject.has(FORCE_OPEN_FIELD_DESC.getName())) {
                this.forceOpen = jSONObject.optBoolean(FORCE_OPEN_FIELD_DESC.getName());
                setForceOpen(true);
            }
            if (jSONObject.has(APP_ICON_SHOW_FIELD_DESC.getName())) {
                this.appIconShow = jSONObject.optBoolean(APP_ICON_SHOW_FIELD_DESC.getName());
                setAppIconShow(true);
            }
            if (jSONObject.has(BOOST_TITLE_VISIBLE_FIELD_DESC.getName())) {
                this.boostTitleVisible = jSONObject.optBoolean(BOOST_TITLE_VISIBLE_FIELD_DESC.getName());
                setBoostTitleVisible(true);
            }
            if (jSONObject.has(CLEAN_BACKGROUND_URL_FIELD_DESC.getName())) {
                // optString converts a non-string value to its string form, so a number stored
                // under this key still yields a non-null url.
                this.cleanBackgroundUrl = jSONObject.optString(CLEAN_BACKGROUND_URL_FIELD_DESC.getName());
            }
            if (jSONObject.has(CLEAN_TOP_ANIMATION_ON_FIELD_DESC.getName())) {
                this.cleanTopAnimationOn = jSONObject.optInt(CLEAN_TOP_ANIMATION_ON_FIELD_DESC.getName());
                setCleanTopAnimationOn(true);
            }
            if (jSONObject.has(AD_STYLE_FIELD_DESC.getName())) {
                this.adStyle = jSONObject.optInt(AD_STYLE_FIELD_DESC.getName());
                setAdStyle(true);
            }
            if (jSONObject.has(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName())) {
                this.preloadAdOnScreenOff = jSONObject.optInt(PRELOAD_AD_ON_SCREEN_OFF_FIELD_DESC.getName());
                setPreloadAdOnScreenOff(true);
            }
            if (jSONObject.has(PRELOAD_AD_ON_SCREEN_ON_FIELD_DESC.getName())) {
                this.preloadAdOnScreenOn = jSONObject.optInt(PRELOAD_AD_ON_SCREEN_ON_FIELD_DESC.getName());
                setPreloadAdOnScreenOn(true);
            }
            if (jSONObject.has(PRELOAD_AD_ON_POLL_FIELD_DESC.getName())) {
                this.preloadAdOnPoll = jSONObject.optLong(PRELOAD_AD_ON_POLL_FIELD_DESC.getName());
                setPreloadAdOnPoll(true);
            }
            if (jSONObject.has(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName())) {
                this.preloadAdOnPollInterval = jSONObject.optLong(PRELOAD_AD_ON_POLL_INTERVAL_FIELD_DESC.getName());
                setPreloadAdOnPollInterval(true);
            }
            if (jSONObject.has(FAKE_AD_COUNT_FIELD_DESC.getName())) {
                this.fakeAdCount = jSONObject.optInt(FAKE_AD_COUNT_FIELD_DESC.getName());
                setFakeAdCount(true);
            }
            if (jSONObject.has(FAKE_AD_CLICKABLE_FIELD_DESC.getName())) {
                this.fakeAdClickable = jSONObject.optInt(FAKE_AD_CLICKABLE_FIELD_DESC.getName());
                setFakeAdClickable(true);
            }
            if (jSONObject.has(BOOST_TIME_INTERVAL_FIELD_DESC.getName())) {
                this.boostTimeInterval = jSONObject.optLong(BOOST_TIME_INTERVAL_FIELD_DESC.getName());
                setBoostTimeInterval(true);
            }
            if (jSONObject.has(BOOST_DAILY_LIMIT_FIELD_DESC.getName())) {
                this.boostDailyLimit = jSONObject.optInt(BOOST_DAILY_LIMIT_FIELD_DESC.getName());
                setBoostDailyLimit(true);
            }
            if (jSONObject.has(DEFAULT_MEMORY_THRESHOLD_FIELD_DESC.getName())) {
                this.defaultMemoryThreshold = jSONObject.optInt(DEFAULT_MEMORY_THRESHOLD_FIELD_DESC.getName());
                setDefaultMemoryThreshold(true);
            }
            if (jSONObject.has(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD_DESC.getName())) {
                this.allowDisplayWithoutAdCached = jSONObject.optInt(ALLOW_DISPLAY_WITHOUT_AD_CACHED_FIELD_DESC.getName());
                setAllowDisplayWithoutAdCached(true);
            }
            if (jSONObject.has(BTN_CLOSE_STRATEGY_FIELD_DESC.getName())) {
                this.btnCloseStrategy = jSONObject.optInt(BTN_CLOSE_STRATEGY_FIELD_DESC.getName());
                setBtnCloseStrategy(true);
            }
            if (jSONObject.has(AREA_CLOSE_STRATEGY_FIELD_DESC.getName())) {
                this.areaCloseStrategy = jSONObject.optInt(AREA_CLOSE_STRATEGY_FIELD_DESC.getName());
                setAreaCloseStrategy(true);
            }
            if (jSONObject.has(DISMISS_STRATEGY_FIELD_DESC.getName())) {
                this.dismissStrategy = jSONObject.optInt(DISMISS_STRATEGY_FIELD_DESC.getName());
                setDismissStrategy(true);
            }
            if (jSONObject.has(DISPLAY_TIME_FIELD_DESC.getName())) {
                this.displayTime = jSONObject.optLong(DISPLAY_TIME_FIELD_DESC.getName());
                setDisplayTime(true);
            }
            if (jSONObject.has(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultStrategyInterval = jSONObject.optInt(CLEAN_RESULT_STRATEGY_INTERVAL_FIELD_DESC.getName());
                setCleanResultStrategyInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultThresholdOutInterval = jSONObject.optInt(CLEAN_RESULT_THRESHOLD_OUT_INTERVAL_FIELD_DESC.getName());
                setCleanResultThresholdOutInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultMinOutInterval = jSONObject.optInt(CLEAN_RESULT_MIN_OUT_INTERVAL_FIELD_DESC.getName());
                setCleanResultMinOutInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultMaxOutInterval = jSONObject.optInt(CLEAN_RESULT_MAX_OUT_INTERVAL_FIELD_DESC.getName());
                setCleanResultMaxOutInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultThresholdInInterval = jSONObject.optInt(CLEAN_RESULT_THRESHOLD_IN_INTERVAL_FIELD_DESC.getName());
                setCleanResultThresholdInInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultMinInInterval = jSONObject.optInt(CLEAN_RESULT_MIN_IN_INTERVAL_FIELD_DESC.getName());
                setCleanResultMinInInterval(true);
            }
            if (jSONObject.has(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD_DESC.getName())) {
                this.cleanResultMaxInInterval = jSONObject.optInt(CLEAN_RESULT_MAX_IN_INTERVAL_FIELD_DESC.getName());
                setCleanResultMaxInInterval(true);
            }
            if (jSONObject.has(ENFORCE_NUMBER_FIELD_DESC.getName())) {
                this.enforceNumber = jSONObject.optInt(ENFORCE_NUMBER_FIELD_DESC.getName());
                setEnforceNumber(true);
            }
            if (jSONObject.has(AUTO_ENFORCE_FIELD_DESC.getName())) {
                this.autoEnforce = jSONObject.optInt(AUTO_ENFORCE_FIELD_DESC.getName());
                setAutoEnforce(true);
            }
            if (jSONObject.has(FIRST_ENFORCE_ON_TIME_FIELD_DESC.getName())) {
                this.firstEnforceOnTime = jSONObject.optLong(FIRST_ENFORCE_ON_TIME_FIELD_DESC.getName());
                setFirstEnforceOnTime(true);
            }
            if (jSONObject.has(ENFORCE_ON_TIME_FIELD_DESC.getName())) {
                this.enforceOnTime = jSONObject.optLong(ENFORCE_ON_TIME_FIELD_DESC.getName());
                setEnforceOnTime(true);
            }
            if (jSONObject.has(PRIORITY_LIST_FIELD_DESC.getName())) {
                // optJSONArray returns null when the value is not an array. list1.length() then
                // throws NullPointerException, which the catch below turns into a TException, and
                // priorityList keeps its earlier Vector because the assignment never runs. Each
                // element goes through optString, so a number element 7 is stored as the string
                // "7".
                JSONArray list1 = jSONObject.optJSONArray(PRIORITY_LIST_FIELD_DESC.getName());
                this.priorityList = new Vector(list1.length());
                int _elem1 = 0;
                while (_elem1 < list1.length()) {
                    this.priorityList.addElement(list1.optString(_elem1));
                    _elem1++;
                }
            }
            if (jSONObject.has(FIREWALL_NAME_LIST_FIELD_DESC.getName())) {
                // Same scheme for firewall_name_list. A present key always produces a non-null
                // Vector, so hasFirewallNameList becomes true even for an empty array.
                JSONArray list12 = jSONObject.optJSONArray(FIREWALL_NAME_LIST_FIELD_DESC.getName());
                this.firewallNameList = new Vector(list12.length());
                int _elem12 = 0;
                while (_elem12 < list12.length()) {
                    this.firewallNameList.addElement(list12.optString(_elem12));
                    _elem12++;
                }
            }
            if (jSONObject.has(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD_DESC.getName())) {
                this.createCleanShortcutOnInstall = jSONObject.optInt(CREATE_CLEAN_SHORTCUT_ON_INSTALL_FIELD_DESC.getName());
                setCreateCleanShortcutOnInstall(true);
            }
            if (jSONObject.has(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD_DESC.getName())) {
                this.cleanShortcutAutoCreateInterval = jSONObject.optLong(CLEAN_SHORTCUT_AUTO_CREATE_INTERVAL_FIELD_DESC.getName());
                setCleanShortcutAutoCreateInterval(true);
            }
            if (jSONObject.has(CLEAN_SHORTCUT_ICON_URLS_FIELD_DESC.getName())) {
                JSONArray list13 = jSONObject.optJSONArray(CLEAN_SHORTCUT_ICON_URLS_FIELD_DESC.getName());
                this.cleanShortcutIconUrls = new Vector(list13.length());
                int _elem13 = 0;
                while (_elem13 < list13.length()) {
                    this.cleanShortcutIconUrls.addElement(list13.optString(_elem13));
                    _elem13++;
                }
            }
            if (jSONObject.has(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD_DESC.getName())) {
                this.cleanShortcutIconUpdateInterval = jSONObject.optLong(CLEAN_SHORTCUT_ICON_UPDATE_INTERVAL_FIELD_DESC.getName());
                setCleanShortcutIconUpdateInterval(true);
            }
            if (jSONObject.has(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD_DESC.getName())) {
                // As with clean_background_url, a present key yields a non-null value and no flag
                // is raised.
                this.cleanShortcutBackgroundUrl = jSONObject.optString(CLEAN_SHORTCUT_BACKGROUND_URL_FIELD_DESC.getName());
            }
            if (jSONObject.has(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD_DESC.getName())) {
                this.cleanShortcutTopAnimationOn = jSONObject.optInt(CLEAN_SHORTCUT_TOP_ANIMATION_ON_FIELD_DESC.getName());
                setCleanShortcutTopAnimationOn(true);
            }
            if (jSONObject.has(UNLOCK_AD_OPEN_FIELD_DESC.getName())) {
                this.unlockAdOpen = jSONObject.optInt(UNLOCK_AD_OPEN_FIELD_DESC.getName());
                setUnlockAdOpen(true);
            }
            if (jSONObject.has(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD_DESC.getName())) {
                this.unlockAdFirstShowInterval = jSONObject.optLong(UNLOCK_AD_FIRST_SHOW_INTERVAL_FIELD_DESC.getName());
                setUnlockAdFirstShowInterval(true);
            }
            if (jSONObject.has(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName())) {
                this.unlockAdShowCountLimit = jSONObject.optInt(UNLOCK_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName());
                setUnlockAdShowCountLimit(true);
            }
            if (jSONObject.has(UNLOCK_AD_SHOW_INTERVAL_FIELD_DESC.getName())) {
                this.unlockAdShowInterval = jSONObject.optLong(UNLOCK_AD_SHOW_INTERVAL_FIELD_DESC.getName());
                setUnlockAdShowInterval(true);
            }
            if (jSONObject.has(INSTALL_AD_OPEN_FIELD_DESC.getName())) {
                this.installAdOpen = jSONObject.optInt(INSTALL_AD_OPEN_FIELD_DESC.getName());
                setInstallAdOpen(true);
            }
            if (jSONObject.has(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName())) {
                this.installAdShowCountLimit = jSONObject.optInt(INSTALL_AD_SHOW_COUNT_LIMIT_FIELD_DESC.getName());
                setInstallAdShowCountLimit(true);
            }
            if (jSONObject.has(AUTO_CLOSE_CLEANER_TIME_FIELD_DESC.getName())) {
                this.autoCloseCleanerTime = jSONObject.optInt(AUTO_CLOSE_CLEANER_TIME_FIELD_DESC.getName());
                setAutoCloseCleanerTime(true);
            }
        } catch (Exception e) {
            // Keys handled before the failure stay assigned, so a readJson that throws can leave
            // the object partly updated, with some flags raised.
            throw new TException(e);
        }
    }

    /**
     * ad_style (id 10) takes slot 5, directly after clean_top_animation_on (id 6) at slot 4,
     * because mediaSourceWork was given slot 43 instead of a slot among the first field ids.
     */
    public void setAdStyle(boolean value) {
        this.issetFlags[5] = value;
    }

    public void setAdmobAdCacheTimeInterval(boolean value) {
        this.issetFlags[41] = value;
    }

    public int getAreaCloseStrategy() {
        return this.areaCloseStrategy;
    }

    public void setAllowDisplayWithoutAdCached(boolean value) {
        this.issetFlags[15] = value;
    }

    public int getAutoCloseCleanerTime() {
        return this.autoCloseCleanerTime;
    }

    public void setAppIconShow(boolean value) {
        this.issetFlags[2] = value;
    }

    public int getAutoEnforce() {
        return this.autoEnforce;
    }

    public void setAreaCloseStrategy(boolean value) {
        this.issetFlags[17] = value;
    }

    /**
     * Delegates to isEqualTo for any AutoClean, subclasses included. The comparison uses values
     * only and ignores issetFlags, so an object filled by read and a fresh object holding the same
     * values are equal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof AutoClean) {
            return isEqualTo((AutoClean) that);
        }
        return false;
    }

    /**
     * Returns the same constant for every instance, which keeps it consistent with equals
     * whichever fields differ, since equal objects then always share a hash.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public int getBoostDailyLimit() {
        return this.boostDailyLimit;
    }

    /**
     * Slot 42 belongs to autoCloseCleanerTime (id 93), although the adjacent id 92 uses slot 41.
     * The slots for ids 90 to 93 run 39 to 42 in id order.
     */
    public void setAutoCloseCleanerTime(boolean value) {
        this.issetFlags[42] = value;
    }

    public long getBoostTimeInterval() {
        return this.boostTimeInterval;
    }

    public void setAutoEnforce(boolean value) {
        this.issetFlags[28] = value;
    }

    public int getBtnCloseStrategy() {
        return this.btnCloseStrategy;
    }

    public void setBoostDailyLimit(boolean value) {
        this.issetFlags[13] = value;
    }

    /**
     * May return null, in exactly the cases where hasCleanBackgroundUrl returns false.
     */
    public String getCleanBackgroundUrl() {
        return this.cleanBackgroundUrl;
    }

    public void setBoostTimeInterval(boolean value) {
        this.issetFlags[12] = value;
    }

    public int getCleanResultMaxInInterval() {
        return this.cleanResultMaxInInterval;
    }

    public void setBoostTitleVisible(boolean value) {
        this.issetFlags[3] = value;
    }

    public int getCleanResultMaxOutInterval() {
        return this.cleanResultMaxOutInterval;
    }

    public void setBtnCloseStrategy(boolean value) {
        this.issetFlags[16] = value;
    }

    public int getCleanResultMinInInterval() {
        return this.cleanResultMinInInterval;
    }

    public void setCleanResultMaxInInterval(boolean value) {
        this.issetFlags[26] = value;
    }

    public int getCleanResultMinOutInterval() {
        return this.cleanResultMinOutInterval;
    }

    public void setCleanResultMaxOutInterval(boolean value) {
        this.issetFlags[23] = value;
    }

    public int getCleanResultStrategyInterval() {
        return this.cleanResultStrategyInterval;
    }

    public void setCleanResultMinInInterval(boolean value) {
        this.issetFlags[25] = value;
    }

    public int getCleanResultThresholdInInterval() {
        return this.cleanResultThresholdInInterval;
    }

    public void setCleanResultMinOutInterval(boolean value) {
        this.issetFlags[22] = value;
    }

    public int getCleanResultThresholdOutInterval() {
        return this.cleanResultThresholdOutInterval;
    }

    public void setCleanResultStrategyInterval(boolean value) {
        this.issetFlags[20] = value;
    }

    public String getCleanShortcutBackgroundUrl() {
        return this.cleanShortcutBackgroundUrl;
    }

    public void setCleanResultThresholdInInterval(boolean value) {
        this.issetFlags[24] = value;
    }

    /**
     * Returns the live Vector or null. Changes made through it alter this object and what write
     * and writeJson emit next.
     */
    public Vector getCleanShortcutIconUrls() {
        return this.cleanShortcutIconUrls;
    }

    public void setCleanResultThresholdOutInterval(boolean value) {
        this.issetFlags[21] = value;
    }

    public int getCleanShortcutTopAnimationOn() {
        return this.cleanShortcutTopAnimationOn;
    }

    public void setCleanShortcutAutoCreateInterval(boolean value) {
        this.issetFlags[32] = value;
    }

    public int getCleanTopAnimationOn() {
        return this.cleanTopAnimationOn;
    }

    public void setCleanShortcutIconUpdateInterval(boolean value) {
        this.issetFlags[33] = value;
    }

    public void setCleanShortcutTopAnimationOn(boolean value) {
        this.issetFlags[34] = value;
    }

    public int getCreateCleanShortcutOnInstall() {
        return this.createCleanShortcutOnInstall;
    }

    public void setCleanTopAnimationOn(boolean value) {
        this.issetFlags[4] = value;
    }

    public int getDefaultMemoryThreshold() {
        return this.defaultMemoryThreshold;
    }

    public void setCreateCleanShortcutOnInstall(boolean value) {
        this.issetFlags[31] = value;
    }

    public int getDismissStrategy() {
        return this.dismissStrategy;
    }

    public void setDefaultMemoryThreshold(boolean value) {
        this.issetFlags[14] = value;
    }

    public long getDisplayTime() {
        return this.displayTime;
    }

    public void setDismissStrategy(boolean value) {
        this.issetFlags[18] = value;
    }

    public int getEnforceNumber() {
        return this.enforceNumber;
    }

    public void setDisplayTime(boolean value) {
        this.issetFlags[19] = value;
    }

    public long getEnforceOnTime() {
        return this.enforceOnTime;
    }

    /**
     * Compares every field, in write's order, and returns false at the first difference.
     * Primitives use ==. Each nullable field counts as equal when both sides are null, or when
     * both are non-null and equals holds. Vector.equals compares size and then elements in order,
     * so lists holding the same strings in a different order are unequal.
     */
    public boolean isEqualTo(AutoClean that) {
        if (that == null) {
            return false;
        }
        if (this.functionOpen != that.functionOpen) {
            return false;
        }
        if (this.mediaSourceWork != that.mediaSourceWork) {
            return false;
        }
        if (this.forceOpen != that.forceOpen) {
            return false;
        }
        if (this.appIconShow != that.appIconShow) {
            return false;
        }
        if (this.boostTitleVisible != that.boostTitleVisible) {
            return false;
        }
        boolean _team = hasCleanBackgroundUrl();
        boolean _team2 = that.hasCleanBackgroundUrl();
        // Worked cases: both urls null, the check passes; one null, the first part is true and the
        // inner conjunction false, so the method returns false; both "a", equals holds and the
        // check passes.
        if ((_team || _team2) && !(_team && _team2 && this.cleanBackgroundUrl.equals(that.cleanBackgroundUrl))) {
            return false;
        }
        if (this.cleanTopAnimationOn != that.cleanTopAnimationOn) {
            return false;
        }
        if (this.adStyle != that.adStyle) {
            return false;
        }
        if (this.preloadAdOnScreenOff != that.preloadAdOnScreenOff) {
            return false;
        }
        if (this.preloadAdOnScreenOn != that.preloadAdOnScreenOn) {
            return false;
        }
        if (this.preloadAdOnPoll != that.preloadAdOnPoll) {
            return false;
        }
        if (this.preloadAdOnPollInterval != that.preloadAdOnPollInterval) {
            return false;
        }
        if (this.fakeAdCount != that.fakeAdCount) {
            return false;
        }
        if (this.fakeAdClickable != that.fakeAdClickable) {
            return false;
        }
        if (this.boostTimeInterval != that.boostTimeInterval) {
            return false;
        }
        if (this.boostDailyLimit != that.boostDailyLimit) {
            return false;
        }
        if (this.admobAdCacheTimeInterval != that.admobAdCacheTimeInterval) {
            return false;
        }
        if (this.defaultMemoryThreshold != that.defaultMemoryThreshold) {
            return false;
        }
        if (this.allowDisplayWithoutAdCached != that.allowDisplayWithoutAdCached) {
            return false;
        }
        if (this.btnCloseStrategy != that.btnCloseStrategy) {
            return false;
        }
        if (this.areaCloseStrategy != that.areaCloseStrategy) {
            return false;
        }
        if (this.dismissStrategy != that.dismissStrategy) {
            return false;
        }
        if (this.displayTime != that.displayTime) {
            return false;
        }
        if (this.cleanResultStrategyInterval != that.cleanResultStrategyInterval) {
            return false;
        }
        if (this.cleanResultThresholdOutInterval != that.cleanResultThresholdOutInterval) {
            return false;
        }
        if (this.cleanResultMinOutInterval != that.cleanResultMinOutInterval) {
            return false;
        }
        if (this.cleanResultMaxOutInterval != that.cleanResultMaxOutInterval) {
            return false;
        }
        if (this.cleanResultThresholdInInterval != that.cleanResultThresholdInInterval) {
            return false;
        }
        if (this.cleanResultMinInInterval != that.cleanResultMinInInterval) {
            return false;
        }
        if (this.cleanResultMaxInInterval != that.cleanResultMaxInInterval) {
            return false;
        }
        if (this.enforceNumber != that.enforceNumber) {
            return false;
        }
        if (this.autoEnforce != that.autoEnforce) {
            return false;
        }
        if (this.firstEnforceOnTime != that.firstEnforceOnTime) {
            return false;
        }
        if (this.enforceOnTime != that.enforceOnTime) {
            return false;
        }
        boolean _team3 = hasPriorityList();
        boolean _team4 = that.hasPriorityList();
        // A fresh object, with its empty priorityList, and an object whose priorityList is null
        // compare unequal here, even though neither carries any string.
        if ((_team3 || _team4) && !(_team3 && _team4 && this.priorityList.equals(that.priorityList))) {
            return false;
        }
        boolean _team5 = hasFirewallNameList();
        boolean _team6 = that.hasFirewallNameList();
        if ((_team5 || _team6) && !(_team5 && _team6 && this.firewallNameList.equals(that.firewallNameList))) {
            return false;
        }
        if (this.createCleanShortcutOnInstall != that.createCleanShortcutOnInstall) {
            return false;
        }
        if (this.cleanShortcutAutoCreateInterval != that.cleanShortcutAutoCreateInterval) {
            return false;
        }
        boolean _team7 = hasCleanShortcutIconUrls();
        boolean _team8 = that.hasCleanShortcutIconUrls();
        if ((_team7 || _team8) && !(_team7 && _team8 && this.cleanShortcutIconUrls.equals(that.cleanShortcutIconUrls))) {
            return false;
        }
        if (this.cleanShortcutIconUpdateInterval != that.cleanShortcutIconUpdateInterval) {
            return false;
        }
        boolean _team9 = hasCleanShortcutBackgroundUrl();
        boolean _team10 = that.hasCleanShortcutBackgroundUrl();
        if ((_team9 || _team10) && !(_team9 && _team10 && this.cleanShortcutBackgroundUrl.equals(that.cleanShortcutBackgroundUrl))) {
            return false;
        }
        if (this.cleanShortcutTopAnimationOn != that.cleanShortcutTopAnimationOn) {
            return false;
        }
        if (this.unlockAdOpen != that.unlockAdOpen) {
            return false;
        }
        if (this.unlockAdFirstShowInterval != that.unlockAdFirstShowInterval) {
            return false;
        }
        if (this.unlockAdShowCountLimit != that.unlockAdShowCountLimit) {
            return false;
        }
        if (this.unlockAdShowInterval != that.unlockAdShowInterval) {
            return false;
        }
        if (this.installAdOpen != that.installAdOpen) {
            return false;
        }
        if (this.installAdShowCountLimit != that.installAdShowCountLimit) {
            return false;
        }
        if (this.autoCloseCleanerTime != that.autoCloseCleanerTime) {
            return false;
        }
        // Reached only when all values match, whatever the two objects' issetFlags hold.
        return true;
    }

    /**
     * Like every getter here, this returns the value whether or not flag slot 15 is set. A caller
     * that needs to tell a default from a decoded value must check issetFlags[15].
     */
    public int getAllowDisplayWithoutAdCached() {
        return this.allowDisplayWithoutAdCached;
    }
}
