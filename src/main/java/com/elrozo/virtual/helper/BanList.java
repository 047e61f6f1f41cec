/*
 * Keeps one lazily created instance that maps package names to an integer ban type. Adding a
 * package again overwrites its earlier type, and removing it makes later lookups return 0.
 */
package com.elrozo.virtual.helper;

import java.util.HashMap;
import java.util.Map;

public class BanList {

    public static BanList sInstance;

    public Map<String, Integer> banMap;


    public static BanList getInstance() {
        if (sInstance == null) {
            synchronized (BanList.class) {
                if (sInstance == null) {
                    sInstance = new BanList();
                }
            }
        }
        return sInstance;
    }

    public void addBanApp(String pkg, int type) {
        if(banMap == null) {
            banMap = new HashMap<>();
        }
        banMap.put(pkg, type);
    }

    public void deleteBanApp(String pkg) {
        if(banMap != null) {
            if(banMap.containsKey(pkg)) {
                banMap.remove(pkg);
            }
        }
    }

    /**
     * Returns the stored type, or 0 when the map was never created or lacks pkg, so a stored 0
     * looks the same as no entry.
     */
    public int isBanApp(String pkg) {
        if(banMap != null) {
            if(banMap.containsKey(pkg)) {
                return banMap.get(pkg);
            }
        }
        return 0;
    }
}
