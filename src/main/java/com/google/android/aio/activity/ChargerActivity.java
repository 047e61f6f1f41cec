/*
 * Builds a two-page pager from the launch extras. Page 0 is blank and page 1 holds the locker,
 * which opens selected; leaving page 1 finishes the screen. The background file named by the
 * config is decoded once here, set behind the pager, and its path passed to both pages with the
 * other arguments. The static instance lets relaunch reach the live screen, and only the instance
 * that set it clears it.
 */
package com.google.android.aio.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.common.util.ImageUtil;
import com.google.android.aio.fragment.chargerfragment.ChargerBlankFragment;
import com.google.android.aio.fragment.chargerfragment.LockerFragment;
import com.google.android.aio.mgr.ChargerLogic;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.service.Charger;
import com.google.android.aio.util.ChargerConfigUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mobi.melvono.adlibrary.R;

/**
 * The charging screen: the battery and clock page with the charger's ad slot, behind a blank page
 * that closes the screen when swiped to.
 */
public class ChargerActivity extends BaseActivity {
    /**
     * The most recently created screen, set in onCreate; it is null when none is alive.
     */
    public static ChargerActivity instance;

    public static ChargerActivity getInstance() {
        return instance;
    }

    public static void launch(Context context, String chance, String slotId, Config config, ConfigInfo configInfo,
                              boolean checkLog) {
        launchActivity(ChargerActivity.class, context, chance, slotId, config, configInfo);
    }

    public static void relaunch(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        // With no live instance, or one that is finishing, the base helper does nothing.
        relaunchActivityScreenOff(ChargerActivity.class, instance, context, chance, slotId, config, configInfo, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Bundle extras = getIntent().getExtras();
        ConfigInfo configInfo = ChargerConfigUtil.getConfigInfo(extras);
        // The screen is recorded as shown as soon as it is created, before its layout is set.
        ChargerLogic.recordChargerShown(this);
        setContentView(R.layout.chargersdk_activity_locker);
        ViewPager viewPager = (ViewPager) findViewById(R.id.chargersdk_container);
        File backgroundFile = Charger.getChargerFile(this, ChargerConfigUtil.Charger.getBackground(configInfo));
        Bitmap background = ImageUtil.decodeBitmap(backgroundFile != null ? backgroundFile.getAbsolutePath() : null);
        // When there is no file or it does not decode, background stays null and the pager keeps
        // its layout background.
        if (background != null) {
            viewPager.setBackgroundDrawable(new BitmapDrawable(getResources(), background));
        }
        Bundle bundle = new Bundle();
        // The path is passed on only when a bitmap was decoded; otherwise it is null.
        ChargerConfigUtil.putArguments(bundle, ChargerConfigUtil.getChance(extras), ChargerConfigUtil.getSlotId(extras),
                ChargerConfigUtil.getConfig(extras), configInfo,
                background != null ? backgroundFile.getAbsolutePath() : null);
        // Both pages share one argument bundle, and the adapter hands out these same two fragments
        // rather than creating new ones.
        final List<Fragment> fragments = Arrays.asList(ChargerBlankFragment.newInstance(bundle), LockerFragment.newInstance(bundle));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Selected before the listener is added, so this initial move to page 1 does not fire it.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to the blank page 0 closes the screen.
                if (position != 1) {
                    finishActivity();
                }
            }
        });
        CommonSdk.useRealUserPresent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while this is still the current instance, so a newer screen created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }
}
