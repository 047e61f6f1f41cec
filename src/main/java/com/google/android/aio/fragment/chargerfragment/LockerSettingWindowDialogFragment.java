package com.google.android.aio.fragment.chargerfragment;

import android.app.Dialog;
import android.content.Context;

import com.google.android.aio.view.ChargerView.Dialogs;
import com.google.android.aio.view.ChargerView.window.WindowDialogFragment;

/**
 * The settings dialog of the lock-screen overlay.
 */
public class LockerSettingWindowDialogFragment extends WindowDialogFragment {

    @Override
    public Dialog onCreateDialog(Context context) {
        return Dialogs.createSettingsDialog(context);
    }
}
