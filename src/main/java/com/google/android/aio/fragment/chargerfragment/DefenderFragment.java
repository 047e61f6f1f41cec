package com.google.android.aio.fragment.chargerfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.valmedex.demo.myadlibrary.AdAgent;
import cn.valmedex.demo.myadlibrary.internal.ad.Ad;
import cn.valmedex.demo.myadlibrary.internal.ad.AdError;
import cn.valmedex.demo.myadlibrary.internal.ad.IAd;
import cn.valmedex.demo.myadlibrary.internal.ad.OnAdLoadListener;
import cn.valmedex.demo.myadlibrary.internal.ad.WrapInterstitialAd;

import com.google.android.aio.activity.BaseActivity;
import com.google.android.aio.common.util.StringUtil;
import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.util.ChargerConfigUtil;

import mobi.melvono.adlibrary.R;

/**
 * The defender screen's page: an ad of the screen's slot and, when the config asks, a close
 * button.
 */
public class DefenderFragment extends Fragment {
    public ViewGroup layoutAd;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new DefenderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isShowCloseButton(ConfigInfo configInfo) {
        return ChargerConfigUtil.Defender.isShowCloseButton(configInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chargersdk_fragment_defender, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View close = view.findViewById(R.id.chargersdk_btn_close);
        close.setVisibility(isShowCloseButton(ChargerConfigUtil.getConfigInfo(getArguments())) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.dismissActivity(getActivity());
            }
        });
        layoutAd = (ViewGroup) view.findViewById(R.id.chargersdk_layout_ad);
        final String slotId = ChargerConfigUtil.getSlotId(getArguments());
        if (StringUtil.isEmpty(slotId)) {
            return;
        }
        Ad ad = new Ad.Builder(getContext().getApplicationContext(), slotId).setParentView(layoutAd).build();
        AdAgent.getInstance().loadAd(getContext().getApplicationContext(), ad, new OnAdLoadListener() {
            @Override
            public void onAdLoaded(IAd ad) {
                if (isAdded()) {
                    layoutAd.setVisibility(View.VISIBLE);
                    BaseActivity.notifyAdLoaded(getActivity(), slotId, ad, layoutAd);
                }
            }

            @Override
            public void onAdFailed(AdError error) {
            }

            @Override
            public void onInterstitialLoaded(WrapInterstitialAd ad) {
            }
        });
    }
}
