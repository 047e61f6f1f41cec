/*
 * Public entry point that forwards init and the GDPR settings to the SdkManager singleton, keeping
 * no state of its own.
 */
package com.mineto;

import android.content.Context;

import com.mineto.core.service.SdkManager;

public class MinetoSDK {

    public static volatile MinetoSDK instance;

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to threads
     * that skip the synchronized block.
     */
    public static MinetoSDK getInstance() {
        if(instance == null){
            synchronized (MinetoSDK.class){
                if(instance == null){
                    instance = new MinetoSDK();
                }
            }
        }
        return instance;
    }

    public void init(Context context,String appKey){
        SdkManager.getInstance().init(context,appKey);
    }

    public void setGdprStatusListener(GDPRStatusCheckListener gdprStatusCheckListener) {

        SdkManager.getInstance().setGdprStatusListener(gdprStatusCheckListener);

    }
    public void setGdprConsent(boolean consent) {
        SdkManager.getInstance().setGdprConsent(consent);
    }
}
