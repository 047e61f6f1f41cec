package cn.valmedex.demo.myadlibrary;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * AD缓存
 * 弊端：loadAD一次只能展示一次
 */
public class FullScreenAdContainer {

    /**
     * One ad per key. A second putAd under the same key replaces the first.
     */
    public Map<String, InterstitialAd> adCache = new HashMap<>();
    public Context appContext;
    public static FullScreenAdContainer instance;

    public static String INTER_AD_TAG = "admob_inter_ad";

    public FullScreenAdContainer(Context context) {
        // Holds the application context, so the singleton never keeps an activity alive.
        this.appContext = context.getApplicationContext();
    }

    public static FullScreenAdContainer getInstance(Context context) {
        if (instance == null) {
            synchronized (FullScreenAdContainer.class) {
                if (instance == null) {
                    instance = new FullScreenAdContainer(context);
                }
            }
        }
        return instance;
    }



    /**
     * The ad is removed as it is taken, so each cached ad is handed out at most once. An absent
     * key returns null.
     */
    public InterstitialAd takeAd(String key) {
        InterstitialAd toUseAd = adCache.get(key);
        if (toUseAd != null) {
            adCache.remove(key);
            return toUseAd;
        }
        return null;
    }

    public void putAd(String key, InterstitialAd ad) {
        adCache.put(key, ad);
    }

    /**
     * True if any key holds an ad, whatever the key.
     */
    public boolean hasAds() {
        return adCache.size() > 0;
    }

}
