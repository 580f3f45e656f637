package com.privator.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the plain screens: sets the layout that getLayoutId() names, binds
 * it, then calls the hooks in order: intent data, presenter, data, views, first load, after-init.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tagSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initIntentData();
        initPresenter();
        initData();
        initView(savedInstanceState);
        loadGoodsIfEmpty();
        afterInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initIntentData() {
    }

    protected void initData() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    protected void loadGoodsIfEmpty() {
    }

    protected void afterInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
