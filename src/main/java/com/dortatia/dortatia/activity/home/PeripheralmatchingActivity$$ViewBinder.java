/*
 * Looks up the eight views a PeripheralmatchingActivity needs by resource id, stores them in its
 * fields, and clears those fields again on unbind. bind runs each id through the finder's
 * required-view lookup and casts the result to the field's own type wherever that type is narrower
 * than View. The quoted field name is passed along so the finder's error message can name the
 * field when a view is absent or of the wrong type.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class PeripheralmatchingActivity$$ViewBinder<T extends PeripheralmatchingActivity>
implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'");

		view = (View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
		target.toolbar_title = (TextView)finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");

		// The id lin_banner fills the field linArea, so the description string names the field
		// rather than the id.
		view = (View)finder.findRequiredView(source, R.id.lin_banner, "field 'linArea'");
		target.linArea = (LinearLayout)finder.castView(view, R.id.lin_banner, "field 'linArea'");

		// errorView and loadingView are declared as plain View, so the found view is stored
		// without a cast.
		view = (View)finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
		target.errorView = view;

		view = (View)finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
		target.loadingView = view;

		view = (View)finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
		target.tv_right2 = (TextView)finder.castView(view, R.id.tv_right2, "field 'tv_right2'");

		view = (View)finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
		target.tv_right = (TextView)finder.castView(view, R.id.tv_right, "field 'tv_right'");

		view = (View)finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
		target.nodata = (RelativeLayout)finder.castView(view, R.id.nodata, "field 'nodata'");

	}

	@Override
	public void unbind(T target) {
		// unbind nulls every field that bind set, so the activity stops holding those views; any
		// field added to bind needs a matching line here.
		target.toolbar = null;
		target.toolbar_title = null;
		target.linArea = null;
		target.errorView = null;
		target.loadingView = null;
		target.tv_right2 = null;
		target.tv_right = null;
		target.nodata = null;

	}
}
