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
 * Base of the pages (pager pages and the older tabs). Each hook is called at its point of the
 * lifecycle: initPresenter and inflateView (which sets rootView) inside onCreateView, then binding,
 * then initData and initView once the view exists; whenever the page is shown, restoreArguments,
 * onFirstVisible (the first time only), onVisible and lazyLoad; onInvisible when it is hidden.
 */
public abstract class BaseFragment extends VisibilityFragment {

    protected static Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isLoaded;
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
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        dispatchFirstVisibility();
    }

    @Override
    void changeVisibility(boolean shown) {
        isVisibleToUser = shown;
        if (shown) {
            restoreArguments();
            if (isFirstLoad) {
                onFirstVisible();
                isFirstLoad = false;
            }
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

    protected void restoreArguments() {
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

    public void onNewIntent(Intent intent) {
    }
}
