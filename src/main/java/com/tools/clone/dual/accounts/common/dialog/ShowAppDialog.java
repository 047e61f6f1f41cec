/*
 * Presents a bottom-anchored dialog with three lists of Clone entries (apps, other apps and cloned
 * apps), each drawn by a ShowCloneAdapter that calls back into onAddClick. updateLists stores
 * copies of the lists and shows the dialog; if the dialog has not been created yet, onCreate later
 * hands the stored lists to the adapters. A tap on a row's button runs the install on a worker
 * thread, saves the new Clone through DBManager, posts a CloneUpdateBean on RxBus and dismisses.
 * Every show starts a banner ad load, and the wallpaper fills the background.
 */
package com.tools.clone.dual.accounts.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.core.lib.helper.AppUtil;
import com.core.lib.helper.DeviceHelper;
import com.core.lib.helper.Helper;
import com.core.lib.helper.LogHelper;
import com.core.lib.helper.ResourceHelper;
import com.google.android.aio.common.util.MonitorUtil;
import com.kw.rxbus.RxBus;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.os.VUserManager;
import com.tools.clone.dual.accounts.bean.rxbus.CloneUpdateBean;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.BitmapHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.MobclickAgentHelper;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowAppDialog extends Dialog implements View.OnClickListener, ShowCloneAdapter.AddCloneInterface {

    private Activity getActivity() {
        return activity;
    }

    private RelativeLayout getAdContainer() {
        return adContainer;
    }

    /**
     * Held for posting to the UI thread and for loading ads, which is why the constructor takes an
     * Activity rather than any Context.
     */
    private Activity activity;

    private RecyclerView appRecycler;

    private ShowCloneAdapter appAdapter;

    private RecyclerView otherAppRecycler;

    private ShowCloneAdapter otherAppAdapter;

    private RecyclerView clonedAppRecycler;

    private ShowCloneAdapter clonedAppAdapter;

    /**
     * appList, otherAppList and clonedList keep the latest lists from updateLists, so that
     * onCreate can fill adapters that are created after the lists arrived.
     */
    private List<Clone> appList = new ArrayList<>();

    private List<Clone> otherAppList = new ArrayList<>();

    private List<Clone> clonedList = new ArrayList<>();

    private View progressView;

    private NestedScrollView contentScroll;

    private ImageView backgroundView;

    public ShowAppDialog(Activity context) {
        super(context, R.style.Dialog_Style);
        activity = context;
    }

    private RelativeLayout adContainer;

    private ImageView closeButton;

    /**
     * Reads the wallpaper on a new thread and hands its bitmap and the target view to
     * BitmapHelper.blurIntoView.
     */
    public void loadWallpaper(ImageView target) {
        new Thread() {
            public void run() {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity().getApplicationContext());
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                try {
                    Bitmap bitmap = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                    BitmapHelper.blurIntoView(getActivity(), bitmap, target);
                } catch (Exception e) {
                    // If the drawable is null or is not a BitmapDrawable, the cast or getBitmap
                    // throws, and the drawable itself is set as the background on the UI thread.
                    getActivity().runOnUiThread(() -> target.setBackground(wallpaperDrawable));
                }
            }
        }.start();
    }

    private TextView addTipView;

    /**
     * Blocks cancelling and shows the progress overlay before the worker starts. Neither is undone
     * in this method, so both stay until updateLists runs. The cloned flag comes from the adapter:
     * true for the cloned-apps list, false for the other two.
     */
    @Override
    public void onAddClick(Clone clone, boolean cloned) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        progressView.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                synchronized (this) {
                    if (cloned) {
                        if (Helper.isNotNull(clone)) {
                            try {
                                // Pick the first user id that has no clone of this package yet
                                int userId = DBManager.countByPackageName(clone.getPackageName());
                                try {
                                    // If countByPackageName returns 3, the search starts at user
                                    // 3; if DBManager already has user 3 for this package, it
                                    // moves to 4, and so on. Any database error falls back to user
                                    // 0.
                                    while (DBManager.hasClone(clone.getPackageName(), userId)) {
                                        userId++;
                                    }
                                    clone.setUserId(userId);
                                } catch (Exception e) {
                                    clone.setUserId(0);
                                }
                                // Then skips every user that VirtualCore already reports the
                                // package as installed for, so the chosen id is free in both the
                                // database and VirtualCore.
                                while (VirtualCore.get().isAppInstalledAsUser(clone.getUserId(), clone.getPackageName())) {
                                    clone.setUserId(clone.getUserId() + 1);
                                }
                                // When VUserManager has no user info for the id, a user is created
                                // whose name is the id as text.
                                if (VUserManager.get().getUserInfo(clone.getUserId()) == null) {
                                    String name = clone.getUserId() + "";
                                    VUserManager.get().createUser(name, 2);
                                }
                                // Renaming, the new id and saving happen only after installForUser
                                // returns true. On false nothing is saved, but the update event
                                // and dismiss below still follow.
                                if (CloneManager.getInstance().installForUser(clone)) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("package", clone.getPackageName());
                                    MobclickAgentHelper.reportEvent(map, "show_app_dialog_add");
                                    // The name suffix is the user id plus one, so user 2 gives
                                    // "Name 3".
                                    clone.setName(clone.getName() + " " + (clone.getUserId() + 1));
                                    clone.setId(DBManager.getLastId() + 1);
                                    clone.setCreate_at(new Date());
                                    clone.setUpdate_at(new Date());
                                    clone.setIsClone(true);
                                    clone.setOpenCount(0);
                                    try {
                                        synchronized (this) {
                                            DBManager.saveClone(clone);
                                        }
                                    } catch (Exception e) {
                                        // A failed save is only logged with the id; the install is
                                        // not undone here.
                                        LogHelper.log(e.getMessage() + clone.getId());
                                    }
                                }
                            } catch (Exception e) {
                                // Any other failure in this branch sends the app back to its main
                                // screen on the UI thread; the event and dismiss below still run.
                                getActivity().runOnUiThread(() -> OtherAppHelper.restartToMain());
                            }
                        }
                    } else {
                        if (Helper.isNotNull(clone)) {
                            try {
                                // A first clone uses installClone instead of a per-user install
                                // and gets " +" appended to its name.
                                if (CloneManager.getInstance().installClone(clone)) {
                                    clone.setId(DBManager.getLastId() + 1);
                                    clone.setCreate_at(new Date());
                                    clone.setUpdate_at(new Date());
                                    clone.setIsClone(true);
                                    clone.setOpenCount(0);
                                    clone.setName(clone.getName() + " +");
                                    Map<String, String> map = new HashMap<>();
                                    map.put("package", clone.getPackageName());
                                    MobclickAgentHelper.reportEvent(map, "show_app_dialog_add");
                                    try {
                                        DBManager.saveClone(clone);
                                    } catch (Exception e) {

                                    }
                                    // Runs after the save attempt even when saving threw, because
                                    // that error is swallowed.
                                    AppPreHelper.removeHotApp(clone.getPackageName());
                                }
                            } catch (Exception e) {
                                getActivity().runOnUiThread(() -> OtherAppHelper.restartToMain());
                            }
                        }
                    }
                    // Reached on every path, whether or not the install succeeded, so listeners
                    // refresh and the dialog closes on the UI thread.
                    RxBus.getInstance().send(new CloneUpdateBean());
                    getActivity().runOnUiThread(() -> dismiss());
                }
            }
        }.start();
    }

    /**
     * Re-enables the cancelling that onAddClick turned off and copies each list into the dialog's
     * own list. It also pushes each list to its adapter when onCreate has already run; otherwise
     * onCreate applies the stored copies. All three arguments must be non-null, since addAll
     * rejects null.
     */
    public void updateLists(List<Clone> apps, List<Clone> others, List<Clone> clones) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        clonedList.clear();
        clonedList.addAll(clones);
        if (Helper.isNotNull(clonedAppAdapter)) {
            clonedAppAdapter.replaceItems(clones);
            updateClonedSection();
        }
        appList.clear();
        appList.addAll(apps);
        if (Helper.isNotNull(appAdapter)) {
            appAdapter.replaceItems(apps);
            updateAppSection();
        }
        otherAppList.clear();
        otherAppList.addAll(others);
        if (Helper.isNotNull(otherAppAdapter)) {
            otherAppAdapter.replaceItems(others);
        }
        if (Helper.isNotNull(contentScroll)) {
            // Returns to the top so each fresh listing starts at its first section.
            contentScroll.scrollTo(0, 0);
        }
        if (Helper.isNotNull(progressView)) {
            progressView.setVisibility(View.GONE);
        }
        // Shows the dialog, which runs onCreate on the first call and starts an ad load in show().
        show();
    }

    /**
     * Builds a banner request for the given placement key, sized 40 less than the screen width
     * AppUtil reports and 50 high, uncached and transparent, to be drawn into adContainer. A
     * failure clears the container. A loaded banner makes the container visible and attaches
     * click, cancel and privacy-icon handlers, of which only the click handler does more than log.
     * If an interstitial arrives instead, the container is cleared and the interstitial is shown.
     */
    public void loadAd(String pos) {
        Ad.Builder adBuilder = new Ad.Builder(activity, pos);
        adBuilder.setWidth(AppUtil.getScreenWidth(getContext()) - 40);
        adBuilder.setHeight(50);
        adBuilder.setParentView(adContainer);
        adBuilder.setCacheEnabled(false);
        adBuilder.setTransparent(true);
        Ad ad = adBuilder.build();
        AdAgent.getInstance().loadAd(activity, ad, new OnAdLoadListener() {
            @Override
            public void onAdFailed(AdError adError) {
                MyLog.log(MyLog.TAG, "adError:  " + adError.toString());
                getAdContainer().removeAllViews();
            }

            @Override
            public void onAdLoaded(IAd ad) {
                // A null ad leaves the container hidden, as show() left it.
                if (ad == null)
                    return;
                getAdContainer().setVisibility(View.VISIBLE);
                ad.setOnAdClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick(String unitKey, String platform) {
                        MyLog.log(MyLog.TAG, "addAd--OnAdClickListener");
                        // Each ad click is passed to MonitorUtil.reportImpression with its unit
                        // key and platform.
                        MonitorUtil.reportImpression(getActivity().getApplicationContext(), unitKey, platform);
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
            public void onInterstitialLoaded(WrapInterstitialAd ad) {
                getAdContainer().removeAllViews();
                MyLog.log(MyLog.TAG, "addAd--onLoadInterstitialAd");
                ad.show();
            }
        });
    }

    private void updateClonedSection() {
        // An empty cloned list hides its tip, title and list together; any entry shows all three.
        int visibility = (clonedList.size() == 0) ? View.GONE : View.VISIBLE;
        findViewById(R.id.tv_cloned_tip).setVisibility(visibility);
        findViewById(R.id.tv_cloned_title).setVisibility(visibility);
        findViewById(R.id.rcv_cloned_app).setVisibility(visibility);
    }

    private void updateAppSection() {
        // The same rule applies to the app section's two headings and its list.
        int visibility = (appList.size() == 0) ? View.GONE : View.VISIBLE;
        findViewById(R.id.tv_happy_chatting).setVisibility(visibility);
        findViewById(R.id.tv_chat_freely_with).setVisibility(visibility);
        findViewById(R.id.rcv_app).setVisibility(visibility);
    }

    private void updateAddTip() {
        // The tip text is the add_to_app string filled in with the app name.
        addTipView.setText(ResourceHelper.getString(R.string.add_to_app, ResourceHelper.getString(R.string.app_name)));
    }

    @Override
    public void onClick(View v) {
        // Only the progress overlay is registered with this listener, and no case acts on it.
        switch (v.getId()) {
            default:

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_app);
        // Widens the window to the full screen width, lets its height follow the content and pins
        // it to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = DeviceHelper.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.Dialog_Show_Anim);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        progressView = findViewById(R.id.ll_progress);
        contentScroll = findViewById(R.id.nsv_content);
        adContainer = findViewById(R.id.rl_ad);
        addTipView = findViewById(R.id.tv_add_tip);
        // Registering a listener makes the overlay clickable, so while it is visible it takes taps
        // that would otherwise reach the lists beneath.
        progressView.setOnClickListener(this);
        appRecycler = findViewById(R.id.rcv_app);
        // Nested scrolling is turned off in each list so the outer NestedScrollView scrolls all
        // the content as one.
        appRecycler.setNestedScrollingEnabled(false);
        appRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        appAdapter = new ShowCloneAdapter(getContext(), this, false);
        appRecycler.setAdapter(appAdapter);
        otherAppRecycler = findViewById(R.id.rcv_other_app);
        otherAppRecycler.setNestedScrollingEnabled(false);
        otherAppRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        otherAppAdapter = new ShowCloneAdapter(getContext(), this, false);
        otherAppRecycler.setAdapter(otherAppAdapter);
        clonedAppRecycler = findViewById(R.id.rcv_cloned_app);
        clonedAppRecycler.setNestedScrollingEnabled(false);
        clonedAppRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only this adapter passes true, so its rows read Clone and report cloned=true to
        // onAddClick.
        clonedAppAdapter = new ShowCloneAdapter(getContext(), this, true);
        clonedAppRecycler.setAdapter(clonedAppAdapter);
        // Lists that updateLists stored before creation are applied now.
        if (Helper.isNotEmpty(appList)) {
            appAdapter.replaceItems(appList);
        }
        if (Helper.isNotEmpty(otherAppList)) {
            otherAppAdapter.replaceItems(otherAppList);
        }
        if (Helper.isNotEmpty(clonedList)) {
            clonedAppAdapter.replaceItems(clonedList);
        }
        updateAddTip();
        updateClonedSection();
        updateAppSection();
        // The overlay starts hidden; onAddClick shows it.
        progressView.setVisibility(View.GONE);
        backgroundView = findViewById(R.id.iv_bg);
        loadWallpaper(backgroundView);
    }

    @Override
    public void show() {
        super.show();
        if (Helper.isNotNull(adContainer)) {
            // Hidden before every load, so a banner from an earlier showing stays out of view
            // until onAdLoaded shows the new one.
            adContainer.setVisibility(View.GONE);
            loadAd("40005");
        }
    }

}
