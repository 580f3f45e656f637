/*
 * Personal page presenter: wire the page once, refresh the login-dependent parts, fetch the page
 * data.
 */
package com.privator.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalCenterPresenter {
    void init();

    void refresh();

    void loadData();
}
