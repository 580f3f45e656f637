package com.privator.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app456439.R;
import com.privator.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.privator.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.privator.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.privator.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.privator.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.privator.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.privator.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.privator.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.privator.shoppingguide.ui.widget.toast.ToastUtil;

/**
 * The launcher: hosts the six index tabs behind a bottom bar, shows one at a time (a tab is made
 * the first time its button is pressed, then hidden and shown), gives the back key to the shown
 * tab first and hands new intents to it.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    private static final int[] TAB_BUTTONS = {R.id.btn_index_tab_home, R.id.btn_index_tab_category,
            R.id.btn_index_tab_ddq, R.id.btn_index_tab_nine, R.id.btn_index_tab_collect,
            R.id.btn_index_tab_personal};

    private final BaseChildFragment[] tabs = new BaseChildFragment[TAB_BUTTONS.length];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ToastUtil.init(getApplicationContext());
        int shown = 0;
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            findViewById(TAB_BUTTONS[i]).setOnClickListener(this);
            // after recreation the fragment manager has restored the tabs: take them back, the shown one stays
            tabs[i] = (BaseChildFragment) getSupportFragmentManager().findFragmentByTag("index_tab_" + i);
            if (tabs[i] != null && !tabs[i].isHidden()) {
                shown = i;
            }
        }
        showTab(shown);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_BUTTONS.length; i++) {
            if (TAB_BUTTONS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private BaseChildFragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            case 4:
                return IndexCollectFragment.newInstance("collect");
            default:
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }

    public void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            findViewById(TAB_BUTTONS[current]).setSelected(false);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabs[index], "index_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitNow();
        findViewById(TAB_BUTTONS[index]).setSelected(true);
        current = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!tabTakesBackKey(keyCode, event)) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The shown tab's back-key hook: true when the tab used the key (closed its pop-up). */
    private boolean tabTakesBackKey(int keyCode, KeyEvent event) {
        switch (current) {
            case 0:
                return IndexHomeNewFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return !IndexDdqNewFragment.isBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            case 5:
                return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tabs[current].onNewIntent(intent);
    }

    /** Reloads the home header: the recommended search word, the sign-in state and the strategy block. */
    public void refreshHeader() {
        if (tabs[0] != null) {
            IndexHomePresenter header = IndexHomeNewFragment.presenter;
            header.loadSearchRecommend();
            header.loadSignState();
            header.loadStrategy();
        }
    }

    /** Puts the home title bar back to its top-of-page look: banner background shown, plain one hidden. */
    public void resetTitleBar() {
        if (tabs[0] != null) {
            IndexHomeNewFragment.getBannerView().setAlpha(1f);
            IndexHomeNewFragment.getNorView().setAlpha(0f);
        }
    }
}
