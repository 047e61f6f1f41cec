package com.google.android.aio.fragment.chargerfragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The lock screen's blank page: swiping to it closes the lock screen.
 */
public class LockerBlankFragment extends ChargerBlankFragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new LockerBlankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
