/*
 * Logs each event under the DOT tag and forwards it to the one stored listener. Events sent before
 * a listener is set are only logged.
 */
package cn.valmedex.demo.myadlibrary.internal.dot;

import android.content.Context;

import cn.valmedex.demo.myadlibrary.internal.utils.MyLog;

import java.util.Map;

/**
 * Hands every ad event to the DotAdEventsListener given at init. One instance for the process, so
 * callers without a context (getInstance(null)) reach the same one.
 */
public class DotAdEventsManager {
    private static final DotAdEventsManager instance = new DotAdEventsManager();
    private DotAdEventsListener listener;

    public static DotAdEventsManager getInstance(Context context) {
        return instance;
    }

    public void setListener(DotAdEventsListener listener) {
        this.listener = listener;
    }

    /**
     * Short form: an empty ad type, no params and the current time.
     */
    public void sendEvent(String event, String detail) {
        sendEventWithParams(event, "", detail, null, null);
    }

    public void sendEventWithParams(String event, String adType, String detail, Long time, Map<String, String> params) {
        MyLog.debug(MyLog.DOT_TAG, event + detail);
        if (listener != null) {
            // The detail string is passed as placeHolder, and a null time is replaced by the
            // current time in milliseconds.
            listener.onEvent(event, adType, time != null ? time : System.currentTimeMillis(), params, detail);
        }
    }
}
