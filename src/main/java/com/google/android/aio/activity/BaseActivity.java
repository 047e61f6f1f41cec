/*
 * Gives each screen a receiver for screen-off and unlock that calls overridable hooks, a
 * main-thread handler whose pending work is dropped on destroy, and a map of ads by slot that it
 * destroys when the screen goes away. Static helpers build and start screens from a chance, slot
 * id and config, which ChargerConfigUtil packs into extras. Other helpers bring a live screen back
 * to the front and forward ad events only to activities of this type. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package com.google.android.aio.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import cn.valmedex.demo.myadlibrary.internal.ad.IAd;

import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.util.ChargerConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the charger SDK's screens: shown over the keyguard, launched with their arguments as
 * extras, told of screen-off and unlock, and owning the ads shown in them.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Defaults to true, so every screen shows over the lock screen unless a subclass opts out.
     */
    public boolean showDecor = true;
    /**
     * Set to true by notifyAdClicked and never reset in this class.
     */
    public boolean adClicked;
    /**
     * One ad per slot; notifyAdLoaded replaces an entry and destroys the old ad first.
     */
    public final Map<String, IAd> ads = new HashMap<>();
    /**
     * Bound to the main looper, so posted work touches the window on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives a null action, which matches neither branch.
            String action = intent != null ? intent.getAction() : null;
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                onUserPresent();
            }
        }
    };

    public static Intent buildIntent(Class<? extends Activity> clazz, Context context, String chance, String slotId,
                                     Config config, ConfigInfo configInfo) {
        Intent intent = new Intent(context, clazz);
        // NEW_TASK because callers may pass a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // No background path is known at this point; ChargerActivity adds one when it re-packs the
        // arguments for its pages.
        ChargerConfigUtil.putArguments(bundle, chance, slotId, config, configInfo, null);
        intent.putExtras(bundle);
        return intent;
    }

    public static void launchActivity(Class<? extends Activity> clazz, Context context, String chance, String slotId,
                                      Config config, ConfigInfo configInfo) {
        try {
            // Any failure to start is logged and swallowed, so the caller is not told.
            context.startActivity(buildIntent(clazz, context, chance, slotId, config, configInfo));
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "launchActivity" + ex);
        }
    }

    /**
     * Brings a live screen back to the front, telling it whether the screen went off. Without a
     * live screen there is nothing to relaunch.
     */
    public static void relaunchActivityScreenOff(Class<? extends Activity> clazz, Activity activity, Context context,
                                                 String chance, String slotId, Config config, ConfigInfo configInfo,
                                                 boolean screenOff) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Intent intent = buildIntent(clazz, context, chance, slotId, config, configInfo);
            // Together these flags bring an existing instance forward instead of creating a new
            // one, and that instance receives the intent through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // ChargerActivity.relaunch always passes false here.
            intent.putExtra("is_screen_off", screenOff);
            context.startActivity(intent);
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "relaunchActivity" + ex);
        }
    }

    /**
     * These screens go through finishActivity, so a screen that is already finishing is not
     * finished again. Any other activity is simply finished, and null is ignored.
     */
    public static void dismissActivity(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishActivity();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /** Destroys the ad this screen shows in the slot, before a new one is loaded. */
    public static void releaseAd(Activity activity, String slotId) {
        if (activity instanceof BaseActivity) {
            // The ad is removed before it is destroyed, so the map never holds a destroyed ad.
            IAd ad = ((BaseActivity) activity).ads.remove(slotId);
            if (ad != null) {
                ad.destroy();
            }
        }
    }

    public static void notifyAdLoaded(Activity activity, String slotId, IAd ad, ViewGroup container) {
        if (activity instanceof BaseActivity) {
            // Releases any earlier ad of the slot first, so at most one lives per slot; for other
            // activity types the ad is not kept.
            releaseAd(activity, slotId);
            ((BaseActivity) activity).ads.put(slotId, ad);
        }
    }

    public static void notifyAdClicked(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).adClicked = true;
        }
    }

    public static void moveToBack(Activity activity) {
        if (activity != null) {
            // true moves the whole task back even when this activity is not its root.
            activity.moveTaskToBack(true);
        }
    }

    /** Called before super.onCreate; false leaves out the full-screen lock-screen window. */
    public void setShowDecor(boolean showDecor) {
        this.showDecor = showDecor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SHOW_WHEN_LOCKED with DISMISS_KEYGUARD lets the window appear over the keyguard, and
        // FULLSCREEN hides the status bar.
        if (showDecor) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen-off can only be received by a receiver registered at runtime; this registration
        // is paired with the unregister in onDestroy.
        AndroidUtil.registerReceiver(this, screenReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidUtil.unregisterReceiver(this, screenReceiver);
        // Drops the pending keep-screen-on reset along with anything else posted, so no callback
        // touches a destroyed window.
        handler.removeCallbacksAndMessages(null);
        // Every ad still held is destroyed and the map emptied, so no ad outlives the screen.
        for (IAd ad : ads.values()) {
            ad.destroy();
        }
        ads.clear();
    }

    public void finishActivity() {
        // The guard keeps a page swipe and a dismiss arriving together from calling finish twice.
        if (!isFinishing()) {
            finish();
        }
    }

    /** Keeps the screen awake for delay ms; false when there is no delay. */
    public boolean keepScreenOn(long delay) {
        if (delay <= 0) {
            return false;
        }
        // Example: keepScreenOn(5000) sets the flag now and clears it 5 seconds later, unless
        // onDestroy has already removed the callback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }, delay);
        return true;
    }

    /**
     * Called by screenReceiver; empty here so subclasses can override them.
     */
    public void onUserPresent() {
    }

    public void onScreenOff() {
    }
}
