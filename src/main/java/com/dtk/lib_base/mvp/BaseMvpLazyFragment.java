package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * A BaseMvpFragment that loads only once it is visible: isVisibleToUser follows the pager's hint
 * and hidden state, and lazyLoad() is called each time the page becomes visible.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    protected boolean isPrepared;
    protected boolean isVisibleToUser;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            changeVisibility(!hidden);
        }
    }

    private void changeVisibility(boolean shown) {
        isVisibleToUser = shown;
        if (shown) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected void lazyLoad() {
    }
}
