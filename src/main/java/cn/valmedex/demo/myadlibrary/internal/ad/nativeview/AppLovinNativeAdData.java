/*
 * Adapts an AppLovin native ad to NativeAdData. The constructor stores the routing values and
 * converts the ad's float star rating into the inherited double rating. Title, description and
 * call to action come from the ad, and the base class's values are used when appLovinAd is null.
 * The other overrides pass straight through to NativeAdData or return the stored fields.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import android.view.View;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.applovin.nativeAds.AppLovinNativeAd;

import java.math.BigDecimal;

public class AppLovinNativeAdData extends NativeAdData {

    public AppLovinNativeAd appLovinAd;

    public AppLovinNativeAdData(Flow flow, AppLovinNativeAd appLovinAd, AdNode adNode, String adKey, int origin,long timeout,int priority) {
        this.appLovinAd = appLovinAd;
        this.adNode = adNode;
        this.adKey = adKey;
        // setOrigin runs before rating and flow are set, so an override must not rely on either.
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        // Going through String.valueOf keeps the float's short decimal form: 4.3f becomes "4.3"
        // and then 4.3, whereas widening the float directly would give 4.300000190734863.
        float rating = appLovinAd.getStarRating();
        this.rating = new BigDecimal(String.valueOf(rating)).doubleValue();
        this.flow=flow;
    }


    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        // Unlike the other adapters, this passes the listener to super.setAdClickListener instead
        // of writing the field directly.
        super.setAdClickListener(adClickListener);
    }

    @Override
    public void setAdTouchListener(View.OnTouchListener onTouchListener) {
        super.setAdTouchListener(onTouchListener);
    }

    @Override
    public void setPrivacyIconClickListener(View.OnClickListener l) {
        super.setPrivacyIconClickListener(l);
    }

    @Override
    public int getOrigin() {
        return super.getOrigin();
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public boolean isExpired() {
        return super.isExpired();
    }

    @Override
    public String getAdKey() {
        return adKey;
    }

    @Override
    public String getCallToAction() {
       // With no ad, this falls back to the base class's call to action instead of returning "".
       if(appLovinAd!=null) {
           return appLovinAd.getCtaText();
       }
        return super.getCallToAction();
    }

    @Override
    public String getDescription() {
        if(appLovinAd!=null) {
            return appLovinAd.getDescriptionText();
        }
        return super.getDescription();
    }

    @Override
    public String getTitle() {
        if(appLovinAd!=null) {
            return appLovinAd.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public Object getAd() {
        return appLovinAd;
    }

    @Override
    public AdNode getAdNode() {
        // Returns the node given to the constructor.
        return adNode;
    }

    @Override
    public void setOrigin(int origin) {
        super.setOrigin(origin);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
