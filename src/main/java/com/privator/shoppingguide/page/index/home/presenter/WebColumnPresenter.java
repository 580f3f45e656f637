/*
 * Contract for a home web column's presenter: set up once, then load the page.
 */
package com.privator.shoppingguide.page.index.home.presenter;

public interface WebColumnPresenter {
    void init();

    void loadData();
}
