/*
 * newInstance copies the page's clones and appends a null for the add entry. The grid adapter
 * reads that list, and null is the only value convert treats specially. Click and long-press
 * listeners are set again each time convert binds a row, because rows are recycled. open and
 * rename act on the Clone object held by the row, and rename stores it through DBManager before
 * telling the main screen.
 */
package com.tools.clone.dual.accounts.view.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.clone.paralle.accounts.R;
import com.core.lib.base.BaseFragment;
import com.core.lib.base.mvp.BasePresenter;
import com.core.lib.base.mvp.BaseView;
import com.kw.rxbus.RxBus;
import com.tools.clone.dual.accounts.bean.rxbus.DeleteCloneBean;
import com.tools.clone.dual.accounts.bean.rxbus.ShowDialogBean;
import com.tools.clone.dual.accounts.bean.rxbus.UpdateActivityBean;
import com.tools.clone.dual.accounts.bean.rxbus.UpdateBean;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.common.db.DBManager;
import com.tools.clone.dual.accounts.common.dialog.ChangeNameDialog;
import com.tools.clone.dual.accounts.view.core.ui.OpenActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the main screen: a grid of entries, and on the last page the add entry. Tapping an
 * entry opens it through OpenActivity; a long press offers rename (clones only) and delete. What
 * the page does to the main screen goes as bus events: UpdateBean before opening, ShowDialogBean
 * for adding, DeleteCloneBean, and UpdateActivityBean after a rename.
 */
public class MainPageFragment extends BaseFragment<BaseView, BasePresenter> {

    /**
     * Filled only by newInstance, and the adapter is given this very list, so it must be complete
     * before onPreCreateView.
     */
    public List<Clone> clones = new ArrayList<>();

    public static MainPageFragment newInstance(List<Clone> clones, boolean withAdd) {
        MainPageFragment fragment = new MainPageFragment();
        // addAll copies the references, so later changes to the caller's list do not show here,
        // but the Clone objects themselves are shared.
        fragment.clones.addAll(clones);
        if (withAdd) {
            // The add entry is the null item.
            fragment.clones.add(null);
        }
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the page acts through the bus and DBManager directly.
        return null;
    }

    @Override
    public void onPreCreateView(Bundle savedInstanceState) {
        setRootLayout(R.layout.fragment_main_page);
        RecyclerView grid = getRootView().findViewById(R.id.rcv_clones);
        // Three columns, so a full page of 12 entries fills four rows.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(new CommonAdapter<Clone>(getActivity(), R.layout.item_main_clone, clones) {
            @Override
            protected void convert(ViewHolder holder, Clone clone, int position) {
                if (clone == null) {
                    // The add entry is set up from resources on every bind, replacing whatever a
                    // recycled clone row held.
                    holder.setImageDrawable(R.id.iv_app_icon, mContext.getDrawable(R.drawable.img_add));
                    holder.setText(R.id.tv_app_name, mContext.getString(R.string.text_add));
                    holder.setOnClickListener(R.id.ll_entry, view -> RxBus.getInstance().send(new ShowDialogBean()));
                    // Clears a long-press listener a recycled clone row may still carry, so the
                    // add entry has no action menu.
                    holder.setOnLongClickListener(R.id.ll_entry, null);
                    return;
                }
                holder.setImageDrawable(R.id.iv_app_icon, clone.getIconDrawable());
                holder.setText(R.id.tv_app_name, clone.getName());
                holder.setOnClickListener(R.id.ll_entry, view -> open(clone));
                holder.setOnLongClickListener(R.id.ll_entry, view -> {
                    showActions(clone);
                    return true;
                });
            }
        });
    }

    public void open(Clone clone) {
        // The clone is announced on the bus first; then OpenActivity is started with the package
        // and user id that pick out this clone.
        RxBus.getInstance().send(new UpdateBean(clone));
        Intent intent = new Intent(getActivity(), OpenActivity.class);
        // These key strings are the contract with OpenActivity; both must match what it reads.
        intent.putExtra("app_packagename", clone.getPackageName());
        intent.putExtra("app_user_id", clone.getUserId());
        startActivity(intent);
    }

    /** A clone offers rename and delete; a suggestion, which has no row to rename, only delete. */
    public void showActions(Clone clone) {
        Context context = getActivity();
        // Index 0 is taken as rename and index 1 as delete, and the handler below relies on that
        // order.
        String[] actions = context.getResources().getStringArray(R.array.clone_actions);
        new AlertDialog.Builder(context)
                .setTitle(clone.getName())
                .setItems(clone.isClone() ? actions : new String[]{actions[1]}, (dialog, which) -> {
                    // which == 0 means rename only for a clone; any other choice, and any choice
                    // on a suggestion, sends a delete.
                    if (clone.isClone() && which == 0) {
                        rename(context, clone);
                    } else {
                        // The actual deletion is left to whoever handles DeleteCloneBean on the
                        // bus.
                        RxBus.getInstance().send(new DeleteCloneBean(clone));
                    }
                })
                .show();
    }

    /** Stores the new name of a stored clone. */
    public void rename(Context context, Clone clone) {
        ChangeNameDialog dialog = new ChangeNameDialog(context);
        dialog.setName(clone.getName());
        dialog.setChangeListener(name -> {
            // The name is set on the row's own object, which updateClone then writes, so the item
            // the grid holds shows the new name as well.
            clone.setName(name);
            DBManager.updateClone(clone);
            // Sent only after the database write, so the main screen reloads data that already
            // holds the new name.
            RxBus.getInstance().send(new UpdateActivityBean());
        });
        dialog.show();
    }
}
