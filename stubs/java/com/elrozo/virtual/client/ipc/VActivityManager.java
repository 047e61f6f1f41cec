/*
 * Stand-in for the engine's activity manager (com.elrozo.virtual). A clone counts as running from
 * its launch until it is killed. Its first launch starts its "process": the app's virtual-process
 * set-up runs, then the component delegate sees the clone's application and its first activity
 * being created, as the engine would in the clone's process. The activity itself is the host's
 * launch intent of the package, started with NEW_TASK.
 */
package com.elrozo.virtual.client.ipc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.hook.delegate.ComponentDelegate;

import java.util.HashSet;
import java.util.Set;

public class VActivityManager {

    private static final VActivityManager INSTANCE = new VActivityManager();

    private final Set<String> running = new HashSet<>();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** Starts a clone's activity for the user; -1 when the clone is not installed for that user. */
    public int startActivity(Intent intent, int userId) {
        VirtualCore core = VirtualCore.get();
        String packageName = intent.getComponent().getPackageName();
        if (!core.isAppInstalledAsUser(userId, packageName)) {
            return -1;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Asked from a worker thread: the clone's components are created on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> startActivity(intent, userId));
            return 0;
        }
        Context clone = new CloneContext(core.getContext(), packageName, userId);
        boolean coldStart;
        synchronized (running) {
            coldStart = running.add(packageName + "/" + userId);
        }
        if (coldStart) {
            core.onVirtualProcessStart(packageName);
            Application application = new CloneApplication(clone);
            ComponentDelegate delegate = core.getComponentDelegate();
            if (delegate != null) {
                delegate.beforeApplicationCreate(application);
                delegate.afterApplicationCreate(application);
            }
        }
        Activity activity = new CloneActivity(clone);
        ComponentDelegate delegate = core.getComponentDelegate();
        if (delegate != null) {
            delegate.beforeActivityCreate(activity);
        }
        core.getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (delegate != null) {
            delegate.afterActivityCreate(activity);
        }
        return 0;
    }

    public boolean isAppRunning(String packageName, int userId) {
        synchronized (running) {
            return running.contains(packageName + "/" + userId);
        }
    }

    public void killApp(String packageName, int userId) {
        synchronized (running) {
            running.remove(packageName + "/" + userId);
        }
    }

    public void killAllApps() {
        synchronized (running) {
            running.clear();
        }
    }

    /** A clone's context: its own package name, and its own preferences (its data is kept apart). */
    static class CloneContext extends ContextWrapper {
        private final String packageName;
        private final int userId;

        CloneContext(Context base, String packageName, int userId) {
            super(base);
            this.packageName = packageName;
            this.userId = userId;
        }

        @Override
        public String getPackageName() {
            return packageName;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            return super.getSharedPreferences(packageName + "_" + userId + "_" + name, mode);
        }
    }

    static class CloneApplication extends Application {
        CloneApplication(Context clone) {
            attachBaseContext(clone);
        }
    }

    static class CloneActivity extends Activity {
        CloneActivity(Context clone) {
            attachBaseContext(clone);
        }
    }
}
