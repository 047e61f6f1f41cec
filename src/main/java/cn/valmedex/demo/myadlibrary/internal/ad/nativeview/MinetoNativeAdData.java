/*
 * Adapts a Mineto native ad to NativeAdData by storing it, with its routing values (node, key,
 * origin, timeout, priority, flow), in inherited fields.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.mineto.nativead.NativeAd;

/**
 * Wraps a Mineto native ad. getDescription() supplies the description and getTitle() the title,
 * with "" when minetoAd is null.
 */
public class MinetoNativeAdData extends NativeAdData {

    public NativeAd minetoAd;

    public MinetoNativeAdData(Flow flow, NativeAd minetoAd, AdNode adNode, String adKey, int origin,long timeout,int priority) {
        this.adNode = adNode;
        this.minetoAd = minetoAd;
        this.adKey = adKey;
        // setOrigin can be overridden, and it runs before timeout, priority and flow are assigned.
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        this.flow=flow;
    }

    @Override
    public Object getAd() {
        // Returned as Object, so callers need a cast to reach Mineto's NativeAd methods.
        return minetoAd;
    }

    @Override
    public String getCallToAction() {
        if (minetoAd != null) {

        }
        return "";
    }

    @Override
    public String getDescription() {
        if (minetoAd != null) {
            // Mineto's getDescription() already returns a String, so it is passed through
            // unconverted.
            return minetoAd.getDescription();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (minetoAd == null) return "";
        return  minetoAd.getTitle();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        // Kept in the inherited onAdClickListener field; nothing in this class invokes it.
        this.onAdClickListener=adClickListener;
    }
}
