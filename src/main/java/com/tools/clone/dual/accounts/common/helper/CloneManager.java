/*
 * Wraps the virtual environment (VirtualCore, VActivityManager, VPackageManager) to install,
 * launch, query, kill and uninstall cloned apps per user id, and decides which host apps may be
 * cloned. A lazily created singleton builds a blacklist when constructed: two fixed packages plus
 * every installed home launcher and input method. canBeCloned reads that blacklist. The blacklist,
 * the launch-time map and the exclusion set are public static fields, shared by all instances and
 * any caller.
 */
package com.tools.clone.dual.accounts.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.core.lib.helper.Helper;
import com.kw.rxbus.RxBus;
import com.elrozo.virtual.GmsSupport;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.client.ipc.VPackageManager;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.bean.rxbus.OpenBean;
import com.tools.clone.dual.accounts.common.db.Clone;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Description: 克隆应用管理类
 */
public class CloneManager {

    public static CloneManager instance;
    // 不可克隆的应用包名（黑名单）
    public static HashSet<String> systemAppPackages = new HashSet<>();
    // 保存当前启动的应用
    public static HashMap<String, Long> launchTimes = new HashMap<>();
    /**
     * Read only by isExcluded. canBeCloned does not consult this set.
     */
    public static HashSet<String> excludedPackages;

    // 初始化排除的包名
    static {
        excludedPackages = new HashSet<String>() {{
            add("com.ludashi.dualspace");
        }};
    }

    // 构造函数
    public CloneManager(Context context) {
        // 初始化黑名单
        systemAppPackages.add("com.google.android.music");
        systemAppPackages.add("com.google.android.dialer");

        // 获取Launcher包名并将其加入黑名单
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Each construction adds to the shared static set; since it is a set, building a second
        // instance adds no duplicates.
        intent.addCategory(Intent.CATEGORY_HOME);
        // Resolving the HOME category returns every installed launcher, so all of them end up in
        // the blacklist.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            systemAppPackages.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }

        // 获取输入法包名并将其加入黑名单（输入法是服务）
        Intent imeIntent = new Intent("android.view.InputMethod");
        // Input methods are services, so they are found with queryIntentServices on the
        // InputMethod action rather than with an activity query.
        List<ResolveInfo> imeResolveInfoList = context.getPackageManager().queryIntentServices(imeIntent, 0);
        for (ResolveInfo resolveInfo : imeResolveInfoList) {
            systemAppPackages.add(resolveInfo.serviceInfo.applicationInfo.packageName);
        }
    }

    // 获取CloneManager的实例
    public static CloneManager getInstance() {
        if (Helper.isEmpty(instance)) {
            // The instance is built on the first call for which Helper.isEmpty reports the field
            // empty, using the application context.
            instance = new CloneManager(CloneApp.getContext());
        }
        return instance;
    }

    // 安装克隆应用
    public boolean installClone(Clone clone) {
        // Installs from the clone's APK path and native lib path, and returns only the result's
        // isSuccess flag.
        return VirtualCore.get().installPackage(clone.getApkPath(), clone.getApkLib(), 104).isSuccess;
    }

    // 判断应用是否已经安装
    public boolean isInstalled(String packageName) {
        try {
            // Any exception from the virtual core becomes false, so "not installed" also covers a
            // failed query.
            return VirtualCore.get().isAppInstalled(packageName);
        } catch (Exception e) {
            return false;
        }
    }

    // 判断应用是否已经安装为指定用户
    public boolean isInstalledAsUser(String packageName, int userId) {
        try {
            return VirtualCore.get().isAppInstalledAsUser(userId, packageName);
        } catch (Exception e) {
            return false;
        }
    }

    // 安装克隆应用为指定用户
    public boolean installForUser(Clone clone) {
        // Unlike installClone, this takes no APK path: it asks the core to install the clone's
        // package name for the clone's user id.
        return VirtualCore.get().installPackageAsUser(clone.getUserId(), clone.getPackageName());
    }

    // 判断应用是否可以克隆
    public boolean canBeCloned(String packageName) {
        // If GmsSupport.a reports true for the package, it is rejected before any host lookup.
        if (GmsSupport.a(packageName)) {
            return false;
        }
        try {
            PackageManager pm = CloneApp.getContext().getPackageManager();

            // 不允许克隆 /system/priv-app 下的应用
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // Apps whose APK lives under /system/priv-app are rejected.
            if (ai.sourceDir.contains("/system/priv-app")) {
                return false;
            }

            // A uid below FIRST_APPLICATION_UID (10000) belongs to the system rather than to an
            // installed app.
            if (ai.uid < Process.FIRST_APPLICATION_UID) {
                // 系统进程
                return false;
            }

            if (ai.processName.equals("android.process.acore")) {
                // 系统进程
                return false;
            }

            if (systemAppPackages.contains(ai.packageName)) {
                return false;
            }

            // After all the earlier checks pass, only one fixed package name is still refused; any
            // other package returns true.
            return !ai.packageName.equals("com.polestar.multiaccount");

        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed on the host cannot be cloned.
            return false;
        }
    }

    // 判断应用是否正在运行
    public boolean isAppRunning(String packageName, int userId) {
        return VirtualCore.get().isAppRunning(packageName, userId);
    }

    // 杀死应用
    public void killApp(String packageName, int userId) {
        VirtualCore.get().killApp(packageName, userId);
    }

    // 判断应用是否是热门应用
    public boolean isHotApp(String packageName) {
        // Delegates to AppPreHelper.getHotApps, which may seed and store the default list during
        // this call.
        return AppPreHelper.getHotApps().contains(packageName);
    }

    // 启动应用
    public void launchApp(String packageName, int userId) {
        try {
            // The OpenBean event is posted before the launch, so listeners receive it even if the
            // launch below fails.
            RxBus.getInstance().send(new OpenBean());
            // Launch time in milliseconds, keyed by package only, so clones of one package under
            // different user ids overwrite each other's entry.
            launchTimes.put(packageName, System.currentTimeMillis());
            // Exceptions from getting the intent or starting the activity are swallowed, and the
            // caller is not told.
            Intent intent = VirtualCore.get().getLaunchIntent(packageName, userId);
            VActivityManager.get().startActivity(intent, userId);
        } catch (Exception ignored) {
        }
    }

    // 判断应用是否是排除的应用
    public boolean isExcluded(String packageName) {
        return excludedPackages.contains(packageName);
    }

    // 判断应用是否有更新
    public boolean hasUpdate(String packageName, int userId) {
        try {
            PackageInfo vInfo = VPackageManager.get().getPackageInfo(packageName, 0, userId);
            PackageInfo rInfo = VirtualCore.get().getUnHookPackageManager().getPackageInfo(packageName, 0);
            if (vInfo != null && rInfo != null) {
                // Any version difference counts, higher or lower: for example, 120 inside the
                // virtual environment against 121 on the host gives true. If either info is
                // missing or a lookup throws, the result is false.
                return vInfo.versionCode != rInfo.versionCode;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 卸载指定用户的应用
    public boolean uninstallAsUser(String packageName, int userId) {
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
