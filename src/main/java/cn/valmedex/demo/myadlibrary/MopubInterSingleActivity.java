/*
 * Runs a single MoPub interstitial request inside a short-lived activity. onCreate takes the
 * placement id, slot name and fallback index from the Intent, makes a UUID session id and calls
 * loadAd. That method attaches a listener and starts the load. When a load arrives and the ad
 * reports ready, the listener records the fill time and the incremented show counter in shared
 * preferences, then calls show(). A failed load passes the next index to AdAdmobInstance and
 * finishes; a dismissal also finishes. Every stage is logged and sent to DotAdEventsManager with
 * the session id. Static accessors give the anonymous listener access to the activity's fields.
 */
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

public class MopubInterSingleActivity extends Activity {


    /**
     * Assigned in loadAd; onDestroy destroys it and sets the field back to null.
     */
    public MoPubInterstitial interstitial;

    /**
     * Time in milliseconds of the latest ready fill, mirrored to the admob_ad_show_last_time
     * preference.
     */
    public long lastShowTime;

    /**
     * Working copy of the persisted show counter; it is refreshed from preferences right before
     * each increment, so preferences hold the running total across activity instances.
     */
    public int showTimes;

    /**
     * Assigned in onCreate before loadAd is called; loadAd reads it when it sends its request
     * event, so the order in onCreate matters.
     */
    public Context context;
    public String slotName;
    public String sessionId;
    /**
     * Fallback position from the index extra, 0 when the extra is absent; a failed load passes
     * index + 1 on.
     */
    public int index;

    /**
     * Returns the value stored under admob_ad_show_times plus FileUtil's suffix, or 0 if no value
     * has been saved.
     */
    public int loadShowTimes(Context context){
        return SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
    }

    /**
     * Creates a new interstitial, installs the callbacks, calls load() and then reports the
     * request; the outcome of the load arrives later through the listener.
     */
    public void loadAd(String placementId){

        interstitial = new MoPubInterstitial(this, placementId);

        // Unlike the event lines, this line logs the placement id but no session id.
        MyLog.log(MyLog.TAG, "MopubInterSingleActivity-InterstitialAd--id:"+placementId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {


                // show() runs only when isReady() is true; a loaded callback without a ready ad
                // just writes the log line below and leaves the activity open.
                if (getInterstitial(MopubInterSingleActivity.this).isReady()) {

                    DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_FILLED", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterSingleActivity.this));
                    // The fill timestamp goes to the field first and is then written to
                    // preferences under the last-time key.
                    setLastShowTime(MopubInterSingleActivity.this, System.currentTimeMillis());
                    SharePUtil.putLong(getContext(MopubInterSingleActivity.this), "admob_ad_show_last_time" +FileUtil.getKeySuffix(),getLastShowTime(MopubInterSingleActivity.this));
                    MopubInterSingleActivity activity = MopubInterSingleActivity.this;
                    // Worked example: a stored 7 is loaded into showTimes, the increment raises it
                    // to 8, and 8 is stored, so every ready fill adds exactly one.
                    setShowTimes(activity, activity.loadShowTimes(getContext(activity)));
                    incrementShowTimes(MopubInterSingleActivity.this);

                    SharePUtil.putInt(getContext(MopubInterSingleActivity.this), "admob_ad_show_times"+FileUtil.getKeySuffix(),getShowTimes(MopubInterSingleActivity.this));

                    // The ad is displayed only after the time and the counter are persisted.
                    getInterstitial(MopubInterSingleActivity.this).show();

                }

                MyLog.log(MyLog.TAG, "InterstitialAd--mopubloaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterSingleActivity.this));
                // The failure event reuses the request's session id, so a failed request can be
                // matched to it.
                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL__FAIL", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                // fall back to the next ad source
                AdAdmobInstance.getInstance().showInterAd(getContext(MopubInterSingleActivity.this).getApplicationContext(), getIndex(MopubInterSingleActivity.this)+1);
                // This activity closes once the next source has been asked for; that request uses
                // the application context, which outlives this activity.
                finish();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // The show event is separate from the earlier fill event and fires when MoPub
                // reports the ad on screen.
                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_SHOW", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterSingleActivity.this));
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                // Clicks are only logged and counted here; MoPub acts on the click itself.
                DotAdEventsManager.getInstance(getContext(MopubInterSingleActivity.this)).sendEvent("MOPUB_INTERSTITIAL_CLICK", " sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterSingleActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterSingleActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterSingleActivity.this));
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                // Closing the ad ends the activity, and onDestroy then frees the interstitial.
                finish();
                MyLog.log(MyLog.TAG, "InterstitialAd--onAdClosed()");


            }
        });

        // The request is issued here; the logging below runs after load() is called.
        interstitial.load();

        MyLog.log(MyLog.TAG,  slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        MyLog.log(MyLog.EVENT_TAG,  slotName + "_MOPUB_INTERSTITIAL_REQUEST sessionID:" + sessionId);
        DotAdEventsManager.getInstance(context).sendEvent("MOPUB_INTERSTITIAL_REQUEST", " sessionID:"+sessionId);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        MyLog.log(MyLog.TAG, "InterstitialAd--activity:MopubInterSingleActivity");

        // A missing extra leaves the placement id or slot name null, and the index at 0.
        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        index = intent.getIntExtra("index",0);
        // Each activity instance gets a new UUID, which groups its request, fill, show, click and
        // fail events.
        sessionId = UUID.randomUUID().toString();
        loadAd(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checking for null and then clearing the field keeps destroy() from running twice on the
        // same object.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause, resume and stop lifecycle steps through to the MoPub SDK for this
        // activity.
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


    /**
     * These static helpers take the activity as a parameter so the anonymous listener can use
     * them; each setter hands back the value it assigned.
     */
    public static long setLastShowTime(MopubInterSingleActivity mopubInterSingleActivity, long lastShowTime) {

        mopubInterSingleActivity.lastShowTime = lastShowTime;
        return lastShowTime;
    }

    public static MoPubInterstitial getInterstitial(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.interstitial;
    }

    public static String getSessionId(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.sessionId;
    }

    public static Context getContext(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.context;
    }

    public static String getSlotName(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.slotName;
    }

    public static long getLastShowTime(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.lastShowTime;
    }

    public static int getShowTimes(MopubInterSingleActivity mopubInterSingleActivity) {


        return  mopubInterSingleActivity.showTimes;
    }

    public static int setShowTimes(MopubInterSingleActivity mopubInterSingleActivity,int showTimes){
        mopubInterSingleActivity.showTimes  = showTimes;
        return showTimes;
    }


    /**
     * Returns the old value because of the post-increment: with showTimes at 7 it returns 7 and
     * leaves 8; the caller does not use the result.
     */
    public static int incrementShowTimes(MopubInterSingleActivity mopubInterSingleActivity){
        return mopubInterSingleActivity.showTimes++;
    }

    /**
     * Used by the failure callback to compute the next fallback index.
     */
    public static int getIndex(MopubInterSingleActivity mopubInterSingleActivity) {
        return mopubInterSingleActivity.index;
    }
}
