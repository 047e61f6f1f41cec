/*
 * Publishes the current time through the inherited update whenever the system sends its minute
 * time tick. Calling start registers the receiver and then publishes one value at once. TimeInfo
 * wraps one millisecond timestamp, and DateFormatViewBinder writes it into a TextView in a format
 * the caller chooses.
 */
package com.google.android.aio.common.util.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.google.android.aio.common.util.log.CommonMyLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSubject extends Subject<TimeSubject.TimeInfo> {
    public TimeSubject(TimeInfo info) {
        super(info);
    }

    /**
     * Each tick builds its value from the wall clock, not from the intent, so the published time
     * is when the broadcast was handled.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeSubject.TimeInfo timeInfo = new TimeSubject.TimeInfo(System.currentTimeMillis());
            update(timeInfo);
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "onReceive timeInfo:" + timeInfo.toString());
        }
    };

    public void start(Context context) {
        try{
            // The first value is published right after registering, so observers don't wait up to
            // a minute for the first tick.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            TimeSubject.TimeInfo timeInfo = new TimeSubject.TimeInfo(System.currentTimeMillis());
            update(timeInfo);
            CommonMyLog.logDebug(CommonMyLog.COMMON_TAG, "start timeInfo:" + timeInfo.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static class TimeInfo {

        /**
         * Shared by every TimeInfo and used only to make log text in toString.
         */
        public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public final long time;

        public TimeInfo(long time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "[date:" + DATE_FORMAT.format(new Date(time)) + " time:" + time + "]";
        }
    }

    public static class DateFormatViewBinder<V extends TextView> implements Binder.ViewBinder<V, TimeInfo> {

        public final DateFormat dateFormat;

        public DateFormatViewBinder(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public void bind(V t, TimeInfo timeInfo) {
            if (dateFormat == null) {
                return;
            }
            if (timeInfo == null) {
                return;
            }
            t.setText(dateFormat.format(new Date(timeInfo.time)));
        }
    }
}
