/*
 * Screen contract: init wires the views once, then loadData fetches favourites for a load type.
 */
package com.privator.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int type);
}
