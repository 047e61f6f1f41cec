/*
 * Binds MainActivity's views for ButterKnife: the constructor looks up four views by id into the
 * activity's fields and routes clicks on the share and add-app views to ivShare and addApp. unbind
 * undoes both, so those fields are null before binding and after unbinding.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clone.paralle.accounts.R;
import com.zhouwei.indicatorview.CircleIndicatorView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View shareView;

  public View addAppView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or has another type, so a
    // layout change fails at bind time.
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
    target.civCircle = Utils.findRequiredViewAsType(source, R.id.civ_circle, "field 'civCircle'", CircleIndicatorView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'ivShare'");
    shareView = view;
    // The debouncing listener ignores further clicks until the first is handled, so one tap opens
    // one share or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_app, "method 'addApp'");
    addAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addApp();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPage = null;
    target.civCircle = null;
    target.ivBg = null;
    target.rlAd = null;

    // Listeners are removed so the views stop holding the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    addAppView.setOnClickListener(null);
    addAppView = null;
  }
}
