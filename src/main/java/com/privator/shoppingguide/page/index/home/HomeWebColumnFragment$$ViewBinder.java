/*
 * Binds the web column page's seven views by resource id into the matching fields of a
 * HomeWebColumnFragment, and clears them again in unbind. Every lookup is required, so bind throws
 * if the layout lacks any of these ids, and castView throws if a view's type does not match its
 * field, for instance if the swipe_target view is not an ExtendedWebView.
 */
package com.privator.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

public class HomeWebColumnFragment$$ViewBinder<T extends HomeWebColumnFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipeToLoadLayout = finder.castView(
        finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
        R.id.swipeToLoadLayout,
        "field 'mSwipeToLoadLayout'");
    // The web view is looked up under the swipe_target id, the same id the pick page's binder uses
    // for its RecyclerView.
    target.webviewColumn = finder
        .castView(finder.findRequiredView(source, R.id.swipe_target, "field 'webviewColumn'"),
            R.id.swipe_target, "field 'webviewColumn'");
    target.linearErrorReload = finder
        .castView(finder.findRequiredView(source, R.id.linear_net_error_reload,
            "field 'linearErrorReload'"),
            R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder
        .castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,
            "field 'tvNetErrorGoNetSetting'"),
            R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.linear_left_back = finder
        .castView(
            finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"),
            R.id.linear_left_back, "field 'linear_left_back'");
    target.btnErrorReload = finder
        .castView(
            finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"),
            R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.linearLoading = finder
        .castView(
            finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
            R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same seven fields that bind set, leaving the fragment with no view references.
    target.mSwipeToLoadLayout = null;
    target.webviewColumn = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.linear_left_back = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
