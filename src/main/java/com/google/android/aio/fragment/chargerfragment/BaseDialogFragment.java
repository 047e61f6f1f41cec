/*
 * Dialog fragment that passes cancel, dismiss and show events on to listeners set from outside.
 * Cancel and dismiss are passed on after the superclass has handled them. The show listener is
 * attached in setupDialog and again whenever it is set while a dialog exists, so it applies
 * whichever comes first.
 */
package com.google.android.aio.fragment.chargerfragment;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

  public DialogInterface.OnCancelListener onCancelListener;
  public DialogInterface.OnDismissListener onDismissListener;
  public DialogInterface.OnShowListener onShowListener;

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    if (getDialog() != null) {
      getDialog().setOnShowListener(onShowListener);
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // A listener that was never set is skipped, so these callbacks are optional.
    if (onCancelListener != null) {
      onCancelListener.onCancel(dialog);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }

  public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
    this.onCancelListener = onCancelListener;
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
    this.onShowListener = onShowListener;
    // With no dialog yet, the listener is only stored, and setupDialog attaches it later.
    if (getDialog() != null) {
      getDialog().setOnShowListener(this.onShowListener);
    }
  }
}
