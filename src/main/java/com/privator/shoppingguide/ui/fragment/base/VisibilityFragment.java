package com.privator.shoppingguide.ui.fragment.base;

import android.support.v4.app.Fragment;

/**
 * Tells its subclass when the fragment is shown or hidden, whether by a pager's visible hint or by
 * show/hide, once its view exists; the subclass asks for the first state when its view is set up.
 */
abstract class VisibilityFragment extends Fragment {

    protected boolean isPrepared;

    abstract void changeVisibility(boolean shown);

    void dispatchFirstVisibility() {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }
}
