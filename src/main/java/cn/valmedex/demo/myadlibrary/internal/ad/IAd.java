/*
 * Defines what every loaded ad exposes: its view and a show into a container, native data, its
 * flow and id, destroy, and hooks for cancel, click, touch and privacy-icon events.
 */
package cn.valmedex.demo.myadlibrary.internal.ad;

import android.view.View;
import android.view.ViewGroup;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

public interface IAd {
    /**
     * 获取ADView
     *
     * @return ADView
     */
    View getView();

    void show(ViewGroup container);

    NativeAdData getNativeAdData();


    Flow getFlow();

    String getAdId();

    void destroy();

    void setOnCancelAdListener(final OnCancelAdListener listener);

    void setOnAdClickListener(final OnAdClickListener onAdClickListener);

    void setOnAdTouchListener(final View.OnTouchListener listener);

    void setOnPrivacyIconClickListener(final View.OnClickListener listener);
}
