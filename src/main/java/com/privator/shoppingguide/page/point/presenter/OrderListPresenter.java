package com.privator.shoppingguide.page.point.presenter;

/** MyOrderListFragment calls init/loadData, MyOrderListLocalFragment prepare/loadList. */
public interface OrderListPresenter {
    void init();

    void loadData(int code);

    default void prepare() {
        init();
    }

    default void loadList(int code) {
        loadData(code);
    }
}
