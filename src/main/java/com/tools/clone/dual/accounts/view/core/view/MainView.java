package com.tools.clone.dual.accounts.view.core.view;

import com.core.lib.base.mvp.BaseView;
import com.tools.clone.dual.accounts.common.db.Clone;

import java.util.List;

/**
 * The main screen as its presenter sees it.
 */
public interface MainView extends BaseView {

    /** Shows the entries in pages: the stored clones, then the suggested hot apps. */
    void showClones(List<Clone> clones);
}
