/*
 * Binds the five views OpenActivity uses by their layout ids, and clears them again on unbind.
 * findRequiredViewAsType fails at once if a view is missing or has the wrong type.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.clone.paralle.accounts.R;

public class OpenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are set; null after unbind.
   */
  public OpenActivity target;

  public OpenActivity_ViewBinding(OpenActivity target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.ivBg = null;
    target.rlAd = null;
    target.tvFirst = null;
  }
}
