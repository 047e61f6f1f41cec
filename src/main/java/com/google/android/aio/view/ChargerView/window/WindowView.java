/*
 * Hosts a full-screen overlay that acts like a small activity. addToWindow attaches it through the
 * WindowManager, and attaching and detaching drive onCreate and onDestroy. Screen on and off then
 * move a WindowFragmentManager between resumed and started. From API 16 on, screen changes arrive
 * through onScreenStateChanged; below that, a broadcast receiver registered in onCreate delivers
 * them. The added flag gates removal and screen callbacks, and the resumed flag decides whether
 * detaching must pause before destroying.
 */
package com.google.android.aio.view.ChargerView.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.common.util.log.CommonMyLog;

import java.util.Arrays;
import java.util.List;

public class WindowView extends FrameLayout {
    /**
     * Looked up with contains(), so the null action produced for a null intent matches neither
     * list and the receiver does nothing.
     */
    public final static List<String> screenOnActions = Arrays.asList(
            Intent.ACTION_SCREEN_ON,
            "com.miui.mihome.intent.action.lockscreen.START",
            "android.intent.action.batteryprofile.SCR_ON"
    );
    public final static List<String> screenOffActions = Arrays.asList(
            Intent.ACTION_SCREEN_OFF,
            "com.miui.mihome.intent.action.lockscreen.RESUME",
            "android.intent.action.batteryprofile.SCR_OFF"
    );
    public final Bundle arguments;
    public final WindowManager windowManager;
    public final WindowFragmentManager fragmentManager;
    /**
     * Set after addView returns and cleared after removeView, so removeFromWindow is a no-op when
     * called twice or before adding; if addView throws, the flag stays false.
     */
    public boolean added = false;
    /**
     * Records whether fragments were last moved to resumed; onDetachedFromWindow reads it to pause
     * before destroying.
     */
    public boolean resumed = false;
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onReceive: intent:" + StringUtil.intentToString(intent));
            final String action = null == intent ? null : intent.getAction();
            // The two checks are independent, but no action is in both lists, so at most one of
            // onResume and onPause runs per broadcast.
            if (screenOnActions.contains(action)) {
                onResume();
            }
            if (screenOffActions.contains(action)) {
                onPause();
            }
        }
    };

    public WindowView(final Context context, final Activity activity, final Bundle arguments) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        fragmentManager = new WindowFragmentManager(context, this, activity);
        this.arguments = arguments;
    }

    /**
     * Builds a new params object on each call: a translucent system-alert window filling the
     * screen, anchored top-left at 0,0, locked to portrait, with flags that show it over the lock
     * screen and dismiss the keyguard.
     */
    public static WindowManager.LayoutParams getWindowLayoutParams() {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                // 透明效果
                PixelFormat.TRANSLUCENT);

        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowParams.x = 0;
        windowParams.y = 0;
        return windowParams;
    }

    public void addToWindow() {
        windowManager.addView(this, getWindowLayoutParams());
        added = true;
    }

    public void removeFromWindow() {
        if (!added) {
            return;
        }
        windowManager.removeView(this);
        added = false;
    }

    public void onCreate(final Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate");
        // Starts out not resumed; onAttachedToWindow then resumes or pauses to match the screen's
        // current state.
        resumed = false;
        registerReceiver();
        // The fragments move to created before activity-created, the same order a hosting activity
        // would follow.
        fragmentManager.moveToCreated();
        fragmentManager.moveToActivityCreated();
    }

    public void onDestroy() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDestroy");
        fragmentManager.destroy();
        unregisterReceiver();
    }

    public void onPause() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPause");
        // Pausing steps the fragments back only to started; nothing in this class moves them to
        // stopped.
        fragmentManager.moveToStarted();
        resumed = false;
    }

    public void onResume() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onResume");
        resumed = true;
        fragmentManager.moveToResumed();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "dispatchKeyEvent:" + event);
        return super.dispatchKeyEvent(event);
    }

    public void registerReceiver() {
        // API 16 及以上通过 onScreenStateChanged 监听屏幕状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // This is reached only below API 16. setPriority affects delivery order only for ordered
        // broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.setPriority(1000);
        AndroidUtil.registerReceiver(getContext(), screenReceiver, intentFilter);
    }

    public void unregisterReceiver() {
        // API 16 及以上通过 onScreenStateChanged 监听屏幕状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // Uses the same version check as registerReceiver, so it unregisters only on versions
        // where a receiver was registered.
        AndroidUtil.unregisterReceiver(getContext(), screenReceiver);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public WindowFragmentManager getWindowFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onAttachedToWindow");
        // onCreate is driven by attaching rather than by addToWindow, with no saved state.
        onCreate(null);
        // 按当前屏幕状态同步
        if (AndroidUtil.isScreenOn(getContext())) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDetachedFromWindow");
        // Pauses only when resumed, so the fragments leave resumed before destroy runs and a view
        // that is already paused is not paused again.
        if (resumed) {
            onPause();
        }
        onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onScreenStateChanged(final int screenState) {
        super.onScreenStateChanged(screenState);
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onScreenStateChanged screenState:" + screenState + " added:" + added);
        // Screen changes are ignored until addToWindow has set added, because onAttachedToWindow
        // already syncs with the screen state at attach time.
        if (!added) {
            return;
        }
        // Screen states other than on and off leave the lifecycle unchanged.
        if (screenState == SCREEN_STATE_ON) {
            onResume();
        } else if (screenState == SCREEN_STATE_OFF) {
            onPause();
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onWindowFocusChanged hasFocus:" + hasWindowFocus);
    }
}
