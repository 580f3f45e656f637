package com.privator.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    /** Loads the rounds, builds the round tab bar and one list page per round, selects the running round. */
    void loadData();
}
