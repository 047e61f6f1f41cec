/*
 * Drives WindowFragment objects through an ordered set of integer lifecycle states and places
 * their views inside views under one container ViewGroup. Callers get a BackStackRecord from
 * beginTransaction, queue operations on it and commit. executeOps then applies each op through
 * addFragment, removeFragment, hideFragment, showFragment, detachFragment or attachFragment, and
 * finally moves every active fragment to mCurState. Lifecycle callbacks are run in
 * moveFragmentToState, which steps through the states in order. mActive holds fragments by index
 * with null holes whose indices are reused through mAvailIndices, while mAdded holds the attached,
 * non-detached fragments in insertion order.
 */
package com.google.android.aio.view.ChargerView.window;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.aio.common.util.log.CommonMyLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * module: chargerview
 * 在给定的容器ViewGroup上管理WindowFragment，代替FragmentManager
 */
public class WindowFragmentManager {
    /**
     * The states are compared with < and > in moveFragmentToState, so their numeric order sets the
     * direction of each move. Going up, ACTIVITY_CREATED and STOPPED share one branch, so
     * ACTIVITY_CREATED to STOPPED runs no callback.
     */
    private static final int INITIALIZING = 0;
    private static final int CREATED = 1;
    private static final int ACTIVITY_CREATED = 2;
    private static final int STOPPED = 3;
    private static final int STARTED = 4;
    private static final int RESUMED = 5;

    /**
     * Passed to onAttach for every fragment. The constructor rejects null.
     */
    public final Context mContext;
    /**
     * Held weakly so the manager does not keep the activity reachable. It is null when the
     * constructor got no activity.
     */
    public final WeakReference<Activity> mActivity;
    /**
     * Root searched with findViewById(containerId) when a fragment builds its view. destroy sets
     * it to null.
     */
    public ViewGroup mContainer;

    /**
     * Set only by destroy.
     */
    public boolean mDestroyed;
    /**
     * Indexed by WindowFragment.index. A freed slot holds null until allocateIndex reuses it. The
     * list is created lazily, so it is null until the first allocation.
     */
    public ArrayList<WindowFragment> mActive;
    /**
     * Created lazily by addFragment or attachFragment. Insertion order matters because
     * findFragmentByTag scans from the end.
     */
    public ArrayList<WindowFragment> mAdded;
    /**
     * Used as a stack of freed indices: freeIndex pushes and allocateIndex pops the last one.
     */
    public ArrayList<Integer> mAvailIndices;
    /**
     * Target state for all fragments. moveToCurrentState and the final pass of executeOps drive
     * fragments to it.
     */
    public int mCurState = INITIALIZING;

    /**
     * Passed to setIndex on every allocation and cleared by destroy.
     */
    public WindowFragment mParent = null;

    public WindowFragmentManager(Context context, ViewGroup container, Activity activity) {
        // Context and container are required and fail with an empty-message
        // IllegalArgumentException. The activity is optional.
        if (null == context || null == container) {
            throw new IllegalArgumentException("");
        }
        mContext = context;
        mContainer = container;
        mActivity = activity != null ? new WeakReference<Activity>(activity) : null;
    }

    public Activity getActivity() {
        // Returns null both when no activity was given and when the referenced activity has been
        // collected.
        return mActivity != null ? mActivity.get() : null;
    }

    public Context getContext() {
        return mContext;
    }

    public WindowFragmentTransaction beginTransaction() {
        // Each call returns a fresh transaction bound to this manager. Nothing changes until it is
        // committed.
        return new BackStackRecord(this);
    }

    /**
     * mAdded is searched newest first, then mActive, so an added fragment wins over a detached one
     * with the same tag. A null tag returns null.
     */
    public WindowFragment findFragmentByTag(String tag) {
        // Both lists may still be null before the first add, hence the null checks on each.
        if (mAdded != null && tag != null) {
            for (int i = mAdded.size()-1; i >= 0; i--) {
                WindowFragment f = mAdded.get(i);
                if (f != null && tag.equals(f.tag)) {
                    return f;
                }
            }
        }

        if (mActive != null && tag != null) {
            for (int i = mActive.size()-1; i >= 0; i--) {
                WindowFragment f = mActive.get(i);
                if (f != null && tag.equals(f.tag)) {
                    return f;
                }
            }
        }

        return null;
    }

    public void moveToStarted() {
        // These helpers pass always=false, so asking for the state the manager is already in does
        // nothing.
        moveToState(STARTED, false);
    }

    public void moveToResumed() {
        moveToState(RESUMED, false);
    }

    public void moveToActivityCreated() {
        moveToState(ACTIVITY_CREATED, false);
    }

    public void moveToCreated() {
        moveToState(CREATED, false);
    }

    public void moveToState(int newState, boolean always) {
        setCurrentState(newState, 0, 0, always);
    }

    // 两处调用, moveToState和 executeOps
    public void setCurrentState(int newState, int transit, int transitStyle, boolean always) {
        // always=true forces a full pass even when the state is unchanged. The loop is by index
        // and freeIndex only nulls a slot, so mActive keeps its size while fragments are freed
        // during the loop.
        if (always || mCurState != newState) {
            mCurState = newState;

            if (mActive != null) {
                for (int i = 0; i < mActive.size(); i++) {
                    WindowFragment f = mActive.get(i);
                    if (f != null) {
                        moveFragmentToState(f, newState, transit, transitStyle, false);
                    }
                }
            }
        }
    }

    /**
     * Steps f from f.state to newState one level at a time using switch fall-through, then stores
     * newState in f.state. Example: f at CREATED asked for RESUMED builds its view and calls
     * performActivityCreated, then performStart, then sets resumed and calls performResume. Going
     * from RESUMED down to CREATED calls performPause, performStop, markActivityCreated and
     * performDestroyView, then takes the view out of its container. Equal states run no callback.
     */
    public void moveFragmentToState(WindowFragment f, int newState, int enterAnim, int exitAnim,
                             boolean keepActive) {
        // Fragments that are not currently added will sit in the onCreate() state.
        if ((!f.added || f.detached)
                && newState > CREATED) {
            // removeFragment clears added and detachFragment sets detached. Either one
            // holds the fragment at CREATED or below, whatever state is asked for.
            newState = CREATED;
        }
        // removeFragment sets removed, so such a fragment may only move down. addFragment clears
        // the flag again.
        if (f.removed && newState > f.state) {
            newState = f.state;
        }
        // When the clamps above leave newState equal to f.state, neither branch runs and only the
        // store at the end happens.
        if (f.state < newState) {
            switch (f.state) {
                case INITIALIZING:
                    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move to CREATED: " + f);
                    // The manager reference is set before onAttach so the fragment can reach it
                    // from inside that callback.
                    f.fragmentManager = this;
                    f.onAttach(mContext);
                    // onAttach must set calledSuper. Otherwise the move stops here with f.state
                    // unchanged.
                    if (!f.calledSuper) {
                        throw new IllegalStateException("WindowFragment " + f
                                + " did not call through to super.onAttach()");
                    }
                    // retaining skips performCreate for this pass only. It is cleared just
                    // below.
                    if (!f.retaining) {
                        // Saved state is never kept, so creation always gets a null Bundle.
                        f.performCreate(null);
                    }
                    f.retaining = false;
                    if (f.fromLayout) {
                        // With f.fromLayout the view is built without a container and is never added to
                        // a ViewGroup here.
                        f.view = f.performCreateView(
                                f.onGetLayoutInflater((Bundle) null), null, null);
                        if (f.view != null) {
                            // viewHidden is set by hideFragment, so a hidden fragment's new view
                            // starts GONE.
                            if (f.viewHidden) {
                                f.view.setVisibility(View.GONE);
                            }
                            f.onViewCreated(f.view, null);
                        }
                    }
                    //FALL THROUGH
                case CREATED:
                    // The ACTIVITY_CREATED steps run only when the target is above CREATED. A move
                    // to exactly CREATED stops after attach and create.
                    if (newState > CREATED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move to ACTIVITY_CREATED: " + f);
                        // Other fragments build their view here, inside the view under mContainer
                        // whose id is f.containerId. A containerId of 0 creates the view without
                        // attaching it.
                        if (!f.fromLayout) {
                            ViewGroup container = null;
                            if (f.containerId != 0) {
                                // findViewById also checks mContainer itself, so containerId may
                                // be the container's own id.
                                container = (ViewGroup) mContainer.findViewById(f.containerId);
                                // While the fragment is being removed, a missing container is
                                // tolerated: container stays null and the view is built but not
                                // attached.
                                if (container == null && !f.removing) {
                                    throw new IllegalArgumentException(
                                            "No view found for id 0x"
                                            + Integer.toHexString(f.containerId) + " ("
                                            + f.getResources().getResourceName(f.containerId)
                                            + ") for fragment " + f);
                                }
                            }
                            // Stored so the downward path can remove the view from the same
                            // parent.
                            f.container = container;
                            // The container is passed to performCreateView as the parent for
                            // inflation, and the view is then added explicitly just below.
                            f.view = f.performCreateView(f.onGetLayoutInflater(
                                    (Bundle) null), container, null);
                            if (f.view != null) {
                                if (container != null) {
                                    container.addView(f.view);
                                }
                                if (f.viewHidden) {
                                    f.view.setVisibility(View.GONE);
                                }
                                f.onViewCreated(f.view, null);
                            }
                        }
                        // Runs whether or not a view was produced. Only view-state restore needs a
                        // view.
                        f.performActivityCreated(null);
                        if (f.view != null) {
                            f.performViewStateRestored(null);
                        }
                    }
                    // FALL THROUGH
                case ACTIVITY_CREATED:
                case STOPPED:
                    // From ACTIVITY_CREATED or STOPPED, only a target of STARTED or RESUMED calls
                    // performStart.
                    if (newState > STOPPED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move to STARTED: " + f);
                        f.performStart();
                    }
                    // FALL THROUGH
                case STARTED:
                    if (newState > STARTED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move to RESUMED: " + f);
                        // resumed is set before performResume. On the way down it is cleared only
                        // after performPause.
                        f.resumed = true;
                        f.performResume();
                    }
            }
        } else if (f.state > newState) {
            // The downward switch mirrors the upward one in reverse order, entering at the
            // fragment's current state.
            switch (f.state) {
                case RESUMED:
                    if (newState < RESUMED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move from RESUMED: " + f);
                        f.performPause();
                        f.resumed = false;
                    }
                    // FALL THROUGH
                case STARTED:
                    if (newState < STARTED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move from STARTED: " + f);
                        f.performStop();
                    }
                    // FALL THROUGH
                case STOPPED:
                    if (newState < STOPPED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move from STOPPED: " + f);
                        // Dropping below STOPPED calls markActivityCreated and nothing else.
                        f.markActivityCreated();
                    }
                    // FALL THROUGH
                case ACTIVITY_CREATED:
                    if (newState < ACTIVITY_CREATED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move from ACTIVITY_CREATED: " + f);
                        f.performDestroyView();
                        // Without a container, such as a fromLayout fragment or containerId 0, the
                        // view is only dropped and not removed from any parent.
                        if (f.view != null && f.container != null) {
                            f.container.removeView(f.view);
                        }
                        f.container = null;
                        f.view = null;
                    }
                    // FALL THROUGH
                case CREATED:
                    if (newState < CREATED) {
                        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "move from CREATED: " + f);
                        // The same retaining flag that skipped performCreate also skips
                        // performDestroy.
                        if (!f.retaining) {
                            f.performDestroy();
                        }
                        // calledSuper is reset first so the check after onDetach reflects this
                        // call alone.
                        f.calledSuper = false;
                        f.onDetach();
                        if (!f.calledSuper) {
                            throw new IllegalStateException("WindowFragment " + f
                                    + " did not call through to super.onDetach()");
                        }
                        // keepActive keeps the index. Otherwise a fragment without retaining
                        // gives its index back. One with the flag only loses its manager reference
                        // and keeps its mActive slot.
                        if (!keepActive) {
                            if (!f.retaining) {
                                freeIndex(f);
                            } else {
                                f.fragmentManager = null;
                            }
                        }
                    }
            }
        }

        // The possibly clamped value is stored. Example: a removed fragment at CREATED asked for
        // RESUMED stays at CREATED.
        f.state = newState;
    }

    public void allocateIndex(WindowFragment f) {
        // A fragment that already has an index (>= 0) keeps it, so a repeated add does not take a
        // second slot.
        if (f.index >= 0) return;

        // Freed indices are reused last-freed first, and appending happens only when none are
        // free. Example: with mActive size 3 and index 1 freed, the next fragment gets 1. With
        // none free it gets 3.
        if (mAvailIndices == null || mAvailIndices.size() <= 0) {
            if (mActive == null) {
                mActive = new ArrayList<WindowFragment>();
            }
            f.setIndex(mActive.size(), mParent);
            mActive.add(f);
        } else {
            // mActive already exists here, because an index reaches mAvailIndices only through
            // freeIndex, which writes into mActive.
            f.setIndex(mAvailIndices.remove(mAvailIndices.size() - 1), mParent);
            mActive.set(f.index, f);
        }
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "Allocated fragment index " + f);
    }

    public void freeIndex(WindowFragment f) {
        // A fragment without an index (< 0) is ignored.
        if (f.index < 0) return;

        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "Freeing fragment index " + f);
        // The slot is nulled, not removed, so every other fragment's index still points at its own
        // slot.
        mActive.set(f.index, null);
        if (mAvailIndices == null) {
            mAvailIndices = new ArrayList<Integer>();
        }
        mAvailIndices.add(f.index);
        // f.index has been read into mActive and mAvailIndices before reset is called.
        f.reset();
    }

    /**
     * An index is allocated even for a detached fragment, but only a non-detached one
     * enters mAdded. Adding it twice throws. executeOps passes moveToState=false and moves all
     * fragments once at the end.
     */
    public void addFragment(WindowFragment fragment, boolean moveToState) {
        if (mAdded == null) {
            mAdded = new ArrayList<WindowFragment>();
        }
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "add: " + fragment);
        allocateIndex(fragment);
        if (!fragment.detached) {
            if (mAdded.contains(fragment)) {
                throw new IllegalStateException("WindowFragment already added: " + fragment);
            }
            mAdded.add(fragment);
            // Clearing removed lifts the cap in moveFragmentToState that held a removed fragment
            // at or below its current state.
            fragment.added = true;
            fragment.removed = false;
            if (moveToState) {
                moveToCurrentState(fragment);
            }
        }
    }

    /**
     * Detached fragments are left as they are. Otherwise the fragment leaves mAdded, is marked
     * removed and is driven to INITIALIZING, which frees its index unless retaining is set.
     */
    public void removeFragment(WindowFragment fragment, int transition, int transitionSyle) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "remove: " + fragment + " nesting=" + fragment.backStackNesting);
        if (!fragment.detached) {
            if (mAdded != null) {
                mAdded.remove(fragment);
            }
            // added is cleared and removed set before the move. With INITIALIZING as the target,
            // neither clamp changes anything on the way down.
            fragment.added = false;
            fragment.removed = true;
            moveFragmentToState(fragment, INITIALIZING, transition, transitionSyle, false);
        }
    }

    public void moveToCurrentState(WindowFragment f) {
        // Example: with the manager at RESUMED, a newly added fragment at INITIALIZING runs
        // through attach, create, view creation, start and resume in one call.
        moveFragmentToState(f, mCurState, 0, 0, false);
    }

    /**
     * Only visibility and the viewHidden flag change. The lifecycle state is untouched, and a
     * repeated show does nothing.
     */
    public void showFragment(WindowFragment fragment, int transition, int transitionStyle) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "show: " + fragment);
        if (fragment.viewHidden) {
            fragment.viewHidden = false;
            // Before the view exists only the flag changes. moveFragmentToState applies viewHidden
            // when it creates the view.
            if (fragment.view != null) {
                fragment.view.setVisibility(View.VISIBLE);
            }
            fragment.setHidden(false);
        }
    }

    /**
     * Only visibility and the viewHidden flag change. A repeated hide does nothing.
     */
    public void hideFragment(WindowFragment fragment, int transition, int transitionStyle) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "hide: " + fragment);
        if (!fragment.viewHidden) {
            fragment.viewHidden = true;
            if (fragment.view != null) {
                fragment.view.setVisibility(View.GONE);
            }
            fragment.setHidden(true);
        }
    }

    public void detachFragment(WindowFragment fragment, int transition, int transitionStyle) {
        // Marks the fragment detached. If it was added, it leaves mAdded and drops to CREATED, so
        // its view is destroyed while its index and created state stay. A fragment that was not
        // added is only flagged, and a later addFragment gives it an index without putting it in
        // mAdded.
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "detach: " + fragment);
        if (!fragment.detached) {
            fragment.detached = true;
            if (fragment.added) {
                if (mAdded != null) {
                    CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "remove from detach: " + fragment);
                    mAdded.remove(fragment);
                }
                fragment.added = false;
                moveFragmentToState(fragment, CREATED, transition, transitionStyle, false);
            }
        }
    }

    public void attachFragment(WindowFragment fragment, int transition, int transitionStyle) {
        // Reverses detachFragment: clears detached and, when the fragment is not added, puts it
        // back in mAdded and moves it to mCurState, which rebuilds its view. Finding it already in
        // mAdded throws.
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "attach: " + fragment);
        if (fragment.detached) {
            fragment.detached = false;
            if (!fragment.added) {
                if(mAdded == null) {
                    mAdded = new ArrayList<WindowFragment>();
                }
                if (mAdded.contains(fragment)) {
                    throw new IllegalStateException("WindowFragment already added: " + fragment);
                }
                CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "add from attach: " + fragment);
                mAdded.add(fragment);
                fragment.added = true;
                moveFragmentToState(fragment, mCurState, transition, transitionStyle, false);
            }
        }
    }

    /**
     * mContainer is cleared only after the views have been removed.
     */
    public void destroy() {
        mDestroyed = true;
        // Moves every active fragment to INITIALIZING, which destroys views, calls onDetach and
        // frees indices of fragments without retaining, before the references are cleared.
        moveToState(INITIALIZING, false);
        mContainer = null;
        mParent = null;
    }

    /**
     * Records operations in a doubly linked list of Op and applies them in order when committed.
     * Each record can be committed once.
     */
    static class BackStackRecord
        extends WindowFragmentTransaction {
        /**
         * Op codes read by executeOps. Any other value makes it throw IllegalArgumentException.
         */
        static final int OP_ADD = 1;
        static final int OP_REPLACE = 2;
        static final int OP_REMOVE = 3;
        static final int OP_HIDE = 4;
        static final int OP_SHOW = 5;
        static final int OP_DETACH = 6;
        static final int OP_ATTACH = 7;

        public final WindowFragmentManager mManager;

        /**
         * One queued step. removed collects the fragments an OP_REPLACE step took out of the
         * target container.
         */
        static final class Op {
            public Op next;
            public Op prev;
            public int cmd;
            public WindowFragment fragment;
            public int enterAnim;
            public int exitAnim;
            public int popEnterAnim;
            public int popExitAnim;
            public ArrayList<WindowFragment> removed;
        }

        public Op mHead;
        public Op mTail;
        public int mNumOp;
        /**
         * Copied into each Op by addOp, so a change affects only ops added later.
         */
        public int mEnterAnim;
        public int mExitAnim;
        public int mPopEnterAnim;
        public int mPopExitAnim;
        public String mName;
        /**
         * mAddToBackStack gates bumpNesting and the check at the start of executeOps. mCommitted
         * makes commit single-use.
         */
        public boolean mAddToBackStack;
        public boolean mCommitted;
        public int mIndex = -1;

        public BackStackRecord(WindowFragmentManager manager) {
            mManager = manager;
        }

        public void addOp(Op op) {
            // The first op becomes both head and tail. Later ops are linked after the tail,
            // keeping insertion order.
            if (mHead == null) {
                mTail = mHead = op;
            } else {
                op.prev = mTail;
                mTail.next = op;
                mTail = op;
            }
            op.enterAnim = mEnterAnim;
            op.exitAnim = mExitAnim;
            op.popEnterAnim = mPopEnterAnim;
            op.popExitAnim = mPopExitAnim;
            mNumOp++;
        }

        @Override
        public int commit() {
            return commitInternal(false);
        }

        public int commitInternal(boolean allowStateLoss) {
            // A second commit throws. The ops run synchronously inside this call, so their effects
            // are in place when it returns. The result is mIndex, which is set to -1 here and not
            // assigned by executeOps.
            if (mCommitted) throw new IllegalStateException("commit already called");
            mCommitted = true;
            mIndex = -1;
            executeOps();
            return mIndex;
        }

        public void bumpNesting(int amt) {
            // Only records meant for the back stack change nesting counts. Each op's fragment and
            // every fragment in its removed list gets amt added.
            if (!mAddToBackStack) {
                return;
            }
            Op op = mHead;
            while (op != null) {
                if (op.fragment != null) {
                    op.fragment.backStackNesting += amt;
                }
                if (op.removed != null) {
                    for (int i = op.removed.size()-1; i >= 0; i--) {
                        WindowFragment r = op.removed.get(i);
                        r.backStackNesting += amt;
                    }
                }
                op = op.next;
            }
        }

        public void executeOps() {
            if (mAddToBackStack && mIndex < 0) {
                throw new IllegalStateException("addToBackStack() called after commit()");
            }
            // bumpNesting runs before the loop, when no replace op has filled its removed list
            // yet, so displaced fragments get their increment inside the replace step instead.
            bumpNesting(1);
            // Ops are applied in insertion order without moving lifecycle states, because
            // addFragment gets false. Remove, detach and attach still move their own fragment
            // inside the manager call.
            for (Op op = mHead; op != null; op = op.next) {
                switch (op.cmd) {
                    case OP_ADD: {
                        WindowFragment f = op.fragment;
                        mManager.addFragment(f, false);
                    } break;
                    case OP_REPLACE: {
                        WindowFragment f = op.fragment;
                        int containerId = f.containerId;
                        if (mManager.mAdded != null) {
                            // The loop runs backward because removeFragment removes entries from
                            // mAdded during the loop. Every added fragment with the same containerId
                            // is removed. If f is already there it stays, and op.fragment is
                            // nulled so it is not added twice.
                            for (int i=mManager.mAdded.size()-1; i>=0; i--) {
                                WindowFragment old = mManager.mAdded.get(i);
                                if (old.containerId == containerId) {
                                    if (old == f) {
                                        // Nulling op.fragment also keeps later bumpNesting calls
                                        // from counting this fragment for the op.
                                        op.fragment = f = null;
                                    } else {
                                        if (op.removed == null) {
                                            op.removed = new ArrayList<WindowFragment>();
                                        }
                                        op.removed.add(old);
                                        if (mAddToBackStack) {
                                            old.backStackNesting += 1;
                                        }
                                        mManager.removeFragment(old, 0, 0);
                                    }
                                }
                            }
                        }
                        // f is null here when it was already added to that container, so it is not
                        // added a second time.
                        if (f != null) {
                            mManager.addFragment(f, false);
                        }
                    } break;
                    case OP_REMOVE: {
                        WindowFragment f = op.fragment;
                        mManager.removeFragment(f, 0,
                                0);
                    } break;
                    case OP_HIDE: {
                        WindowFragment f = op.fragment;
                        mManager.hideFragment(f, 0,
                                0);
                    } break;
                    case OP_SHOW: {
                        WindowFragment f = op.fragment;
                        mManager.showFragment(f, 0,
                                0);
                    } break;
                    case OP_DETACH: {
                        WindowFragment f = op.fragment;
                        mManager.detachFragment(f, 0,
                                0);
                    } break;
                    case OP_ATTACH: {
                        WindowFragment f = op.fragment;
                        mManager.attachFragment(f, 0,
                                0);
                    } break;
                    default: {
                        throw new IllegalArgumentException("Unknown cmd: " + op.cmd);
                    }
                }
            }
            // always=true forces the pass although mCurState is unchanged. Example: a fragment
            // just added at INITIALIZING while the manager is RESUMED is driven all the way up
            // here.
            mManager.setCurrentState(mManager.mCurState,
                    0, 0, true);
        }

        @Override
        public WindowFragmentTransaction replace(int containerViewId,
                                           WindowFragment fragment, String tag) {
            // Queues OP_ADD with the container id rather than OP_REPLACE, so fragments already in
            // that container are kept.
            doAddOp(containerViewId, fragment, tag, OP_ADD);
            return this;
        }

        @Override
        public WindowFragmentTransaction remove(WindowFragment fragment) {
            Op op = new Op();
            op.cmd = OP_REMOVE;
            op.fragment = fragment;
            addOp(op);

            return this;
        }

        @Override
        public WindowFragmentTransaction attach(WindowFragment fragment) {
            Op op = new Op();
            op.cmd = OP_ATTACH;
            op.fragment = fragment;
            addOp(op);

            return this;
        }

        @Override
        public WindowFragmentTransaction detach(WindowFragment fragment) {
            Op op = new Op();
            op.cmd = OP_DETACH;
            op.fragment = fragment;
            addOp(op);

            return this;
        }

        @Override
        public WindowFragmentTransaction add(WindowFragment fragment, String tag) {
            // A container id of 0 leaves the fragment's ids untouched, so its view is built
            // without being attached unless a containerId was set earlier.
            doAddOp(0, fragment, tag, OP_ADD);
            return this;
        }

        public final void doAddOp(int containerViewId, WindowFragment fragment,
                                            String tag, int opcmd) {
            // Binds the fragment to this manager and checks that the tag and container id stay
            // consistent. Example: a fragment tagged "a" given tag "b" throws, while a null tag
            // keeps "a".
            fragment.fragmentManager = mManager;
            fragment.custom = true;

            if (tag != null) {
                if (fragment.tag != null && !tag.equals(fragment.tag)) {
                    throw new IllegalStateException("Can't change tag of fragment "
                            + fragment + ": was " + fragment.tag
                            + " now " + tag);
                }
                fragment.tag = tag;
            }

            // A non-zero id is accepted only if the fragment has no id yet or already has the same
            // one.
            if (containerViewId != 0) {
                if (fragment.fragmentId != 0 && fragment.fragmentId != containerViewId) {
                    throw new IllegalStateException("Can't change container ID of fragment "
                            + fragment + ": was " + fragment.fragmentId
                            + " now " + containerViewId);
                }
                // moveFragmentToState looks the container up by containerId, so both fields get the
                // id.
                fragment.fragmentId = containerViewId;
                fragment.containerId = containerViewId;
            }

            Op op = new Op();
            op.cmd = opcmd;
            op.fragment = fragment;
            addOp(op);
        }

        @Override
        public int commitAllowingStateLoss() {
            // Goes through commitInternal just as commit does.
            return commitInternal(true);
        }

        @Override
        public String toString() {
            // Prints the identity hash in hex, the index only when it is >= 0, and the name only
            // when set.
            StringBuilder sb = new StringBuilder(128);
            sb.append("BackStackEntry{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            if (mIndex >= 0) {
                sb.append(" #");
                sb.append(mIndex);
            }
            if (mName != null) {
                sb.append(" ");
                sb.append(mName);
            }
            sb.append("}");
            return sb.toString();
        }
    }
}
