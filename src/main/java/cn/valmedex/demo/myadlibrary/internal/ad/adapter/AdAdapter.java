/*
 * Base for ad adapters: holds the Context and the load listener that subclasses report to, and
 * leaves loadAd and onEvent empty for them to override.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.adapter;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdInnerLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

/**
 * 广告适配器
 */
public abstract class AdAdapter implements IAd {

    public Context context;
    public OnAdInnerLoadListener innerLoadListener;


    public AdAdapter(Context context) {
        this.context = context;
    }

    public abstract int getPriority();

    public void loadAd(int position, Flow flow) {
    }

    public void onEvent(String eventName) {
    }

    /**
     * Must be called before a load finishes so the subclass callbacks have a listener.
     */
    public void setAdListener(OnAdInnerLoadListener innerLoadListener) {
        this.innerLoadListener = innerLoadListener;
    }
}
