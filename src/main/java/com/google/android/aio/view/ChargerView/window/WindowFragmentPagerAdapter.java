/*
 * Feeds WindowFragment pages to a ViewPager through the PagerAdapter callbacks, backed by a
 * WindowFragmentManager. instantiateItem and destroyItem queue attach, replace or detach ops on
 * one shared transaction, which finishUpdate commits and then drops. A page's fragment is found
 * again by a tag built from the container id and getItemId, so a detached page is reattached
 * instead of rebuilt. No adapter state is saved or restored.
 */
package com.google.android.aio.view.ChargerView.window;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.aio.common.util.log.CommonMyLog;

public abstract class WindowFragmentPagerAdapter extends PagerAdapter {
    public final WindowFragmentManager mFragmentManager;
    /**
     * Created on first need by instantiateItem or destroyItem. finishUpdate commits it and resets
     * it to null.
     */
    public WindowFragmentTransaction mCurTransaction = null;
    public WindowFragment mCurrentPrimaryItem = null;

    public WindowFragmentPagerAdapter(WindowFragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * The tag depends on this id, so pages that change position need a stable override.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        WindowFragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "Attaching item #" + itemId + ": f=" + fragment);
            mCurTransaction.attach(fragment);
        } else {
            fragment = (WindowFragment) getItem(position);
            CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "Adding item #" + itemId + ": f=" + fragment);
            // Queued with the container's id, so the page's view goes into the view with that id
            // under the manager's container.
            mCurTransaction.replace(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "Detaching item #" + getItemId(position) + ": f=" + object
                + " v=" + ((Fragment)object).getView());
        // Detaching keeps the fragment and its index but destroys its view, so instantiateItem can
        // reattach it by tag.
        mCurTransaction.detach((WindowFragment)object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        WindowFragment fragment = (WindowFragment)object;
        if (fragment != mCurrentPrimaryItem) {
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss applies all queued ops at once. Clearing the field makes the
            // next update start a new transaction.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public static String makeFragmentName(int viewId, long id) {
        CommonMyLog.logDebug(CommonMyLog.CHARGER_TAG, "makeFragmentName:" + "android:switcher:" + viewId + ":" + id);
        return "android:switcher:" + viewId + ":" + id;
    }
}
