/*
 * Adapts an Appnext native ad to NativeAdData: the constructor copies the routing values into
 * inherited fields, and the title and description are read from the ad. Each text getter returns
 * "" when appnextAd is null.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.appnext.nativeads.NativeAd;

public class AppnextNativeAdData extends NativeAdData {

    /**
     * The wrapped Appnext ad, which getAd() returns as a plain Object.
     */
    public NativeAd appnextAd;

    public AppnextNativeAdData(Flow flow, NativeAd appnextAd, AdNode adNode, String adKey, int origin,long timeout,int priority) {
        this.adNode = adNode;
        this.appnextAd = appnextAd;
        this.adKey = adKey;
        // setOrigin can be overridden, and it runs before timeout, priority and flow are assigned.
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        this.flow=flow;
    }

    @Override
    public Object getAd() {
        return appnextAd;
    }

    @Override
    public String getCallToAction() {
        if (appnextAd != null) {
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (appnextAd != null) {
            // getAdDescription() already yields a String, so it is returned as is, with no
            // toString() as in the AdMob adapters.
            return appnextAd.getAdDescription();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (appnextAd == null) return "";
        return  appnextAd.getAdTitle();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        // Kept in the inherited onAdClickListener field; nothing in this class invokes it.
        this.onAdClickListener=adClickListener;
    }
}
