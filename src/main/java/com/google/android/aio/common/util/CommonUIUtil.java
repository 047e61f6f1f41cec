/*
 * Adapts live status values to views through Binder.ViewBinder: each binder receives a value and
 * maps it to an image level, an image resource, text or a visibility. The battery, wifi,
 * airplane-mode and memory binders work only from the value they are given. The settings binders
 * treat the Long they receive as a signal and read the current setting again through
 * SettingsSubject. Constructors take the resource ids, visibilities or format strings to apply, so
 * one binder type can serve several layouts.
 */
package com.google.android.aio.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.aio.common.util.bind.BatterySubject;
import com.google.android.aio.common.util.bind.Binder;
import com.google.android.aio.common.util.bind.SettingsSubject;
import com.google.android.aio.common.util.bind.WifiSubject;

import java.util.Locale;

/**
 * Binders that show the live status subjects in views. A null value leaves the view unchanged.
 */
public class CommonUIUtil {

    /** Full screen: hides the status and navigation bars until the user swipes them in. */
    public static void hideSystemUi(View view) {
        // The LAYOUT flags lay content out as if the bars were hidden, so it does not shift when
        // they appear; IMMERSIVE_STICKY shows swiped-in bars briefly and then hides them again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** The battery percentage as the image level (0-100) of a level-list. */
    public static class BatteryPercentageImageViewLevelViewBinder<V extends ImageView> implements Binder.ViewBinder<V, BatterySubject.BatteryInfo> {
        @Override
        public void bind(V view, BatterySubject.BatteryInfo info) {
            if (info != null) {
                // A level-list then shows the first item whose maxLevel is at least the level, so
                // with items at 20, 50 and 100 a reading of 45 picks the 50 item.
                view.setImageLevel(info.getPercentage());
            }
        }
    }

    /**
     * Shows the battery percentage as text through a format string with one integer argument.
     */
    public static class BatteryPercentageTextViewViewBinder<V extends TextView> implements Binder.ViewBinder<V, BatterySubject.BatteryInfo> {
        /**
         * For example "%d%%" shows 73 as "73%".
         */
        public final String format;

        public BatteryPercentageTextViewViewBinder(String format) {
            this.format = format;
        }

        @Override
        public void bind(V view, BatterySubject.BatteryInfo info) {
            if (info != null) {
                // The default locale decides the digits, so some locales show non-Latin digits.
                view.setText(String.format(Locale.getDefault(), format, info.getPercentage()));
            }
        }
    }

    /**
     * Shows or hides a view by charging state; both visibilities are View constants such as
     * VISIBLE, INVISIBLE or GONE.
     */
    public static class BatteryChargingViewVisibilityViewBinder<V extends View> implements Binder.ViewBinder<V, BatterySubject.BatteryInfo> {
        public final int chargingVisibility;
        public final int otherVisibility;

        public BatteryChargingViewVisibilityViewBinder(int chargingVisibility, int otherVisibility) {
            this.chargingVisibility = chargingVisibility;
            this.otherVisibility = otherVisibility;
        }

        @Override
        public void bind(V view, BatterySubject.BatteryInfo info) {
            if (info != null) {
                view.setVisibility(info.isCharging() ? chargingVisibility : otherVisibility);
            }
        }
    }

    /**
     * Swaps between two image resources by whether wifi is enabled.
     */
    public static class WifiEnabledImageViewBinder<V extends ImageView> implements Binder.ViewBinder<V, WifiSubject.WifiInfo> {
        public final int onRes;
        public final int offRes;

        public WifiEnabledImageViewBinder(int onRes, int offRes) {
            this.onRes = onRes;
            this.offRes = offRes;
        }

        @Override
        public void bind(V view, WifiSubject.WifiInfo info) {
            if (info != null) {
                view.setImageResource(info.isWifiEnabled() ? onRes : offRes);
            }
        }
    }

    /**
     * Applies one of two visibilities by whether airplane mode is on.
     */
    public static class AirplaneModeViewVisibilityViewBinder<V extends View> implements Binder.ViewBinder<V, Boolean> {
        public final int onVisibility;
        public final int offVisibility;

        public AirplaneModeViewVisibilityViewBinder(int onVisibility, int offVisibility) {
            this.onVisibility = onVisibility;
            this.offVisibility = offVisibility;
        }

        @Override
        public void bind(V view, Boolean on) {
            if (on != null) {
                view.setVisibility(on ? onVisibility : offVisibility);
            }
        }
    }

    /**
     * Shows an Integer percentage as text, e.g. "%d%%" turns 60 into "60%".
     */
    public static class MemoryPercentageTextViewViewBinder<V extends TextView> implements Binder.ViewBinder<V, Integer> {
        public final String format;

        public MemoryPercentageTextViewViewBinder(String format) {
            this.format = format;
        }

        @Override
        public void bind(V view, Integer percentage) {
            if (percentage != null) {
                view.setText(String.format(Locale.getDefault(), format, percentage));
            }
        }
    }

    /** Base of the settings binders: each update reads the setting again through the context. */
    public abstract static class SettingsEnabledImageViewViewBinder<V extends ImageView> implements Binder.ViewBinder<V, Long> {
        public final Context context;
        public final int onRes;
        public final int offRes;

        public SettingsEnabledImageViewViewBinder(Context context, int onRes, int offRes) {
            // The application context is kept so a binder that outlives a screen does not hold on
            // to its Activity.
            this.context = context.getApplicationContext();
            this.onRes = onRes;
            this.offRes = offRes;
        }

        /**
         * Called on every bind, so the image follows the setting as it is now, not the value
         * passed in.
         */
        public abstract boolean isEnabled(Context context);

        @Override
        public void bind(V view, Long changeTime) {
            // changeTime is ignored, so even a null value refreshes the image, unlike the other
            // binders.
            view.setImageResource(isEnabled(context) ? onRes : offRes);
        }
    }

    /**
     * Bluetooth on or off, as SettingsSubject reports it.
     */
    public static class SettingsBluetoothEnabledImageViewViewBinder<V extends ImageView> extends SettingsEnabledImageViewViewBinder<V> {
        public SettingsBluetoothEnabledImageViewViewBinder(Context context, int onRes, int offRes) {
            super(context, onRes, offRes);
        }

        @Override
        public boolean isEnabled(Context context) {
            return SettingsSubject.isBluetoothEnabled(context);
        }
    }

    /**
     * Ringtone on or off, as SettingsSubject reports it.
     */
    public static class SettingsRingtoneEnabledImageViewViewBinder<V extends ImageView> extends SettingsEnabledImageViewViewBinder<V> {
        public SettingsRingtoneEnabledImageViewViewBinder(Context context, int onRes, int offRes) {
            super(context, onRes, offRes);
        }

        @Override
        public boolean isEnabled(Context context) {
            return SettingsSubject.isRingtoneEnabled(context);
        }
    }

    /**
     * Vibrate on or off, as SettingsSubject reports it.
     */
    public static class SettingsVibrateEnabledImageViewViewBinder<V extends ImageView> extends SettingsEnabledImageViewViewBinder<V> {
        public SettingsVibrateEnabledImageViewViewBinder(Context context, int onRes, int offRes) {
            super(context, onRes, offRes);
        }

        @Override
        public boolean isEnabled(Context context) {
            return SettingsSubject.isVibrateEnabled(context);
        }
    }

    /** The screen-off timeout's level (SettingsSubject.getScreenOffTimeoutLevel) as the image level. */
    public static class SettingsScreenOffTimeoutLevelImageViewViewBinder<V extends ImageView> implements Binder.ViewBinder<V, Long> {
        public final Context context;

        public SettingsScreenOffTimeoutLevelImageViewViewBinder(Context context) {
            // Application context, for the same reason as the enabled binders.
            this.context = context.getApplicationContext();
        }

        @Override
        public void bind(V view, Long changeTime) {
            // The level is read afresh on each bind; the change time only triggers the refresh.
            view.setImageLevel(SettingsSubject.getScreenOffTimeoutLevel(context));
        }
    }
}
