/*
 * Looks up each view of the home pick page's layout by resource id in the given source and assigns
 * it to the matching package-visible field of a HomePickNewFragment, then clears those same fields
 * in unbind. Every lookup goes through findRequiredView, so bind throws if the layout lacks any of
 * these ids. The fragment's onCreateView calls ButterKnife.bind and its onDestroyView calls
 * ButterKnife.unbind, so the fields hold views only between those two calls.
 */
package com.privator.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

/**
 * T may be any HomePickNewFragment subtype; the thirteen fields set here are all package-visible
 * fields of that fragment.
 */
public class HomePickNewFragment$$ViewBinder<T extends HomePickNewFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields declared as plain View take the found view directly; the other fields pass through
    // castView, which checks the view against the field's type and uses the quoted field name in
    // its error message.
    target.vHomePickBac = finder
        .findRequiredView(source, R.id.v_home_pick_bac, "field 'vHomePickBac'");
    target.tab_bar = finder
        .castView(finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'"), R.id.tab_bar,
            "field 'tab_bar'");
    // The RecyclerView is looked up under the swipe_target id rather than an id of its own name,
    // so the pick layout must give its grid that id.
    target.recyclerNewsArrival = finder
        .castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"),
            R.id.swipe_target, "field 'recyclerNewsArrival'");
    target.mSwipeToLoadLayout = finder.castView(
        finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
        R.id.swipeToLoadLayout,
        "field 'mSwipeToLoadLayout'");
    target.linearErrorReload = finder
        .castView(finder.findRequiredView(source, R.id.linear_net_error_reload,
            "field 'linearErrorReload'"),
            R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder
        .castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,
            "field 'tvNetErrorGoNetSetting'"),
            R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.btnErrorReload = finder
        .castView(
            finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"),
            R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.relative_home_title_find = finder
        .castView(finder.findRequiredView(source, R.id.relative_home_title_find,
            "field 'relative_home_title_find'"),
            R.id.relative_home_title_find, "field 'relative_home_title_find'");
    target.tv_home_title_find = finder
        .castView(finder.findRequiredView(source, R.id.tv_home_title_find, "field 'tv_home_title_find'"),
            R.id.tv_home_title_find, "field 'tv_home_title_find'");
    target.v_home_title_find = finder
        .findRequiredView(source, R.id.v_home_title_find, "field 'v_home_title_find'");
    target.relative_home_title_picked = finder
        .castView(finder.findRequiredView(source, R.id.relative_home_title_picked,
            "field 'relative_home_title_picked'"),
            R.id.relative_home_title_picked, "field 'relative_home_title_picked'");
    target.tv_home_title_picked = finder
        .castView(finder.findRequiredView(source, R.id.tv_home_title_picked,
            "field 'tv_home_title_picked'"),
            R.id.tv_home_title_picked, "field 'tv_home_title_picked'");
    target.v_home_title_picked = finder
        .findRequiredView(source, R.id.v_home_title_picked, "field 'v_home_title_picked'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the fragment keeps no view references after its view is
    // destroyed and any later use of these fields sees null.
    target.vHomePickBac = null;
    target.tab_bar = null;
    target.recyclerNewsArrival = null;
    target.mSwipeToLoadLayout = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.relative_home_title_find = null;
    target.tv_home_title_find = null;
    target.v_home_title_find = null;
    target.relative_home_title_picked = null;
    target.tv_home_title_picked = null;
    target.v_home_title_picked = null;
  }
}
