/*
 * Feeds the category pager one freshly built CategoryLevel2Fragment per level-1 category, handing
 * it that category's name, its children and the page name.
 */
package com.privator.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privator.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.privator.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.privator.shoppingguide.page.index.category.widget.vertical.DummyViewPager;

import java.util.ArrayList;
import java.util.List;

/** The pager's pages: one page of level-2 categories per level-1 category. */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel1> data;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fm, ArrayList<CategoryLevel1> data, DummyViewPager viewPager, String pageName) {
        super(fm);
        this.data = data;
        this.pageName = pageName;
    }

    /**
     * Swapping the list and notifying rebuilds every page, because getItemPosition reports each
     * old page as gone.
     */
    public void setData(List<CategoryLevel1> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        CategoryLevel1 category = data.get(position);
        return CategoryLevel2Fragment.newInstance(category.getName(), category.getChildren(), pageName);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate all pages on each notifyDataSetChanged
        // instead of keeping the ones it already holds.
        return POSITION_NONE;
    }
}
