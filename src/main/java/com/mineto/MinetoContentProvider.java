/*
 * Uses the content provider lifecycle only as a startup hook: onCreate schedules SDK
 * auto-initialisation for later, and the data methods serve nothing, returning null or 0.
 */
package com.mineto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.mineto.core.service.SdkManager;
import com.mineto.core.task.Task;
import com.mineto.core.task.TaskExecutor;
import com.mineto.startup.StartupChecker;

public class MinetoContentProvider extends ContentProvider {
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Runs after a 5000 ms delay rather than inside onCreate. The context is read again when
        // the task runs, and autoInit happens only when that context is non-null and the startup
        // check passes; onFinish and onError are empty, so nothing is reported back.
        TaskExecutor.postDelayed(new Task() {
            @Override
            public void run() {
                Context context = getContext();
                if (context != null) {
                    if(StartupChecker.getInstance().check(true, context)){
                        SdkManager.getInstance().autoInit(context);
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }, 5000L);
        // Returns true at once, so the provider counts as created before the delayed task has run.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
