/*
 * Shows a dialog for one clone, in one of two layouts chosen by patchMode when the dialog is first
 * created. In the normal layout it shows the clone's icon and name, and the create button calls
 * OtherAppHelper.createCloneShortcut for it. In patch mode the texts change, the create, decline
 * and close controls are hidden, and the install button that opens a store page is shown.
 * setPatchMode must run before the first show for the layout to follow it, while dismiss reads the
 * flag on every close.
 */
package com.tools.clone.dual.accounts.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.clone.paralle.accounts.R;
import com.core.lib.helper.Helper;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

public class AddQuickDialog extends Dialog {

    private Clone clone;

    private boolean patchMode = false;

    private ImageView appIconView;

    private TextView appNameView;

    private View icon64View;

    /**
     * Cleared by every show(). While it is false, a patch-mode dismiss notifies the listener.
     */
    private boolean resultSent = false;

    public interface AddQuickInterface {

        void onDismiss();

    }

    public AddQuickDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Style);
    }

    public void setClone(Clone clone) {
        this.clone = clone;
        // Before onCreate the views are still null, so only the clone is stored; onCreate draws it
        // later in normal mode.
        updateViews();
    }

    public void setPatchMode(boolean patchMode) {
        this.patchMode = patchMode;
    }

    public void setListener(AddQuickDialog.AddQuickInterface listener) {
        this.listener = listener;
    }

    private AddQuickDialog.AddQuickInterface listener;

    private void updateViews() {
        if (!Helper.isNotNull(clone)) {
            return;
        }
        if (Helper.isNotNull(icon64View)) {
            // The 64-bit badge is hidden on every call, including after patch-mode onCreate has
            // made it visible.
            icon64View.setVisibility(View.GONE);
        }
        if (Helper.isNotNull(appIconView)) {
            appIconView.setBackground(clone.getIconDrawable());
        }
        if (Helper.isNotNull(appNameView)) {
            appNameView.setText(clone.getName());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The back key (through cancel), the install button and any other close all pass through
        // here, so in patch mode the listener hears of every close.
        if (patchMode && listener != null && !resultSent) {
            listener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_quick);
        findViewById(R.id.tv_select_not_really).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_select_create).setOnClickListener(view -> {
            if (!patchMode && Helper.isNotNull(clone)) {
                OtherAppHelper.createCloneShortcut(getContext(), clone);
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        // The install control, shown only in patch mode, opens the store page of the 64-bit helper.
        findViewById(R.id.tv_to_install).setOnClickListener(view -> {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the dialog's context is not
            // an Activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + OtherAppHelper.getBit64PackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            dismiss();
        });
        appIconView = findViewById(R.id.iv_app_icon);
        appNameView = findViewById(R.id.tv_app_name);
        icon64View = findViewById(R.id.iv_64_icon);
        if (patchMode) {
            // Outside taps no longer close the dialog. The back key still can, because cancelable
            // is left unchanged.
            setCanceledOnTouchOutside(false);
            ((TextView) findViewById(R.id.tv_title)).setText(R.string.install_the_latest_bit_patch_download);
            ((TextView) findViewById(R.id.tv_select_not_really)).setText(R.string.install_the_latest_bit_patch_no);
            findViewById(R.id.tv_select_not_really).setVisibility(View.GONE);
            findViewById(R.id.tv_select_create).setVisibility(View.GONE);
            findViewById(R.id.iv_64_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_close).setVisibility(View.GONE);
            findViewById(R.id.tv_to_install).setVisibility(View.VISIBLE);
        } else {
            // Normal mode draws whatever clone setClone stored before creation.
            updateViews();
        }
    }

    @Override
    public void show() {
        super.show();
        resultSent = false;
    }

}
