/*
 * Builds the main screen's list in one synchronous pass: the clones DBManager returns come first,
 * followed by hot apps from AppPreHelper that pass three checks. Those hot apps are ordered by the
 * weight StrHelper maps to each package name. The finished list reaches MainView only while a view
 * is attached, and nothing is kept between calls. Each call therefore rebuilds the list from
 * scratch.
 */
package com.tools.clone.dual.accounts.view.core.presenter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.app.clone.paralle.accounts.R;
import com.core.lib.base.mvp.BasePresenter;
import com.tools.clone.dual.accounts.app.CloneApp;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.helper.AppPreHelper;
import com.tools.clone.dual.accounts.common.helper.CloneManager;
import com.tools.clone.dual.accounts.common.helper.StrHelper;
import com.tools.clone.dual.accounts.view.core.view.MainView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the main screen's entries: every stored clone, then each hot app that is installed here
 * and has no clone yet (not a clone itself: opening it makes the clone), in happy_chatting_list
 * order.
 */
public class MainPresenter extends BasePresenter<MainView> {

    public void loadClones() {
        // Copying into a new ArrayList gives a mutable list, so appending the hot entries later
        // does not write into the list DBManager returned.
        List<Clone> entries = new ArrayList<>(DBManager.loadAllClones());
        PackageManager pm = CloneApp.getContext().getPackageManager();
        // Packages missing from this map get weight 0 in weight(), so they sort after every listed
        // package.
        Map<String, Integer> weights = StrHelper.getStringOrderMap(R.array.happy_chatting_list);
        List<Clone> hot = new ArrayList<>();
        for (String pkg : AppPreHelper.getHotApps()) {
            try {
                // A hot app is skipped when it has no launcher intent, when CloneManager already
                // reports it installed, or when CloneManager says it cannot be cloned.
                if (pm.getLaunchIntentForPackage(pkg) == null || CloneManager.getInstance().isInstalled(pkg)
                        || !CloneManager.getInstance().canBeCloned(pkg)) {
                    continue;
                }
                // getApplicationInfo throws for a package that is not present; the catch below
                // turns that into a skipped entry.
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                hot.add(new Clone(pkg, "", pm.getApplicationLabel(info).toString(), 0, 0, false, null, null));
            } catch (Exception ignored) {
                // Not installed here, or not readable: no suggestion.
            }
        }
        // Sorts by weight, highest first. For example, weights {a:3, b:1} and hot apps [b, c, a]
        // give [a, b, c], with c at weight 0. List.sort is stable, so apps with equal weights keep
        // the order getHotApps gave.
        hot.sort((a, b) -> Integer.compare(weight(weights, b), weight(weights, a)));
        entries.addAll(hot);
        // If the view detached while the list was being built, the result is dropped.
        if (isViewAttached()) {
            getView().showClones(entries);
        }
    }

    private static int weight(Map<String, Integer> weights, Clone clone) {
        Integer weight = weights.get(clone.getPackageName());
        return weight == null ? 0 : weight;
    }
}
