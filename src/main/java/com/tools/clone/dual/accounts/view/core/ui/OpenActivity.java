/*
 * Shows a screen for one package and virtual user id taken from the intent, loads a banner and an
 * interstitial ad, and on each resume starts a worker thread that opens the existing clone,
 * installs a new clone into a free user slot, or defers to a loading screen when the target is a
 * 64-bit app. The worker holds the activity's monitor for its whole run and shares targetPackage,
 * userId, clone and shouldLaunch with the UI-thread callbacks it posts. Failures fall back to
 * restartToMain when no package is known, and to restoreToNormal otherwise.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.OnCancelAdListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.app.clone.paralle.accounts.R;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.helper.AppUtil;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NavigationHelper;
import com.core.lib.helper.ResourceHelper;
import com.core.lib.helper.ToastHelper;
import com.google.android.aio.common.util.MonitorUtil;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.os.VUserManager;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.basics.ui.TopBaseCompatActivity;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.MobclickAgentHelper;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class OpenActivity extends TopBaseCompatActivity {

    /**
     * Set to true by the worker only when the target is a 64-bit app and the 64-bit helper is
     * present. It stops createOrOpenClone from launching directly, so the launch is left to the
     * shouldLaunch block at the end of the worker.
     */
    public boolean shouldLaunch;
    /**
     * Hot-app list, fetched again on every worker run; a target found in it goes to
     * handleExistingClone without a database lookup.
     */
    public HashSet<String> packageSet;
    /**
     * Package to open, from the app_packagename extra; it stays null when the extra is absent, and
     * the worker treats that as a deleted app.
     */
    public String targetPackage;
    /**
     * Virtual user of the clone. It defaults to 0 when the app_user_id extra is missing and is
     * replaced by the new clone's user after an install.
     */
    public int userId = 0;
    /**
     * First database row for targetPackage and userId, or a newly built clone; the worker writes
     * it and UI-thread lambdas read it.
     */
    public Clone clone;

    /**
     * Filled in by ButterKnife.bind in initLayout; rlAd hosts the banner, and tvFirst marks a
     * first open.
     */
    public ImageView ivAppIcon;
    public TextView tvAppName;
    public ImageView ivBg;
    public RelativeLayout rlAd;
    public TextView tvFirst;

    /**
     * Reads the extras before anything else so later callbacks see targetPackage and userId. Ads
     * load only when the target is not a 64-bit app or the 64-bit helper is installed, which is
     * the same case in which onResume does not show the install dialog.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (Helper.isNotNull(intent)) {
            if (intent.hasExtra("app_packagename")) {

                targetPackage = intent.getStringExtra("app_packagename");
            }
            userId = intent.getIntExtra("app_user_id", userId);

        }

        shouldLaunch = false;
        setContentView(R.layout.activity_open);
        ButterKnife.bind(this);
        MobclickAgentHelper.reportEvent(null, "open_quick");
        if (!OtherAppHelper.isArm64App(targetPackage) ||
                OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())) {
            loadBannerAd("40002");
            loadInterstitialAd(this, "40004");
        }
    }

    /**
     * Requests an ad sized to the screen width minus 50 by 280 inside rlAd, without caching. A
     * failure empties rlAd. A loaded ad makes rlAd visible and reports clicks through
     * MonitorUtil.reportImpression. If the slot returns an interstitial instead, rlAd is emptied
     * and the interstitial is shown.
     */
    public final void loadBannerAd(String adId) {
        Ad.Builder builder = new Ad.Builder(this, adId);
        builder.setWidth(AppUtil.getScreenWidth(this) - 50);
        builder.setHeight(280);
        builder.setParentView(rlAd);
        builder.setCacheEnabled(false);
        builder.setTransparent(true);

        Ad ad = builder.build();
        AdAgent.getInstance().loadAd(this, ad, new OnAdLoadListener() {
            @Override
            public void onAdFailed(AdError error) {
                MyLog.log(MyLog.TAG, "adError:  " + error.toString());
                rlAd.removeAllViews();
            }

            @Override
            public void onAdLoaded(IAd ad) {
                rlAd.setVisibility(View.VISIBLE);

                ad.setOnAdClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick(String unitKey, String platform) {
                        MyLog.log(MyLog.TAG, "addAd--OnAdClickListener");
                        MonitorUtil.reportImpression(getApplicationContext(), unitKey, platform);
                    }
                });
                ad.setOnCancelAdListener(new OnCancelAdListener() {

                    @Override
                    public void onCancelAd() {
                        MyLog.log(MyLog.TAG, "addAd--setOnCancelAdListener");
                    }

                });
                ad.setOnPrivacyIconClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //广告标右上角广告标识 点击事件
                        MyLog.log(MyLog.TAG, "addAd--setOnPrivacyIconClickListener");
                    }

                });

            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd wrapInterstitialAd) {
                rlAd.removeAllViews();
                MyLog.log(MyLog.TAG, "addAd--onLoadInterstitialAd");
                wrapInterstitialAd.show();
            }
        });

    }

    /**
     * Loads a non-cached interstitial and shows it as soon as it arrives. Load failures are
     * ignored, and a non-interstitial result only gets the click report.
     */
    public final void loadInterstitialAd(Context context, String adId) {

        Ad.Builder builder = new Ad.Builder(context, adId);
        builder.setCacheEnabled(false);
        builder.setTransparent(true);

        Ad ad = builder.build();
        AdAgent.getInstance().loadAd(context, ad, new OnAdLoadListener() {
            @Override
            public void onAdFailed(AdError error) {

            }

            @Override
            public void onAdLoaded(IAd ad) {

                ad.setOnAdClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick(String unitKey, String platform) {
                        MyLog.log(MyLog.TAG, "addAd--OnAdClickListener");
                        MonitorUtil.reportImpression(getApplicationContext(), unitKey, platform);
                    }
                });

            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd wrapInterstitialAd) {
                // A null wrapper is skipped, so nothing is shown.
                if (wrapInterstitialAd != null) {
                    wrapInterstitialAd.setOnClickListener(new OnAdClickListener() {
                        @Override
                        public void onAdClick(String unitKey, String platform) {
                            MonitorUtil.reportImpression(getApplicationContext(),unitKey, platform);
                        }
                    });
                    wrapInterstitialAd.show();
                }

            }
        });
    }

    /**
     * Tells the base activity that this screen draws no toolbar.
     */
    @Override
    public boolean hasToolbar() {
        return false;
    }

    /**
     * Runs the base setup, then loads the background image into ivBg.
     */
    @Override
    public void initBackground() {
        super.initBackground();
        loadBackground(ivBg);
    }

    /**
     * Shows the target's system icon and a label formatted through app_name_add. The label uses
     * the clone's stored name when there is one.
     */
    @Override
    public void bindAppInfo() {
        super.bindAppInfo();

        ivAppIcon.setImageDrawable(getAppIcon(targetPackage));
        tvAppName.setText(ResourceHelper.getString(R.string.app_name_add,
                new Object[]{getAppLabel(targetPackage, userId)}));
    }

    /**
     * Returns null when the package is not installed, which leaves the icon view empty.
     */
    public static Drawable getAppIcon(String pkg) {
        PackageManager pm = CloneApp.getInstance().getPackageManager();
        try {
            return pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the name stored on the first clone row for pkg and uid, so a clone saved as "Label
     * 2" shows that name. Otherwise it asks the package manager; any failure, such as a null or
     * unknown package, yields an empty string.
     */
    public static String getAppLabel(String pkg, int uid) {

        final List<Clone> clones = DBManager.findClones(pkg, uid);
        if (Helper.isNotEmpty(clones)) {
            Clone clone = clones.get(0);
            if (Helper.isNotNull(clone)) {
                return clone.getName();
            }
        }

        PackageManager pm = CloneApp.getInstance().getPackageManager();
        String appName = "";
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA)).toString();
        } catch (Exception ignored) {
        }
        return appName;
    }

    /**
     * The screen uses no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Returning to this screen after it was stopped finishes it instead of keeping it around.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
    }

    /**
     * A 64-bit target without the 64-bit helper gets the install dialog and no worker. Otherwise a
     * new thread does the database and clone work off the UI thread and posts view changes back
     * with runOnUiThread.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (OtherAppHelper.isArm64App(targetPackage)) {
            if (!OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())) {
                runOnUiThread(this::showInstallDialogNow);
                return;
            }

        }
        new Thread() {

            @Override
            public void run() {

                // Locks on the activity, so a worker from a later onResume waits for the earlier
                // one.
                synchronized (OpenActivity.this) {
                    // showAppDeletedTip only posts the toast and finish to the UI thread, so the
                    // worker returns after each call.
                    if (Helper.isEmpty(targetPackage)) {
                        showAppDeletedTip();
                        return;
                    }

                    //每次都获取一次最新的热门app列表
                    packageSet = AppPreHelper.getHotApps();

                    // Both branches check the 64-bit case first: with the helper present, the open
                    // is deferred through shouldLaunch. A hot app goes straight to
                    // handleExistingClone, while any other target must already have a clone row or
                    // it counts as deleted.
                    if (Helper.isNotNull(packageSet) && packageSet.contains(targetPackage)) {
                        if(OtherAppHelper.isArm64App(targetPackage) &&
                                OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())){
                            shouldLaunch = true;
                        }else {
                            handleExistingClone();
                        }

                    } else {
                        if(OtherAppHelper.isArm64App(targetPackage) &&
                                OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())){
                            shouldLaunch = true;
                        }else {
                            // Only the first row is used; an empty list, a null row or an error
                            // reading it means the clone was deleted.
                            final List<Clone> clones = DBManager.findClones(targetPackage, userId);
                            if (Helper.isEmpty(clones)) {
                                showAppDeletedTip();
                                return;
                            } else {
                                try {
                                    clone = clones.get(0);
                                    if (Helper.isNull(clone)) {
                                        showAppDeletedTip();
                                        return;
                                    } else {
                                        handleExistingClone();
                                    }
                                } catch (Exception e) {
                                    showAppDeletedTip();
                                    return;
                                }

                            }
                        }

                    }

                    // isNew is captured before it is cleared, so the posted lambda sees the old
                    // value. The flag is cleared only on this in-memory object.
                    if (Helper.isNotNull(clone)) {
                        final boolean isNew = clone.getIsNew();
                        runOnUiThread(() -> tvFirst.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE));
                        clone.setIsNew(false);
                    }


                    // Runs unless the app was deleted. When shouldLaunch is true it installs or counts
                    // the open, but does not call launchApp itself.
                    createOrOpenClone();

                    // Reloads the row because createOrOpenClone may have created it or changed its
                    // open count. tvFirst shows when the count is exactly 1, the value a new clone
                    // is saved with; the lambda reads the clone field when the UI thread runs it.
                    if (shouldLaunch) {
                        final List<Clone> clones = DBManager.findClones(targetPackage, userId);
                        if (Helper.isNotEmpty(clones)) {
                            clone = clones.get(0);
                            if (Helper.isNotNull(clone)) {
                                runOnUiThread(() -> tvFirst.setVisibility(
                                        1 == clone.getOpenCount() ? View.VISIBLE : View.INVISIBLE));
                            }
                        }

                        // The helper is checked again, and if it is gone the install dialog is
                        // shown instead of launching.
                        if (OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())) {
                            launchAfterDelay();
                        } else {
                            runOnUiThread(() -> showInstallDialog(true));
                        }
                    }

                }
            }
        }.start();


    }

    /**
     * Kills a clone that has a pending update; createOrOpenClone then counts, launches and reports
     * the open once, whether or not the clone was running.
     * On error, it falls back to the main screen when no package is known, else to
     * openCloneAndRestart.
     */
    public final void handleExistingClone() {
        try {
            if (CloneManager.getInstance().isInstalledAsUser(targetPackage, userId)) {
                if(CloneManager.getInstance().hasUpdate(targetPackage, userId)){
                    CloneManager.getInstance().killApp(targetPackage, userId);
                }
            }
        } catch (Exception e) {
            runOnUiThread(Helper.isEmpty(targetPackage) ? OpenActivity::restartToMain : this::restoreToNormal);
        }
    }

    /**
     * Hands off to OtherAppHelper.restartToMain; it is the fallback when there is no package to
     * restore.
     */
    public static void restartToMain() {
        OtherAppHelper.restartToMain();
    }

    /**
     * Fallback that reopens the clone for the current targetPackage and userId through
     * OtherAppHelper.openCloneAndRestart.
     */
    public void restoreToNormal() {
        OtherAppHelper.openCloneAndRestart(targetPackage, userId);
    }


    /**
     * Opens the clone when the virtual environment already has the package for userId, counting
     * the open and reporting open_app. Otherwise it builds a clone entry, picks a free user slot,
     * installs the clone, saves a row with open count 1, and reports clone_app and then open_app.
     * The direct launch is skipped when shouldLaunch is set. Any exception falls back as
     * handleExistingClone does.
     */
    public final void createOrOpenClone() {

        try {
            //在安装克隆之前根据虚拟机的安装情况对是否克隆进行判断。
            if (CloneManager.getInstance().isInstalledAsUser(targetPackage, userId)) {
                //已经安装成功了，那么是打开应用模式
                Map<String, String> capsule = new HashMap<>();
                try {
                    // A failed count update is ignored so the launch still happens.
                    DBManager.incrementOpenCount(targetPackage, userId);
                } catch (Exception ignored) {
                }
                if (!shouldLaunch) {
                    CloneManager.getInstance().launchApp(targetPackage, userId);
                }
                capsule.put("package", targetPackage);
                MobclickAgentHelper.reportEvent(capsule, "open_app");
            } else {
                boolean success = false;

                //针对首次进来进入app，如果不知道是否克隆中是否有该应用，那么默认为创建克隆
                if (Helper.isNull(clone)) {
                    // No row was loaded, as on the hot-app path, so an entry is built from the
                    // package and its label.
                    clone = new Clone(targetPackage, "", getAppLabel(targetPackage, userId), 0, 0, false, null, null);
                }

                clone.setIsNew(false);

                // Finds the first free slot at or after the number of rows for the package. For
                // example, with 2 rows and slots 2 and 3 taken, the loop sets count to 3 and then
                // 4 and stops at 4. Any error falls back to slot 0.
                int count = DBManager.countByPackageName(clone.getPackageName());

                try {
                    for (int index = count; DBManager.hasClone(clone.getPackageName(), index); index++) {
                        count = index + 1;
                    }
                    clone.setUserId(count);
                } catch (Exception ignored) {
                    clone.setUserId(0);
                }

                // Slot 0 installs as the plain clone with a " +" suffix. Other slots skip users
                // that already have the package in the virtual core, create the virtual user if it
                // is missing, and take a number one above the slot, so slot 1 becomes "Label 2".
                if (0 == clone.getUserId()) {
                    clone.setName(clone.getName() +" +");
                    success = CloneManager.getInstance().installClone(clone);
                } else {
                    String name;

                    while (VirtualCore.get().isAppInstalledAsUser(clone.getUserId(), clone.getPackageName())) {
                        clone.setUserId(clone.getUserId() + 1);
                    }

                    if (null == VUserManager.get().getUserInfo(clone.getUserId())) {
                        name = "" + (clone.getUserId());
                        VUserManager.get().createUser(name, 2);
                    }
                    clone.setName(clone.getName() + " " + (clone.getUserId() + 1) );
                    success = CloneManager.getInstance().installForUser(clone);
                }


                // A failed install returns without saving a row or reporting an event.
                if (!success) {
                    return;
                }
                Map<String, String> capsule = new HashMap<>();
                capsule.put("package", clone.getPackageName());
                MobclickAgentHelper.reportEvent(capsule, "clone_app");
                // The id is set to one past the last stored id.
                clone.setId(DBManager.getLastId() + 1L);
                clone.setCreate_at(new Date());
                clone.setUpdate_at(new Date());
                clone.setIsClone(success);
                clone.setOpenCount(1);

                try {
                    // Java monitors are reentrant, so this lock, already held by the onResume
                    // worker, does not block it; errors while saving are ignored.
                    synchronized (OpenActivity.this) {

                        DBManager.saveClone(clone);
                    }
                } catch (Exception ignored) {
                }
                //既然已经克隆了，那么之前的推荐就不要了
                AppPreHelper.removeHotApp(clone.getPackageName());
                // The new clone's user can differ from the intent's; from here on the screen opens
                // the new one.
                userId = clone.getUserId();
                if (!shouldLaunch) {
                    CloneManager.getInstance().launchApp(clone.getPackageName(), clone.getUserId());
                }
                capsule = new HashMap<>();
                capsule.put("package", clone.getPackageName());
                MobclickAgentHelper.reportEvent(capsule, "open_app");

            }
        } catch (Exception e) {
            runOnUiThread(Helper.isEmpty(targetPackage) ? OpenActivity::restartToMain : this::restoreToNormal);
        }
    }

    /**
     * Posts a toast and finish to the UI thread; the catch only covers a failure while posting.
     */
    public final void showAppDeletedTip() {
        try {
            runOnUiThread(()->{
                ToastHelper.show(R.string.text_tip_app_is_delete);
                finish();
            });
        } catch (Exception e) {
            runOnUiThread(Helper.isEmpty(targetPackage) ? OpenActivity::restartToMain : this::restoreToNormal);
        }
    }

    /**
     * Sleeps 1.5 seconds on the worker while it still holds the activity lock, then records the
     * package in MainActivity.pendingPackage. If the helper is still present, it opens the loading
     * screen for targetPackage and userId. An interrupt or other error falls back to the main
     * screen or to openCloneAndRestart.
     */
    public final void launchAfterDelay() {
        try {
            Thread.sleep(1500);

            MainActivity.pendingPackage = targetPackage;

            runOnUiThread(() -> {
                if (OtherAppHelper.hasApplicationFlags(getPackageManager(), OtherAppHelper.getBit64PackageName())) {
                    OtherAppHelper.launchLoadingActivity(OpenActivity.this, targetPackage, userId, true);
                }
            });
        } catch (Exception e) {
            runOnUiThread(Helper.isEmpty(targetPackage) ? OpenActivity::restartToMain : this::restoreToNormal);
        }

    }

    /**
     * Method-reference target for onResume; it reports the "open_" pair of events.
     */
    public void showInstallDialogNow() {
        showInstallDialog(true);
    }

    /**
     * isOpen picks which pair of event names is reported. Choosing "no" finishes with result -1
     * (Activity.RESULT_OK), and choosing install opens the market page of the 64-bit helper.
     */
    public final void showInstallDialog(boolean isOpen) {
        MobclickAgentHelper.reportEvent(null, isOpen ? "open_tip_to_install_64" : "tip_to_install_64");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.install_the_latest_bit_patch);
        builder.setMessage(getString(R.string.install_the_latest_bit_patch_download));
        // Any dismissal, including back or a tap outside, finishes with RESULT_OK. Because
        // AlertDialog buttons dismiss the dialog, the install choice also finishes after opening
        // the market.
        builder.setOnDismissListener(dialog ->
                NavigationHelper.finishWithResult(this, Activity.RESULT_OK, null));

        builder.setNegativeButton(R.string.install_the_latest_bit_patch_no, (dialog, which) ->
                NavigationHelper.finishWithResult(this, Activity.RESULT_OK, null));


        builder.setPositiveButton(R.string.install_the_latest_bit_patch_install, (dialog, which) -> {
            MobclickAgentHelper.reportEvent(null, isOpen ? "open_tip_to_install_64_go" : "tip_to_install_64_go");
            NavigationHelper.toMarket(this, OtherAppHelper.getBit64PackageName());

        });


        builder.show();
    }
}
