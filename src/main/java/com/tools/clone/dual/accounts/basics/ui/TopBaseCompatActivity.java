/*
 * Subclasses must supply initLayout and may override the other hooks, which are all empty here.
 * The bus subscription opens in onCreate and is disposed in onDestroy, so it lasts exactly as long
 * as the screen. loadBackground and setImmersive are helpers that a subclass calls itself.
 */
package com.tools.clone.dual.accounts.basics.ui;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.core.app.base.BaseJson;
import com.core.lib.base.BaseCompatActivity;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.kw.rxbus.RxBus;
import com.tools.clone.dual.accounts.common.helper.BitmapHelper;

import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens. When the base library creates the screen it runs the hooks in this
 * order: initLayout (content and bindings), initBackground, initView, bindAppInfo, initData. A
 * screen without a toolbar has no action bar. While the screen lives, every BaseJson event sent on
 * the bus reaches onEvent on the main thread.
 */
public abstract class TopBaseCompatActivity<V extends BaseView, P extends BasePresenter> extends BaseCompatActivity<V, P> {

    /**
     * Held so that onDestroy can end the subscription; otherwise the bus would keep a reference to
     * this activity through the onEvent callback.
     */
    public Disposable eventDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onEvent receives every BaseJson on the bus, so an override tells events apart by their
        // class, such as CloneUpdateBean or ShowDialogBean.
        eventDisposable = RxBus.getInstance().toObservable(BaseJson.class).subscribe(this::onEvent);
    }

    @Override
    public void initData(Bundle bundle) {
        // The layout comes first so that initView and the later hooks can find the bound views.
        initLayout(bundle);
        // hasToolbar is asked on each creation; a subclass returns false to hide the action bar,
        // and a null bar means there is nothing to hide.
        if (!hasToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initBackground();
        initView();
        bindAppInfo();
        // This is the overload without arguments: the Bundle version above is the base library's
        // hook, and this one is the subclass's.
        initData();
    }

    /** Sets the content view and binds it. */
    public abstract void initLayout(Bundle savedInstanceState);

    public boolean hasToolbar() {
        return true;
    }

    public void initBackground() {
    }

    public void initView() {
    }

    public void bindAppInfo() {
    }

    public void initData() {
    }

    /** Whether the screen shows ads. */
    public boolean isAdShown() {
        return true;
    }

    public void onEvent(BaseJson json) {
    }

    /**
     * Shows the wallpaper, blurred, in the view. The blur runs off the main thread; a wallpaper that
     * is no bitmap, or that can't be blurred, is shown as it is.
     */
    public void loadBackground(ImageView target) {
        // Each call starts its own plain thread rather than using a shared pool.
        new Thread(() -> {
            Drawable wallpaper = null;
            try {
                wallpaper = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
                // The cast throws for a wallpaper that is not a BitmapDrawable, and getDrawable
                // may fail as well; both end in the catch.
                BitmapHelper.blurIntoView(this, ((BitmapDrawable) wallpaper).getBitmap(), target);
            } catch (Throwable e) {
                // Copied into an effectively final local so the UI lambda can use it; if
                // getDrawable itself threw, this is null and the view is cleared.
                Drawable shown = wallpaper;
                runOnUiThread(() -> target.setImageDrawable(shown));
            }
        }).start();
    }

    /** Lays the content out under a transparent status bar. */
    public void setImmersive() {
        // The translucent-status flag must be cleared, or it would override the transparent colour
        // set below; the system-bar flag is what lets setStatusBarColor take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets steady when the bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null if onCreate never reached the subscription.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
    }
}
