/*
 * Full-screen lock screen view that pages between a blank page and the locker page. The
 * constructor reads the title, description, config and configInfo from the bundle and resolves the
 * background file. It then inflates the layout and sets up a two-page pager that opens on page 1;
 * selecting page 0 dismisses the host activity. System UI is hidden when the view attaches and
 * each time the window regains focus.
 */
package com.google.android.aio.view.ChargerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.aio.activity.BaseActivity;
import com.google.android.aio.common.util.CommonUIUtil;
import com.google.android.aio.common.util.ImageUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.fragment.chargerfragment.LockerBlankFragment;
import com.google.android.aio.fragment.chargerfragment.LockerFragment;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.service.Charger;
import com.google.android.aio.util.ChargerConfigUtil;
import com.google.android.aio.util.PrefUtils;
import com.google.android.aio.view.ChargerView.window.WindowFragmentPagerAdapter;
import com.google.android.aio.view.ChargerView.window.WindowView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mobi.melvono.adlibrary.R;

public class LockerView extends WindowView {

    public final String title;
    public final String description;
    public final Config config;
    public final ConfigInfo configInfo;
    public final String backgroundPath;

    public ViewPager viewPager;
    public ImageView backgroundView;

    public LockerView(Context context, Activity activity, Bundle bundle) {
        super(context, activity, bundle);
        title = ChargerConfigUtil.getTitle(bundle);
        description = ChargerConfigUtil.getDescription(bundle);
        config = ChargerConfigUtil.getConfig(bundle);
        configInfo = ChargerConfigUtil.getConfigInfo(bundle);

        // Resolves the configured locker background through Charger; a null file leaves
        // backgroundPath null.
        File chargerFile = Charger.getChargerFile(context, ChargerConfigUtil.Locker.getBackground(configInfo));
        backgroundPath = chargerFile != null ? chargerFile.getAbsolutePath() : null;

        LayoutInflater.from(context).inflate(R.layout.chargersdk_activity_locker, this, true);
        viewPager = (ViewPager) findViewById(R.id.chargersdk_container);
        backgroundView = (ImageView) findViewById(R.id.chargersdk_background);

        // Fully opaque once the configured number of hours since first install has passed
        if (System.currentTimeMillis() - PrefUtils.getLong(context, "user_first_install_time", 0L) > configInfo.getLocker().getAutoCloseLockerTime() * 60 * 60 * 1000) {
            backgroundView.setAlpha(1f);
            viewPager.setAlpha(1f);
        }
        Bitmap bitmap = ImageUtil.decodeFile(backgroundPath);
        // If the file can't be decoded, the pager keeps its layout background.
        if (bitmap != null) {
            viewPager.setBackgroundDrawable(new BitmapDrawable(bitmap));
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "setBackgroundDrawable backgroundFilePath:" + backgroundPath);
        }

        // Both fragments are created once, and the adapter below returns these same instances for
        // positions 0 and 1.
        final List<Fragment> fragments = Arrays.asList(LockerBlankFragment.newInstance(bundle), LockerFragment.newInstance(bundle));
        viewPager.setAdapter(new WindowFragmentPagerAdapter(getWindowFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Opens on the LockerFragment at index 1, with the blank page to its left.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPageScrollStateChanged state:" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPageSelected position:" + position);
                // Only the locker page is ignored; selecting the blank page at 0 closes the
                // activity that owns the window fragment manager.
                if (position == 1) {
                    return;
                }
                // Swiping away from the locker page closes it
                BaseActivity.dismissActivity(getWindowFragmentManager().getActivity());
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onAttachedToWindow");
        // Hidden here and again when focus returns (below), since system bars can come back while
        // the window lacks focus.
        CommonUIUtil.hideSystemUi(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDetachedFromWindow");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onWindowFocusChanged hasFocus:" + hasWindowFocus);
        if (hasWindowFocus) {
            CommonUIUtil.hideSystemUi(this);
        }
    }
}
