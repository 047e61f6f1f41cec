/*
 * Stand-in for the engine's AppManagerService (com.elrozo.virtual): the host app binds it and
 * tells it its package name, which the engine would use for the clones' notifications. No clone
 * posts notifications in the stand-in, so the name is only kept.
 */
package com.elrozo.virtual.client.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppManagerService extends Service {

    public static String appPackageName;

    private final IAppNotificationManager.Stub binder = new IAppNotificationManager.Stub() {
        @Override
        public void setAppPackageName(String pkg) {
            appPackageName = pkg;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
