package com.google.android.aio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.valmedex.demo.myadlibrary.AdAgent;

import com.google.android.aio.common.thrift.ThriftUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.google.android.aio.interf.CleanerSdk;
import com.google.android.aio.mgr.CleanMgr;
import com.google.android.aio.model.CleanerModel.Config;
import com.google.android.aio.model.CleanerModel.ConfigInfo;
import com.google.android.aio.view.CleanerView.CleanerView;
import com.umeng.analytics.MobclickAgent;

import mobi.melvono.adlibrary.R;

public class CleanViewActivity extends Activity {
    public static CleanActivityListener startListener;
    public Config config;
    public ConfigInfo configInfo;
    public boolean shortCut;
    public String slotId;

    public interface CleanActivityListener {
        void onActivityReady(Activity activity);
    }

    /**
     * Starts the full-screen cleaner. Nothing starts when serializing either config throws; the
     * error is only logged and startListener is left unchanged.
     */
    public static void show(Context context, boolean shortcut, String slotId, Config config, ConfigInfo configInfo, CleanActivityListener listener) {
        try {
            // The new-task flag lets this be called with a non-Activity context such as a service
            // or the application.
            Intent intent = new Intent(context, CleanViewActivity.class);
            intent.putExtra("short_cut", shortcut);
            intent.putExtra("slot_id", slotId);
            intent.putExtra("config", ThriftUtil.serialize(config));
            intent.putExtra("config_info", ThriftUtil.serialize(configInfo));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            // startActivity only queues the launch, so when called on the main thread the listener
            // is assigned before onCreate reads it.
            startListener = listener;
        } catch (Exception ex) {
            CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "showCleaner" + ex);
        }
    }

    /**
     * Returns false when there is no intent or when slotId, config or configInfo is missing or
     * fails to deserialize; shortCut falls back to false.
     */
    public final boolean initData() {
        Intent intent = getIntent();
        if (intent == null) {
            CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "onCreate initData intent:" + intent);
            return false;
        }
        this.shortCut = intent.getBooleanExtra("short_cut", false);
        this.slotId = intent.getStringExtra("slot_id");
        this.config = ThriftUtil.deserialize(intent.getByteArrayExtra("config"), Config.class);
        this.configInfo = ThriftUtil.deserialize(intent.getByteArrayExtra("config_info"), ConfigInfo.class);
        if (this.slotId != null && this.config != null && this.configInfo != null) {
            return true;
        }
        CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "onCreate initData mSlotId:" + this.slotId + " mConfig:" + this.config + " mConfigInfo:" + this.configInfo);
        return false;
    }

    /**
     * Back is ignored on purpose, so the screen closes only through cleanerListener.onFinish.
     */
    public void onBackPressed() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_view);
        if (!initData()) {
            finish();
            return;
        }
        addCleanerView();
        CleanerSdk.setCleanMode(true);
        if (startListener != null) {
            startListener.onActivityReady(this);
        }
    }

    public final void addCleanerView() {
        LinearLayout contentView = (LinearLayout) findViewById(R.id.cleanersdk_activity_clean_content);
        // Both cache checks in the log line are only for logging; the view itself decides what to
        // preload.
        CleanerView cleanerView = new CleanerView(this, this.shortCut, this.slotId, this.config, this.configInfo, this.cleanerListener);
        CommonMyLog.logDebug(CommonMyLog.CLEAN_TAG, "preloadAd:admobcache:" + CleanMgr.getInstance(this).isAdCached(slotId) + "---" + slotId + "facebookcache:" + AdAgent.getInstance().isCached(slotId));
        cleanerView.preloadAd();
        contentView.addView(cleanerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public CleanerView.CleanerViewListener cleanerListener = new CleanerView.CleanerViewListener() {
        public void onFinish() {
            CleanViewActivity.this.finish();
        }
    };

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
