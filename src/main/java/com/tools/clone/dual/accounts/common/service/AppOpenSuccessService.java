/*
 * onBind exposes an AIDL stub. Each of its calls turns its arguments into a string map and passes
 * that to MobclickAgentHelper.reportEvent under a fixed event name. Calls from other processes
 * arrive on binder threads, so launchTimes is read from threads other than the one that writes it.
 */
package com.tools.clone.dual.accounts.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.MobclickAgentHelper;

import java.util.HashMap;
import java.util.Map;

import manager.IAppOpenSuccessManager;

/**
 * Bound by the clones' processes (CloneApp.bindOpenSuccessService). A clone's first activity
 * reports its open time, which is reported as the time since CloneManager.launchApp started it;
 * five close cold starts of a clone are reported as they come.
 */
public class AppOpenSuccessService extends Service {

    private final IAppOpenSuccessManager.Stub binder = new IAppOpenSuccessManager.Stub() {
        @Override
        public void reportOpenSuccess(String pkg) {
            // open_success carries only the package name.
            Map<String, String> map = new HashMap<>();
            map.put("package", pkg);
            MobclickAgentHelper.reportEvent(map, "open_success");
        }

        @Override
        public void reportOpenTime(String pkg, long time) {
            // One launch is timed once: later activities of the same clone find no launch time.
            Long launchTime = CloneManager.launchTimes.remove(pkg);
            // With no recorded launch, or with one that was already reported, nothing is sent.
            if (launchTime == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("package", pkg);
            // A launch time of 1000 and a reported time of 1750 give 750, in whatever unit both
            // sides use.
            map.put("time", String.valueOf(time - launchTime));
            MobclickAgentHelper.reportEvent(map, "open_time");
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same stub, so all clones share one launchTimes map.
        return binder;
    }
}
