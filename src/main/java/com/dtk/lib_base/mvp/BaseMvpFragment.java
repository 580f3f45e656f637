/*
 * Ties the presenter's attachment to the fragment's view. A presenter is built and attached each
 * time onCreateView runs and is detached in onDestroyView, so presenter code reaches the view only
 * between those two calls.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds it, attaches the presenter from createPresenter() and then calls
 * initView(View).
 */
public abstract class BaseMvpFragment extends Fragment implements BaseView {

    private Presenter presenter;

    protected abstract int getLayoutId();

    protected Presenter createPresenter() {
        return new Presenter();
    }

    /**
     * onCreateView calls this hook. If it or createPresenter returns null, getPresenter stays null
     * and both attach and detach are skipped.
     */
    protected Presenter buildPresenter() {
        return createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        presenter = buildPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after attach, so initView may already ask the presenter for work.
        initView(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's view, so isViewAttached turns false for answers that
        // arrive after the view is gone.
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    public Presenter getPresenter() {
        return presenter;
    }

    protected void initView(View view) {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
