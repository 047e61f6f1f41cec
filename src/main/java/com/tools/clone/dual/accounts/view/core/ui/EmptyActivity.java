/*
 * Sends every launcher start straight on to the main screen's intent from InterUtils and finishes
 * at once, so this screen never stays in the back stack. createShortcutOnce keeps a flag in
 * AppPreHelper so the shortcut request is made on the first call only.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.InterUtils;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

/**
 * The launcher's entry: opens the main screen and closes.
 */
public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(InterUtils.getMainActivityIntent(this));
        // Finishing right after startActivity means Back from the main screen does not land on
        // this empty screen.
        finish();
    }

    /** Asks the launcher once to pin the main screen's shortcut. */
    public static void createShortcutOnce() {
        if (!AppPreHelper.isHaveCreateShortcut()) {
            OtherAppHelper.createMainShortcut(CloneApp.getContext());
            // The flag is set whatever the launcher did with the request, so the request is never
            // repeated.
            AppPreHelper.setHaveCreateShortcut(true);
        }
    }
}
