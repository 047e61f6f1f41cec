/*
 * Holds one locker configuration record and converts it to and from two forms: a Thrift-style
 * field stream through read and write, and an org.json object through readFromJson and writeJson.
 * The static TField descriptors give each value's JSON key, wire type code and numeric field id,
 * so both paths share the same names. Readers overwrite only the values they find, and mark each
 * numeric value in the setFlags array through its matching setXxxSet method; the two strings have
 * no flag and use null to mean absent. Writers emit every numeric value whatever its flag, and
 * emit a string only when it is non-null. The object is mutable and has no locking.
 */
package com.google.android.aio.model.ChargerModel;

import com.google.android.aio.common.thrift.TBase;
import com.google.android.aio.common.thrift.TException;
import com.google.android.aio.common.thrift.protocol.TField;
import com.google.android.aio.common.thrift.protocol.TProtocol;
import com.google.android.aio.common.thrift.protocol.TProtocolUtil;
import com.google.android.aio.common.thrift.protocol.TStruct;

import org.json.JSONObject;

/**
 * Config record that reads and writes itself in two ways: through TProtocol, with b and a, and
 * through JSON, with readFromJson and writeJson(JSONObject). Its fields have public access and start with
 * the defaults set in the constructor.
 */
public class LockerConfig implements TBase {
    /**
     * Passed to writeStructBegin at the start of every write; it carries no field data of its own.
     */
    public static final TStruct STRUCT_DESC;
    /**
     * Each descriptor pairs a key name with a Thrift type code and a field id. Type 8 values are
     * read with readI32, type 10 with readI64 and type 11 with readString, and the read switch
     * checks those same codes. The ids are not contiguous (1 to 4, 10 to 15, 20 to 22, 30, 40 to
     * 42, 54 to 55, 61 to 62), so changing an id here means changing its case label in read as
     * well.
     */
    public static final TField ENABLE_FIELD;
    public static final TField AD_NEEDED_FIELD;
    public static final TField BLOCK_HOME_FIELD;
    public static final TField MEDIA_SOURCE_WORK_FIELD;
    public static final TField ENFORCE_COUNT_FIELD;
    public static final TField AUTO_ENFORCE_FIELD;
    public static final TField FIRST_AUTO_ENFORCE_ON_TIME_FIELD;
    public static final TField AUTO_ENFORCE_ON_TIME_FIELD;
    public static final TField DAILY_COUNT_LIMIT_FIELD;
    public static final TField TIME_INTERVAL_LIMIT_FIELD;
    public static final TField SHOW_ICON_FIELD;
    public static final TField SHOW_TITLE_FIELD;
    public static final TField TITLE_FIELD;
    public static final TField BACKGROUND_URL_FIELD;
    public static final TField PRELOAD_AD_INTERVAL_FIELD;
    public static final TField LOAD_AD_INTERVAL_FIELD;
    public static final TField SHOW_AD_INTERVAL_FIELD;
    public static final TField START_TIME_FIELD;
    public static final TField END_TIME_FIELD;
    public static final TField ADMOB_AD_CACHE_TIME_INTERVAL_FIELD;
    public static final TField AUTO_CLOSE_LOCKER_TIME_FIELD;
    /**
     * Every value field is public, so callers can assign it directly; a direct assignment leaves
     * setFlags untouched.
     */
    public int enable;
    public int adNeeded;
    public int enforceCount;
    public long timeIntervalLimit;
    /**
     * Starts as null, because the default constructor never assigns it, so write and writeJson
     * omit it until a reader or a caller supplies a value.
     */
    public String backgroundUrl;
    /**
     * One slot per numeric value, 19 in all, and the slot index does not follow the field id:
     * enable is slot 0 and blockHome is slot 2, but mediaSourceWork, with id 4, is slot 18. Only
     * read and readFromJson set slots, and only ever to true. equals, isEqualTo, write and
     * writeJson ignore the flags.
     */
    public boolean[] setFlags;
    public int autoEnforce;
    public long firstAutoEnforceOnTime;
    public long autoEnforceOnTime;
    public int mediaSourceWork;
    public int dailyCountLimit;
    public int showIcon;
    public int showTitle;
    public int blockHome;
    public long preloadAdInterval;
    public long loadAdInterval;
    public long showAdInterval;
    /**
     * Defaults to an empty string rather than null, so a freshly built record writes a title key
     * even if no title was ever read.
     */
    public String title;
    public int startTime;
    public int endTime;
    public int admobAdCacheTimeInterval;
    public int autoCloseLockerTime;

    static {
        STRUCT_DESC = new TStruct("");
        // The order of these assignments does not matter, because read dispatches on the id and
        // writers use the constant directly.
        ENABLE_FIELD = new TField("enable", (byte) 8, (short) 1);
        AD_NEEDED_FIELD = new TField("ad_needed", (byte) 8, (short) 2);
        BLOCK_HOME_FIELD = new TField("block_home", (byte) 8, (short) 3);
        MEDIA_SOURCE_WORK_FIELD = new TField("media_source_work", (byte) 8, (short) 4);
        ENFORCE_COUNT_FIELD = new TField("enforce_count", (byte) 8, (short) 10);
        AUTO_ENFORCE_FIELD = new TField("auto_enforce", (byte) 8, (short) 11);
        FIRST_AUTO_ENFORCE_ON_TIME_FIELD = new TField("first_auto_enforce_on_time", (byte) 10, (short) 12);
        AUTO_ENFORCE_ON_TIME_FIELD = new TField("auto_enforce_on_time", (byte) 10, (short) 13);
        DAILY_COUNT_LIMIT_FIELD = new TField("daily_count_limit", (byte) 8, (short) 14);
        TIME_INTERVAL_LIMIT_FIELD = new TField("time_interval_limit", (byte) 10, (short) 15);
        SHOW_ICON_FIELD = new TField("show_icon", (byte) 8, (short) 20);
        SHOW_TITLE_FIELD = new TField("show_title", (byte) 8, (short) 21);
        TITLE_FIELD = new TField("title", (byte) 11, (short) 22);
        BACKGROUND_URL_FIELD = new TField("background_url", (byte) 11, (short) 30);
        PRELOAD_AD_INTERVAL_FIELD = new TField("preload_ad_interval", (byte) 10, (short) 40);
        LOAD_AD_INTERVAL_FIELD = new TField("load_ad_interval", (byte) 10, (short) 41);
        SHOW_AD_INTERVAL_FIELD = new TField("show_ad_interval", (byte) 10, (short) 42);
        START_TIME_FIELD = new TField("start_time", (byte) 8, (short) 54);
        END_TIME_FIELD = new TField("end_time", (byte) 8, (short) 55);
        ADMOB_AD_CACHE_TIME_INTERVAL_FIELD = new TField("admob_ad_cache_time_interval", (byte) 8, (short) 61);
        AUTO_CLOSE_LOCKER_TIME_FIELD = new TField("auto_close_locker_time", (byte) 8, (short) 62);
    }

    /**
     * Sets every numeric value and the title to its default and leaves every flag false, so a
     * fresh record reports nothing as set even though write emits all of these values.
     */
    public LockerConfig() {
        this.setFlags = new boolean[19];
        this.enable = 0;
        this.adNeeded = 0;
        this.mediaSourceWork = 0;
        this.blockHome = 0;
        this.enforceCount = 1;
        this.autoEnforce = 1;
        // These three long defaults belong to fields typed 10 on the wire; read replaces them only
        // when the stream carries the matching id with that type.
        this.firstAutoEnforceOnTime = 172800000L;
        this.autoEnforceOnTime = 432000000L;
        this.dailyCountLimit = 100;
        this.timeIntervalLimit = 1000L;
        this.showIcon = 1;
        this.showTitle = 1;
        this.title = "";
        this.preloadAdInterval = 600000L;
        this.loadAdInterval = 600000L;
        this.showAdInterval = 1800000L;
        this.startTime = 0;
        this.endTime = 0;
        this.admobAdCacheTimeInterval = 45;
        this.autoCloseLockerTime = 24;
    }

    /**
     * Copies every value and the flag array from another record. It does not chain to the default
     * constructor, so a null title or URL in the source stays null in the copy rather than
     * becoming an empty string. The strings are shared by reference, which is harmless because
     * String is immutable. Passing null throws NullPointerException when the source's flag array
     * is read.
     */
    public LockerConfig(LockerConfig deepCopyBase) {
        this.setFlags = new boolean[19];
        // The copy length comes from the source array; both constructors make arrays of 19, so the
        // copy fills this array exactly.
        System.arraycopy(deepCopyBase.setFlags, 0, this.setFlags, 0, deepCopyBase.setFlags.length);
        this.enable = deepCopyBase.enable;
        this.adNeeded = deepCopyBase.adNeeded;
        this.mediaSourceWork = deepCopyBase.mediaSourceWork;
        this.blockHome = deepCopyBase.blockHome;
        this.enforceCount = deepCopyBase.enforceCount;
        this.autoEnforce = deepCopyBase.autoEnforce;
        this.firstAutoEnforceOnTime = deepCopyBase.firstAutoEnforceOnTime;
        this.autoEnforceOnTime = deepCopyBase.autoEnforceOnTime;
        this.dailyCountLimit = deepCopyBase.dailyCountLimit;
        this.timeIntervalLimit = deepCopyBase.timeIntervalLimit;
        this.showIcon = deepCopyBase.showIcon;
        this.showTitle = deepCopyBase.showTitle;
        // When the source has no title this branch is skipped, and the field keeps Java's default
        // of null, which matches the source; hasTitle then gives the same answer for both objects.
        if (deepCopyBase.hasTitle()) {
            this.title = deepCopyBase.title;
        }
        if (deepCopyBase.hasBackgroundUrl()) {
            this.backgroundUrl = deepCopyBase.backgroundUrl;
        }
        this.preloadAdInterval = deepCopyBase.preloadAdInterval;
        this.loadAdInterval = deepCopyBase.loadAdInterval;
        this.showAdInterval = deepCopyBase.showAdInterval;
        this.startTime = deepCopyBase.startTime;
        this.endTime = deepCopyBase.endTime;
        this.admobAdCacheTimeInterval = deepCopyBase.admobAdCacheTimeInterval;
        this.autoCloseLockerTime = deepCopyBase.autoCloseLockerTime;
    }

    public int getAdNeeded() {
        return this.adNeeded;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        // Each pass consumes one field header and its value; the loop ends only at the stop
        // marker, so a stream without one keeps reading until the protocol throws.
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the Thrift stop marker that write emits last. The struct is closed and
            // validate runs before the method returns.
            if (field.type == (byte) 0) {
                iprot.readStructEnd();
                validate();
                return;
            }
            // If the same id appears twice, the later value overwrites the earlier one, and its
            // flag is simply set to true again.
            switch (field.fieldId) {
                case 1:
                    // A known id with the wrong type code is skipped, not converted: its value and
                    // flag stay unchanged. For example, id 1 arriving with type 10 leaves enable
                    // at 0 on a fresh record.
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.enable = iprot.readI32();
                        setEnableSet(true);
                        break;
                    }
                case 2:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.adNeeded = iprot.readI32();
                        setAdNeededSet(true);
                        break;
                    }
                case 3:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.blockHome = iprot.readI32();
                        setBlockHomeSet(true);
                        break;
                    }
                case 4:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.mediaSourceWork = iprot.readI32();
                        setMediaSourceWorkSet(true);
                        break;
                    }
                case 10:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.enforceCount = iprot.readI32();
                        setEnforceCountSet(true);
                        break;
                    }
                case 11:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.autoEnforce = iprot.readI32();
                        setAutoEnforceSet(true);
                        break;
                    }
                case 12:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.firstAutoEnforceOnTime = iprot.readI64();
                        setFirstAutoEnforceOnTimeSet(true);
                        break;
                    }
                case 13:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.autoEnforceOnTime = iprot.readI64();
                        setAutoEnforceOnTimeSet(true);
                        break;
                    }
                case 14:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.dailyCountLimit = iprot.readI32();
                        setDailyCountLimitSet(true);
                        break;
                    }
                case 15:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.timeIntervalLimit = iprot.readI64();
                        setTimeIntervalLimitSet(true);
                        break;
                    }
                case 20:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.showIcon = iprot.readI32();
                        setShowIconSet(true);
                        break;
                    }
                case 21:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.showTitle = iprot.readI32();
                        setShowTitleSet(true);
                        break;
                    }
                case 22:
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        // Title has no set flag; after this branch hasTitle reports true because
                        // the field is non-null.
                        this.title = iprot.readString();
                        break;
                    }
                case 30:
                    if (field.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.backgroundUrl = iprot.readString();
                        break;
                    }
                case 40:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.preloadAdInterval = iprot.readI64();
                        setPreloadAdIntervalSet(true);
                        break;
                    }
                case 41:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.loadAdInterval = iprot.readI64();
                        setLoadAdIntervalSet(true);
                        break;
                    }
                case 42:
                    if (field.type != (byte) 10) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.showAdInterval = iprot.readI64();
                        setShowAdIntervalSet(true);
                        break;
                    }
                case 54:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.startTime = iprot.readI32();
                        setStartTimeSet(true);
                        break;
                    }
                case 55:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.endTime = iprot.readI32();
                        setEndTimeSet(true);
                        break;
                    }
                case 61:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.admobAdCacheTimeInterval = iprot.readI32();
                        setAdmobAdCacheTimeIntervalSet(true);
                        break;
                    }
                case 62:
                    if (field.type != (byte) 8) {
                        TProtocolUtil.skip(iprot, field.type);
                        break;
                    } else {
                        this.autoCloseLockerTime = iprot.readI32();
                        setAutoCloseLockerTimeSet(true);
                        break;
                    }
                // Unknown ids are skipped, so a stream that carries extra fields still reads
                // without error.
                default:
                    // Unknown field ids are skipped
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Runs after every branch, including those that skipped a value, so the protocol stays
            // aligned for the next header.
            iprot.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(ENABLE_FIELD);
        oprot.writeI32(this.enable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AD_NEEDED_FIELD);
        oprot.writeI32(this.adNeeded);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MEDIA_SOURCE_WORK_FIELD);
        oprot.writeI32(this.mediaSourceWork);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BLOCK_HOME_FIELD);
        oprot.writeI32(this.blockHome);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ENFORCE_COUNT_FIELD);
        oprot.writeI32(this.enforceCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_ENFORCE_FIELD);
        oprot.writeI32(this.autoEnforce);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FIRST_AUTO_ENFORCE_ON_TIME_FIELD);
        oprot.writeI64(this.firstAutoEnforceOnTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_ENFORCE_ON_TIME_FIELD);
        oprot.writeI64(this.autoEnforceOnTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DAILY_COUNT_LIMIT_FIELD);
        oprot.writeI32(this.dailyCountLimit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(TIME_INTERVAL_LIMIT_FIELD);
        oprot.writeI64(this.timeIntervalLimit);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SHOW_ICON_FIELD);
        oprot.writeI32(this.showIcon);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SHOW_TITLE_FIELD);
        oprot.writeI32(this.showTitle);
        oprot.writeFieldEnd();
        // A null string is omitted instead of written. A fresh record that reads the result then
        // keeps its own default: an empty title, or a null URL.
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }
        if (this.backgroundUrl != null) {
            oprot.writeFieldBegin(BACKGROUND_URL_FIELD);
            oprot.writeString(this.backgroundUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PRELOAD_AD_INTERVAL_FIELD);
        oprot.writeI64(this.preloadAdInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LOAD_AD_INTERVAL_FIELD);
        oprot.writeI64(this.loadAdInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SHOW_AD_INTERVAL_FIELD);
        oprot.writeI64(this.showAdInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI32(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD);
        oprot.writeI32(this.endTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD);
        oprot.writeI32(this.admobAdCacheTimeInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(AUTO_CLOSE_LOCKER_TIME_FIELD);
        oprot.writeI32(this.autoCloseLockerTime);
        oprot.writeFieldEnd();
        // The stop marker ends the field list; read depends on it to leave its loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Slot 1; each setXxxSet below writes one fixed slot and changes nothing else.
     */
    public void setAdNeededSet(boolean __value) {
        this.setFlags[1] = __value;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof LockerConfig) {
            return isEqualTo((LockerConfig) that);
        }
        return false;
    }

    /**
     * Compares every value field in turn and returns false at the first difference. setFlags is
     * not compared, so a record whose values came from read equals a default record that holds the
     * same values.
     */
    public boolean isEqualTo(LockerConfig that) {
        if (that == null) {
            return false;
        }
        if (this.enable != that.enable) {
            return false;
        }
        if (this.adNeeded != that.adNeeded) {
            return false;
        }
        if (this.mediaSourceWork != that.mediaSourceWork) {
            return false;
        }
        if (this.blockHome != that.blockHome) {
            return false;
        }
        if (this.enforceCount != that.enforceCount) {
            return false;
        }
        if (this.autoEnforce != that.autoEnforce) {
            return false;
        }
        if (this.firstAutoEnforceOnTime != that.firstAutoEnforceOnTime) {
            return false;
        }
        if (this.autoEnforceOnTime != that.autoEnforceOnTime) {
            return false;
        }
        if (this.dailyCountLimit != that.dailyCountLimit) {
            return false;
        }
        if (this.timeIntervalLimit != that.timeIntervalLimit) {
            return false;
        }
        if (this.showIcon != that.showIcon) {
            return false;
        }
        if (this.showTitle != that.showTitle) {
            return false;
        }
        boolean this_present_title = hasTitle();
        boolean that_present_title = that.hasTitle();
        // Fails when exactly one title is null, or when both are present and differ; two null
        // titles pass. For example, a null title against an empty one is unequal, and an empty
        // title against an empty one is equal.
        if ((this_present_title || that_present_title) && (!this_present_title || !that_present_title || !this.title.equals(that.title))) {
            return false;
        }
        this_present_title = hasBackgroundUrl();
        that_present_title = that.hasBackgroundUrl();
        // Reuses the same two locals for the URL check, with the same rules as for the title.
        if ((this_present_title || that_present_title) && (!this_present_title || !that_present_title || !this.backgroundUrl.equals(that.backgroundUrl))) {
            return false;
        }
        if (this.preloadAdInterval != that.preloadAdInterval) {
            return false;
        }
        if (this.loadAdInterval != that.loadAdInterval) {
            return false;
        }
        if (this.showAdInterval != that.showAdInterval) {
            return false;
        }
        if (this.startTime != that.startTime) {
            return false;
        }
        if (this.endTime != that.endTime) {
            return false;
        }
        if (this.admobAdCacheTimeInterval != that.admobAdCacheTimeInterval) {
            return false;
        }
        if (this.autoCloseLockerTime != that.autoCloseLockerTime) {
            return false;
        }
        return true;
    }

    public int getAdmobAdCacheTimeInterval() {
        return this.admobAdCacheTimeInterval;
    }

    public void setAdmobAdCacheTimeIntervalSet(boolean __value) {
        // Slot 16.
        this.setFlags[16] = __value;
    }

    public int getAutoCloseLockerTime() {
        return this.autoCloseLockerTime;
    }

    public void setAutoCloseLockerTimeSet(boolean __value) {
        // Slot 17.
        this.setFlags[17] = __value;
    }

    public int getAutoEnforce() {
        return this.autoEnforce;
    }

    public void setAutoEnforceSet(boolean __value) {
        this.setFlags[4] = __value;
    }

    public long getAutoEnforceOnTime() {
        return this.autoEnforceOnTime;
    }

    public void setAutoEnforceOnTimeSet(boolean __value) {
        this.setFlags[6] = __value;
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public void setBlockHomeSet(boolean __value) {
        this.setFlags[2] = __value;
    }

    public int getBlockHome() {
        return this.blockHome;
    }

    public void setDailyCountLimitSet(boolean __value) {
        this.setFlags[7] = __value;
    }

    public int getDailyCountLimit() {
        return this.dailyCountLimit;
    }

    public void setEnableSet(boolean __value) {
        this.setFlags[0] = __value;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int getEnable() {
        return this.enable;
    }

    public void setEndTimeSet(boolean __value) {
        this.setFlags[15] = __value;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setEnforceCountSet(boolean __value) {
        this.setFlags[3] = __value;
    }

    public int getEnforceCount() {
        return this.enforceCount;
    }

    public void setFirstAutoEnforceOnTimeSet(boolean __value) {
        this.setFlags[5] = __value;
    }

    public long getFirstAutoEnforceOnTime() {
        return this.firstAutoEnforceOnTime;
    }

    public void setLoadAdIntervalSet(boolean __value) {
        this.setFlags[12] = __value;
    }

    public long getLoadAdInterval() {
        return this.loadAdInterval;
    }

    public void setMediaSourceWorkSet(boolean __value) {
        // Slot 18 is the last index of the 19-element array, even though this field's id is 4.
        this.setFlags[18] = __value;
    }

    public long getPreloadAdInterval() {
        return this.preloadAdInterval;
    }

    public void setPreloadAdIntervalSet(boolean __value) {
        this.setFlags[11] = __value;
    }

    public long getShowAdInterval() {
        return this.showAdInterval;
    }

    public void setShowAdIntervalSet(boolean __value) {
        this.setFlags[13] = __value;
    }

    public int getShowIcon() {
        return this.showIcon;
    }

    public void setShowIconSet(boolean __value) {
        this.setFlags[9] = __value;
    }

    public int getShowTitle() {
        return this.showTitle;
    }

    public void setShowTitleSet(boolean __value) {
        this.setFlags[10] = __value;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTimeSet(boolean __value) {
        this.setFlags[14] = __value;
    }

    public long getTimeIntervalLimit() {
        return this.timeIntervalLimit;
    }

    public void setTimeIntervalLimitSet(boolean __value) {
        this.setFlags[8] = __value;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Presence is judged by null alone; an empty string still counts as present.
     */
    public boolean hasBackgroundUrl() {
        return this.backgroundUrl != null;
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    /**
     * The body is empty, so this never throws; read, write, readFromJson and writeJson all call
     * it.
     */
    public void validate() throws TException {
    }

    /**
     * Reads values from a JSON object whose keys are the descriptor names, such as "ad_needed".
     * Only keys that are present overwrite a value and set its flag; absent keys leave the current
     * value alone.
     */
    public void readFromJson(JSONObject json) throws TException {
        validate();
        try {
            if (json.has(ENABLE_FIELD.getName())) {
                // has is checked first because optInt returns 0 for a missing key, which cannot be
                // told apart from a stored 0. A key whose value cannot be turned into a number
                // also yields 0, and its flag is still set.
                this.enable = json.optInt(ENABLE_FIELD.getName());
                setEnableSet(true);
            }
            if (json.has(AD_NEEDED_FIELD.getName())) {
                this.adNeeded = json.optInt(AD_NEEDED_FIELD.getName());
                setAdNeededSet(true);
            }
            if (json.has(BLOCK_HOME_FIELD.getName())) {
                this.blockHome = json.optInt(BLOCK_HOME_FIELD.getName());
                setBlockHomeSet(true);
            }
            if (json.has(MEDIA_SOURCE_WORK_FIELD.getName())) {
                this.mediaSourceWork = json.optInt(MEDIA_SOURCE_WORK_FIELD.getName());
                setMediaSourceWorkSet(true);
            }
            if (json.has(ENFORCE_COUNT_FIELD.getName())) {
                this.enforceCount = json.optInt(ENFORCE_COUNT_FIELD.getName());
                setEnforceCountSet(true);
            }
            if (json.has(AUTO_ENFORCE_FIELD.getName())) {
                this.autoEnforce = json.optInt(AUTO_ENFORCE_FIELD.getName());
                setAutoEnforceSet(true);
            }
            if (json.has(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.getName())) {
                // Keys typed 10 on the wire are read with optLong, so a large number is not cut
                // down to int range.
                this.firstAutoEnforceOnTime = json.optLong(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.getName());
                setFirstAutoEnforceOnTimeSet(true);
            }
            if (json.has(AUTO_ENFORCE_ON_TIME_FIELD.getName())) {
                this.autoEnforceOnTime = json.optLong(AUTO_ENFORCE_ON_TIME_FIELD.getName());
                setAutoEnforceOnTimeSet(true);
            }
            if (json.has(DAILY_COUNT_LIMIT_FIELD.getName())) {
                this.dailyCountLimit = json.optInt(DAILY_COUNT_LIMIT_FIELD.getName());
                setDailyCountLimitSet(true);
            }
            if (json.has(TIME_INTERVAL_LIMIT_FIELD.getName())) {
                this.timeIntervalLimit = json.optLong(TIME_INTERVAL_LIMIT_FIELD.getName());
                setTimeIntervalLimitSet(true);
            }
            if (json.has(SHOW_ICON_FIELD.getName())) {
                this.showIcon = json.optInt(SHOW_ICON_FIELD.getName());
                setShowIconSet(true);
            }
            if (json.has(SHOW_TITLE_FIELD.getName())) {
                this.showTitle = json.optInt(SHOW_TITLE_FIELD.getName());
                setShowTitleSet(true);
            }
            if (json.has(TITLE_FIELD.getName())) {
                // Neither string sets a flag; a present key simply replaces the field, so it
                // becomes non-null.
                this.title = json.optString(TITLE_FIELD.getName());
            }
            if (json.has(BACKGROUND_URL_FIELD.getName())) {
                this.backgroundUrl = json.optString(BACKGROUND_URL_FIELD.getName());
            }
            if (json.has(PRELOAD_AD_INTERVAL_FIELD.getName())) {
                this.preloadAdInterval = json.optLong(PRELOAD_AD_INTERVAL_FIELD.getName());
                setPreloadAdIntervalSet(true);
            }
            if (json.has(LOAD_AD_INTERVAL_FIELD.getName())) {
                this.loadAdInterval = json.optLong(LOAD_AD_INTERVAL_FIELD.getName());
                setLoadAdIntervalSet(true);
            }
            if (json.has(SHOW_AD_INTERVAL_FIELD.getName())) {
                this.showAdInterval = json.optLong(SHOW_AD_INTERVAL_FIELD.getName());
                setShowAdIntervalSet(true);
            }
            if (json.has(START_TIME_FIELD.getName())) {
                this.startTime = json.optInt(START_TIME_FIELD.getName());
                setStartTimeSet(true);
            }
            if (json.has(END_TIME_FIELD.getName())) {
                this.endTime = json.optInt(END_TIME_FIELD.getName());
                setEndTimeSet(true);
            }
            if (json.has(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.getName())) {
                this.admobAdCacheTimeInterval = json.optInt(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.getName());
                setAdmobAdCacheTimeIntervalSet(true);
            }
            if (json.has(AUTO_CLOSE_LOCKER_TIME_FIELD.getName())) {
                this.autoCloseLockerTime = json.optInt(AUTO_CLOSE_LOCKER_TIME_FIELD.getName());
                setAutoCloseLockerTimeSet(true);
            }
        } catch (Exception e) {
            // Any exception during reading is wrapped in TException. Fields assigned before the
            // failure keep their new values, so the record may be left partly updated.
            throw new TException(e);
        }
    }

    @Override
    public void writeJson(JSONObject json) throws TException {
        validate();
        try {
            json.put(ENABLE_FIELD.getName(), Integer.valueOf(this.enable));
            json.put(AD_NEEDED_FIELD.getName(), Integer.valueOf(this.adNeeded));
            json.put(MEDIA_SOURCE_WORK_FIELD.getName(), Integer.valueOf(this.mediaSourceWork));
            json.put(BLOCK_HOME_FIELD.getName(), Integer.valueOf(this.blockHome));
            json.put(ENFORCE_COUNT_FIELD.getName(), Integer.valueOf(this.enforceCount));
            json.put(AUTO_ENFORCE_FIELD.getName(), Integer.valueOf(this.autoEnforce));
            json.put(FIRST_AUTO_ENFORCE_ON_TIME_FIELD.getName(), Long.valueOf(this.firstAutoEnforceOnTime));
            json.put(AUTO_ENFORCE_ON_TIME_FIELD.getName(), Long.valueOf(this.autoEnforceOnTime));
            json.put(DAILY_COUNT_LIMIT_FIELD.getName(), Integer.valueOf(this.dailyCountLimit));
            json.put(TIME_INTERVAL_LIMIT_FIELD.getName(), Long.valueOf(this.timeIntervalLimit));
            json.put(SHOW_ICON_FIELD.getName(), Integer.valueOf(this.showIcon));
            json.put(SHOW_TITLE_FIELD.getName(), Integer.valueOf(this.showTitle));
            // A null title or URL is left out, the same rule that write follows.
            if (this.title != null) {
                json.put(TITLE_FIELD.getName(), this.title);
            }
            if (this.backgroundUrl != null) {
                json.put(BACKGROUND_URL_FIELD.getName(), this.backgroundUrl);
            }
            json.put(PRELOAD_AD_INTERVAL_FIELD.getName(), Long.valueOf(this.preloadAdInterval));
            json.put(LOAD_AD_INTERVAL_FIELD.getName(), Long.valueOf(this.loadAdInterval));
            json.put(SHOW_AD_INTERVAL_FIELD.getName(), Long.valueOf(this.showAdInterval));
            json.put(START_TIME_FIELD.getName(), Integer.valueOf(this.startTime));
            json.put(END_TIME_FIELD.getName(), Integer.valueOf(this.endTime));
            json.put(ADMOB_AD_CACHE_TIME_INTERVAL_FIELD.getName(), Integer.valueOf(this.admobAdCacheTimeInterval));
            json.put(AUTO_CLOSE_LOCKER_TIME_FIELD.getName(), Integer.valueOf(this.autoCloseLockerTime));
        } catch (Exception e) {
            // Any exception from put is wrapped in TException; entries put before the failure stay
            // in the caller's object.
            throw new TException(e);
        }
    }
}
