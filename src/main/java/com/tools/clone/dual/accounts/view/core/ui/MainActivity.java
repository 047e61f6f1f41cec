/*
 * Runs the home screen of a cloning app: it pages through the clones in a ViewPager, offers a
 * picker dialog of launchable apps that can be cloned, and loads a banner and an interstitial ad.
 * loadClones builds the picker's three lists on a background thread and swaps them in on the UI
 * thread. addApp and loadClones calls made during a rebuild are recorded and replayed when it
 * ends. Bus events in onEvent change the selection, trim the lists, delete clones and start
 * reloads. onResume reloads the shown clones and may offer a home-screen shortcut for
 * pendingPackage, and home-key, recents and key-press events call
 * EmptyActivity.createShortcutOnce.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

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
import com.core.app.base.BaseJson;
import com.core.lib.helper.AppUtil;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NavigationHelper;
import com.google.android.aio.common.util.MonitorUtil;
import com.google.android.aio.common.util.log.CommonMyLog;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.basics.ui.TopBaseCompatActivity;
import com.tools.clone.dual.accounts.bean.rxbus.CloneUpdateBean;
import com.tools.clone.dual.accounts.bean.rxbus.DeleteCloneBean;
import com.tools.clone.dual.accounts.bean.rxbus.OpenBean;
import com.tools.clone.dual.accounts.bean.rxbus.ShowDialogBean;
import com.tools.clone.dual.accounts.bean.rxbus.UpdateActivityBean;
import com.tools.clone.dual.accounts.bean.rxbus.UpdateBean;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.dialog.AddQuickDialog;
import com.tools.clone.dual.accounts.common.dialog.ShowAppDialog;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.MobclickAgentHelper;
import com.tools.clone.dual.accounts.common.helper.OrderHelper;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;
import com.tools.clone.dual.accounts.common.helper.StrHelper;
import com.tools.clone.dual.accounts.common.net.AppRequestManager;
import com.tools.clone.dual.accounts.view.core.adapter.MainAdapter;
import com.tools.clone.dual.accounts.view.core.presenter.MainPresenter;
import com.tools.clone.dual.accounts.view.core.view.MainView;
import com.zhouwei.indicatorview.CircleIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends TopBaseCompatActivity<MainView, MainPresenter> implements MainView{

    /**
     * Static, so it outlives any one instance; showPendingQuickAdd resets it to empty after acting
     * on it, so each value is handled at most once.
     */
    public static String pendingPackage = "";

    public InnerReceiver receiver;
    /**
     * Counts OpenBean events received by onEvent and is never reset.
     */
    public int openCount = 0;
    /**
     * loadingApps is true while a background rebuild runs. addAppPending and reloadPending record
     * an addApp or loadClones call made during that time, so it can be replayed when the rebuild
     * ends.
     */
    public boolean loadingApps = false;
    public boolean addAppPending = false;
    public boolean reloadPending = false;

    public  ViewPager vpPage;
    public  CircleIndicatorView civCircle;
    public  ImageView ivBg;
    public RelativeLayout rlAd;
    public Clone selectedClone;
    public Context context;
    /**
     * Package name to order weight, read by StrHelper from R.array.happy_chatting_list on the
     * first loadClones that finds it empty; a higher weight sorts earlier in frequentClones.
     */
    public Map<String , Integer> happyChattingMap;
    /**
     * Same as happyChattingMap, from R.array.other_app_list, for ordering recentClones.
     */
    public Map<String , Integer> otherAppMap;
    /**
     * These and the two lists below, except displayClones, are what addApp hands to the picker;
     * loadClones replaces them with new lists on the UI thread rather than editing them.
     */
    public List<Clone> frequentClones = new ArrayList<>();
    public List<Clone> recentClones = new ArrayList<>();
    /**
     * The list last passed to showClones, which the DeleteCloneBean branch edits and passes back
     * in.
     */
    public List<Clone> displayClones = new ArrayList<>();
    public List<Clone> installedClones = new ArrayList<>();

    public MainAdapter cloneAdapter;

    @Override
    public void initData() {
        super.initData();
        // Starts the first rebuild, so the picker lists are filled before the user can open it.
        loadClones();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter stays empty until showClones passes it a list.
        cloneAdapter = new MainAdapter(getSupportFragmentManager());
        vpPage.setAdapter(cloneAdapter);
        loadBackground(ivBg);
        setImmersive();
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    //share
    public void ivShare() {
        NavigationHelper.share(getString(R.string.app_name), NavigationHelper.getShareLink(),
                getString(R.string.app_name));
        MobclickAgentHelper.reportEvent(null, "share_friend");
    }

    //addApp
    public void addApp() {
        // During a rebuild the picker would get stale lists, so the call is only recorded, and
        // loadClones replays it once the new lists are in place.
        if (loadingApps) {
            addAppPending = true;
            return;
        }
        // The dialog is made once and reused; onDestroy dismisses it and clears the field.
        if(Helper.isNull(appDialog))
            appDialog = new ShowAppDialog(MainActivity.this);
        MobclickAgentHelper.reportEvent(null, "show_app_dialog");
        appDialog.updateLists(frequentClones,recentClones,installedClones);
    }


    @Override
    public void showClones(List<Clone> data) {
        displayClones = data;
        cloneAdapter.updateClones(data);
        // A single page hides the indicator but keeps its space; two or more pages show it, and it
        // is re-attached to the pager on each update.
        civCircle.setVisibility(1 == cloneAdapter.getPageCount() ? View.INVISIBLE : View.VISIBLE);
        civCircle.setUpWithViewPager(vpPage);
        // Any open picker is closed whenever the shown clones change.
        if(Helper.isNotNull(appDialog)){
            appDialog.dismiss();
        }
    }

    @Override
    public void onEvent(BaseJson json) {
        if (json instanceof UpdateBean) {
            // showPendingQuickAdd checks this clone on the next onResume.
            selectedClone = ((UpdateBean) json).getClone();
            // The break stops the for-each right after the removal, before its iterator advances,
            // which would otherwise throw ConcurrentModificationException.
            for (Clone clone : frequentClones) {
                if (Helper.isNotNull(clone) && Helper.isNotNull(selectedClone)) {
                    if (clone.getPackageName().equals(selectedClone.getPackageName())) {
                        frequentClones.remove(clone);
                        break;
                    }
                }
            }

        } else if (json instanceof ShowDialogBean) {
            addApp();
        } else if (json instanceof CloneUpdateBean) {
            // Packages now cloned leave the frequent list, then the presenter reloads the shown
            // clones and loadClones rebuilds all picker lists.
            List<Clone> hot = new ArrayList<>();
            for (Clone clone : frequentClones) {
                if (CloneManager.getInstance().isInstalled(clone.getPackageName())) {
                    hot.add(clone);
                }
            }
            frequentClones.removeAll(hot);
            refreshClones();
            loadClones();
        } else if (json instanceof DeleteCloneBean) {
            DeleteCloneBean bean = ((DeleteCloneBean) json);
            if (Helper.isNotNull(bean)){
                if (Helper.isNotNull(bean.getClone())){
                    // A real clone is uninstalled for its own user id and its database row is
                    // dropped; any other entry is only removed from the frequent list and from the
                    // saved hot apps.
                    if (bean.getClone().isClone()) {
                        CloneManager.getInstance().uninstallAsUser(bean.getClone().getPackageName(), bean.getClone().getUserId());
                        DBManager.deleteClone(bean.getClone());
                    } else {
                        if(Helper.isNotNull(frequentClones)) {
                            frequentClones.remove(bean.getClone());
                            AppPreHelper.removeHotApp(bean.getClone().getPackageName());
                        }
                    }
                    // The shown list is updated at once, without waiting for the rebuild below.
                    if(Helper.isNotNull(displayClones)){
                        displayClones.remove(bean.getClone());
                        showClones(displayClones);
                    }
                }
            }
            // Runs even when the bean or its clone is null.
            loadClones();

        } else if (json instanceof OpenBean) {
            openCount++;
            if (openCount % 2 == 0) {
            }
        }else if (json instanceof UpdateActivityBean) {
            // Reloads only the shown clones; the picker lists are kept.
            refreshClones();
        }
    }

    public AddQuickDialog addQuickDialog;
    public ShowAppDialog appDialog;

    @Override
    public void onRestart() {
        super.onRestart();
        // Each return after the activity was stopped rebuilds the picker lists, since apps may
        // have been installed or removed meanwhile.
        loadClones();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shown clones on every resume, then acts on pendingPackage using the
        // selectedClone set by the last UpdateBean.
        refreshClones();
        showPendingQuickAdd();
    }



    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        this.context = this;
        // Fills vpPage, civCircle, ivBg and rlAd and wires the share and add buttons through
        // MainActivity_ViewBinding; those fields stay null until this line.
        ButterKnife.bind(this);
        MobclickAgentHelper.reportEvent(null, "main");
        receiver = new InnerReceiver();
        // This broadcast carries a reason when the home or recents key closes system dialogs;
        // InnerReceiver reads it, and onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, intentFilter);
        requestConfig();
        requestStoragePermissions();
        // The Handler posts to this thread's Looper; after 200 ms the banner is loaded into rlAd
        // and the interstitial is loaded and shown when ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBannerAd("40001");
                showInterstitialAd(context,"40003");
            }
        }, 200);
    }

    public final void requestConfig() {
        new Thread(() -> {
            // The request is the R.string.config_app_full text with "5" appended; it runs on a new
            // thread, so the load does not block the UI thread.
            String request = getResources().getString(R.string.config_app_full) + "5";
            AppRequestManager.loadConfig(CloneApp.getInstance(),request);
        }).start();
    }

    public void requestStoragePermissions() {
        // Runtime permissions apply from VERSION_CODES.M on; below that nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check the storage permission
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only the write permission is checked, but all three are requested together, under
            // request code 1.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 1);
            }
        }
    }

    public final void showPendingQuickAdd() {
        // With nothing pending it returns without touching preferences.
        if (Helper.isEmpty(pendingPackage)) {
            return;
        }
        Map<String, Boolean> quickAddStatus = AppPreHelper.getAddQuick();
        // With no selectedClone the pending package is cleared below without a record.
        if (Helper.isNotNull(quickAddStatus) && Helper.isNotNull(selectedClone)) {
            // The record key is package plus user id, e.g. "com.x" and user 2 give "com.x2", so
            // each clone of a package is offered a shortcut at most once.
            if (!quickAddStatus.containsKey(pendingPackage + this.selectedClone.getUserId())) {
                if (selectedClone.getPackageName().equals(pendingPackage)) {
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("package", this.selectedClone.getPackageName());
                    MobclickAgentHelper.reportEvent(mMap, "succ_open_app_add_quick");
                    // From VERSION_CODES.O the shortcut is made directly; older versions show the
                    // reused AddQuickDialog for the clone instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        OtherAppHelper.createCloneShortcut(this, selectedClone);
                    } else {

                        if (Helper.isNull(addQuickDialog)){
                            addQuickDialog = new AddQuickDialog(this);
                        }
                        addQuickDialog.setClone(selectedClone);
                        addQuickDialog.show();
                    }
                }
                // The key is recorded whenever it was absent, even when selectedClone is another
                // package, and the map is saved back.
                quickAddStatus.put(pendingPackage + this.selectedClone.getUserId(), true);
                AppPreHelper.setAddQuick(quickAddStatus);
            }
        }
        // Cleared on every path past the first check.
        pendingPackage = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (Helper.isNotNull(appDialog)) {
            if (appDialog.isShowing()) {
                appDialog.dismiss();
            }
            appDialog = null;
        }
        if (Helper.isNotNull(addQuickDialog)) {
            if (addQuickDialog.isShowing()) {
                addQuickDialog.dismiss();
            }
            addQuickDialog = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    public final void refreshClones() {
        // Delegates to the presenter; unlike loadClones, it leaves the picker lists as they are.
        getPresenter().loadClones();
    }


    /**
     * Only one rebuild runs at a time. Calls made while one is running are replayed once, as one
     * more rebuild, when it ends, since the scan may have passed the apps they changed.
     */
    public final synchronized void loadClones() {
        if (loadingApps) {
            reloadPending = true;
            return;
        }
        loadingApps = true;
        // Each map is read only when empty, so later rebuilds reuse it.
        if (Helper.isEmpty(happyChattingMap))
            happyChattingMap = StrHelper.getStringOrderMap(R.array.happy_chatting_list);
        if (Helper.isEmpty(otherAppMap))
            otherAppMap = StrHelper.getStringOrderMap(R.array.other_app_list);
        new Thread() {
            public void run() {
                // The three lists are built anew in locals that shadow the fields, so the lists
                // that the UI thread reads and edits are never changed from this thread.
                List<Clone> installedClones = new ArrayList<>();
                List<Clone> frequentClones = new ArrayList<>();
                List<Clone> recentClones = new ArrayList<>();
                try {
                    // Every app with a launcher activity is a candidate; this app, apps
                    // CloneManager cannot clone or excludes, and system apps are skipped.
                    final PackageManager mPackageManager = CloneApp.getInstance().getPackageManager();
                    final Intent i = new Intent(Intent.ACTION_MAIN, null);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    final List<ResolveInfo> launchables = mPackageManager.queryIntentActivities(i, 0);
                    String packageName = CloneApp.getInstance().getPackageName();
                    for(ResolveInfo resolveInfo : launchables) {
                        String rpackage = resolveInfo.activityInfo.packageName;
                        if(packageName.equals(rpackage) || !CloneManager.getInstance().canBeCloned(rpackage))
                            continue;
                        if(CloneManager.getInstance().isExcluded(rpackage))
                            continue;
                        PackageInfo pkg;
                        try {
                            pkg = CloneApp.getInstance().getPackageManager().getPackageInfo(rpackage, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // Uninstalled since the query: skipped, and the scan goes on.
                            continue;
                        }
                        // Apps from the system image are never offered.
                        if((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                            continue;
                        }
                        Clone app = new Clone(rpackage, "", resolveInfo.activityInfo.loadLabel(mPackageManager).toString(), 0, 0, false , null,null);
                        app.setDrawable(resolveInfo.activityInfo.loadIcon(mPackageManager));
                        // An app already cloned goes to installedClones; the rest go to the
                        // frequent list if CloneManager marks them hot, else to recentClones.
                        if(CloneManager.getInstance().isInstalled(rpackage)){
                            installedClones.add(app);
                        }else {
                            if (CloneManager.getInstance().isHotApp(rpackage)){
                                // With isInsert false, a hot app that finds no lower-weighted
                                // entry is appended.
                                frequentClones = insertSorted(frequentClones,app,happyChattingMap,false);
                            }else {
                                recentClones = insertSorted(recentClones,app,otherAppMap,true);
                            }
                            // The reorder and the cap below run after each new app, not once at
                            // the end of the scan.
                            recentClones = reorderClones(recentClones,otherAppMap);
                            // Keep at most three hot apps; the rest go to the end of the other
                            // list, so its weighted apps stay at the front
                            final int size = frequentClones.size();
                            if (3 < size) {
                                List<Clone> hot = new ArrayList<>();
                                // The loop runs size - 3 times, each time removing index 3, e.g.
                                // size 5 moves the fourth and fifth entries in that order.
                                for (int n = size - 1; 3 < n + 1; n--) {
                                    hot.add(frequentClones.remove(3));
                                }
                                recentClones.addAll(hot);
                            }

                        }
                    }
                } catch (Exception e) {

                }
                // Reached also when an exception ends the scan early; the lists built so far are
                // still published.
                final List<Clone> installed = installedClones;
                final List<Clone> frequent = frequentClones;
                final List<Clone> recent = recentClones;
                // The new lists replace the fields on the UI thread, which also ends the rebuild
                // there, so an addApp made meanwhile is always replayed, with the new lists.
                runOnUiThread(() -> {
                    MainActivity.this.installedClones = installed;
                    MainActivity.this.frequentClones = frequent;
                    MainActivity.this.recentClones = recent;
                    loadingApps = false;
                    // The replayed rebuild starts first, so a pending addApp waits for its lists.
                    if (reloadPending) {
                        reloadPending = false;
                        loadClones();
                    }
                    if (addAppPending) {
                        addAppPending = false;
                        addApp();
                    }
                });
            }
        }.start();
    }

    /**
     * Inserts clone before the first entry whose weight is lower than its own; a pair is compared
     * only when both have weights. If no such entry is found, a weighted clone goes to index 0
     * when isInsert is set, and otherwise it goes to the end, as unweighted clones always do.
     * Edits and returns priorityData; a null sortmap returns it without adding clone. E.g. weights
     * {a:5, b:3}, list [b], clone a: 5 > 3 at index 0 gives [a, b].
     */
    public final List<Clone> insertSorted(List<Clone> priorityData, Clone clone,Map<String,Integer> sortmap, boolean isInsert) {
        boolean inserted = false;
        if(Helper.isNull(sortmap)){
            return priorityData;
        }
        if (priorityData.size() != 0) {
            for (int i = 0; i < priorityData.size(); i++) {
                if (sortmap.containsKey(clone.getPackageName()) && sortmap.containsKey(priorityData.get(i).getPackageName())) {
                    if(sortmap.get(clone.getPackageName()) > sortmap.get(priorityData.get(i).getPackageName())) {
                        priorityData.add(i,clone);
                        inserted = true;
                        break;
                    }
                }
            }
        }
        if (!inserted){
            if(isInsert && sortmap.containsKey(clone.getPackageName())){
                priorityData.add(0,clone);
            }else{
                priorityData.add(clone);
            }

        }
        return priorityData;
    }

    /**
     * Counts the weighted entries and treats them as the leading part, which is kept as is. The
     * rest is reordered by OrderHelper.sortByName. Returns a new list. E.g. [a, z, m] with only a
     * weighted keeps a first, then z and m by name.
     */
    public final List<Clone> reorderClones(List<Clone> clones, Map<String,Integer> sortmap) {
        int num = 0;
        for (Clone appModel :clones){
            if(sortmap.containsKey(appModel.getPackageName()))
                num++;
        }
        List<Clone> reordered = new ArrayList<>();
        reordered.addAll(clones.subList(0,num));
        List<Clone> listsAppModel = OrderHelper.sortByName(clones.subList(num,clones.size()));
        if(Helper.isNotEmpty(listsAppModel)){
            reordered.addAll(listsAppModel);
        }
        return reordered;
    }

    /**
     * Builds an uncached, transparent ad for the tag and shows it as an interstitial once AdAgent
     * delivers one; load failures are ignored.
     */
    public final void showInterstitialAd(Context context, String tag){
        Ad.Builder builder = new Ad.Builder(context, tag);
        builder.setCacheEnabled(false);
        builder.setTransparent(true);
        Ad ad = builder.build();
        AdAgent.getInstance().loadAd(context, ad, new OnAdLoadListener() {
            @Override
            public void onAdFailed(AdError adError) {

            }

            @Override
            public void onAdLoaded(IAd ad) {
                // A click is reported to MonitorUtil with the ad's unit key and platform.
                ad.setOnAdClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick(String unitKey, String platform) {
                        MyLog.log(MyLog.TAG, "addAd--OnAdClickListener");
                        MonitorUtil.reportImpression(getApplicationContext(), unitKey, platform);
                        CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onAddAdView onAdClicked");
                    }
                });

            }
            @Override
            public void onInterstitialLoaded(WrapInterstitialAd interstitial) {
                if(interstitial != null)
                    interstitial.show();
            }
        });
    }

    /**
     * Loads an uncached ad into rlAd, 20 narrower than AppUtil.getScreenWidth and 250 high.
     */
    public final void showBannerAd(String tag){
        Ad.Builder builder = new Ad.Builder(this, tag);
        builder.setWidth(AppUtil.getScreenWidth(this) - 20);
        builder.setHeight(250);
        builder.setParentView(rlAd);
        builder.setCacheEnabled(false);
        builder.setTransparent(true);
        Ad ad = builder.build();
        AdAgent.getInstance().loadAd(this, ad, new OnAdLoadListener() {
            @Override
            public void onAdFailed(AdError adError) {
                MyLog.log(MyLog.TAG, "adError:  " + adError.toString());
                // On failure any earlier ad views are cleared from rlAd.
                rlAd.removeAllViews();
            }

            @Override
            public void onAdLoaded(IAd ad) {
                // rlAd is made visible only once an ad has loaded.
                rlAd.setVisibility(View.VISIBLE);
                ad.setOnAdClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick(String unitKey, String platform) {
                        MyLog.log(MyLog.TAG, "addAd--OnAdClickListener");
                        MonitorUtil.reportImpression(getApplicationContext(), unitKey, platform);
                        CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onAddAdView onAdClicked");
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
                        MyLog.log(MyLog.TAG, "addAd--setOnPrivacyIconClickListener");
                    }
                });

            }
            @Override
            public void onInterstitialLoaded(WrapInterstitialAd interstitial) {
                // If an interstitial arrives for this tag, the banner slot is emptied and the
                // interstitial shown.
                rlAd.removeAllViews();
                MyLog.log(MyLog.TAG, "addAd--onLoadInterstitialAd");
                interstitial.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press reaching this activity makes this call before normal handling; the home
        // key is never delivered here, so InnerReceiver makes the same call.
        EmptyActivity.createShortcutOnce();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the close-system-dialogs broadcast registered in initLayout.
     */
    class InnerReceiver extends BroadcastReceiver {

        public final String reasonKey = "reason";
        public final String recentAppsValue = "recentapps";
        public final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    // Only the home and recents reasons lead to the call; other reasons, or none,
                    // are ignored.
                    if (reason.equals(homeKeyValue) || reason.equals(recentAppsValue)) {
                        EmptyActivity.createShortcutOnce();
                    }
                }
            }
        }
    }

}
