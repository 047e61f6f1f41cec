/*
 * Reacts to lifecycle callbacks delivered through ComponentDelegate, and only beforeActivityCreate
 * and beforeApplicationCreate do any work; every other callback is empty. Before an activity is
 * created, it calls CloneApp's notifyManagerWithTimeout with the package name and the current
 * time, then stores 0 as the last-open time in PreferencesHelper. Application creation reads that
 * same stored time to keep a count of launches that come close together, so the two methods
 * interact through that value. Any exception in either method is swallowed, so lifecycle dispatch
 * continues.
 */
package com.tools.clone.dual.accounts.common.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.elrozo.virtual.client.hook.delegate.ComponentDelegate;
import com.elrozo.virtual.client.hook.delegate.helper.PreferencesHelper;
import com.tools.clone.dual.accounts.app.CloneApp;

public class MyComponentDelegate implements ComponentDelegate {

    @Override
    public void beforeActivityCreate(Activity activity) {
        try {
            if (activity != null) {
                CloneApp.getInstance().notifyManagerWithTimeout(activity.getPackageName(), System.currentTimeMillis());
                // Storing 0 means the next beforeApplicationCreate sees a gap far above 15000
                // seconds and resets the count to 0.
                PreferencesHelper.setLastOpenApp(activity.getApplicationContext(), 0);
            } else {
                CloneApp.getInstance().notifyManagerWithTimeout(activity.getPackageName(), -1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void beforeActivityResume(Activity activity) {

    }

    @Override
    public void beforeActivityPause(Activity activity) {

    }

    @Override
    public void beforeActivityDestroy(Activity activity) {

    }

    @Override
    public void afterActivityCreate(Activity activity) {

    }

    @Override
    public void afterActivityResume(Activity activity) {

    }

    @Override
    public void afterActivityPause(Activity activity) {

    }

    @Override
    public void afterActivityDestroy(Activity activity) {

    }

    @Override
    public void beforeApplicationCreate(Application application) {
        try {
            // Counts launches that follow each other closely; the fifth one is reported
            long currentTime = System.currentTimeMillis()/1000;
            // Times here are in seconds. With a stored 1000 and a current 1010, the gap is 10 and
            // the count grows; a gap of 15001 resets it to 0.
            if ((currentTime - PreferencesHelper.getLastOpenApp(application.getApplicationContext())) > 15000) {
                PreferencesHelper.setOpenCount(application.getApplicationContext(), 0);
            } else {
                PreferencesHelper.setOpenCount(application.getApplicationContext(), (PreferencesHelper.getOpenCount(application.getApplicationContext()) + 1));
            }
            PreferencesHelper.setLastOpenApp(application.getApplicationContext(), currentTime);
            // Only the launch that takes the count to exactly 5 reports. A sixth close launch
            // makes it 6 and reports nothing.
            if (PreferencesHelper.getOpenCount(application.getApplicationContext()) == 5) {
                CloneApp.getInstance().notifyManagerPackage(application.getPackageName());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void afterApplicationCreate(Application application) {

    }

    @Override
    public void onSendBroadcast(Intent intent) {

    }

}
