/*
 * Wraps an AndroidX Fragment so that its lifecycle callbacks either run the framework code or,
 * when custom is true, only log and set calledSuper. Each perform method that changes state first
 * sets state to one of the lifecycle constants and clears calledSuper. It then calls the matching
 * callback and throws IllegalStateException if calledSuper is still false, so an overriding
 * subclass must call the super callback. In custom mode, getContext, getHostActivity and
 * onGetLayoutInflater read from the assigned fragmentManager, and getView returns the public view
 * field. The public fields hold placement and bookkeeping data, and reset clears most of them.
 */
package com.google.android.aio.view.ChargerView.window;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.aio.common.util.log.CommonMyLog;

/**
 * Fragment that can also be driven by a {@link WindowFragmentManager}. When {@code custom} is set,
 * the lifecycle callbacks skip the framework implementation and the manager supplies context and host.
 */
public class WindowFragment extends Fragment {

    /**
     * Lifecycle levels in ascending order: INITIALIZING 0, CREATED 1, ACTIVITY_CREATED 2, STOPPED
     * 3, STARTED 4, RESUMED 5. Teardown moves down the scale, for example performPause goes from
     * RESUMED to STARTED and performDestroyView goes to CREATED.
     */
    static final int ACTIVITY_CREATED = 2;

    static final int CREATED = 1;

    static final int INITIALIZING = 0;

    static final int RESUMED = 5;

    static final int STARTED = 4;

    static final int STOPPED = 3;

    public boolean fromLayout;

    public int backStackNesting;

    /**
     * Defaults to false, so every callback behaves as a plain framework fragment until this is
     * set.
     */
    public boolean custom = false;

    public ViewGroup container;

    public boolean detached;

    public int fragmentId;

    public int containerId;

    public WindowFragmentManager fragmentManager;

    public boolean resumed;

    public boolean hidden;

    /**
     * Stays -1 until setIndex assigns a value, and reset sets it back to -1.
     */
    public int index = -1;

    public boolean viewHidden;

    public boolean added;

    public boolean removing;

    public boolean removed;

    /**
     * Holds one of the constants above and is written only by the perform methods and
     * markActivityCreated, not by reset.
     */
    public int state = INITIALIZING;

    public String tag;

    public boolean retaining;

    public View view;

    public String who;

    /**
     * The perform methods clear this flag before a callback and test it afterwards, so it must be
     * set again inside the callback chain.
     */
    public boolean calledSuper;

    public boolean isCustom() {
        return custom;
    }

    public boolean isFragmentAdded() {
        if(!custom) {
           return super.isAdded();
        }

        // In custom mode a fragment counts as added only while it has a manager and is in its
        // manager's added list.
        return fragmentManager != null && added;
    }

    @Override
    public View getView() {
        // In custom mode the framework view is bypassed, so whatever creates the view has to store
        // it in the view field for callers to see it.
        if(!custom) {
            return super.getView();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDestroy: " + this);
        if(!custom) {
            super.onDestroy();
        }
        // Set in both modes, so the perform checks pass in custom mode even though the framework
        // callback is skipped.
        calledSuper = true;
    }

    @Override
    public void onDestroyView() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDestroyView: " + this);
        if(!custom) {
            super.onDestroyView();
        }
        calledSuper = true;
    }

    @Override
    public void onDetach() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onDetach: " + this);
        if(!custom) {
            super.onDetach(); 
        }
        calledSuper = true;
    }

    @Override
    public void onPause() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onPause: " + this);
        if(!custom) {
            super.onPause();
        }
        calledSuper = true;
    }

    @Override
    public void onResume() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onResume: " + this);
        if(!custom) {
            super.onResume();
        }
        calledSuper = true;
    }

    @Override
    public void onStart() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onStart: " + this);
        if(!custom) {
            super.onStart();
        }
        calledSuper = true;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if(!custom) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        // Unlike getContext, this path does not check fragmentManager for null, so a manager must
        // be assigned before inflation in custom mode.
        return LayoutInflater.from(fragmentManager.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreateView: " + this);
        if(!custom) {
            return super.onCreateView(inflater, group, savedInstanceState);
        }
        // A custom fragment gets null here, so a subclass must build and return its own view.
        calledSuper = true;
        return null;
    }

    /**
     * Builds who from the parent chain. With a null parent and index 3, who is
     * "android:fragment:3". With a parent whose who is "android:fragment:3" and index 1, who
     * becomes "android:fragment:3:1". A parent whose who is still null yields the prefix "null".
     */
    public void setIndex(int index, WindowFragment parent) {
        this.index = index;
        StringBuilder builder;
        String separator;
        if (parent != null) {
            builder = new StringBuilder().append(parent.who);
            separator = ":";
        } else {
            builder = new StringBuilder().append("android:fragment:");
            separator = "";
        }
        this.who = builder.append(separator).append(this.index).toString();
    }

    @Override
    public void onAttach(Activity activity) {
        // Unlike the other callbacks, this overload leaves calledSuper unchanged.
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onAttach: " + this);
        if(!custom) {
            super.onAttach(activity);
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onInflate: " + this);
        if(!custom) {
            super.onInflate(activity, attrs, savedInstanceState);
        }
        calledSuper = true;
    }

    @Override
    public void onAttach(Context context) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onAttach: " + this);
        if(!custom) {
            super.onAttach(context);
        }
        calledSuper = true;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onInflate: " + this);
        if(!custom) {
            super.onInflate(context, attrs, savedInstanceState);
        }
        calledSuper = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onViewCreated: " + this);
        if(!custom) {
            super.onViewCreated(view, savedInstanceState);
        }
        calledSuper = true;
    }

    @Override
    public void onStop() {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onStop: " + this);
        if(!custom) {
            super.onStop();
        }
        calledSuper = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onActivityCreated: " + this);
        if(!custom) {
            super.onActivityCreated(savedInstanceState);
        }
        calledSuper = true;
    }

    /**
     * Only forwards to onCreateView, without changing state or checking calledSuper, so the return
     * value is null in custom mode unless a subclass overrides it.
     */
    public View performCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return onCreateView(inflater, group, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "onCreate: " + this);
        if(!custom) {
            super.onCreate(savedInstanceState);
        }
        calledSuper = true;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if(!custom) {
            super.onViewStateRestored(savedInstanceState);
        }
        calledSuper = true;
    }

    @Override
    public Context getContext() {
        if(!custom) {
            return super.getContext();
        }
        // Returns null in custom mode when no manager is assigned, for example after reset.
        return fragmentManager != null ? fragmentManager.getContext() : null;
    }

    /**
     * State is advanced before the callback runs, so the callback sees ACTIVITY_CREATED, and the
     * new state stays in place even if the check below throws.
     */
    public void performActivityCreated(Bundle savedInstanceState) {
        this.state = ACTIVITY_CREATED;
        this.calledSuper = false;
        onActivityCreated(savedInstanceState);
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onActivityCreated()").toString());
        }
    }

    public void performCreate(Bundle savedInstanceState) {
        this.state = CREATED;
        this.calledSuper = false;
        onCreate(savedInstanceState);
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onCreate()").toString());
        }
    }

    @Override
    public void onLowMemory() {
        if(!custom) {
            super.onLowMemory();
        }
        calledSuper = true;
    }

    /**
     * Unlike the other perform methods, this one leaves state unchanged and only checks that the
     * callback chain reached super.
     */
    public void performViewStateRestored(Bundle savedInstanceState) {
        this.calledSuper = false;
        onViewStateRestored(savedInstanceState);
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onViewStateRestored()").toString());
        }
    }

    /**
     * This clears identity, placement and visibility flags and detaches the manager. It does not
     * touch state, view, container, custom, calledSuper or resumed.
     */
    public void reset() {
        this.index = -1;
        this.who = null;
        this.fromLayout = false;
        this.removing = false;
        this.removed = false;
        this.hidden = false;
        this.added = false;
        this.backStackNesting = 0;
        // Once the manager is dropped, getContext and getHostActivity return null in custom mode
        // until a new manager is assigned.
        this.fragmentManager = null;
        this.fragmentId = 0;
        this.containerId = 0;
        this.tag = null;
        this.viewHidden = false;
        this.detached = false;
        this.retaining = false;
    }

    /**
     * Returns state to INITIALIZING before onDestroy runs, the lowest level on the scale.
     */
    public void performDestroy() {
        this.state = INITIALIZING;
        this.calledSuper = false;
        onDestroy();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onDestroy()").toString());
        }
    }

    public void performDestroyView() {
        // Falls back to CREATED, which is below ACTIVITY_CREATED, because the view is being torn
        // down.
        this.state = CREATED;
        this.calledSuper = false;
        onDestroyView();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onDestroyView()").toString());
        }
    }

    public void performPause() {
        // Pausing moves the state from RESUMED back to STARTED, not to STOPPED, which is reached
        // only through performStop.
        this.state = STARTED;
        this.calledSuper = false;
        onPause();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onPause()").toString());
        }
    }

    /**
     * Moves to ACTIVITY_CREATED without calling onActivityCreated or checking calledSuper, for
     * callers that skip that callback.
     */
    public void markActivityCreated() {
        this.state = ACTIVITY_CREATED;
    }

    public void performResume() {
        // RESUMED is the highest level, and performPause is the step that leaves it.
        this.state = RESUMED;
        this.calledSuper = false;
        onResume();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onResume()").toString());
        }
    }

    public void performStart() {
        this.state = STARTED;
        this.calledSuper = false;
        onStart();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onStart()").toString());
        }
    }

    public void performStop() {
        this.state = STOPPED;
        this.calledSuper = false;
        onStop();
        if (!this.calledSuper) {
            throw new IllegalStateException(new StringBuilder().append("Fragment ").append(this).append(" did not call through to super.onStop()").toString());
        }
    }

    /**
     * Custom mode takes the activity from the manager and returns null when no manager is
     * assigned.
     */
    public Activity getHostActivity() {
        if(!custom) {
            return super.getActivity();
        }
        return fragmentManager != null ? fragmentManager.getActivity() : null;
    }

    /**
     * The field is stored before onHiddenChanged runs, so an override already sees the new hidden
     * value. The framework callback is invoked in both modes.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        onHiddenChanged(hidden);
    }

    /**
     * Returns the field whatever the mode, so the result is null after reset or before a manager
     * is assigned.
     */
    public WindowFragmentManager getWindowFragmentManager() {
        return fragmentManager;
    }
}
