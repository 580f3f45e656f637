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
 * Base of the index tabs. Subclasses override the hooks under the names they use; each hook is
 * called at its point of the lifecycle: presenter hooks, then the inflate hooks (which set
 * rootView) inside onCreateView, then binding, then the setup hooks once the view exists, then the
 * visibility hooks and load hooks whenever the tab is shown or hidden.
 */
public abstract class BaseChildFragment extends VisibilityFragment {

    protected static Activity activity;
    protected View rootView;
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;
    protected boolean isShowing;
    protected boolean isFirstLoad = true;
    protected boolean visible;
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
        createPresenter();
        initView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListener();
        initWidget();
        initIndicator();
        initLoad();
        initViews();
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
        isVisible = shown;
        isVisibleToUser = shown;
        visible = shown;
        isShowing = shown;
        if (shown) {
            onVisible();
            lazyLoad();
            loadDataIfReady();
            loadInitialData();
            requestData();
            loadIfReady();
        } else {
            onInvisible();
        }
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initWidget() {
    }

    protected void initIndicator() {
    }

    protected void initLoad() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfReady() {
    }

    protected void loadInitialData() {
    }

    protected void requestData() {
    }

    protected void loadIfReady() {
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

    public void createPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void handleIntent(Intent intent) {
    }
}
