/*
 * Holds at most one IAd per slot id in a map, guarded by the singleton's lock. putAd replaces an
 * entry, isCached checks it and evicts it once expired, and takeAd removes it on hand-over, so an
 * ad is given out only once.
 */
package cn.valmedex.demo.myadlibrary.internal.cache;

import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.bean.AdNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Native ads loaded with no view to show them in, one per slot, until they are taken or expire.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Map<String, IAd> ads = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Replaces any ad already held for the slot.
     */
    public synchronized void putAd(String slotId, IAd ad) {
        ads.put(slotId, ad);
    }

    /** The slot's ad, if one is held and not expired; an expired one is dropped. */
    public synchronized boolean isCached(String slotId) {
        IAd ad = ads.get(slotId);
        if (ad != null && ad.getNativeAdData().isExpired()) {
            // Expiry is checked only here, on lookup, and the expired ad is destroyed as it leaves
            // the map.
            ads.remove(slotId).destroy();
            ad = null;
        }
        return ad != null;
    }

    public boolean isLoaded(AdNode adNode) {
        return isCached(adNode.slot_id);
    }

    /** Hands the slot's ad over once; null when none is held or it has expired. */
    public synchronized IAd takeAd(String slotId) {
        // isCached runs under the same reentrant lock, so no other thread can come between the
        // check and the remove.
        return isCached(slotId) ? ads.remove(slotId) : null;
    }
}
