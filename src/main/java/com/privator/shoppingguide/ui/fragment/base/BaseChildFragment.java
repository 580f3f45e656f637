package com.privator.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs. Each hook is called at its point of the lifecycle: initPresenter, then
 * inflateView (which sets rootView) inside onCreateView, then binding, then initView and initData
 * once the view exists, then onVisible and lazyLoad whenever the tab is shown, onInvisible when hidden.
 */
public abstract class BaseChildFragment extends VisibilityFragment {

    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;
    protected boolean isFirstLoad = true;
    protected boolean initialized;
    protected boolean requested;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        dispatchFirstVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    void changeVisibility(boolean shown) {
        isVisibleToUser = shown;
        if (shown) {
            onVisible();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        isLoaded = true;
    }

    protected void onInvisible() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void initPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }
}
