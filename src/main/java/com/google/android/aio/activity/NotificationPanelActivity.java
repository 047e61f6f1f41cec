package com.google.android.aio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.ImageUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.fragment.chargerfragment.NotificationPanelFragment;
import com.google.android.aio.model.ChargerModel.Config;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.service.Charger;
import com.google.android.aio.util.ChargerConfigUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.melvono.adlibrary.R;

/**
 * Same setup as the defender screen with notification-specific config, but no show record and no
 * screen-off handling.
 */
public class NotificationPanelActivity extends BaseActivity {
    /**
     * A weak reference, so this static field never keeps a destroyed activity alive. It is set
     * only after onCreate completes and is cleared in onDestroy.
     */
    public static WeakReference<NotificationPanelActivity> instance;
    public String backgroundPath;
    public Config config;
    public ConfigInfo configInfo;
    public Handler delayHandler = new Handler();
    public String slotId;
    public String chance;

    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already in place for anything the base class does
        // there.
        setShowDecor(false);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate intent:" + intent);
            return;
        }
        this.chance = ChargerConfigUtil.getChance(intent.getExtras());
        this.slotId = ChargerConfigUtil.getSlotId(intent.getExtras());
        this.config = ChargerConfigUtil.getConfig(intent.getExtras());
        this.configInfo = ChargerConfigUtil.getConfigInfo(intent.getExtras());
        File backgroundFile = Charger.getChargerFile(this, ChargerConfigUtil.Notification.getBackground(this.configInfo));
        this.backgroundPath = backgroundFile != null ? backgroundFile.getAbsolutePath() : null;
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate config:" + ThriftUtil.toJsonString(this.config) + " configInfo:" + ThriftUtil.toJsonString(this.configInfo));
        setContentView(R.layout.chargersdk_activity_notification_panel);
        Bitmap background = ImageUtil.decodeBitmap(this.backgroundPath);
        if (background != null) {
            findViewById(R.id.chargersdk_background).setBackgroundDrawable(new BitmapDrawable(background));
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "setBackgroundDrawable backgroundFilePath:" + this.backgroundPath);
        }
        Bundle bundle = new Bundle();
        // The fragment gets the background path only when it decoded, never a path to an
        // unreadable image.
        ChargerConfigUtil.putArguments(bundle, this.chance, this.slotId, this.config, this.configInfo, background == null ? null : this.backgroundPath);
        if (ChargerConfigUtil.hasExtraFlag(getIntent())) {
            ChargerConfigUtil.putExtraFlag(bundle);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.chargersdk_container, NotificationPanelFragment.newInstance(bundle));
        beginTransaction.commit();
        // After one second the notification's configured positive delay is applied on the main
        // thread.
        this.delayHandler.postDelayed(new Runnable() {
            public void run() {
                NotificationPanelActivity.this.keepScreenOn(ChargerConfigUtil.Notification.getPositiveDelay(NotificationPanelActivity.this.configInfo));
            }
        }, 1000);
        instance = new WeakReference<>(this);
    }

    public static void launch(Context context, String chance, String slotId, Config config, ConfigInfo configInfo) {
        launchActivity(NotificationPanelActivity.class, context, chance, slotId, config, configInfo);
    }

    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * New extras are only read for logging. chance, slotId and both configs keep the values from
     * onCreate.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String chanceNew = ChargerConfigUtil.getChance(intent.getExtras());
        String slotIdNew = ChargerConfigUtil.getSlotId(intent.getExtras());
        ChargerConfigUtil.getConfig(intent.getExtras());
        ChargerConfigUtil.getConfigInfo(intent.getExtras());
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onNewIntent chance:" + chanceNew + " slotId:" + slotIdNew + " intent:" + getIntent());
    }

    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first. finishActivity is added only when the config asks
        // for it.
        if (ChargerConfigUtil.Notification.isFinishOnBack(this.configInfo)) {
            finishActivity();
        }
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
}
