/*
 * Adapts an AdMob unified native ad to NativeAdData, exposing its texts, first image, icon, store
 * and price as strings. The constructor copies the routing values into inherited fields and reads
 * no rating. The overridden getters check unifiedAd itself for null, while the extra getters
 * (image, call-to-action text, icon, store, price) check only the values they read.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdmobUnifiedNativeAdData extends NativeAdData {

    /**
     * The wrapped unified ad; getAd() hands it out unchanged.
     */
    public UnifiedNativeAd unifiedAd;

    public AdmobUnifiedNativeAdData(Flow flow, UnifiedNativeAd unifiedAd, AdNode adNode, String adKey, int origin,long timeout,int priority) {
        this.adNode = adNode;
        this.unifiedAd = unifiedAd;
        this.adKey = adKey;
        // setOrigin can be overridden. A subclass override runs before timeout, priority and
        // flow are assigned.
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        this.flow=flow;
    }

    @Override
    public UnifiedNativeAd getAd() {
        // Covariant override: the concrete UnifiedNativeAd type is returned, so callers need no
        // cast.
        return unifiedAd;
    }

    @Override
    public String getCallToAction() {
        if (unifiedAd != null) {
            return unifiedAd.getCallToAction().toString();
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (unifiedAd != null && unifiedAd.getBody() != null) {
            return unifiedAd.getBody().toString();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (unifiedAd == null) return "";
        return  unifiedAd.getHeadline().toString();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        this.onAdClickListener=adClickListener;
    }

    public String getImageUrl() {
        // Only the first entry of getImages() is used, and its Uri is returned in string form.
        if(unifiedAd.getImages()!=null&&unifiedAd.getImages().get(0)!=null) {
            return ((NativeAd.Image) unifiedAd.getImages().get(0)).getUri().toString();
        }
        return "";
    }

    /**
     * Checks the call-to-action value rather than the ad, so an ad without one yields "".
     */
    public String getCallToActionText() {
        if(unifiedAd.getCallToAction()!=null) {
            return unifiedAd.getCallToAction().toString();
        }
        return "";
    }

    public String getIconUrl() {
        // Both the icon and its Uri are checked, so an icon without a Uri also yields "".
        if(unifiedAd.getIcon()!=null&&unifiedAd.getIcon().getUri()!=null) {
            return unifiedAd.getIcon().getUri().toString();
        }
        return "";
    }

    public String getStore() {
        // Store and price are optional on the ad; each getter returns "" when its value is absent.
        if(unifiedAd.getStore()!=null) {
            return unifiedAd.getStore().toString();
        }
        return "";
    }

    public String getPrice() {
        if(unifiedAd.getPrice()!=null) {
            return unifiedAd.getPrice().toString();
        }
        return "";
    }
}
