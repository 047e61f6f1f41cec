/*
 * Receives VirtualCore's requests to install an app from a path or to uninstall one by package
 * name; both handlers here do nothing.
 */
package com.tools.clone.dual.accounts.common.delegate;

import android.content.Context;

import com.elrozo.virtual.client.core.VirtualCore;

public class MyAppRequestListener implements VirtualCore.AppRequestListener {
    private final Context context;

    public MyAppRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestInstall(String path) {

    }

    @Override
    public void onRequestUninstall(String packageName) {

    }
}
