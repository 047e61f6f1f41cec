package com.google.android.aio.fragment.chargerfragment;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.aio.view.ChargerView.Dialogs;

/**
 * The lock screen's settings dialog: the locker switch.
 */
public class LockerSettingDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Dialogs.createSettingsDialog(getContext());
    }
}
