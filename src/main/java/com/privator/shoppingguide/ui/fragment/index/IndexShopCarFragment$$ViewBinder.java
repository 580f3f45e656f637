/*
 * Generated Butter Knife binder for the shopping-cart tab. bind looks up four required views by id
 * and casts them into the fragment's fields, failing with the quoted field description if an id is
 * missing or has the wrong type. unbind sets the same four fields back to null.
 */
package com.privator.shoppingguide.ui.fragment.index;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app456439.R;

// Generated code from Butter Knife. Do not modify!
public class IndexShopCarFragment$$ViewBinder<T extends com.privator.shoppingguide.ui.fragment.index.IndexShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_shop_car_top_refresh, "field 'linearShopCarTopRefresh'");
    target.linearShopCarTopRefresh = finder.castView(view, R.id.linear_shop_car_top_refresh, "field 'linearShopCarTopRefresh'");
    // The field name does not match the id here: linearShopCarTopReload is bound to
    // linear_shop_car_top_load_base.
    view = finder.findRequiredView(source, R.id.linear_shop_car_top_load_base, "field 'linearShopCarTopReload'");
    target.linearShopCarTopReload = finder.castView(view, R.id.linear_shop_car_top_load_base, "field 'linearShopCarTopReload'");
    view = finder.findRequiredView(source, R.id.tv_fix, "field 'tvFix'");
    target.tvFix = finder.castView(view, R.id.tv_fix, "field 'tvFix'");
    view = finder.findRequiredView(source, R.id.progress_shop_car, "field 'progressShopCar'");
    target.progressShopCar = finder.castView(view, R.id.progress_shop_car, "field 'progressShopCar'");
  }

  @Override public void unbind(T target) {
    target.linearShopCarTopRefresh = null;
    target.linearShopCarTopReload = null;
    target.tvFix = null;
    target.progressShopCar = null;
  }
}
