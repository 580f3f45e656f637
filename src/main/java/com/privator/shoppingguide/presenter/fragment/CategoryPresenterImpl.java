/*
 * Gives the category screen the OldGoodsGridPresenter behaviour unchanged, under the
 * CategoryPresenter type.
 */
package com.privator.shoppingguide.presenter.fragment;

import com.privator.shoppingguide.presenter.fragment.contract.CategoryPresenter;
import com.privator.shoppingguide.ui.fragment.view.CategoryView;

public class CategoryPresenterImpl extends OldGoodsGridPresenter implements CategoryPresenter {
    public CategoryPresenterImpl(CategoryView view) {
        super(view);
    }
}
