package cn.valmedex.demo.myadlibrary.internal.ad;

import android.os.SystemClock;
import android.view.View;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.Flow;

/**
 * A loaded native ad of any network. origin is the network (3 AdMob, 10 AppLovin, 12 Appnext,
 * 13 Mineto), which picks the renderer; the ad stays usable for timeout ms from
 * loadTime, the moment it was made.
 */
public abstract class NativeAdData {
    public Flow flow;
    public AdNode adNode;
    public String adKey;
    public int origin;
    public int priority;
    public long loadTime = SystemClock.elapsedRealtime();
    public long timeout;
    public Double rating;
    public OnAdClickListener onAdClickListener;
    public OnCancelAdListener onCancelAdListener;
    public View.OnTouchListener onTouchListener;
    public View.OnClickListener onPrivacyIconClickListener;

    public Object getAd() {
        return null;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public void setAdClickListener(OnAdClickListener listener) {
        onAdClickListener = listener;
    }

    public void setAdTouchListener(View.OnTouchListener listener) {
        onTouchListener = listener;
    }

    public void setPrivacyIconClickListener(View.OnClickListener listener) {
        onPrivacyIconClickListener = listener;
    }

    public boolean isExpired() {
        return timeout > 0 && SystemClock.elapsedRealtime() - loadTime > timeout;
    }

    public boolean isReady() {
        return getAd() != null && !isExpired();
    }

    public String getAdKey() {
        return adKey;
    }

    public String getSessionId() {
        return adKey;
    }

    public AdNode getAdNode() {
        return adNode;
    }

    public void release() {
        onAdClickListener = null;
        onCancelAdListener = null;
        onTouchListener = null;
        onPrivacyIconClickListener = null;
    }

    public void destroy() {
        release();
    }
}
