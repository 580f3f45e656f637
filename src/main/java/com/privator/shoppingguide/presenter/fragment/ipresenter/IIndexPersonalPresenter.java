/*
 * Declares a presenter's actions; only the two page-opening methods take a code.
 */
package com.privator.shoppingguide.presenter.fragment.ipresenter;

public interface IIndexPersonalPresenter {
    void loadData();

    void toPersonalPage(int code);

    void clearCache();

    void shareApp();

    void checkUpdate();

    void toOrderPage(int code);
}
