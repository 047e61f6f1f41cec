/*
 * Binds the activity's four view fields by looking up their ids in the source view. It fails with
 * the given field description if a view is missing or has the wrong type. unbind clears the fields
 * and the stored target.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clone.paralle.accounts.R;

public class Open64bitActivity_ViewBinding implements Unbinder {
    public Open64bitActivity target;

    public Open64bitActivity_ViewBinding(Open64bitActivity target, View source) {
        this.target = target;

        target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        Open64bitActivity target = this.target;
        // Because target is nulled just below, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppIcon = null;
        target.tvAppName = null;
        target.ivBg = null;
        target.rlAd = null;
    }
}
