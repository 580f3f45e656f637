/*
 * Adds the sort radio group and the loading panel to a grid page.
 */
package com.privator.shoppingguide.ui.fragment.view;

import android.widget.LinearLayout;
import android.widget.RadioGroup;

public interface NineNineView extends CategoryView {
    RadioGroup getGoodsListOrderGroup();

    LinearLayout getLoadingLayout();
}
