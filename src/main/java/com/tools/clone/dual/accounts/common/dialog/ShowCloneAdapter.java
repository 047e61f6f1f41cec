/*
 * Binds Clone rows, each with an icon, a name, a divider and one action button. The button's label
 * and callback depend on the cloned flag fixed at construction. Rows live in the base adapter's
 * mDatas and change only through replaceItems.
 */
package com.tools.clone.dual.accounts.common.dialog;

import android.content.Context;

import com.app.clone.paralle.accounts.R;
import com.core.lib.helper.Helper;
import com.tools.clone.dual.accounts.common.db.Clone;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowCloneAdapter extends CommonAdapter<Clone> {

    private AddCloneInterface listener;

    private boolean cloned;

    public ShowCloneAdapter(Context context, AddCloneInterface listener, boolean cloned) {
        super(context, R.layout.item_show_clone_app, new ArrayList<>());
        this.listener = listener;
        this.cloned = cloned;
    }

    @Override
    public void convert(ViewHolder holder, Clone clone, int position) {
        if (Helper.isNotNull(clone)) {
            holder.setImageDrawable(R.id.iv_app_icon, clone.getIconDrawable());
            holder.setText(R.id.tv_app_name, clone.getName());
            // The divider hides only on the last row: with 3 items, positions 0 and 1 show it and
            // position 2 does not.
            holder.setVisible(R.id.vw_line, position + 1 != mDatas.size());
            holder.setText(R.id.tv_add, mContext.getString(cloned ? R.string.clone : R.string.text_add));
            holder.setOnClickListener(R.id.tv_add, view -> {
                if (Helper.isNotNull(listener)) {
                    listener.onAddClick(clone, cloned);
                }
            });
        }
    }

    /**
     * Copies the given items into mDatas and redraws every row; clones must be non-null.
     */
    public void replaceItems(List<Clone> clones) {
        mDatas.clear();
        mDatas.addAll(clones);
        notifyDataSetChanged();
    }

    public interface AddCloneInterface {

        void onAddClick(Clone clone, boolean cloned);

    }

}
