package cn.valmedex.demo.myadlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.valmedex.demo.myadlibrary.internal.AdAdmobInstance;
import cn.valmedex.demo.myadlibrary.internal.dot.DotAdEventsManager;
import cn.valmedex.demo.myadlibrary.internal.utils.FileUtil;
import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;
import cn.valmedex.demo.myadlibrary.internal.utils.SharePUtil;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.UUID;

/**
 * Full-screen host for a single MoPub interstitial. It takes the placement, slot name and fallback
 * index from the intent, shows the ad once ready, and finishes on dismissal or failure.
 */
public class MopubInterSingleActivity extends Activity {


    public MoPubInterstitial interstitial;

    public long lastShowTime;

    public int showTimes;

    public Context context;
    public String slotName;
    public String sessionId;
    public int index;

    public int loadShowTimes(Context context){
        int i = SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
        return i;
    }

    /**
     * Builds the interstitial and sets the listener before load(), so every callback reaches it.
     * The request events read sessionId, slotName and context, which onCreate assigns before
     * calling this.
     */
    public void loadAd(String idd){

        String mopub_id = idd;
        interstitial = new MoPubInterstitial(this, mopub_id);

        MyLog.log(MyLog.TAG, "MopubInterSingleActivity-InterstitialAd--id:"+mopub_id);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {


                // Nothing is counted, stored or shown unless the ad reports ready.
                if (getInterstitial(MopubInterSingleActivity.this).isReady()) {

                    DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_FILLED", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    // The timestamp and count are stored when the ad fills, ahead of show(),
                    // rather than when it is shown.
                    setLastShowTime(MopubInterSingleActivity.this, System.currentTimeMillis());
                    SharePUtil.putLong(getContext(MopubInterSingleActivity.this), "admob_ad_show_last_time" +FileUtil.getKeySuffix(),getLastShowTime(MopubInterSingleActivity.this));
                    MopubInterSingleActivity activity = MopubInterSingleActivity.this;
                    // Starts from the persisted count, shared under one key with the other ad
                    // activities. For example, a stored 2 becomes 3.
                    setShowTimes(activity, activity.loadShowTimes(getContext(activity)));
                    // The pre-increment value returned here is not used.
                    incrementShowTimes(MopubInterSingleActivity.this);

                    SharePUtil.putInt(getContext(MopubInterSingleActivity.this), "admob_ad_show_times"+FileUtil.getKeySuffix(),getShowTimes(MopubInterSingleActivity.this));

                    getInterstitial(MopubInterSingleActivity.this).show();

                }

                MyLog.log(MyLog.TAG, "InterstitialAd--mopubloaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterSingleActivity.this));
                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL__FAIL", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                // fall back to the next ad source
                AdAdmobInstance.getInstance().loadAd(getContext(MopubInterSingleActivity.this).getApplicationContext(), getIndex(MopubInterSingleActivity.this)+1);
                // Finishing right after the fallback is why that call gets the application context
                // and not this activity.
                finish();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_SHOW", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterSingleActivity.this));
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_CLICK", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterSingleActivity.this));
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                // Closing the ad closes the activity, and onDestroy releases the interstitial.
                finish();
                MyLog.log(MyLog.TAG, "InterstitialAd--onAdClosed()");


            }
        });

        interstitial.load();

        MyLog.log(MyLog.TAG,  slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        MyLog.log(MyLog.EVENT_TAG,  slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        DotAdEventsManager.getInstance(context).sendEvent("MOPUB_INTERSTITIAL_REQUEST", " sessionID:"+sessionId);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before loadAd, which sends its request event through it.
        context = this;

        MyLog.log(MyLog.TAG, "InterstitialAd--activity:MopubInterSingleActivity");

        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        // Absent extras leave the id and slot name null and the index at 0.
        index = intent.getIntExtra("index",0);
        // One new id per launch, shared by every event of this load.
        sessionId = UUID.randomUUID().toString();
        loadAd(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded and nulled so a second destroy is harmless.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes lifecycle changes to the SDK, as onResume and onStop do.
        MoPub.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }


    public static long setLastShowTime(MopubInterSingleActivity mopubInterActivity, long lastShowTime1) {

        mopubInterActivity.lastShowTime = lastShowTime1;
        return lastShowTime1;
    }

    public static MoPubInterstitial getInterstitial(MopubInterSingleActivity mopubInterActivity) {
        return mopubInterActivity.interstitial;
    }

    public static String getSessionId(MopubInterSingleActivity mopubInterActivity) {
        return mopubInterActivity.sessionId;
    }

    public static Context getContext(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.context;
    }

    public static String getSlotName(MopubInterSingleActivity mopubInterActivity) {
        return mopubInterActivity.slotName;
    }

    public static long getLastShowTime(MopubInterSingleActivity mopubInterActivity) {
        return mopubInterActivity.lastShowTime;
    }

    public static int getShowTimes(MopubInterSingleActivity mopubInterActivity) {


        return  mopubInterActivity.showTimes;
    }

    public static int setShowTimes(MopubInterSingleActivity mopubInterActivity,int showTimes){
        mopubInterActivity.showTimes  = showTimes;
        return showTimes;
    }


    /**
     * Returns the value before the increment.
     */
    public static int incrementShowTimes(MopubInterSingleActivity mopubInterActivity){
        return mopubInterActivity.showTimes++;
    }

    public static int getIndex(MopubInterSingleActivity mopubInterActivity) {
        return mopubInterActivity.index;
    }
}
