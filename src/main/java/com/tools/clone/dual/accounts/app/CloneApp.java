/*
 * Application class that starts the virtualization engine early in every process and then sets up
 * each process by its kind. The main process binds the notification service, registers a
 * screen-state receiver and starts the ad, cleaner, charger and crash SDKs on a background thread.
 * Virtual processes bind the open-success service and install the component, phone-info and
 * task-description delegates. The server process registers a request listener and a fixed list of
 * outside packages. The service connections store binders in fields, and short-lived threads poll
 * those fields before they report.
 */
package com.tools.clone.dual.accounts.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsListener;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.app.clone.paralle.accounts.R;
import com.core.app.base.AppApplication;
import com.core.lib.helper.Helper;
import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.interf.ChargerSdk;
import com.google.android.aio.interf.CleanerSdk;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.notification.AppManagerService;
import com.elrozo.virtual.client.notification.IAppNotificationManager;
import com.elrozo.virtual.client.stub.VASettings;
import com.tencent.bugly.crashreport.CrashReport;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.delegate.MyAppRequestListener;
import com.tools.clone.dual.accounts.common.delegate.MyComponentDelegate;
import com.tools.clone.dual.accounts.common.delegate.MyPhoneInfoDelegate;
import com.tools.clone.dual.accounts.common.delegate.MyTaskDescriptionDelegate;
import com.tools.clone.dual.accounts.common.receiver.StateReceiver;
import com.tools.clone.dual.accounts.common.service.AppOpenSuccessService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import manager.IAppOpenSuccessManager;

public class CloneApp extends AppApplication {
    /**
     * Filled with one package name when the class loads, and nothing in this class reads it.
     */
    public static final Set<String> allowedPackages = new HashSet<>();

    static {
        allowedPackages.add("parallel.app.clone.multiple.space");
    }

    /**
     * Written by the connection callback on the main thread and read by the reporting threads, so
     * volatile makes sure their polling loops see the new binder.
     */
    public volatile IAppOpenSuccessManager openSuccessManager;
    public IAppNotificationManager notificationManager;
    public ServiceConnection openSuccessConnection = new ServiceConnection() {
        // If asInterface throws, the exception is swallowed and the field stays null, so reports
        // wait out their loop and are then dropped.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                openSuccessManager = IAppOpenSuccessManager.Stub.asInterface(service);
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Reports wait for the reconnect instead of going to the dead binder.
            openSuccessManager = null;
        }
    };
    public ServiceConnection notificationConnection = new ServiceConnection() {
        // Gives the service this app's package name as soon as the binder arrives. A failure in
        // that call is swallowed, but the field may already hold the binder.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                notificationManager = IAppNotificationManager.Stub.asInterface(service);
                notificationManager.setAppPackageName(CloneApp.this.getPackageName());
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            notificationManager = null;
        }
    };
    /**
     * Filled lazily by initProcessName and reused after that.
     */
    public String processName;

    /**
     * Set at the start of onCreate, so getInstance returns null before then, for example during
     * attachBaseContext.
     */
    public static CloneApp instance;

    public static CloneApp getInstance() {
        return instance;
    }

    /**
     * Finds the running-process entry whose pid matches this process and returns its name, for
     * example a name ending in ":p0" for a secondary process. Returns null when the system gives
     * no list or no entry matches.
     */
    public final String getProcessName(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == Process.myPid()) {
                if (appProcess.processName != null) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Reports on a new thread so the caller never blocks. If the binder is still null after the
     * wait, the report is silently dropped, and remote or interrupt exceptions are swallowed.
     */
    public void notifyManagerPackage(String pkg) {
        new Thread() {
            @Override
            public void run() {
                try {
                    int i = 0;
                    // Wait up to five seconds for the service to connect
                    while (Helper.isNull(openSuccessManager) && i < 5) {
                        i++;
                        Thread.sleep(1000);
                    }
                    if (Helper.isNotNull(openSuccessManager)) {
                        openSuccessManager.reportOpenSuccess(pkg);
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Waits the same way as notifyManagerPackage, then passes timeout to reportOpenTime unchanged.
     */
    public void notifyManagerWithTimeout(String pkg, long timeout) {
        new Thread() {
            @Override
            public void run() {
                int i = 0;
                try {
                    // Wait up to five seconds for the service to connect
                    while (Helper.isNull(openSuccessManager) && i < 5) {
                        i++;
                        Thread.sleep(1000);
                    }
                    if (Helper.isNotNull(openSuccessManager)) {
                        openSuccessManager.reportOpenTime(pkg, timeout);
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Android calls this in every process of the app before onCreate, so the engine is started
     * before initialize runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Both settings are assigned before startup is called.
            VASettings.ENABLE_IO_REDIRECT = true;
            VASettings.ENABLE_INNER_SHORTCUT = false;
            VirtualCore.get().startup(base);
        } catch (Throwable e) {
            // Without a started engine nothing below can work, so the failure is not hidden.
            throw new RuntimeException(e);
        }
    }

    /**
     * Called only from onVirtualProcess, so only virtual processes hold this binding.
     */
    public void bindOpenSuccessService() {
        bindService(new Intent(this, AppOpenSuccessService.class), openSuccessConnection, BIND_AUTO_CREATE);
    }

    /**
     * Each SDK key is a resource string with "5" appended, and every event or analytics callback
     * is empty.
     */
    public void initSdks() {
        MyLog.enabled = false;
        AdAgent.getInstance().initWithChannel(this, getApplicationContext().getString(R.string.admob_app_id), getApplicationContext().getString(R.string.mineto_app_key), getApplicationContext().getResources().getString(R.string.config_ad_full) + "5", "gp", "gp", "gp", new DotAdEventsListener() {
            @Override
            public void onEvent(String subEvent, String adType, Long adEventTime, Map<String, String> customMap, String placeHolder) {

            }
        });
        CommonSdk.setDebugEnabled(false);
        CommonSdk.init(this, new CommonSdk.AnalyticsProvider() {
        });
        CleanerSdk.initWithMediaSource(this, getApplicationContext().getResources().getString(R.string.config_clean_full) + "5", "", "", new CleanerSdk.AnalyticsProvider() {
        });
        CleanerSdk.setCleanLevel(10);
        ChargerSdk.init(this, getApplicationContext().getResources().getString(R.string.config_charge_full) + "5", "1004", new ChargerSdk.AnalyticsProvider() {
        });
    }

    public final void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), false);
    }

    public final void onBootstrap() {

    }

    public final void initProcessName() {
        // An empty or null cache triggers a new lookup, so a failed lookup is tried again on the
        // next call.
        if (processName == null || processName.equals("")) {
            processName = getProcessName(this);
        }
    }

    /**
     * The main process is the one named exactly after the package. If the name cannot be found
     * this returns false, and the main-process setup is skipped.
     */
    public final boolean isMainProcess() {
        initProcessName();
        return processName != null && processName.equals(getPackageName());
    }

    /**
     * Registers a new StateReceiver for screen on and off broadcasts on each call. It is called
     * once, from the main-process thread.
     */
    public final void registerStateReceiver() {
        IntentFilter screenStateIntentFilter = new IntentFilter();
        screenStateIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(new StateReceiver(), screenStateIntentFilter);
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so that getInstance, used in onServerProcess, returns this
        // object.
        instance = this;
        super.onCreate();

        if (isMainProcess()) {
            // Runs main-process setup off the main thread so onCreate does not wait for the SDKs.
            // The binding's callbacks still arrive on the main thread.
            new Thread() {
                @Override
                public void run() {
                    bindService(new Intent(getApplicationContext(), AppManagerService.class), getNotificationConnection(CloneApp.this), BIND_AUTO_CREATE);
                    doRegisterStateReceiver(CloneApp.this);
                    initSdks();
                    callOnBootstrap(CloneApp.this);
                    callInitCrashReport(CloneApp.this);
                }
            }.start();
        }
        VirtualCore virtualCore = VirtualCore.get();
        // VirtualCore chooses which callback runs. The main-process callback is empty because
        // main-process work is done above.
        virtualCore.initialize(new VirtualCore.VirtualInitializer() {
            @Override
            public void onMainProcess() {

            }

            @Override
            public void onVirtualProcess() {
                bindOpenSuccessService();
                virtualCore.setComponentDelegate(new MyComponentDelegate());
                virtualCore.setPhoneInfoDelegate(new MyPhoneInfoDelegate());
                virtualCore.setTaskDescriptionDelegate(new MyTaskDescriptionDelegate());
            }

            @Override
            public void onServerProcess() {
                // The listener gets the instance that was set at the start of onCreate.
                virtualCore.setAppRequestListener(new MyAppRequestListener(CloneApp.getInstance()));
                virtualCore.addVisibleOutsidePackage("com.tencent.mobileqq");
                virtualCore.addVisibleOutsidePackage("com.tencent.mobileqqi");
                virtualCore.addVisibleOutsidePackage("com.tencent.minihd.qq");
                virtualCore.addVisibleOutsidePackage("com.tencent.qqlite");
                virtualCore.addVisibleOutsidePackage("com.facebook.katana");
                virtualCore.addVisibleOutsidePackage("com.whatsapp");
                virtualCore.addVisibleOutsidePackage("com.tencent.mm");
                virtualCore.addVisibleOutsidePackage("com.immomo.momo");
            }
        });

        // Analytics starts in every process, after engine setup, with logging and
        // activity-duration tracking turned off.
        UMConfigure.setLogEnabled(false);
        MobclickAgent.openActivityDurationTrack(false);
        UMConfigure.init(this, getString(R.string.umeng_id), "gp", UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.e("TEST_G", "CREATE_COMPLETE");
    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // Unbinds at every trim level and drops the binder. The exception is ignored because
            // unbinding a connection that is not bound throws.
            unbindService(notificationConnection);
            notificationManager = null;
        } catch (Exception ignored) {

        }
        // Runs even when unbinding throws, because that exception is caught above, so the database
        // session is reset at every trim level.
        super.onTrimMemory(level);
        DBManager.resetSession();
    }

    /**
     * These static helpers let code outside the instance reach its connections, binders and setup
     * steps. The two setters return the value they assign.
     */
    public static ServiceConnection getNotificationConnection(CloneApp cloneApp) {
        return cloneApp.notificationConnection;
    }

    public static IAppNotificationManager setNotificationManager(CloneApp cloneApp, IAppNotificationManager iAppNotificationManager) {
        cloneApp.notificationManager = iAppNotificationManager;
        return iAppNotificationManager;
    }

    public static IAppOpenSuccessManager setOpenSuccessManager(CloneApp cloneApp, IAppOpenSuccessManager iAppOpenSuccessManager) {
        cloneApp.openSuccessManager = iAppOpenSuccessManager;
        return iAppOpenSuccessManager;
    }

    public static void doRegisterStateReceiver(CloneApp cloneApp) {
        cloneApp.registerStateReceiver();
    }

    public static void callOnBootstrap(CloneApp cloneApp) {
        cloneApp.onBootstrap();
    }

    public static void callInitCrashReport(CloneApp cloneApp) {
        cloneApp.initCrashReport();
    }

    public static IAppOpenSuccessManager getOpenSuccessManager(CloneApp cloneApp) {
        return cloneApp.openSuccessManager;
    }

    public static IAppNotificationManager getNotificationManager(CloneApp cloneApp) {
        return cloneApp.notificationManager;
    }
}
