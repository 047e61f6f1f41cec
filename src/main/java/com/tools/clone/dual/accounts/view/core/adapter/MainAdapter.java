/*
 * updateClones copies the list and notifies the pager. Because getItemPosition always answers
 * POSITION_NONE, the pager then drops every page and calls getItem again, which cuts the current
 * list into a new MainPageFragment for each page. The copy keeps later changes to the caller's
 * list from reaching the pages unseen.
 */
package com.tools.clone.dual.accounts.view.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tools.clone.dual.accounts.common.db.Clone;
import com.tools.clone.dual.accounts.view.core.fragment.MainPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages: the entries in pages of PAGE_SIZE, the last page ending with the add
 * entry. Every update makes the pages anew.
 */
public class MainAdapter extends FragmentStatePagerAdapter {

    public static final int PAGE_SIZE = 12;

    public List<Clone> clones = new ArrayList<>();

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    public void updateClones(List<Clone> list) {
        clones = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** The entries and the add entry, PAGE_SIZE to a page: 11 entries make one page, 12 make two. */
    public int getPageCount() {
        // Integer division plus one more page: 0 entries give one page holding only the add entry,
        // and 24 give three pages, the last holding only the add entry.
        return clones.size() / PAGE_SIZE + 1;
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        int from = position * PAGE_SIZE;
        // Copied out of subList so the fragment's list does not depend on clones. On a page
        // holding only the add entry, from equals the size: 12 entries at position 1 give
        // subList(12, 12), which is empty.
        List<Clone> page = new ArrayList<>(clones.subList(from, Math.min(from + PAGE_SIZE, clones.size())));
        // Only the last page gets the add entry.
        return MainPageFragment.newInstance(page, position == getPageCount() - 1);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so no page keeps an old
        // slice.
        return POSITION_NONE;
    }
}
