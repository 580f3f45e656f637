/*
 * Order-screen presenter contract; initData sets up the buttons and requests the tabs.
 */
package com.privator.shoppingguide.page.point.presenter;

public interface OrderActivityPresenter {
    void initData();
}
