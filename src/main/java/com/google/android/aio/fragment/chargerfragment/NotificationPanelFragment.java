package com.google.android.aio.fragment.chargerfragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.aio.model.ChargerModel.ConfigInfo;
import com.google.android.aio.util.ChargerConfigUtil;

/**
 * The notification panel's page: like the defender's, with the notification config's close
 * button.
 */
public class NotificationPanelFragment extends DefenderFragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new NotificationPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isShowCloseButton(ConfigInfo configInfo) {
        return ChargerConfigUtil.Notification.isShowCloseButton(configInfo);
    }
}
