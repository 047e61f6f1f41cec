package cn.valmedex.demo.myadlibrary.internal.ad.config;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdPlacementConfig;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.SelfAdNode;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the remote ad config (AdPlacementConfig JSON) and answers the slot look-ups from it.
 * Until it has arrived every slot is unknown (null).
 */
public class AdConfigLoader {
    private static final AdConfigLoader instance = new AdConfigLoader();
    public volatile AdPlacementConfig config;

    public static AdConfigLoader getInstance(Context context) {
        return instance;
    }

    public void load(String url) {
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.error(MyLog.TAG, "ad config load failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        AdPlacementConfig loaded = new Gson().fromJson(response.body().string(), AdPlacementConfig.class);
                        if (loaded != null) {
                            config = loaded;
                        }
                    }
                    MyLog.debug(MyLog.TAG, "ad config " + url + ": " + response.code());
                } catch (RuntimeException e) {
                    MyLog.error(MyLog.TAG, "ad config unreadable: " + e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public AdNode getAdNode(String slotId) {
        AdPlacementConfig c = config;
        if (c != null && c.ADSlot_Config != null) {
            for (AdNode node : c.ADSlot_Config) {
                if (node.slot_id != null && node.slot_id.equals(slotId)) {
                    return node;
                }
            }
        }
        return null;
    }

    public SelfAdNode getSelfAdNode(String slotId) {
        AdPlacementConfig c = config;
        if (c != null && c.SelfAd_config != null && c.SelfAd_config.selfAdSlotConfig != null) {
            for (SelfAdNode node : c.SelfAd_config.selfAdSlotConfig) {
                if (node.slot_id != null && node.slot_id.equals(slotId)) {
                    return node;
                }
            }
        }
        return null;
    }

    /** The AdMob native lifetime (admob_lifetime, ms); 0 when unset. */
    public long getContentAdTimeout() {
        AdPlacementConfig c = config;
        return c != null && c.SDK_Config != null ? c.SDK_Config.admobLifetime : 0;
    }

    /** The config has no Mineto lifetime key: 0, unset, and the adapter takes its default. */
    public long getNativeAdCacheTime() {
        return 0;
    }

    /** The AppLovin native lifetime (applovin_lifetime, ms); 0 when unset. */
    public long getApplovinAdTimeout() {
        AdPlacementConfig c = config;
        return c != null && c.SDK_Config != null ? c.SDK_Config.applovinLifetime : 0;
    }

    /** The config has no Appnext lifetime key: 0, unset, and the adapter takes its default. */
    public long getCacheTime() {
        return 0;
    }
}
