/*
 * Order-tab presenter contract: init wires retry, and loadData fetches with a load code.
 */
package com.privator.shoppingguide.page.point.presenter;

public interface OrderListPresenter {
    void init();

    void loadData(int code);
}
