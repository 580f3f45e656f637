package com.privator.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens that host fragments: sets and binds getLayoutId(), then calls the presenter
 * hook, the view hook, setupContent and the event hook, in that order.
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView();
        setupContent(savedInstanceState);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initView() {
    }

    public void setupContent(Bundle savedInstanceState) {
    }

    protected void initEvent() {
    }

    @Override
    public void onClick(View v) {
    }
}
