/*
 * Declares the fragment operations that WindowFragmentManager.beginTransaction hands out,
 * implemented there by BackStackRecord.
 */
package com.google.android.aio.view.ChargerView.window;

/**
 * Builder methods return this for chaining. Nothing takes effect until commit or
 * commitAllowingStateLoss.
 */
public abstract class WindowFragmentTransaction {
    public abstract WindowFragmentTransaction replace(int containerViewId,
                                                WindowFragment fragment, String tag);
    public abstract WindowFragmentTransaction remove(WindowFragment fragment);
    public abstract WindowFragmentTransaction attach(WindowFragment fragment);
    public abstract WindowFragmentTransaction detach(WindowFragment fragment);
    public abstract WindowFragmentTransaction add(WindowFragment fragment, String tag);
    /**
     * Each commit variant runs the queued ops once and returns an int. Calling commit again on the
     * same transaction throws.
     */
    public abstract int commitAllowingStateLoss();
    public abstract int commit();
}
