/*
 * Tracked views sit in WeakHashMaps, so a view that is garbage-collected drops out without
 * untrack. A call to track or start queues one delayed check. checkViews sorts the views into new
 * visible and invisible maps, reports them, then queues the next check, so polling stops by itself
 * once no views remain and resumes on the next track. destroy ends this for good: later track
 * calls are ignored and schedule refuses to queue. The maps are not synchronized, and checks run
 * on the main thread, so calls belong there too.
 */
package com.mineto.internal.ad;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches tracked views on the main thread, every CHECK_INTERVAL ms while it has views, and hands
 * its listener copies of the visible and invisible ones. A view counts as visible when shown in a
 * visible window with at least MIN_VISIBLE_PERCENT of its area on screen.
 */
public class ViewabilityTracker<T> {

    public interface Listener<T> {
        /**
         * Called once per track call, before that view's first check; the data arrives typed as
         * Object.
         */
        void onEvent(Event<Object> event);

        void onVisibilityChanged(Map<View, T> visibleViews, Map<View, T> invisibleViews);
    }

    /** A view that starts being tracked, with its data. */
    public static class Event<T> {
        public final View view;
        public final T data;

        public Event(View view, T data) {
            this.view = view;
            this.data = data;
        }
    }

    public static final long CHECK_INTERVAL = 100L;
    public static final int MIN_VISIBLE_PERCENT = 50;

    /**
     * Weak keys mean the tracker never keeps a view alive on its own.
     */
    public final Map<View, T> views = new WeakHashMap<>();
    /** The identity hash of the listener each view was tracked for. */
    public final Map<View, Integer> owners = new WeakHashMap<>();
    /**
     * Checks run on the main thread, where view geometry may be read.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks in destroy can find the queued check.
     */
    public final Runnable check = this::checkViews;
    public Listener<T> listener;
    public boolean destroyed;
    /**
     * Guards against queuing a second check while one is already pending.
     */
    public boolean scheduled;

    public ViewabilityTracker(Context context) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void start() {
        schedule();
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void track(View view, T data) {
        if (view == null || destroyed) {
            return;
        }
        views.put(view, data);
        // The owner is the listener present at tracking time; with none set this stores
        // identityHashCode(null), which is 0, the same as getOwnerId's default.
        owners.put(view, System.identityHashCode(listener));
        if (listener != null) {
            listener.onEvent(new Event<Object>(view, data));
        }
        schedule();
    }

    public int getOwnerId(View view) {
        Integer owner = owners.get(view);
        // An untracked view answers 0.
        return owner == null ? 0 : owner;
    }

    public void untrack(View view) {
        // A pending check is not cancelled; if views is now empty, that check reports nothing and
        // does not reschedule.
        views.remove(view);
        owners.remove(view);
    }

    public void destroy() {
        // From here on, track returns early and schedule refuses, so a destroyed tracker cannot
        // restart.
        destroyed = true;
        views.clear();
        owners.clear();
        handler.removeCallbacks(check);
        scheduled = false;
    }

    public void schedule() {
        if (!scheduled && !destroyed && !views.isEmpty()) {
            scheduled = true;
            handler.postDelayed(check, CHECK_INTERVAL);
        }
    }

    public void checkViews() {
        // Cleared first so that the schedule call at the end can queue the next check.
        scheduled = false;
        // New maps on every check, so the listener may keep or change them without touching views.
        Map<View, T> visible = new HashMap<>();
        Map<View, T> invisible = new HashMap<>();
        for (Map.Entry<View, T> entry : views.entrySet()) {
            (isVisible(entry.getKey()) ? visible : invisible).put(entry.getKey(), entry.getValue());
        }
        // An empty tracker reports nothing rather than a pair of empty maps.
        if (listener != null && !views.isEmpty()) {
            listener.onVisibilityChanged(visible, invisible);
        }
        schedule();
    }

    public static boolean isVisible(View view) {
        if (!view.isShown() || view.getWindowVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        // The product is computed as a long so that large views cannot overflow int.
        long area = (long) view.getWidth() * view.getHeight();
        // Multiplying both sides avoids division. A 200x100 view with a 200x50 visible rect gives
        // 10000*100 = 1,000,000 against 20000*50 = 1,000,000, so exactly half counts as visible. A
        // view with zero area is never visible.
        return view.getGlobalVisibleRect(rect) && area > 0
                && (long) rect.width() * rect.height() * 100 >= area * MIN_VISIBLE_PERCENT;
    }
}
