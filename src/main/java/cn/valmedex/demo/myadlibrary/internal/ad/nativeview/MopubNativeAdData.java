/*
 * Adapts a MoPub native ad to NativeAdData. Unlike the other adapters it takes no AdNode, so
 * adNode keeps whatever NativeAdData gives it.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.mopub.nativeads.NativeAd;

public class MopubNativeAdData extends NativeAdData {

    public NativeAd mopubAd;

    public MopubNativeAdData(Flow flow, NativeAd mopubAd, String adKey, int origin,long timeout,int priority) {
        this.mopubAd = mopubAd;
        this.adKey = adKey;
        // setOrigin can be overridden, and it runs before timeout, priority and flow are assigned.
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        this.flow=flow;
    }

    @Override
    public Object getAd() {
        return mopubAd;
    }

    @Override
    public String getDescription() {
       // Fixed text: nothing is read from mopubAd, and the title and call to action come from the
       // base class, since they are not overridden here.
       return "mopub native ";
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        this.onAdClickListener=adClickListener;
    }
}
