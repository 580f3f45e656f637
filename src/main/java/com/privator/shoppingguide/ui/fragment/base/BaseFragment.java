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
 * Base of the pages (pager pages and the older tabs). Subclasses override the hooks under the
 * names they use; each is called at its point of the lifecycle: presenter hooks and the inflate
 * hooks (which set rootView or contentView) inside onCreateView, then binding, then the setup hooks
 * once the view exists, then the visibility and load hooks whenever the page is shown or hidden.
 */
public abstract class BaseFragment extends VisibilityFragment {

    protected static Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected View rootView;
    protected View contentView;
    protected boolean isVisibleToUser;
    protected boolean isVisible;
    protected boolean isFragmentVisible;
    protected boolean isShowing;
    protected boolean isLoaded;
    protected boolean visibleFlag;
    protected boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = getActivity();
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        inflateViews(inflater, container, savedInstanceState);
        createRootView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        initFragmentView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        createViews(inflater, container, savedInstanceState);
        View view = rootView != null ? rootView : contentView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupViews();
        initView();
        initViews();
        initListeners();
        dispatchFirstVisibility();
    }

    @Override
    void changeVisibility(boolean shown) {
        isVisibleToUser = shown;
        isVisible = shown;
        isFragmentVisible = shown;
        isShowing = shown;
        visibleFlag = shown;
        if (shown) {
            ensureArguments();
            restoreArguments();
            loadDataIfVisible();
            onDataReady();
            onPageVisible();
            if (isFirstLoad) {
                onFirstVisible();
                isFirstLoad = false;
            }
            onVisible();
            loadData();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void setupViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfVisible() {
    }

    protected void onDataReady() {
    }

    protected void ensureArguments() {
    }

    protected void restoreArguments() {
    }

    protected void onPageVisible() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
        isLoaded = true;
    }

    protected void onInvisible() {
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onIntent(Intent intent) {
    }

    public void handleIntent(Intent intent) {
    }
}
