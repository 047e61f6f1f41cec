/*
 * Adapts an AdMob content native ad to NativeAdData, exposing headline, body, call to action,
 * advertiser and image and logo URLs as strings. The constructor stores the routing values in
 * inherited fields and reads no rating, so rating keeps whatever NativeAdData gives it. Every
 * getter reads straight from contentAd on each call, so contentAd must be non-null before any of
 * them runs.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdmobNativeContentAdData extends NativeAdData {

    public NativeContentAd contentAd;

    public AdmobNativeContentAdData(Flow flow, NativeContentAd contentAd, AdNode adNode,String adKey, int origin,long timeout,int priority) {
        this.adNode = adNode;
        this.contentAd = contentAd;
        this.adKey = adKey;
        // setOrigin can be overridden. A subclass override runs here, before flow, timeout and
        // priority are assigned.
        setOrigin(origin);
        this.flow = flow;
        this.timeout = timeout;
        this.priority=priority;
    }

    @Override
    public NativeContentAd getAd() {
        // Covariant override: the concrete NativeContentAd type is returned, so callers need no
        // cast.
        return contentAd;
    }

    @Override
    public String getCallToAction() {
       return contentAd.getCallToAction().toString();
    }

    @Override
    public String getDescription() {
        // The body is optional: a null body gives "" instead of text.
        if(contentAd.getBody()!=null) {
            return contentAd.getBody().toString();
        }
        return "";
    }

    @Override
    public String getTitle() {
       return contentAd.getHeadline().toString();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        // Kept in the inherited onAdClickListener field; nothing in this class invokes it.
        this.onAdClickListener=adClickListener;
    }

    /**
     * Advertiser text, or "" when the ad has none.
     */
    public String getAdvertiser() {
        if(contentAd.getAdvertiser()!=null) {
            return contentAd.getAdvertiser().toString();
        }
        return  "";
    }

    public String getImageUrl() {
        // Only the first image is used, and its getUri() value is returned as text.
        if (contentAd.getImages() != null&&contentAd.getImages().get(0)!=null) {
            return ((NativeAd.Image) contentAd.getImages().get(0)).getUri().toString();
        }
        return "";
    }
    /**
     * The logo and its Uri must both be present for a non-empty result.
     */
    public String getLogoUrl() {
        if(contentAd.getLogo()!=null&&contentAd.getLogo().getUri()!=null){
            return contentAd.getLogo().getUri().toString();
        }
        return "";
    }

    /**
     * Returns the same value as getLogoUrl(), taken from the ad's logo.
     */
    public String getIconUrl() {
        if(contentAd.getLogo()!=null&&contentAd.getLogo().getUri()!=null){
            return contentAd.getLogo().getUri().toString();
        }
        return "";
    }
}
