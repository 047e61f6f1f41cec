package cn.valmedex.demo.myadlibrary.internal.ad.nativeview;

import cn.valmedex.demo.myadlibrary.internal.ad.NativeAdData;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdClickListener;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Wraps an AdMob content ad. The getters dereference contentAd directly, so it must stay non-null
 * for the life of this object.
 */
public class AdmobNativeContentAdData extends NativeAdData {

    public NativeContentAd contentAd;

    public AdmobNativeContentAdData(Flow flow, NativeContentAd contentAd, AdNode adNode,String adKey, int position,long loadTime,int priority) {
        this.adNode = adNode;
        this.contentAd = contentAd;
        this.adKey = adKey;
        // setPosition can be overridden. A subclass override runs here, before flow, loadTime and
        // priority are assigned.
        setPosition(position);
        this.flow = flow;
        this.loadTime = loadTime;
        this.priority=priority;
    }

    @Override
    public NativeContentAd getAd() {
        return contentAd;
    }

    @Override
    public String getCallToAction() {
       return contentAd.d().toString();
    }

    @Override
    public String getDescription() {
        // Optional fields fall back to "" when they are absent.
        if(contentAd.c()!=null) {
            return contentAd.c().toString();
        }
        return "";
    }

    @Override
    public String getTitle() {
       return contentAd.e().toString();
    }

    @Override
    public void setAdClickListener(OnAdClickListener adClickListener) {
        this.adClickListener=adClickListener;
    }

    public String getAdvertiser() {
        if(contentAd.b()!=null) {
            return contentAd.b().toString();
        }
        return  "";
    }

    public String getImageUrl() {
        // Only the first image is used, and its d() value is returned as text.
        if (contentAd.f() != null&&contentAd.f().get(0)!=null) {
            return ((NativeAd.Image) contentAd.f().get(0)).d().toString();
        }
        return "";
    }
    public String getLogoUrl() {
        if(contentAd.e()!=null){
            return contentAd.e().toString();
        }
        return "";
    }

    public String getIconUrl() {
        if(contentAd.g()!=null&&contentAd.g().d()!=null){
            return contentAd.g().d().toString();
        }
        return "";
    }
}
