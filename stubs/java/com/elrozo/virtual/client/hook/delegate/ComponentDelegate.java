/*
 * Stand-in for the engine's component delegate (com.elrozo.virtual): the host app's hooks around
 * a clone's application and activities. The stand-in calls the application and activity-create
 * hooks at a clone's launch (VActivityManager).
 */
package com.elrozo.virtual.client.hook.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface ComponentDelegate {
    void beforeApplicationCreate(Application application);

    void afterApplicationCreate(Application application);

    void beforeActivityCreate(Activity activity);

    void beforeActivityResume(Activity activity);

    void beforeActivityPause(Activity activity);

    void beforeActivityDestroy(Activity activity);

    void afterActivityCreate(Activity activity);

    void afterActivityResume(Activity activity);

    void afterActivityPause(Activity activity);

    void afterActivityDestroy(Activity activity);

    void onSendBroadcast(Intent intent);
}
