package com.dtk.lib_base.mvp;

/**
 * What every MVP view can be told by its presenter.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable throwable);
}
