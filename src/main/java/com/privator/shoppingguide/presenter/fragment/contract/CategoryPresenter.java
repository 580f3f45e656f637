package com.privator.shoppingguide.presenter.fragment.contract;

public interface CategoryPresenter {
    /** Shows position in the floating counter. */
    void loadPage(int position);

    /** Loads the first page of the grid again. */
    void refreshData();
}
