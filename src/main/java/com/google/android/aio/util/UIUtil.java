/*
 * Small view helpers for the charger screens: a version check for the torch, the current hour, and
 * binders that map the torch's open state onto an image or text resource.
 */
package com.google.android.aio.util;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.aio.common.util.bind.Binder;

import java.util.Calendar;

public class UIUtil {

    /** Before Android 6 the camera permission is granted at install, so the torch can open. */
    public static boolean canOpenTorch() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static int getHourOfDay(Context context) {
        // The context is not used. The hour comes from the device's default time zone, in the
        // range 0..23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** Shows onRes while the torch is open, offRes otherwise. */
    public static class TorchSurfaceViewOpenImageViewViewBinder<V extends ImageView> implements Binder.ViewBinder<V, Boolean> {
        public final int onRes;
        public final int offRes;

        public TorchSurfaceViewOpenImageViewViewBinder(int onRes, int offRes) {
            this.onRes = onRes;
            this.offRes = offRes;
        }

        @Override
        public void bind(V view, Boolean open) {
            // A null value counts as closed, so the view shows offRes before any state arrives.
            view.setImageResource(Boolean.TRUE.equals(open) ? onRes : offRes);
        }
    }

    /** Shows the string openRes while the torch is open (the hint to switch it off), closedRes otherwise. */
    public static class TorchSurfaceViewOpenTextViewViewBinder<V extends TextView> implements Binder.ViewBinder<V, Boolean> {
        public final int openRes;
        public final int closedRes;

        public TorchSurfaceViewOpenTextViewViewBinder(int openRes, int closedRes) {
            this.openRes = openRes;
            this.closedRes = closedRes;
        }

        @Override
        public void bind(V view, Boolean open) {
            // setText receives a string resource id here, so openRes and closedRes must be string
            // resources.
            view.setText(Boolean.TRUE.equals(open) ? openRes : closedRes);
        }
    }
}
