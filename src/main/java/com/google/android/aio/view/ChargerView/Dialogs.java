/*
 * Builds the charger SDK's pop-up dialogs and shows dialog fragments tied to a host view. The two
 * settings builders inflate the same settings layout and bind its checkbox to a ChargerSdk flag:
 * the locker flag in one and the charger flag in the other. The tool builder wires icons to system
 * setting toggles, attaching each icon to a settings subject through Binder with its on and off
 * drawables. showDialogFragment picks either the window-hosted fragment manager or the ordinary
 * one, and bindDialogVisibility hides a given view while the dialog is up and shows it again on
 * dismiss or cancel.
 */
package com.google.android.aio.view.ChargerView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.common.util.AndroidUtil;
import com.google.android.aio.common.util.CommonUIUtil;
import com.google.android.aio.common.util.bind.Binder;
import com.google.android.aio.common.util.bind.SettingsSubject;
import com.google.android.aio.fragment.chargerfragment.BaseDialogFragment;
import com.google.android.aio.interf.ChargerSdk;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.view.ChargerView.window.WindowDialogFragment;
import com.google.android.aio.view.ChargerView.window.WindowFragment;

import mobi.melvono.adlibrary.R;

public class Dialogs {

    /**
     * Builds a titleless, centered, full-width dialog whose checkbox shows and writes ChargerSdk's
     * locker-enabled flag; tapping outside cancels it, and the caller must still call show().
     */
    public static Dialog createSettingsDialog(final Context context) {
        // The DimDisable style is shared with the tool dialog, while createConfigDialog uses the
        // plain style.
        Dialog dialog = new Dialog(context, R.style.ChargerSdk_Theme_AppCompat_Dialog_NoActionBar_DimDisable);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chargersdk_fragment_settings);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The attributes are edited and then written back with setAttributes; the gravity and
        // width changes have no effect until that call.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.chargersdk_cbx_charging);
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not call setLockerEnabled.
        checkBox.setChecked(ChargerSdk.isLockerEnabled());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChargerSdk.setLockerEnabled(isChecked);
            }
        });
        return dialog;
    }

    /**
     * Same dialog shape as createSettingsDialog, but bound to the charger-enabled flag and
     * optionally relabelled from string resource ids in config. A null config or an id of 0 or
     * below leaves the layout's own text.
     */
    public static Dialog createConfigDialog(final Context context, Config config) {
        Dialog dialog = new Dialog(context, R.style.ChargerSdk_Theme_AppCompat_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chargersdk_fragment_settings);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.chargersdk_cbx_charging);
        checkBox.setChecked(ChargerSdk.isChargerEnabled());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ChargerSdk.setChargerEnabled(isChecked);
            }
        });

        // Resource ids are positive, so the > 0 test skips ids that are not set. The try swallows
        // any failure, such as a missing view or an unknown resource, so the dialog is still
        // returned.
        if (config != null && config.getChargerNameResId() > 0) {
            try {
                TextView nameTextView = (TextView) dialog.findViewById(R.id.chargersdk_name);
                nameTextView.setText(config.getChargerNameResId());
            } catch (Exception e) {
            }
        }
        if (config != null && config.getChargerDescResId() > 0) {
            try {
                TextView descTextView = (TextView) dialog.findViewById(R.id.chargersdk_desc);
                descTextView.setText(config.getChargerDescResId());
            } catch (Exception e) {
            }
        }
        return dialog;
    }

    /**
     * Builds the quick-tool dialog: a calculator launcher plus toggles for Wi‑Fi, Bluetooth,
     * screen-off timeout, ringtone and vibrate. Only the calculator click runs callback, and
     * callback may be null.
     */
    public static Dialog createLockerToolDialog(final Context context, final Runnable callback) {
        Dialog dialog = new Dialog(context, R.style.ChargerSdk_Theme_AppCompat_Dialog_NoActionBar_DimDisable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chargersdk_fragment_locker_tool);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Click handlers read and write settings through the application context of the dialog's
        // context, not through the context passed in.
        final Context applicationContext = dialog.getContext().getApplicationContext();
        ImageView calculatorImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_calculator);
        calculatorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtil.openCalculator(applicationContext);
                if (callback != null) {
                    callback.run();
                }
            }
        });
        ImageView wifiImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_wifi);
        // The Wi‑Fi icon binds to CommonSdk's Wi‑Fi subject, while the other toggles below bind to
        // the shared settings subject.
        Binder.bind(wifiImageView, CommonSdk.getWifiSubject(context), new CommonUIUtil.WifiEnabledImageViewBinder<>(R.drawable.chargersdk_tool_wifi_on, R.drawable.chargersdk_tool_wifi_off));
        wifiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current state and writes its negation; this handler never sets the
                // icon, so any icon change must come from the bound subject.
                SettingsSubject.setWifiEnabled(applicationContext, !SettingsSubject.isWifiEnabled(applicationContext));
            }
        });
        ImageView bluetoothImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_bluetooth);
        Binder.bind(bluetoothImageView, CommonSdk.getSettingsSubject(context), new CommonUIUtil.SettingsBluetoothEnabledImageViewViewBinder<>(context, R.drawable.chargersdk_tool_bluetooth_on, R.drawable.chargersdk_tool_bluetooth_off));
        bluetoothImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsSubject.setBluetoothEnabled(applicationContext, !SettingsSubject.isBluetoothEnabled(applicationContext));
            }
        });
        ImageView screenImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_screen_off_timeout);
        // Unlike the on/off toggles, the timeout binder gets no drawable ids, only the context.
        Binder.bind(screenImageView, CommonSdk.getSettingsSubject(context), new CommonUIUtil.SettingsScreenOffTimeoutLevelImageViewViewBinder<>(context));
        screenImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle to the next screen-off timeout level
                SettingsSubject.setScreenOffTimeout(applicationContext, SettingsSubject.nextScreenOffTimeout(applicationContext, SettingsSubject.getScreenOffTimeout(applicationContext)));
            }
        });
        ImageView ringtoneImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_ringtone);
        Binder.bind(ringtoneImageView, CommonSdk.getSettingsSubject(context), new CommonUIUtil.SettingsRingtoneEnabledImageViewViewBinder<>(context, R.drawable.chargersdk_tool_ringtone_on, R.drawable.chargersdk_tool_ringtone_off));
        ringtoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsSubject.setRingtoneEnabled(applicationContext, !SettingsSubject.isRingtoneEnabled(applicationContext));
            }
        });
        ImageView vibrateImageView = (ImageView) dialog.findViewById(R.id.chargersdk_ic_vibrate);
        Binder.bind(vibrateImageView, CommonSdk.getSettingsSubject(context), new CommonUIUtil.SettingsVibrateEnabledImageViewViewBinder<>(context, R.drawable.chargersdk_tool_vibrate_on, R.drawable.chargersdk_tool_vibrate_off));
        vibrateImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsSubject.setVibrateEnabled(applicationContext, !SettingsSubject.isVibrateEnabled(applicationContext));
            }
        });
        return dialog;
    }

    /**
     * Hides view while the dialog fragment is showing and makes it visible again on dismiss or
     * cancel. Only BaseDialogFragment and WindowDialogFragment get listeners; any other Fragment
     * is left as it is.
     */
    public static void bindDialogVisibility(final Fragment dialogFragment, final View view) {
        if (dialogFragment instanceof BaseDialogFragment) {
            final BaseDialogFragment baseDialogFragment = ((BaseDialogFragment) dialogFragment);
            baseDialogFragment.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // INVISIBLE, not GONE, keeps the view's space in the layout, so nearby views
                    // do not shift while the dialog is open.
                    view.setVisibility(View.INVISIBLE);
                }
            });
            baseDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            baseDialogFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
        // This is a separate if, not an else-if, so a fragment of both types would get both sets
        // of listeners.
        if (dialogFragment instanceof WindowDialogFragment) {
            final WindowDialogFragment windowDialogFragment = ((WindowDialogFragment) dialogFragment);
            windowDialogFragment.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    view.setVisibility(View.INVISIBLE);
                }
            });
            windowDialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            windowDialogFragment.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Shows a new instance of one of two dialog classes under tag. A WindowFragment in custom mode
     * gets windowFragmentClass through its window fragment manager; any other fragment gets
     * fragmentClass through getFragmentManager. In both branches an existing fragment with the
     * same tag stops the call, so repeated taps do not stack dialogs. bindView may be null.
     */
    public static void showDialogFragment(Fragment fragment, Class<? extends BaseDialogFragment> fragmentClass, Class<? extends WindowDialogFragment> windowFragmentClass, String tag, View bindView) {
        if (fragment instanceof WindowFragment && ((WindowFragment) fragment).isCustom()) {
            WindowFragment windowFragment = (WindowFragment) fragment;
            // Skip if a dialog with this tag is already shown
            if (windowFragment.getWindowFragmentManager().findFragmentByTag(tag) != null) return;
            try {
                // newInstance needs an accessible no-argument constructor; any exception from
                // creating or showing the dialog ends the call quietly with no dialog.
                WindowDialogFragment dialogFragment = windowFragmentClass.newInstance();
                if (bindView != null) {
                    bindDialogVisibility(dialogFragment, bindView);
                }
                dialogFragment.show(windowFragment.getWindowFragmentManager(), tag);
                // Returning here keeps the custom-window case from falling through to the ordinary
                // fragment manager below.
                return;
            } catch (Exception e) {
                return;
            }
        }
        if (fragment.getFragmentManager().findFragmentByTag(tag) != null) return;
        try {
            DialogFragment dialogFragment = fragmentClass.newInstance();
            if (bindView != null) {
                bindDialogVisibility(dialogFragment, bindView);
            }
            // As in the window branch, a failure in newInstance or show is swallowed.
            dialogFragment.show(fragment.getFragmentManager(), tag);
        } catch (Exception e) {
        }
    }
}
