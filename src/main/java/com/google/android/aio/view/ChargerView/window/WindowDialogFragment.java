/*
 * Wraps a Dialog in a fragment managed by a WindowFragmentManager. show adds the fragment, onStart
 * builds and shows the dialog as a system overlay window, and dismissing the dialog removes the
 * fragment again. The dialog field is both the "is showing" mark and the guard against building it
 * twice.
 */
package com.google.android.aio.view.ChargerView.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.WindowManager;

/**
 * A dialog run by a WindowFragmentManager: the overlay has no activity, so the dialog is an
 * overlay window of its own. It shows when the fragment starts and leaves the manager when it is
 * dismissed.
 */
public abstract class WindowDialogFragment extends WindowFragment {
    public Dialog dialog;
    public DialogInterface.OnShowListener onShowListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnCancelListener onCancelListener;

    /**
     * Called once per show, from onStart, with the fragment's context.
     */
    public abstract Dialog onCreateDialog(Context context);

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void show(WindowFragmentManager manager, String tag) {
        // Allows the commit after state is saved, so the dialog can be shown at any time without
        // an exception.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A second onStart while the dialog is still up does nothing, so only one window ever
        // exists.
        if (dialog != null) {
            return;
        }
        dialog = onCreateDialog(getContext());
        // With no activity behind it, the dialog needs an overlay window type. API 26 and later
        // require TYPE_APPLICATION_OVERLAY, and older versions use TYPE_SYSTEM_ALERT.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The show and cancel listeners are copied into the dialog here, so setting them after
        // onStart has no effect. The dismiss listener is read only when the dismiss happens, so
        // setting it later still works.
        dialog.setOnShowListener(onShowListener);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field first, so a later dismiss() does nothing and a later onStart
                // builds a new dialog.
                dialog = null;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(d);
                }
                // Removal is requested only while a manager is attached and the fragment is marked
                // added.
                if (fragmentManager != null && added) {
                    fragmentManager.beginTransaction().remove(WindowDialogFragment.this).commitAllowingStateLoss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Closes the window before teardown, so the overlay does not outlive the fragment.
        dismiss();
        super.onDestroy();
    }
}
