/*
 * Fills the eleven view fields of the order search screen from its layout and clears them again.
 * bind looks up each id with findRequiredView, which fails naming the quoted field when the id is
 * absent, and casts the view to the field's declared type where that type is narrower than View.
 * unbind resets every field to null. The fields cover the title bar, the order-number input and
 * search button, the loading panel with its message, and the network-error panel.
 */
package com.privator.shoppingguide.page.point;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class MyOrderSearchActivity$$ViewBinder<T extends MyOrderSearchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind ( final ButterKnife.Finder finder, final T target, Object source ) {
        // view is a scratch slot reused by every lookup; each result is stored in its field before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView ( source, R.id.linear_left_back,
                "field 'linear_left_back'" );
        target.linear_left_back = finder.castView ( view, R.id
                .linear_left_back, "field 'linear_left_back'" );
        view = finder.findRequiredView ( source, R.id.tv_top_title,
                "field 'tv_top_title'" );
        target.tv_top_title = finder.castView ( view, R.id.tv_top_title,
                "field 'tv_top_title'" );
        view = finder.findRequiredView ( source, R.id.view_title_cut_line,
                "field 'view_title_cut_line'" );
        // No cast here, because the field is declared as a plain View, so the lookup result is
        // assigned directly.
        target.view_title_cut_line = view;
        view = finder.findRequiredView ( source, R.id
                .edt_order_search_order_no, "field " +
                "'edt_order_search_order_no'" );
        target.edt_order_search_order_no = finder.castView ( view, R.id
                .edt_order_search_order_no, "field 'edt_order_search_order_no'"
        );
        view = finder.findRequiredView ( source, R.id
                .linear_order_search_do_search, "field " +
                "'linear_order_search_do_search'" );
        target.linear_order_search_do_search = finder.castView ( view, R.id
                .linear_order_search_do_search, "field " +
                "'linear_order_search_do_search'" );
        view = finder.findRequiredView ( source, R.id.linear_loading,
                "field 'linearLoading'" );
        target.linearLoading = finder.castView ( view, R.id
                .linear_loading, "field 'linearLoading'" );
        // The progress message text is bound as its own field, so it is reachable through
        // getProgressMessage without searching inside linearLoading.
        view = finder.findRequiredView ( source, R.id.custom_dialog_progress_message,
                "field 'custom_dialog_progress_message'" );
        target.custom_dialog_progress_message = finder.castView ( view, R.id.custom_dialog_progress_message,
                "field 'custom_dialog_progress_message'" );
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
        // The field name layout_title differs from its id layout_title_order_search; only the id
        // has to match the layout, while the quoted name is used only in error messages.
        view = finder.findRequiredView ( source, R.id.layout_title_order_search,
                "field 'layout_title'" );
        target.layout_title = finder.castView ( view, R.id
                .layout_title_order_search, "field 'layout_title'" );
    }

    @Override
    public void unbind ( T target ) {
        // Clearing the fields releases the activity's references to the bound views; any getter
        // reading them afterwards returns null.
        target.linear_left_back = null;
        target.tv_top_title = null;
        target.view_title_cut_line = null;
        target.edt_order_search_order_no = null;
        target.linear_order_search_do_search = null;
        target.linearLoading = null;
        target.custom_dialog_progress_message = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.layout_title = null;
    }
}
