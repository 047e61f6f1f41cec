/*
 * Window fragment that shows the blank charger layout. onCreate reads a background image path from
 * the fragment arguments, and onViewCreated uses that path to decide whether to drop the layout's
 * own background. Fragments run onCreate before onViewCreated, so the path is always set by the
 * time it is checked.
 */
package com.google.android.aio.fragment.chargerfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.util.ChargerConfigUtil;
import com.google.android.aio.view.ChargerView.window.WindowFragment;

import mobi.melvono.adlibrary.R;

public class ChargerBlankFragment extends WindowFragment {

    public String backgroundPath;

    /**
     * The bundle becomes the arguments that onCreate passes to
     * ChargerConfigUtil.getBackgroundPath, so it must carry what that method reads.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ChargerBlankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.chargersdk_fragment_charger_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's own background stays unless the screen shows a background image.
        if (!StringUtil.isEmpty(backgroundPath)) {
            view.setBackgroundDrawable(null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background image's path decides in onViewCreated whether the layout background is cleared.
        backgroundPath = ChargerConfigUtil.getBackgroundPath(getArguments());
    }


}
