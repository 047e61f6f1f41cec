/*
 * Stand-in for the app-virtualization engine's VirtualCore (com.elrozo.virtual). A real engine
 * runs cloned apps in processes of the host app and cannot run here. This one keeps the installed
 * (package, user) pairs and each installed package's version in the app's files
 * (shared_prefs/virtual_core.xml), so they outlive a restart. It installs only packages that the
 * host PackageManager knows, and launches through the host (see VActivityManager). This one
 * process plays the engine's main and server processes; a clone's process starts at its launch.
 */
package com.elrozo.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrozo.virtual.client.hook.delegate.ComponentDelegate;
import com.elrozo.virtual.client.hook.delegate.PhoneInfoDelegate;
import com.elrozo.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.os.VUserManager;

import java.util.HashSet;
import java.util.Set;

public class VirtualCore {

    private static final VirtualCore INSTANCE = new VirtualCore();

    private Context context;
    private VirtualInitializer initializer;
    private ComponentDelegate componentDelegate;
    private PhoneInfoDelegate phoneInfoDelegate;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private AppRequestListener appRequestListener;
    private final Set<String> visibleOutsidePackages = new HashSet<>();

    public static VirtualCore get() {
        return INSTANCE;
    }

    /** Called as the host process starts: no clone runs yet, and no app hooks are set. */
    public void startup(Context context) {
        this.context = context;
        initializer = null;
        componentDelegate = null;
        VActivityManager.get().killAllApps();
    }

    /** This process is the engine's main and server process; each clone's launch is its own. */
    public void initialize(VirtualInitializer initializer) {
        this.initializer = initializer;
        initializer.onMainProcess();
        initializer.onServerProcess();
    }

    /**
     * A clone's process starts: it runs the host's current copy of the package (installs use the
     * system's copy), so the recorded version follows it; then the app's virtual-process set-up runs.
     */
    public void onVirtualProcessStart(String packageName) {
        try {
            int versionCode = getUnHookPackageManager().getPackageInfo(packageName, 0).versionCode;
            store().edit().putInt(packageKey(packageName), versionCode).apply();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (initializer != null) {
            initializer.onVirtualProcess();
        }
    }

    public Context getContext() {
        return context;
    }

    public ComponentDelegate getComponentDelegate() {
        return componentDelegate;
    }

    public void setComponentDelegate(ComponentDelegate delegate) {
        componentDelegate = delegate;
    }

    public void setPhoneInfoDelegate(PhoneInfoDelegate delegate) {
        phoneInfoDelegate = delegate;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        taskDescriptionDelegate = delegate;
    }

    public void setAppRequestListener(AppRequestListener listener) {
        appRequestListener = listener;
    }

    public void addVisibleOutsidePackage(String packageName) {
        visibleOutsidePackages.add(packageName);
    }

    public PackageManager getUnHookPackageManager() {
        return context.getPackageManager();
    }

    /**
     * Installs, for user 0, the host package whose name or apk path is given. The flags (compare
     * version, use the system's copy, skip dex optimisation) change nothing here: the package's
     * current version is recorded.
     */
    public InstallResult installPackage(String apkPath, String libPath, int flags) {
        InstallResult result = new InstallResult();
        for (PackageInfo info : getUnHookPackageManager().getInstalledPackages(0)) {
            if (info.packageName.equals(apkPath)
                    || (info.applicationInfo != null && apkPath != null && apkPath.equals(info.applicationInfo.sourceDir))) {
                store().edit().putInt(packageKey(info.packageName), info.versionCode)
                        .putBoolean(appKey(info.packageName, 0), true).apply();
                result.isSuccess = true;
                break;
            }
        }
        return result;
    }

    /** Adds a user to an installed package; the user must exist. */
    public boolean installPackageAsUser(int userId, String packageName) {
        if (!isAppInstalled(packageName) || VUserManager.get().getUserInfo(userId) == null) {
            return false;
        }
        store().edit().putBoolean(appKey(packageName, userId), true).apply();
        return true;
    }

    public boolean isAppInstalled(String packageName) {
        return store().contains(packageKey(packageName));
    }

    public boolean isAppInstalledAsUser(int userId, String packageName) {
        return store().contains(appKey(packageName, userId));
    }

    /** Removes the package for one user, and the package itself when no user keeps it. */
    public boolean uninstallPackageAsUser(String packageName, int userId) {
        if (!isAppInstalledAsUser(userId, packageName)) {
            return false;
        }
        killApp(packageName, userId);
        SharedPreferences.Editor editor = store().edit().remove(appKey(packageName, userId));
        boolean kept = false;
        for (String key : store().getAll().keySet()) {
            kept |= key.startsWith("app/") && key.endsWith("/" + packageName) && !key.equals(appKey(packageName, userId));
        }
        if (!kept) {
            editor.remove(packageKey(packageName));
        }
        editor.apply();
        return true;
    }

    /** The version code recorded at install, or -1 when the package is not installed. */
    public int getInstalledVersionCode(String packageName) {
        return store().getInt(packageKey(packageName), -1);
    }

    public boolean isAppRunning(String packageName, int userId) {
        return VActivityManager.get().isAppRunning(packageName, userId);
    }

    public void killApp(String packageName, int userId) {
        VActivityManager.get().killApp(packageName, userId);
    }

    /** The host's launch intent of an installed clone, or null. */
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalledAsUser(userId, packageName)) {
            return null;
        }
        return getUnHookPackageManager().getLaunchIntentForPackage(packageName);
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("virtual_core", Context.MODE_PRIVATE);
    }

    private static String packageKey(String packageName) {
        return "pkg/" + packageName;
    }

    private static String appKey(String packageName, int userId) {
        return "app/" + userId + "/" + packageName;
    }

    public abstract static class VirtualInitializer {
        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }

        public void onServerProcess() {
        }
    }

    public interface AppRequestListener {
        void onRequestInstall(String path);

        void onRequestUninstall(String packageName);
    }
}
