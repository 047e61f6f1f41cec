package com.google.android.aio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.aio.common.CommonSdk;
import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.ImageUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.fragment.chargerfragment.LockerBlankFragment;
import com.google.android.aio.fragment.chargerfragment.LockerFragment;
import com.google.android.aio.mgr.LockerLogic;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.service.Charger;
import com.google.android.aio.util.ChargerConfigUtil;
import com.google.android.aio.util.PrefUtils;
import com.google.android.aio.view.ChargerView.LockerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import mobi.melvono.adlibrary.R;

public class LockerActivity extends BaseActivity {
    /**
     * Strong static reference, set at the very start of onCreate and cleared in onDestroy.
     * instanceRef is the weak counterpart and is set only at the end of a full onCreate.
     */
    public static LockerActivity instance;
    public static WeakReference<LockerActivity> instanceRef;
    public String backgroundPath;
    public Config config;
    public ConfigInfo configInfo;
    public LockerView lockerView;
    public boolean screenOff;
    public String slotId;
    public String chance;
    public ImageView backgroundView;
    public ViewPager viewPager;

    /**
     * Needs backgroundPath and configInfo to be set already, so it may only run after onCreate has
     * read them.
     */
    public void initViews() {
        setContentView(R.layout.chargersdk_activity_locker);
        this.viewPager = (ViewPager) findViewById(R.id.chargersdk_container);
        this.backgroundView = (ImageView) findViewById(R.id.chargersdk_background);
        Long init_time = Long.valueOf(PrefUtils.getLong(this, "user_first_install_time", 0L));
        Long current_time = Long.valueOf(System.currentTimeMillis());
        // configured number of hours since first install has passed
        if (current_time.longValue() - init_time.longValue() > this.configInfo.getLocker().getAutoCloseLockerTime() * 60 * 60 * 1000) {
            this.backgroundView.setAlpha(1.0f);
            this.viewPager.setAlpha(1.0f);
        }
        Bitmap background = ImageUtil.decodeBitmap(this.backgroundPath);
        if (background != null) {
            this.viewPager.setBackgroundDrawable(new BitmapDrawable(background));
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "setBackgroundDrawable backgroundFilePath:" + this.backgroundPath);
        }
        Bundle bundle = new Bundle();
        // Passes the path to the fragments only when it decoded, like the other charger screens.
        ChargerConfigUtil.putArguments(bundle, this.chance, this.slotId, this.config, this.configInfo, background == null ? null : this.backgroundPath);
        if (ChargerConfigUtil.hasExtraFlag(getIntent())) {
            ChargerConfigUtil.putExtraFlag(bundle);
        }
        // Page 0 is blank and page 1 is the locker. Swiping to the blank page closes the activity.
        final List<Fragment> fragments = Arrays.asList(new Fragment[]{LockerBlankFragment.newInstance(bundle), LockerFragment.newInstance(bundle)});
        this.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            public int getCount() {
                return fragments.size();
            }
        });
        // Opens on the locker page, so the blank page is reachable only by swiping.
        this.viewPager.setCurrentItem(1);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int position) {
                CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPageScrollStateChanged state:" + position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPageSelected position:" + position);
                // Selecting any page other than the locker closes the activity.
                if (position != 1) {
                    LockerActivity.this.finishActivity();
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate intent:" + intent);
            return;
        }
        // A missing extra counts as a screen-off launch.
        this.screenOff = intent.getBooleanExtra("is_screen_off", true);
        if (this.screenOff) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen off--create");
            LockerLogic.recordLockerShown(this);
        } else {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen on--create");
        }
        this.chance = ChargerConfigUtil.getChance(intent.getExtras());
        this.slotId = ChargerConfigUtil.getSlotId(intent.getExtras());
        this.config = ChargerConfigUtil.getConfig(intent.getExtras());
        this.configInfo = ChargerConfigUtil.getConfigInfo(intent.getExtras());
        Long current_time = Long.valueOf(System.currentTimeMillis());
        Long init_time = Long.valueOf(PrefUtils.getLong(this, "user_first_install_time", 0L));
        // still within the configured number of hours since first install
        boolean time_flag = current_time.longValue() - init_time.longValue() < this.configInfo.getLocker().getAutoCloseLockerTime() * 60 * 60 * 1000;
        // The locker is kept when the screen went off or the new-user period is over. A screen-on
        // launch during the new-user period hides the pager and finishes.
        if (this.screenOff || !time_flag) {
            if (this.backgroundView != null) {
                this.backgroundView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (this.viewPager != null) {
                this.viewPager.setVisibility(View.VISIBLE);
            }
        } else {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen on--dismiss--" + this.configInfo.getLocker().getAutoCloseLockerTime());
            if (this.viewPager != null) {
                this.viewPager.setVisibility(View.INVISIBLE);
            }
            finishActivity();
        }
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "--time" + this.configInfo.getLocker().getAutoCloseLockerTime());
        // Must run before initViews, which reads backgroundPath.
        File backgroundFile = Charger.getChargerFile(this, ChargerConfigUtil.Locker.getBackground(this.configInfo));
        this.backgroundPath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate config:" + ThriftUtil.toJsonString(this.config) + " configInfo:" + ThriftUtil.toJsonString(this.configInfo));
        // The window view replaces the activity layout only when configured and created without
        // error. Otherwise the pager layout is built.
        if (!ChargerConfigUtil.Locker.useWindowView(this.configInfo) || !createWindowView(intent.getExtras())) {
            initViews();
        }
        CommonSdk.useRealUserPresent(this);
        instanceRef = new WeakReference<>(this);
    }

    public boolean createWindowView(Bundle extras) {
        try {
            LockerView lockerView = new LockerView(getApplicationContext(), this, extras);
            lockerView.addToWindow();
            // Assigned only after addToWindow succeeds, so dismissWindowView only removes a view
            // that was added.
            this.lockerView = lockerView;
            return true;
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "createWindowView" + ex);
            return false;
        }
    }

    /**
     * Clears both static references and removes any window view, so neither outlives the activity.
     */
    public void onDestroy() {
        super.onDestroy();
        instanceRef = null;
        instance = null;
        dismissWindowView();
    }

    /**
     * True only in window-view mode while a window view is still attached.
     */
    public boolean shouldKeepAlive() {
        return ChargerConfigUtil.Locker.useWindowView(this.configInfo) && this.lockerView != null;
    }

    public void finishLocker() {
        finishActivity();
    }

    public void dismissWindowView() {
        if (this.lockerView != null) {
            this.lockerView.removeFromWindow();
            this.lockerView = null;
        }
    }

    /**
     * Brings the pager back to the locker page each time the activity becomes visible again.
     */
    public void onStart() {
        super.onStart();
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(1);
        }
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * screenOff is refreshed from the new intent, but the new-user check still uses the configInfo
     * read in onCreate. The other new extras are only logged.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.screenOff = intent.getBooleanExtra("is_screen_off", true);
        if (this.screenOff) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen off--newintent");
        } else {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen on--newintent");
        }
        String chanceNew = ChargerConfigUtil.getChance(intent.getExtras());
        String slotIdNew = ChargerConfigUtil.getSlotId(intent.getExtras());
        ChargerConfigUtil.getConfig(intent.getExtras());
        ChargerConfigUtil.getConfigInfo(intent.getExtras());
        Long init_time = Long.valueOf(PrefUtils.getLong(this, "user_first_install_time", 0L));
        Long current_time = Long.valueOf(System.currentTimeMillis());
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "--time" + this.configInfo.getLocker().getAutoCloseLockerTime() + "---init_time--" + init_time + "---" + current_time);
        boolean time_flag = current_time.longValue() - init_time.longValue() < this.configInfo.getLocker().getAutoCloseLockerTime() * 60 * 60 * 1000;
        if (this.screenOff || !time_flag) {
            if (this.backgroundView != null) {
                this.backgroundView.setBackgroundResource(R.drawable.lock_bg);
            }
            if (this.viewPager != null) {
                this.viewPager.setVisibility(View.VISIBLE);
            }
        } else {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "-----screen on--dismiss--" + this.configInfo.getLocker().getAutoCloseLockerTime());
            if (this.viewPager != null) {
                this.viewPager.setVisibility(View.INVISIBLE);
            }
            finishActivity();
        }
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onNewIntent chance:" + chanceNew + " slotId:" + slotIdNew + " intent:" + getIntent());
    }

    public static LockerActivity getInstance() {
        if (instance == null) {
            return null;
        }
        return instance;
    }

    public static LockerActivity getWeakInstance() {
        return instanceRef != null ? instanceRef.get() : null;
    }

    public static void launch(Context context, String configId, String slotId, Config config, ConfigInfo configInfo) {
        launchActivity(LockerActivity.class, context, configId, slotId, config, configInfo);
    }

    /**
     * Passes a null activity when no live instance exists.
     */
    public static void relaunch(Context context, String configId, String slotId, Config config, ConfigInfo configInfo) {
        LockerActivity activity;
        if (instanceRef != null) {
            activity = instanceRef.get();
        } else {
            activity = null;
        }
        relaunchActivityScreenOff(LockerActivity.class, activity, context, configId, slotId, config, configInfo, false);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onUserPresent() {
        super.onUserPresent();
    }

    /**
     * Unlike the defender screen, turning the screen off keeps the locker open.
     */
    public void onScreenOff() {
        super.onScreenOff();
        CommonSdk.useRealUserPresent(this);
    }
}
