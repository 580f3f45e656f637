package com.privator.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    /** Shows this list's position on the shared float counter and makes the counter follow this list. */
    void setCurrentPosition(int position);

    void initList();

    /** 70004 first load (loading panel), 70001 pull-to-refresh. */
    void loadData(int type);
}
