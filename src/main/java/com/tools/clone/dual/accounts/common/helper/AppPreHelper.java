/*
 * Reads and writes app settings in the preferences store named "PREFERENCES_DB": a
 * string-to-Boolean map of quick-add flags, the time of the last config request, whether the
 * shortcut was created, whether the app icon is hidden, and a set of hot app package names. Each
 * method fetches the store by name on every call, so the class holds no state of its own. Object
 * values are cast back on read, so whatever is written under ADD_QUICK or HOT_APP must have the
 * type the getters cast to.
 */
package com.tools.clone.dual.accounts.common.helper;

import com.core.lib.helper.Helper;
import com.core.lib.helper.PreferencesHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class AppPreHelper {

    private static final String SP_HAVE_CREATE_SHOUT_CUT = "SP_HAVE_CREATE_SHOUT_CUT";

    private static final String LAST_REQUEST_CONFIG_TIME = "LAST_REQUEST_CONFIG_TIME";

    private static final String ADD_QUICK = "ADD_QUICK";

    private static final String HIDE_APP_ICON = "HIDE_APP_ICON";

    private static final String HOT_APP = "HOT_APP";

    public static Map<String, Boolean> getAddQuick() {
        // When nothing is stored, or the stored value is empty, a new empty map is returned
        // without being written back, so callers must pass their changes to setAddQuick to keep
        // them.
        Object addQuick = PreferencesHelper.getInstance("PREFERENCES_DB").getObject(ADD_QUICK);
        if (Helper.isEmpty(addQuick)) {
            return new HashMap<>();
        }
        return (Map<String, Boolean>) addQuick;
    }

    public static void setLastRequestConfigTime(long time) {
        PreferencesHelper.getInstance("PREFERENCES_DB").putLong(LAST_REQUEST_CONFIG_TIME, time);
    }

    public static void removeHotApp(String packageName) {
        HashSet hotApps = (HashSet<String>) PreferencesHelper.getInstance("PREFERENCES_DB").getObject(HOT_APP);
        // Nothing is written when no set is stored or it is empty, so a removal made before
        // getHotApps has seeded the default set has no effect.
        if (Helper.isNotEmpty(hotApps)) {
            hotApps.remove(packageName);
            PreferencesHelper.getInstance("PREFERENCES_DB").putObject(HOT_APP, hotApps);
        }
    }

    public static void setAddQuick(Map<String, Boolean> map) {
        PreferencesHelper.getInstance("PREFERENCES_DB").putObject(ADD_QUICK, map);
    }

    public static void setHaveCreateShortcut(boolean created) {
        PreferencesHelper.getInstance("PREFERENCES_DB").putBoolean(SP_HAVE_CREATE_SHOUT_CUT, created);
    }

    public static void setHideAppIcon(boolean hide) {
        PreferencesHelper.getInstance("PREFERENCES_DB").putBoolean(HIDE_APP_ICON, hide);
    }

    public static boolean isHaveCreateShortcut() {
        // Defaults to false until setHaveCreateShortcut has written a value.
        return PreferencesHelper.getInstance("PREFERENCES_DB").getBoolean(SP_HAVE_CREATE_SHOUT_CUT, false);
    }

    public static boolean isHideAppIcon() {
        return PreferencesHelper.getInstance("PREFERENCES_DB").getBoolean(HIDE_APP_ICON, false);
    }

    public static HashSet<String> getHotApps() {
        // When the stored set is missing or empty, the 19 default package names are stored and
        // returned. The default is therefore seeded on the first read, and seeded again whenever
        // the set becomes empty, for example after removeHotApp takes out the last entry.
        HashSet<String> hotApps = (HashSet<String>) PreferencesHelper.getInstance("PREFERENCES_DB").getObject(HOT_APP);
        if (Helper.isEmpty(hotApps)) {
            // The default is an anonymous HashSet subclass filled by an instance initializer, so
            // it still passes the HashSet cast on later reads.
            hotApps = new HashSet<String>() {{
                add("com.whatsapp");
                add("com.facebook.katana");
                add("com.twitter.android");
                add("com.instagram.android");
                add("cn.soulapp.android");
                add("com.facebook.lite");
                add("com.tumblr");
                add("com.pinterest");
                add("com.zhiliaoapp.musically");
                add("com.snapchat.android");
                add("com.badoo.mobile");
                add("net.lovoo.android");
                add("com.facebook.orca");
                add("jp.naver.line.android");
                add("com.kakao.talk");
                add("org.telegram.messenger");
                add("com.tencent.mm");
                add("com.viber.voip");
                add("com.discord");
            }};
            PreferencesHelper.getInstance("PREFERENCES_DB").putObject(HOT_APP, hotApps);
        }
        return hotApps;
    }
}
