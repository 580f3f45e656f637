package com.privator.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: sets the layout that getLayoutId() or getLayoutResId() names, binds
 * it, then calls the hooks in order: intent data, presenter, data, views, first load, after-init.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tagSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId() != 0 ? getLayoutId() : getLayoutResId());
        ButterKnife.bind(this);
        initIntentData();
        initPresenter();
        createPresenter();
        initData();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        loadGoodsIfEmpty();
        afterInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void initIntentData() {
    }

    protected void initData() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void loadGoodsIfEmpty() {
    }

    protected void afterInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
