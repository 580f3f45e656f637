package com.privator.shoppingguide.presenter.fragment.contract;

public interface NineNinePresenter extends CategoryPresenter {
    /** 70002: first load (loading panel); 70001: pull-to-refresh. */
    void loadDataByType(int type);
}
