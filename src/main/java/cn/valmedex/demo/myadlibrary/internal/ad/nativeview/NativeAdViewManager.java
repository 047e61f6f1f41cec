/*
 * Builds the on-screen view for a loaded native ad. A layout resource is looked up by index in the
 * static layoutIds table. The ad's origin code then picks the renderer class that inflates and
 * binds it, and any origin not listed goes to UnifiedFacebookNativeAdView. After rendering, a
 * shared AdAgent drawable, when set, becomes the call-to-action background. initLayouts has to run
 * before createView: with an empty table getLayoutId returns null, and createView returns null.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mineto.nativead.NativeAd;

import java.util.HashMap;

import mobi.melvono.adlibrary.R;

/**
 * 原生广告的view管理类
 */

public class NativeAdViewManager {
    /**
     * Maps layout index to layout resource id. It is static, shared by every caller, and filled by
     * initLayouts under keys 0 to 4.
     */
    public static HashMap<Integer, Integer> layoutIds = new HashMap<>();

    /**
     * An index with no entry falls back to key 0, so index 7 yields layout_ad_view_unified_one.
     * The result is null only when key 0 is absent too, as before initLayouts runs.
     */
    public static Integer getLayoutId(int index) {
        return   layoutIds.get(index) != null ? layoutIds.get(index) : layoutIds.get(0);
    }

    //创建view
    public static View createView(Context context, UnifiedFacebookNativeAdView facebookView, int index, NativeAdData mNativeAdResponse, ViewGroup mParent) {
        // With no ad data there is nothing to render, and callers receive null.
        if (mNativeAdResponse == null) {
            MyLog.debug(MyLog.TAG, "native data is null");
            return null;
        }

        // A null id means neither the index nor the fallback key 0 is registered, so no layout can
        // be inflated.
        Integer id = getLayoutId(index);
        if (id == null) {
            return null;
        }

        int origin = mNativeAdResponse.getOrigin();
        View view;
        // 按广告来源选择对应的view,其余来源使用facebook的view
        switch (origin) {
            // Origins 3 and 4 share the Admob renderer. getAd must then hold a
            // UnifiedNativeAd, or the cast throws ClassCastException.
            case 3:
            case 4:
                view = new UnifiedAdmobNativeAdView().renderView(context, id, mNativeAdResponse, (UnifiedNativeAd) mNativeAdResponse.getAd(), mParent);
                prepareView(context, view, mNativeAdResponse);
                break;
            // Origin 6 inflates a fixed layout, ignoring the looked-up id, and binds no ad content
            // into it.
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.layout_ad_view_model_thirtyone, null);
                break;
            // Each of these branches casts getAd() to the SDK type its renderer expects, so a
            // mismatched object throws ClassCastException.
            case 5:
                view = new UnifiedMopubNativeAdView().createView(context, id, (com.mopub.nativeads.NativeAd) mNativeAdResponse.getAd(), mParent);
                break;
            case 13:
                view = new UnifiedMinetoNativeAdView().createView(context, id, mNativeAdResponse, (NativeAd) mNativeAdResponse.getAd(), mParent);
                break;
            case 10:
                view = new UnifiedAppLovinNativeAdView().createView(context, id, mNativeAdResponse, (AppLovinNativeAd) mNativeAdResponse.getAd(), mParent);
                break;
            case 12:
                view = new UnifiedAppnextNativeAdView().createView(context, id, mNativeAdResponse,(com.appnext.nativeads.NativeAd) mNativeAdResponse.getAd(), mParent);
                break;
            default:
                // A caller-supplied facebookView is reused. A fresh one is created only when none
                // is passed, and it is not handed back to the caller.
                if (facebookView == null) {
                    facebookView = createFacebookView();
                }
                view = facebookView.createView(context, id, mNativeAdResponse, mParent);
                break;
        }
        // view can be null when a renderer gets a null ad object, and then the background override
        // is skipped.
        if (view != null) {
            View callToAction = view.findViewById(R.id.calltoaction_text);
            // This replaces any background a renderer set on calltoaction_text, including the
            // AdNode ctaBackground applied by the Admob binder.
            Drawable drawable = AdAgent.getInstance().drawable;
            if(callToAction != null && drawable != null) {
                callToAction.setBackgroundDrawable(drawable);
            }
        }
        return view;
    }

    /**
     * Factory used by the default branch of createView when no Facebook renderer is supplied.
     */
    public static UnifiedFacebookNativeAdView createFacebookView() {
        return new UnifiedFacebookNativeAdView();
    }

    public static void prepareView(Context context, View nativeView, NativeAdData nativeResponse) {

    }

    /**
     * Registers five layout variants under indices 0 to 4. A repeat call writes the same keys with
     * the same values, so the table is unchanged.
     */
    public static void initLayouts() {
        MyLog.info(MyLog.TAG, "初始化布局");
        layoutIds.put(0, R.layout.layout_ad_view_unified_one);
        layoutIds.put(1, R.layout.layout_ad_view_unified_two);
        layoutIds.put(2, R.layout.layout_ad_view_unified_three);
        layoutIds.put(3, R.layout.layout_ad_view_unified_four);
        layoutIds.put(4, R.layout.layout_ad_view_unified_five);
    }
}
