/*
 * Stand-in for the engine's package manager (com.elrozo.virtual): a clone's package info carries
 * the version that was installed into the engine, which stays when the real app is updated.
 */
package com.elrozo.virtual.client.ipc;

import android.content.pm.PackageInfo;

import com.elrozo.virtual.client.core.VirtualCore;

public class VPackageManager {

    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    /** The clone's package info for the user, or null when it is not installed for that user. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        if (!VirtualCore.get().isAppInstalledAsUser(userId, packageName)) {
            return null;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = VirtualCore.get().getInstalledVersionCode(packageName);
        return info;
    }
}
