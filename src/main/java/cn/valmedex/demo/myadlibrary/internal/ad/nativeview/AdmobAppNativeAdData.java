/*
 * Adapts an AdMob app-install native ad to the shared NativeAdData shape, so callers can read its
 * texts, first image, icon, store and price as plain strings. The constructor copies the routing
 * values (node, key, origin, timeout, priority, flow) into inherited fields and reads the star
 * rating once into rating. Every text getter turns the ad's CharSequence or Uri into a String and
 * returns "" when the value it checks is null.
 */
package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdmobAppNativeAdData extends NativeAdData {

    /**
     * The wrapped AdMob ad; getAd() hands it out unchanged and every getter reads from it on each
     * call.
     */
    public NativeAppInstallAd appInstallAd;

    /**
     * appInstallAd must be non-null here because getStarRating() is read at once. The later null
     * checks only help if the public field is reassigned.
     */
    public AdmobAppNativeAdData(Flow flow, NativeAppInstallAd appInstallAd, AdNode adNode, String adKey, int origin, long timeout,int priority) {
        this.adNode = adNode;
        this.appInstallAd = appInstallAd;
        this.adKey = adKey;
        setOrigin(origin);
        this.timeout = timeout;
        this.priority=priority;
        this.flow=flow;
        this.rating = appInstallAd.getStarRating();
    }

    @Override
    public NativeAppInstallAd getAd() {
        // Covariant override: the concrete NativeAppInstallAd type is returned, so callers need no
        // cast.
        return appInstallAd;
    }

    @Override
    public String getCallToAction() {
        if (appInstallAd != null) {
            return appInstallAd.getCallToAction().toString();
        }
        return "";
    }

    @Override
    public String getDescription() {
        if (appInstallAd != null && appInstallAd.getBody() != null) {
            return appInstallAd.getBody().toString();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (appInstallAd == null) return "";
        return  appInstallAd.getHeadline().toString();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        // Kept in the inherited onAdClickListener field; nothing in this class invokes it.
        this.onAdClickListener=adClickListener;
    }

    /**
     * Only the first entry of getImages() is used, and its Uri is returned in string form.
     */
    public String getImageUrl() {
        if(appInstallAd.getImages()!=null &&appInstallAd.getImages().get(0)!=null) {
            return ((NativeAd.Image) appInstallAd.getImages().get(0)).getUri().toString();
        }
        return "";
    }

    /**
     * Unlike getCallToAction(), this checks the call-to-action value itself rather than the ad, so
     * an ad without one yields "".
     */
    public String getCallToActionText() {
        if(appInstallAd.getCallToAction()!=null) {
            return appInstallAd.getCallToAction().toString();
        }
        return "";
    }

    /**
     * Both the icon and its Uri are checked, so an icon without a Uri also yields "".
     */
    public String getIconUrl() {
        if(appInstallAd.getIcon()!=null &&appInstallAd.getIcon().getUri()!=null) {
            return appInstallAd.getIcon().getUri().toString();
        }
        return "";
    }

    /**
     * Store and price are optional on the ad; each getter returns "" when its value is absent.
     */
    public String getStore() {
        if(appInstallAd.getStore()!=null) {
            return appInstallAd.getStore().toString();
        }
        return "";
    }

    public String getPrice() {
        if(appInstallAd.getPrice()!=null) {
            return appInstallAd.getPrice().toString();
        }
        return "";
    }
}
