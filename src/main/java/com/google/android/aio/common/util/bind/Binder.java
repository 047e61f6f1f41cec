package com.google.android.aio.common.util.bind;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Keeps a view showing a subject's value: the current value at once, each update on the main
 * thread, until the view is detached from its window.
 */
public class Binder {

    public interface ViewBinder<V, T> {
        void bind(V view, T value);
    }

    public static <V extends View, T> void bind(final V view, final Subject<T> subject, final ViewBinder<? super V, ? super T> binder) {
        if (view == null || subject == null || binder == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final Subject.Observer<T> observer = new Subject.Observer<T>() {
            @Override
            public void onUpdate(final T value) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    binder.bind(view, value);
                } else {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            binder.bind(view, value);
                        }
                    });
                }
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                subject.removeObserver(observer);
                v.removeOnAttachStateChangeListener(this);
            }
        });
        subject.addObserver(observer);
        observer.onUpdate(subject.getValue());
    }
}
