/*
 * Copies views from PhotoContentActivity's layout into its fields marked with @Bind, and clears
 * those fields again later. bind looks up each id with findRequiredView. If the view is missing,
 * this throws with the quoted field description. castView then converts the view to the field's
 * declared type; errorView and loadingView stay plain View. unbind sets the same fourteen fields
 * to null, so the activity stops referring to its views once they are released.
 */
package com.dortatia.dortatia.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.PhotoViewPager;

/**
 * T can be PhotoContentActivity or a subclass, so the fields are written through the target
 * without reflection.
 */
public class PhotoContentActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.PhotoContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in, and finder decides how that lookup is done.
   * Each pair of lines below finds one required id and then assigns it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // From here on each view is cast to a specific widget type, so a layout id bound to the wrong
    // widget class fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.picpager, "field 'picpager'");
    target.picpager = (PhotoViewPager) finder.castView(view, R.id.picpager, "field 'picpager'");
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.lin_detail, "field 'lin_detail'");
    target.lin_detail = (LinearLayout) finder.castView(view, R.id.lin_detail, "field 'lin_detail'");
    view = (View) finder.findRequiredView(source, R.id.detali_room, "field 'detali_room'");
    target.detali_room = (TextView) finder.castView(view, R.id.detali_room, "field 'detali_room'");
    view = (View) finder.findRequiredView(source, R.id.detali_size, "field 'detali_size'");
    target.detali_size = (TextView) finder.castView(view, R.id.detali_size, "field 'detali_size'");
    view = (View) finder.findRequiredView(source, R.id.detali_value, "field 'detali_value'");
    target.detali_value = (TextView) finder.castView(view, R.id.detali_value, "field 'detali_value'");
    view = (View) finder.findRequiredView(source, R.id.detail_type1, "field 'detail_type1'");
    target.detail_type1 = (TextView) finder.castView(view, R.id.detail_type1, "field 'detail_type1'");
    view = (View) finder.findRequiredView(source, R.id.detail_type2, "field 'detail_type2'");
    target.detail_type2 = (TextView) finder.castView(view, R.id.detail_type2, "field 'detail_type2'");
    view = (View) finder.findRequiredView(source, R.id.pic_num, "field 'pic_num'");
    target.pic_num = (TextView) finder.castView(view, R.id.pic_num, "field 'pic_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_im, "field 'tv_im'");
    target.tv_im = (TextView) finder.castView(view, R.id.tv_im, "field 'tv_im'");
    view = (View) finder.findRequiredView(source, R.id.detali_state, "field 'detali_state'");
    target.detali_state = (TextView) finder.castView(view, R.id.detali_state, "field 'detali_state'");
  }

  /**
   * Must null exactly the fields that bind filled; a field added to one method needs adding to the
   * other.
   */
  @Override
  public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.picpager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.lin_detail = null;
    target.detali_room = null;
    target.detali_size = null;
    target.detali_value = null;
    target.detail_type1 = null;
    target.detail_type2 = null;
    target.pic_num = null;
    target.tv_im = null;
    target.detali_state = null;
  }
}
