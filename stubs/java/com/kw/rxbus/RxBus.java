/*
 * Stand-in for RxBus (com.kw.rxbus), which no registry serves: an event bus over RxJava 2. Events
 * sent from any thread reach the subscribers of their type on the main thread.
 */
package com.kw.rxbus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /** The events of the given type (subclasses included), delivered on the main thread. */
    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type).observeOn(AndroidSchedulers.mainThread());
    }
}
