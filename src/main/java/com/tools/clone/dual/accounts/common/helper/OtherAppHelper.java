/*
 * Helpers around cloned apps on the host. They draw a badged shortcut icon, pin launcher shortcuts
 * for the main screen or for a clone, and start a clone through OpenActivity and then kill this
 * process. They also hand a clone to a loading activity in a companion package (this package name
 * plus ".bit64"), check whether one of a few packages has an arm64 native library directory, and
 * switch two components on or off. Clone shortcuts, openCloneAndRestart and launchLoadingActivity
 * all pass the clone under the same keys, app_packagename and app_user_id, so those keys must stay
 * in step.
 */
package com.tools.clone.dual.accounts.common.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.app.clone.paralle.accounts.R;
import com.core.lib.helper.Helper;
import com.core.lib.helper.ResourceHelper;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.view.core.ui.EmptyActivity;
import com.tools.clone.dual.accounts.view.core.ui.MainActivity;
import com.tools.clone.dual.accounts.view.core.ui.OpenActivity;

import java.util.HashMap;
import java.util.Map;

public class OtherAppHelper {

    /**
     * 需要检查是否为64位的应用包名
     */
    public static final Map<String, Boolean> supportedPackages;

    static {
        supportedPackages = new HashMap<>();
        supportedPackages.put("com.whatsapp", true);
        supportedPackages.put("org.telegram.messenger", true);
        supportedPackages.put("com.twitter.android", true);
    }

    //创建快捷方式的图片转换，将drawable转为bitmap
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        if (icon == null) {
            return null;
        }
        try {
            // A square canvas 50dp wide, converted to pixels by ResourceHelper.dpToPx.
            int w = ResourceHelper.dpToPx(50.0F);
            int h = w;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Bitmap badge = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_icon);
            int badgeWidth = badge.getWidth();
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            Rect src = new Rect(0, 0, badge.getWidth(), badge.getWidth());
            // The badge keeps its own pixel size and is drawn in the bottom-right corner. For
            // example, a 150px icon with a 45px badge gives dst (105, 105, 150, 150). The source
            // rect uses the badge width for both sides, so the badge is treated as square.
            Rect dst = new Rect(w - badgeWidth, h - badgeWidth, w, h);
            canvas.drawBitmap(badge, src, dst, null);
            // The badge is needed only for this draw; the returned bitmap already holds its
            // pixels.
            badge.recycle();
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Returning null on OutOfMemoryError makes createCloneShortcut stop without pinning.
        return null;
    }

    //多开包名
    public static String getBit64PackageName() {
        return CloneApp.getContext().getPackageName() + ".bit64";
    }


    //启动辅助加载页
    public static void launchLoadingActivity(Activity activity, String packagename, int userId, boolean finish) {
        // An explicit component in the companion package, started with the same two extras that
        // the clone shortcut intent carries.
        ComponentName componentName = new ComponentName(getBit64PackageName(), "com.polestar.domultiple.components.ui.AppLoadingActivity");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("app_packagename", packagename);
        bundle.putInt("app_user_id", userId);
        intent.putExtras(bundle);
        intent.setComponent(componentName);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    //创建主页的快捷方式
    public static void createMainShortcut(Context context) {
        // Does nothing when the launcher does not support pinned shortcuts.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
            shortcutIntent.setClass(context, MainActivity.class);
            // The shortcut id is the app name string, so every request reuses one id.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, ResourceHelper.getString(R.string.app_name)).setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher)).setShortLabel(ResourceHelper.getString(R.string.app_name)).setIntent(shortcutIntent).build();
            // The callback is an empty broadcast intent, so the launcher's confirmation reaches no
            // receiver.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                // Exceptions from the pin request are ignored, so a failure is silent.
                ShortcutManagerCompat.requestPinShortcut(context, shortcut, shortcutCallbackIntent.getIntentSender());
            } catch (Exception e) {
            }
        }
    }

    //创建快捷方式
    public static void createCloneShortcut(Context context, Clone clone) {
        if (Helper.isNotNull(clone) && ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
            shortcutIntent.setClass(context, OpenActivity.class);//OpenActivity
            // NEW_TASK with CLEAR_TASK makes OpenActivity start at the root of a fresh task when
            // launched from the shortcut.
            shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortcutIntent.putExtra("app_packagename", clone.getPackageName());
            shortcutIntent.putExtra("app_user_id", clone.getUserId());
            Bitmap icon = createIconBitmap(context, clone.getIconDrawable());
            if (Helper.isEmpty(icon)) {
                // No shortcut is requested when the icon could not be drawn.
                return;
            }

            // The shortcut id is formatted from the clone name, then the package and the user id,
            // so clones with the same name each get their own shortcut.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, ResourceHelper.getFormattedString(R.string.app_name_add, new Object[]{clone.getName()}) + clone.getPackageName() + clone.getUserId()).setIcon(IconCompat.createWithBitmap(icon)).setShortLabel(clone.getName()).setIntent(shortcutIntent).build();
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                ShortcutManagerCompat.requestPinShortcut(context, shortcut, shortcutCallbackIntent.getIntentSender());
            } catch (Exception e) {
            }
        }
    }

    public static void openCloneAndRestart(String packagename, int userid) {
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        shortcutIntent.setClass(CloneApp.getContext(), OpenActivity.class);//OpenActivity
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("app_packagename", packagename);
        shortcutIntent.putExtra("app_user_id", userid);
        // The activity start is handed to the system before this process is killed, so
        // OpenActivity comes up in a new process.
        CloneApp.getContext().startActivity(shortcutIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //应用是否存在（包括已卸载但保留数据的应用）且flags不为0
    public static boolean hasApplicationFlags(PackageManager packageManager, String packagename) {
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds packages that were uninstalled with their data
            // kept. An unknown package throws and gives false, and so do flags equal to 0.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packagename, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return applicationInfo != null && applicationInfo.flags != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isArm64App(String packageName) {
        try {
            // Packages outside supportedPackages return false without any package lookup.
            if (!supportedPackages.containsKey(packageName)) return false;
            PackageManager pm = CloneApp.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (Helper.isNotNull(packageInfo)) {
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                if (Helper.isNotNull(appInfo) &&
                        Helper.isNotEmpty(appInfo.nativeLibraryDir) &&
                        appInfo.nativeLibraryDir.endsWith("arm64")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void restartToMain() {
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        shortcutIntent.setClass(CloneApp.getContext(), MainActivity.class);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CloneApp.getContext().startActivity(shortcutIntent);
        // Like openCloneAndRestart, this starts the activity first and then kills the current
        // process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void disableEmptyActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, EmptyActivity.class);
        int status = pm.getComponentEnabledSetting(componentName);
        // Writes only when the component is in its default or enabled state, so an already
        // disabled component is left alone. DONT_KILL_APP keeps this process running through the
        // change.
        if (status == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || status == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

    }

    public static void restoreMainActivity(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, MainActivity.class);
        int status = pm.getComponentEnabledSetting(componentName);
        if (status == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            // Only a disabled component is reset, and it goes back to DEFAULT, the state declared
            // in the manifest, rather than to forced enabled.
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
    }
}
