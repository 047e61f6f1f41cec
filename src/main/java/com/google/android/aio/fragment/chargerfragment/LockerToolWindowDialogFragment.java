package com.google.android.aio.fragment.chargerfragment;

import android.app.Dialog;
import android.content.Context;

import com.google.android.aio.activity.BaseActivity;
import com.google.android.aio.view.ChargerView.Dialogs;
import com.google.android.aio.view.ChargerView.window.WindowDialogFragment;

/**
 * The tool dialog of the lock-screen overlay. Opening the calculator closes the dialog and the
 * lock screen.
 */
public class LockerToolWindowDialogFragment extends WindowDialogFragment {

    @Override
    public Dialog onCreateDialog(Context context) {
        return Dialogs.createLockerToolDialog(context, new Runnable() {
            @Override
            public void run() {
                BaseActivity.dismissActivity(getHostActivity());
                dismiss();
            }
        });
    }
}
