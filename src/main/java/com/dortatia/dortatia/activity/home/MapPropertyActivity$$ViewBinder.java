/*
 * Binds the views of MapPropertyActivity's layout to its fields and clears them again. bind looks
 * up each id through the Finder as a required view and, for all but the two fields declared as
 * plain View, casts it to the field's declared type; unbind sets the same 23 fields back to null.
 * The quoted field name passed with each call only labels the error raised when that lookup or
 * cast fails.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MapPropertyActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.MapPropertyActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs one find-then-cast pair per field, reusing the single view local between them. A layout
	 * that lacks any of these ids makes findRequiredView throw, so binding stops at the first
	 * missing view rather than leaving that field null; a view of the wrong class fails in
	 * castView in the same way.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		// The layout id and the field name need not match, as with map and mapView here; the
		// description string always carries the field name, not the id.
		view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
		target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
		view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
		target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
		view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
		target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
		view = finder.findRequiredView(source, R.id.re_right, "field 're_right'");
		target.re_right = finder.castView(view, R.id.re_right, "field 're_right'");
		view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
		target.rv = finder.castView(view, R.id.rv, "field 'rv'");
		// errorView and loadingView are declared as View, so the found view is stored directly
		// without a cast.
		view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
		target.errorView = view;
		view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
		target.loadingView = view;
		view = finder.findRequiredView(source, R.id.lv_1, "field 'lv_1'");
		target.lv_1 = finder.castView(view, R.id.lv_1, "field 'lv_1'");
		view = finder.findRequiredView(source, R.id.lv_2, "field 'lv_2'");
		target.lv_2 = finder.castView(view, R.id.lv_2, "field 'lv_2'");
		view = finder.findRequiredView(source, R.id.re_mengceng, "field 're_mengceng'");
		target.re_mengceng = finder.castView(view, R.id.re_mengceng, "field 're_mengceng'");
		view = finder.findRequiredView(source, R.id.drop_menu, "field 'drop_menu'");
		target.drop_menu = finder.castView(view, R.id.drop_menu, "field 'drop_menu'");
		view = finder.findRequiredView(source, R.id.re_filter, "field 'reFilter'");
		target.reFilter = finder.castView(view, R.id.re_filter, "field 'reFilter'");
		view = finder.findRequiredView(source, R.id.pop_listview_left, "field 'leftLV'");
		target.leftLV = finder.castView(view, R.id.pop_listview_left, "field 'leftLV'");
		view = finder.findRequiredView(source, R.id.pop_listview_right, "field 'rightLV'");
		target.rightLV = finder.castView(view, R.id.pop_listview_right, "field 'rightLV'");
		view = finder.findRequiredView(source, R.id.country_city, "field 'country_city'");
		target.country_city = finder.castView(view, R.id.country_city, "field 'country_city'");
		view = finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
		target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
		view = finder.findRequiredView(source, R.id.iv_model_switch, "field 'iv_model_switch'");
		target.iv_model_switch = finder.castView(view, R.id.iv_model_switch, "field 'iv_model_switch'");
		view = finder.findRequiredView(source, R.id.re_country, "field 'reCountry'");
		target.reCountry = finder.castView(view, R.id.re_country, "field 'reCountry'");
		view = finder.findRequiredView(source, R.id.re_price, "field 'rePrice'");
		target.rePrice = finder.castView(view, R.id.re_price, "field 'rePrice'");
		view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
		target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
		target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
		view = finder.findRequiredView(source, R.id.re_top, "field 're_top'");
		target.re_top = finder.castView(view, R.id.re_top, "field 're_top'");
	}

	/**
	 * Nulls exactly the fields that bind sets, so the activity no longer holds its views after
	 * unbinding. A field added to bind has to be cleared here too, under the same name.
	 */
	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.mapView = null;
		target.seachEditText = null;
		target.img_del = null;
		target.re_right = null;
		target.rv = null;
		target.errorView = null;
		target.loadingView = null;
		target.lv_1 = null;
		target.lv_2 = null;
		target.re_mengceng = null;
		target.drop_menu = null;
		target.reFilter = null;
		target.leftLV = null;
		target.rightLV = null;
		target.country_city = null;
		target.lin_area = null;
		target.iv_model_switch = null;
		target.reCountry = null;
		target.rePrice = null;
		target.tv_country = null;
		target.tv_price = null;
		target.re_top = null;
	}
}
