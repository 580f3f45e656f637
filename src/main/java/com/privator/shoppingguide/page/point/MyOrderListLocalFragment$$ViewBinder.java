/*
 * Fills the fragment's six view fields from a layout source and clears them again. bind looks up
 * each id with findRequiredView, which fails with the quoted field description when the id is
 * absent, then casts the view to the field's declared type. unbind sets the same six fields back
 * to null.
 */
package com.privator.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class MyOrderListLocalFragment$$ViewBinder<T extends MyOrderListLocalFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind ( final ButterKnife.Finder finder, final T target, Object source ) {
        // view is a scratch slot: each lookup result is cast and stored in its field before the
        // next lookup overwrites it.
        View view;
        view = finder.findRequiredView ( source, R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'" );
        // castView converts the view to the type of the target field, so a layout element of
        // another class under this id fails here at bind time rather than later when the field is
        // used.
        target.mSwipeToLoadLayout = finder.castView ( view, R.id
                .swipeToLoadLayout, "field 'mSwipeToLoadLayout'" );
        view = finder.findRequiredView ( source, R.id.swipe_target,
                "field 'recyclerOrderList'" );
        target.recyclerOrderList = finder.castView ( view, R.id.swipe_target,
                "field 'recyclerOrderList'" );
        view = finder.findRequiredView ( source, R.id.linear_net_error_reload,
                "field 'linearErrorReload'" );
        target.linearErrorReload = finder.castView ( view, R.id
                .linear_net_error_reload, "field 'linearErrorReload'" );
        view = finder.findRequiredView ( source, R.id
                .tv_net_error_go_net_setting, "field " +
                "'tvNetErrorGoNetSetting'" );
        target.tvNetErrorGoNetSetting = finder.castView ( view, R.id
                .tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"
        );
        view = finder.findRequiredView ( source, R.id.btn_net_error_reload,
                "field 'btnErrorReload'" );
        target.btnErrorReload = finder.castView ( view, R.id
                .btn_net_error_reload, "field 'btnErrorReload'" );
        view = finder.findRequiredView ( source, R.id.linear_loading,
                "field 'linearLoading'" );
        target.linearLoading = finder.castView ( view, R.id
                .linear_loading, "field 'linearLoading'" );
    }

    @Override
    public void unbind ( T target ) {
        // Nulling the fields drops the fragment's references to the old view tree; any getter that
        // returns these fields gives null from now until bind runs again.
        target.mSwipeToLoadLayout = null;
        target.recyclerOrderList = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
    }
}
