/*
 * Formats the current date in the default time zone with US digits, giving an eight-digit day
 * stamp.
 */
package cn.valmedex.demo.myadlibrary.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /** Today's date, so that counts kept under a key with this suffix start again each day. */
    public static String getKeySuffix() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
