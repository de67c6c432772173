/*
 * Wires the views of a MigrateListActivity layout into the activity's fields and releases them
 * again. bind looks up each view by resource id in the given source and assigns it to the matching
 * field of the target, casting it to the field's declared type where that type is narrower than
 * View. unbind sets the same twenty fields back to null, so the activity no longer holds
 * references to the views once unbinding happens. Because the binder writes the fields directly,
 * it must sit in the same package as the activity, and those fields cannot be private.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type parameter lets the same binder fill any subclass of MigrateListActivity, since every
 * field it writes is declared on that class.
 */
public class MigrateListActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.MigrateListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each found view is stored in its field
    // right away.
    View view;
    // Each pair first finds the view by id, then casts it to the field's type. For example,
    // R.id.toolbar must be a Toolbar, or the cast reports "field 'toolbar'".
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    // errorView and loadingView are declared as plain View, so the found view is assigned with no
    // cast.
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = finder.castView(view, R.id.re_search, "field 're_search'");
    view = finder.findRequiredView(source, R.id.re_district, "field 're_district'");
    target.re_district = finder.castView(view, R.id.re_district, "field 're_district'");
    view = finder.findRequiredView(source, R.id.re_type, "field 're_type'");
    target.re_type = finder.castView(view, R.id.re_type, "field 're_type'");
    view = finder.findRequiredView(source, R.id.re_price, "field 're_price'");
    target.re_price = finder.castView(view, R.id.re_price, "field 're_price'");
    view = finder.findRequiredView(source, R.id.ll_drop_menu, "field 'll_drop_menu'");
    target.ll_drop_menu = finder.castView(view, R.id.ll_drop_menu, "field 'll_drop_menu'");
    // The layout id country_city feeds the field lin_country_city, so id and field name differ
    // here, and the description uses the field name.
    view = finder.findRequiredView(source, R.id.country_city, "field 'lin_country_city'");
    target.lin_country_city = finder.castView(view, R.id.country_city, "field 'lin_country_city'");
    view = finder.findRequiredView(source, R.id.lv_type, "field 'lv_type'");
    target.lv_type = finder.castView(view, R.id.lv_type, "field 'lv_type'");
    view = finder.findRequiredView(source, R.id.lv_price, "field 'lv_price'");
    target.lv_price = finder.castView(view, R.id.lv_price, "field 'lv_price'");
    view = finder.findRequiredView(source, R.id.re_holder, "field 're_holder'");
    target.re_holder = finder.castView(view, R.id.re_holder, "field 're_holder'");
    view = finder.findRequiredView(source, R.id.pop_listview_left, "field 'leftLV'");
    target.leftLV = finder.castView(view, R.id.pop_listview_left, "field 'leftLV'");
    view = finder.findRequiredView(source, R.id.pop_listview_right, "field 'rightLV'");
    target.rightLV = finder.castView(view, R.id.pop_listview_right, "field 'rightLV'");
    view = finder.findRequiredView(source, R.id.re_tips, "field 're_tips'");
    target.re_tips = finder.castView(view, R.id.re_tips, "field 're_tips'");
    view = finder.findRequiredView(source, R.id.search_tips, "field 'search_tips'");
    target.search_tips = finder.castView(view, R.id.search_tips, "field 'search_tips'");
    view = finder.findRequiredView(source, R.id.search_edits, "field 'search_edits'");
    target.search_edits = finder.castView(view, R.id.search_edits, "field 'search_edits'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so nothing bound survives the
   * unbind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.recycler_view = null;
    target.smart_refresh_layout = null;
    target.re_search = null;
    target.re_district = null;
    target.re_type = null;
    target.re_price = null;
    target.ll_drop_menu = null;
    target.lin_country_city = null;
    target.lv_type = null;
    target.lv_price = null;
    target.re_holder = null;
    target.leftLV = null;
    target.rightLV = null;
    target.re_tips = null;
    target.search_tips = null;
    target.search_edits = null;
  }
}
