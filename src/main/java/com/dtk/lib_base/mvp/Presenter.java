package com.dtk.lib_base.mvp;

/**
 * Holds the view it works for while that view is attached.
 */
public class Presenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
