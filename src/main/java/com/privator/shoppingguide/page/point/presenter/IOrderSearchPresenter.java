/*
 * Order-search presenter contract; init wires the search button before any search can run.
 */
package com.privator.shoppingguide.page.point.presenter;

public interface IOrderSearchPresenter {
    void init();
}
