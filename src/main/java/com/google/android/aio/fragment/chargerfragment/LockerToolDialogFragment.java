package com.google.android.aio.fragment.chargerfragment;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.aio.activity.BaseActivity;
import com.google.android.aio.view.ChargerView.Dialogs;

/**
 * The lock screen's tool dialog. Opening the calculator closes the dialog and the lock screen.
 */
public class LockerToolDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return Dialogs.createLockerToolDialog(getContext(), new Runnable() {
            @Override
            public void run() {
                BaseActivity.dismissActivity(getActivity());
                dismissAllowingStateLoss();
            }
        });
    }
}
