/*
 * Supplies VerticalTabLayout with one tab view per level-1 category. Each tab is a
 * CheckableTabItem that keeps its own checked flag and repaints its text colour and background
 * whenever that flag is set, so the layout only has to call setChecked to move the highlight.
 */
package com.privator.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app456439.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.privator.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.privator.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.privator.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/** One tab per level-1 category: its picture (when it has one) above its name. */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {
    private final FragmentActivity activity;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CheckableTabItem getTab(int position) {
        // A new view is made on each call; the layout calls this once per position when an adapter
        // is set.
        return new TabItem(activity, categories.get(position));
    }

    static class TabItem extends CheckableTabItem {
        private final TextView tvName;
        private boolean checked;

        TabItem(Context context, CategoryLevel1 category) {
            super(context);
            // Inflates with attach set to true, so the layout's views become direct children of
            // this tab.
            LayoutInflater.from(context).inflate(R.layout.item_category_tab, this, true);
            tvName = findViewById(R.id.tv_category_tab_name);
            tvName.setText(category.getName());
            SuperDraweeView image = findViewById(R.id.img_category_tab);
            // A category without a picture hides the image view, leaving the name alone in the
            // tab.
            if (TextUtils.isEmpty(category.getImage())) {
                image.setVisibility(View.GONE);
            } else {
                ImageLoadHelper.loadImage(category.getImage(), image, 0f);
            }
            // Applies the unchecked colours at once, so a new tab looks unselected before the
            // layout picks one.
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            tvName.setTextColor(getResources().getColor(checked ? R.color.colorPrimary : R.color.text_color_dark));
            setBackgroundResource(checked ? R.color.color_white : R.color.category_tab_bg);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
