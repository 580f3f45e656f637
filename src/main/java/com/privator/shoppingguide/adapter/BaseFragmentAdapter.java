/*
 * Serves a ViewPager its pages from two parallel lists, with the title and fragment of a page at
 * the same index. setData swaps both lists and tells the pager to refresh.
 */
package com.privator.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privator.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/** Pages of a tabbed pager: one fragment per title. */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<BaseFragment> fragments) {
        this.titles.clear();
        // Copies the entries, so later changes to the caller's lists do not reach the pager until
        // setData is called again.
        this.titles.addAll(titles);
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Counted from fragments, so titles needs at least as many entries, or getPageTitle throws
        // IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
