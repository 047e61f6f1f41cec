/*
 * Holds shared date formatters, three fixed to UTC and one in the device's default time zone, and
 * formats today's local date. The formatters are static SimpleDateFormat instances, so using them
 * from several threads at once needs outside synchronization.
 */
package com.google.android.aio.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间辅助工具类
 */

public class TimeUtil {
    /**
     * UTC时间格式(yyyy-MM-dd)
     */
    public static final SimpleDateFormat utcDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * 本地时间格式(yyyy-MM-dd)
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * UTC时间格式(yyyy-MM-dd HH)
     */
    public static final SimpleDateFormat utcHourFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);

    /**
     * UTC时间格式(yyyy-MM-dd HH:mm)
     */
    public static final SimpleDateFormat utcMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    static {
        // The static block sets these zones before other code can reach the fields. dayFormat
        // keeps the default zone it was given when it was created.
        utcDayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcHourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcMinuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * 按本地时间格式化为"yyyy-MM-dd"日期
     */
    public static String formatToday() {
        return TimeUtil.dayFormat.format(new Date());
    }
}
