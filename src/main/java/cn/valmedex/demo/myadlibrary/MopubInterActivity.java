/*
 * Hosts one MoPub interstitial request for each activity instance. onCreate reads the placement
 * id, slot name and fallback index from the launching Intent, makes a new session id and calls
 * loadAd. The listener that loadAd installs shows the ad as soon as it is loaded and ready. Before
 * showing, it stamps the fill time and bumps a counter kept in shared preferences. Request, fill,
 * show, click and failure events all go to the logger and to DotAdEventsManager, tagged with the
 * session id. A failed load hands control to AdAdmobInstance with the next index; a failure or a
 * dismissal finishes the activity. The static accessors let the anonymous listener read and write
 * the activity's fields.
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

public class MopubInterActivity extends Activity {


    /**
     * Created new on each loadAd call, then destroyed and set back to null in onDestroy.
     */
    public MoPubInterstitial interstitial;

    /**
     * Wall-clock milliseconds taken when a ready ad is filled; the same value is written to the
     * admob_ad_show_last_time preference.
     */
    public long lastShowTime;

    /**
     * In-memory copy of the persisted show counter; it is reloaded from preferences just before
     * each increment, so the stored value carries the count across activity instances.
     */
    public int showTimes;

    /**
     * Set to this activity in onCreate before loadAd runs; the request event at the end of loadAd
     * reads this field, so that assignment has to come first.
     */
    public Context context;
    public String slotName;
    public String sessionId;
    /**
     * Position of this source in the fallback chain, taken from the index extra and 0 by default;
     * a failed load asks for index + 1.
     */
    public int index;

    /**
     * Reads the counter stored under admob_ad_show_times plus FileUtil's key suffix, returning 0
     * when nothing has been stored yet.
     */
    public int loadShowTimes(Context context){
        return SharePUtil.getInt(context, "admob_ad_show_times" + FileUtil.getKeySuffix(), 0);
    }

    /**
     * Builds a fresh interstitial for the placement, attaches the listener, calls load() and only
     * then logs and sends the request event; the fill, fail, show, click and dismiss events come
     * later through the listener.
     */
    public void loadAd(String placementId){

        interstitial = new MoPubInterstitial(this, placementId);

        MyLog.log(MyLog.TAG, "InterstitialAd--id:"+placementId  + " sessionID:" + sessionId);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {


                // The ad is shown only when isReady() confirms it; otherwise only the loaded log
                // line below is written and the activity stays open.
                if (getInterstitial(MopubInterActivity.this).isReady()) {

                    DotAdEventsManager.getInstance(getContext(MopubInterActivity.this)).sendEvent("MOPUB_INTERSTITIAL_FILLED", " sessionID:" + getSessionId(MopubInterActivity.this));
                    MyLog.log(MyLog.TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterActivity.this));
                    MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_FILLED sessionID:" + getSessionId(MopubInterActivity.this));
                    // The fill time is kept on the field and also persisted, both before show() is
                    // called.
                    setLastShowTime(MopubInterActivity.this, System.currentTimeMillis());
                    SharePUtil.putLong(getContext(MopubInterActivity.this), "admob_ad_show_last_time" +FileUtil.getKeySuffix(),getLastShowTime(MopubInterActivity.this));
                    MopubInterActivity activity = MopubInterActivity.this;
                    // Worked example: if preferences hold 4, showTimes is set to 4, the increment
                    // makes it 5, and 5 is written back, so each ready fill adds one to the shared
                    // count.
                    setShowTimes(activity, activity.loadShowTimes(getContext(activity)));
                    incrementShowTimes(MopubInterActivity.this);

                    SharePUtil.putInt(getContext(MopubInterActivity.this), "admob_ad_show_times"+FileUtil.getKeySuffix(),getShowTimes(MopubInterActivity.this));

                    // show() comes last, after both the time and the counter have been stored.
                    getInterstitial(MopubInterActivity.this).show();

                }

                MyLog.log(MyLog.TAG, "InterstitialAd--mopubloaded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                MyLog.log(MyLog.TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL__FAIL sessionID:" + getSessionId(MopubInterActivity.this));
                // The failure event carries the same session id as the request, so the two can be
                // paired.
                DotAdEventsManager.getInstance(getContext(MopubInterActivity.this)).sendEvent("MOPUB_INTERSTITIAL__FAIL", " sessionID:" + getSessionId(MopubInterActivity.this));
                // fall back to the next ad source
                AdAdmobInstance.getInstance().showInterAd(getContext(MopubInterActivity.this).getApplicationContext(), getIndex(MopubInterActivity.this)+1);
                // The next source is started with the application context because this activity
                // finishes right away.
                finish();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

                MyLog.log(MyLog.TAG, "InterstitialAd--mopubonInterstitialShown");

                // Sent once MoPub reports the ad as displayed, which is separate from the fill
                // event sent before show().
                DotAdEventsManager.getInstance(getContext(MopubInterActivity.this)).sendEvent("MOPUB_INTERSTITIAL_SHOW", " sessionID:" + getSessionId(MopubInterActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_SHOW sessionID:" + getSessionId(MopubInterActivity.this));
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                // Click events are only reported here; MoPub handles the click itself.
                DotAdEventsManager.getInstance(getContext(MopubInterActivity.this)).sendEvent("MOPUB_INTERSTITIAL_CLICK", " sessionID:" + getSessionId(MopubInterActivity.this));
                MyLog.log(MyLog.TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterActivity.this));
                MyLog.log(MyLog.EVENT_TAG, getSlotName(MopubInterActivity.this) + "_MOPUB_INTERSTITIAL_CLICK sessionID:" + getSessionId(MopubInterActivity.this));
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                // Dismissal only closes the host activity; the interstitial itself is released in
                // onDestroy.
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

        context = this;

        MyLog.log(MyLog.TAG, "InterstitialAd--activity:MopubInterActivity");

        // A missing extra gives a null placement id or slot name, and index 0.
        Intent intent = getIntent();
        String id = intent.getStringExtra("placementId");
        slotName = intent.getStringExtra("slotName");
        index = intent.getIntExtra("index",0);
        // A random UUID for each activity instance links every event of this one request together.
        sessionId = UUID.randomUUID().toString();

        loadAd(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check plus the reset to null make the release happen at most once.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards each lifecycle step to the MoPub SDK with this activity, as the SDK's lifecycle
        // hooks expect.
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
     * Each static helper takes the activity explicitly so the anonymous listener can reach its
     * fields; each setter returns the value it stored.
     */
    public static long setLastShowTime(MopubInterActivity mopubInterActivity, long lastShowTime) {

        mopubInterActivity.lastShowTime = lastShowTime;
        return lastShowTime;
    }

    public static MoPubInterstitial getInterstitial(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.interstitial;
    }

    public static String getSessionId(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.sessionId;
    }

    public static Context getContext(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.context;
    }

    public static String getSlotName(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.slotName;
    }

    public static long getLastShowTime(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.lastShowTime;
    }

    public static int getShowTimes(MopubInterActivity mopubInterActivity) {


        return  mopubInterActivity.showTimes;
    }

    public static int setShowTimes(MopubInterActivity mopubInterActivity,int showTimes){
        mopubInterActivity.showTimes  = showTimes;
        return showTimes;
    }


    /**
     * Post-increment: it returns the count as it was before adding one, for example 4 while the
     * field goes from 4 to 5; the listener ignores the returned value.
     */
    public static int incrementShowTimes(MopubInterActivity mopubInterActivity){
        return mopubInterActivity.showTimes++;
    }

    /**
     * Read by the failure callback to work out the next fallback index.
     */
    public static int getIndex(MopubInterActivity mopubInterActivity) {
        return mopubInterActivity.index;
    }
}
