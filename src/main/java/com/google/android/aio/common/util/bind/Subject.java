package com.google.android.aio.common.util.bind;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A live value: update stores it and hands it to every observer, on the updating thread.
 */
public class Subject<T> {

    public interface Observer<T> {
        void onUpdate(T value);
    }

    private final CopyOnWriteArrayList<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public Subject() {
    }

    public Subject(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void update(T value) {
        this.value = value;
        for (Observer<T> observer : observers) {
            observer.onUpdate(value);
        }
    }

    public void addObserver(Observer<T> observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }
}
