package com.privator.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsPresenter {

    void initList();

    /** 70002 first load (loading panel), 70001 pull-to-refresh. */
    void loadData(int type);
}
