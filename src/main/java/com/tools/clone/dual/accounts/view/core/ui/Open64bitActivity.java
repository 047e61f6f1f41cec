/*
 * Shows a screen for a package and a virtual user id taken from the launching intent, with the
 * app's icon and a label from its saved clone record or the installed app. Each time the screen
 * resumes it asks the user to install a separate 64-bit companion from the market. initData fills
 * the views that initLayout binds, then starts createClone on a background thread. That thread
 * does nothing more if the package is already installed for the user. Otherwise it picks a free
 * user id, installs the clone into the virtual environment and saves a database row when the
 * install succeeds. It posts a CloneUpdateBean on the RxBus whenever it finishes without an
 * exception.
 */
package com.tools.clone.dual.accounts.view.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.app.clone.paralle.accounts.R;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.helper.Helper;
import com.core.lib.helper.NavigationHelper;
import com.core.lib.helper.ResourceHelper;
import com.kw.rxbus.RxBus;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.os.VUserManager;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.basics.ui.TopBaseCompatActivity;
import com.tools.clone.dual.accounts.bean.rxbus.CloneUpdateBean;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.MobclickAgentHelper;
import com.tools.clone.dual.accounts.common.helper.OtherAppHelper;

import java.util.Date;
import java.util.List;

public class Open64bitActivity extends TopBaseCompatActivity {

    public ImageView ivAppIcon;

    public TextView tvAppName;

    public ImageView ivBg;

    public RelativeLayout rlAd;

    public String packageName;
    public int userId = 0;

    public boolean isOpen;

    /**
     * Returns null when the package manager cannot find the package, so the icon view is left
     * without an image instead of the call throwing.
     */
    public static Drawable getAppIcon(String packageName) {
        PackageManager pm = CloneApp.getInstance().getPackageManager();
        Drawable icon;
        try {
            icon = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            icon = null;
        }
        return icon;
    }

    /**
     * Static accessors like this one let the anonymous thread in createClone read the activity's
     * fields.
     */
    public static String packageNameOf(Open64bitActivity open64bitActivity) {
        return open64bitActivity.packageName;
    }

    public static String resolveDisplayName(String packageName, int userId) {
        return getCloneOrAppLabel(packageName, userId);
    }

    public static int userIdOf(Open64bitActivity open64bitActivity) {
        return open64bitActivity.userId;
    }

    /**
     * Prefers the name of the first stored clone for this package and user id. If none is stored,
     * it falls back to the real app label. Any lookup failure gives an empty name.
     */
    public static String getCloneOrAppLabel(String packageName, int userId) {
        List<Clone> sameList = DBManager.findClones(packageName, userId);
        if (Helper.isNotEmpty(sameList)) {
            Clone clone = sameList.get(0);
            if (Helper.isNotNull(clone)) {
                return clone.getName();
            }
        }
        PackageManager pm = CloneApp.getInstance().getPackageManager();
        ApplicationInfo ai;
        String name = "";
        try {
            ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            name = pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
        }
        return name;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // A missing extra keeps the field's current value, so userId stays 0, isOpen stays false,
        // and packageName stays null unless app_packagename is present.
        Intent intent = getIntent();
        if (Helper.isNotNull(intent)) {
            if (intent.hasExtra("app_packagename")) {
                packageName = intent.getStringExtra("app_packagename");
            }
            userId = intent.getIntExtra("app_user_id", userId);
            isOpen = intent.getBooleanExtra("IS_OPEN", isOpen);
        }
        setContentView(R.layout.activity_open);
        ButterKnife.bind(this);
        MobclickAgentHelper.reportEvent(null, "open_tip_install_64_bit");
    }

    /**
     * The isOpen argument only chooses which analytics event names are reported; the dialog is the
     * same either way.
     */
    public final void showInstallDialog(boolean isOpen) {
        MobclickAgentHelper.reportEvent(null, isOpen ? "open_tip_to_install_64" : "tip_to_install_64");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.install_the_latest_bit_patch);
        builder.setMessage(getString(R.string.install_the_latest_bit_patch_download));
        // Dismissing the dialog and pressing the negative button both finish with Activity.RESULT_OK.
        builder.setOnDismissListener(dialog -> NavigationHelper.finishWithResult(Open64bitActivity.this, Activity.RESULT_OK, null));
        builder.setNegativeButton(R.string.install_the_latest_bit_patch_no, (dialog, which) -> NavigationHelper.finishWithResult(Open64bitActivity.this, Activity.RESULT_OK, null));
        // The install button does not finish the activity itself. AlertDialog dismisses after a
        // button click, so the dismiss listener above still finishes the activity with RESULT_OK.
        builder.setPositiveButton(R.string.install_the_latest_bit_patch_install, (dialog, which) -> {
            MobclickAgentHelper.reportEvent(null, isOpen ? "open_tip_to_install_64_go" : "tip_to_install_64_go");
            NavigationHelper.toMarket(Open64bitActivity.this, OtherAppHelper.getBit64PackageName());
        });
        builder.show();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        finish();
    }

    @Override
    public void onResume() {
        // This runs on every resume, so each resume builds and shows a new dialog.
        super.onResume();
        showInstallDialog(isOpen);
    }

    @Override
    public void initData() {
        super.initData();
        ivAppIcon.setImageDrawable(getAppIcon(packageName));
        // The resolved label is passed as the format argument of the app_name_add string.
        tvAppName.setText(ResourceHelper.getString(R.string.app_name_add, new Object[]{getCloneOrAppLabel(packageName, userId)}));
        // The install starts only after the icon and label are set, and it runs off the main
        // thread.
        createClone();
    }

    public final void createClone() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // If the clone already exists for this user, listeners are only told to
                        // refresh.
                        if (CloneManager.getInstance().isInstalledAsUser(packageNameOf(Open64bitActivity.this), userIdOf(Open64bitActivity.this))) {
                            RxBus.getInstance().send(new CloneUpdateBean());
                            return;
                        }
                        // The clone starts with the resolved display name, and its user id is
                        // chosen below.
                        Clone clone = new Clone(packageNameOf(Open64bitActivity.this), "",
                                resolveDisplayName(packageNameOf(Open64bitActivity.this), userIdOf(Open64bitActivity.this)),
                                0, 0, false, null, null);
                        // find the first user id not yet taken by a clone of this package
                        int preUserId = DBManager.countByPackageName(clone.getPackageName());
                        // The search starts at the number of stored clones of this package and
                        // moves up past taken ids. For example, with 2 stored clones and id 2
                        // taken, it checks 3 next. A database error falls back to user 0.
                        while (true) {
                            try {
                                if (!DBManager.hasClone(clone.getPackageName(), preUserId)) {
                                    clone.setUserId(preUserId);
                                    break;
                                } else {
                                    preUserId++;
                                }
                            } catch (Exception e) {
                                clone.setUserId(0);
                                break;
                            }
                        }
                        boolean isInstallOk;
                        // User 0 gets a " +" name suffix and goes through installClone. Any other
                        // id first skips ids where the virtual core already has the package. It
                        // then creates the virtual user if missing and appends the 1-based number,
                        // so user 2 becomes "Name 3".
                        if (clone.getUserId() == 0) {
                            clone.setName(clone.getName() + " +");
                            isInstallOk = CloneManager.getInstance().installClone(clone);
                        } else {
                            while (VirtualCore.get().isAppInstalledAsUser(clone.getUserId(), clone.getPackageName())) {
                                clone.setUserId(clone.getUserId() + 1);
                            }
                            if (VUserManager.get().getUserInfo(clone.getUserId()) == null) {
                                VUserManager.get().createUser(clone.getUserId() + "",
                                        2);
                            }
                            clone.setName(clone.getName() + " " + (clone.getUserId() + 1));
                            isInstallOk = CloneManager.getInstance().installForUser(clone);
                        }
                        if (isInstallOk) {
                            // The row id is the last stored id plus one, both timestamps are now,
                            // and the open count starts at zero.
                            clone.setId(DBManager.getLastId() + 1L);
                            clone.setCreate_at(new Date());
                            clone.setUpdate_at(new Date());
                            clone.setIsClone(true);
                            clone.setOpenCount(0);
                            try {
                                synchronized (this) {
                                    // A failed save is swallowed, and the package is still removed
                                    // from the hot-app list.
                                    DBManager.saveClone(clone);
                                }
                            } catch (Exception ignored) {
                            }
                            AppPreHelper.removeHotApp(clone.getPackageName());
                        }
                        // Listeners are notified whether the install succeeded or not.
                        RxBus.getInstance().send(new CloneUpdateBean());
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();

    }

    @Override
    public void initBackground() {
        super.initBackground();
        // The background image is loaded into ivBg.
        loadBackground(ivBg);
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used for this screen.
        return null;
    }

    @Override
    public boolean isAdShown() {
        return false;
    }
}
