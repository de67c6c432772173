/*
 * Copies view references from an inflated layout into the fields of a CityDataActivity. bind looks
 * up each view by resource id and stores it, cast to the field's declared type, in the matching
 * field. unbind sets the same fields back to null. The field list and its order match the @Bind
 * annotations in CityDataActivity, so adding, renaming or retyping one of those fields needs a
 * matching line in both bind and unbind here.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * The type parameter accepts CityDataActivity or a subclass, so the same binder fills the
 * inherited fields of a subclass as well.
 */
public class CityDataActivity$$ViewBinder<T extends CityDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does the same two steps: findRequiredView looks the id up in source and
   * fails with the quoted field description if the view is absent, then castView converts it to
   * the field's type and reports the same description if the view is of the wrong class. A layout
   * missing any one of these ids therefore stops binding at that line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and its two right-hand TextViews are bound first, and initToolBar uses them
    // right after initView starts, so they must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
    target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'city_name_tv'");
    target.city_name_tv = finder.castView(view, R.id.city_name_tv, "field 'city_name_tv'");
    view = finder.findRequiredView(source, R.id.city_address, "field 'city_address'");
    target.city_address = finder.castView(view, R.id.city_address, "field 'city_address'");
    view = finder.findRequiredView(source, R.id.city_rent, "field 'city_rent'");
    target.city_rent = finder.castView(view, R.id.city_rent, "field 'city_rent'");
    view = finder.findRequiredView(source, R.id.apartment_price, "field 'apartment_price'");
    target.apartment_price = finder.castView(view, R.id.apartment_price, "field 'apartment_price'");
    view = finder.findRequiredView(source, R.id.apartment_chain, "field 'apartment_chain'");
    target.apartment_chain = finder.castView(view, R.id.apartment_chain, "field 'apartment_chain'");
    view = finder.findRequiredView(source, R.id.apartment_year, "field 'apartment_year'");
    target.apartment_year = finder.castView(view, R.id.apartment_year, "field 'apartment_year'");
    view = finder.findRequiredView(source, R.id.villa_price, "field 'villa_price'");
    target.villa_price = finder.castView(view, R.id.villa_price, "field 'villa_price'");
    view = finder.findRequiredView(source, R.id.villa_chain, "field 'villa_chain'");
    target.villa_chain = finder.castView(view, R.id.villa_chain, "field 'villa_chain'");
    view = finder.findRequiredView(source, R.id.villa_year, "field 'villa_year'");
    target.villa_year = finder.castView(view, R.id.villa_year, "field 'villa_year'");
    // recycler_view later receives the grid layout manager and adapter built in renderBasic.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.city_basic_name_last, "field 'city_basic_name_last'");
    target.city_basic_name_last = finder.castView(view, R.id.city_basic_name_last, "field 'city_basic_name_last'");
    view = finder.findRequiredView(source, R.id.city_basic_data_last, "field 'city_basic_data_last'");
    target.city_basic_data_last = finder.castView(view, R.id.city_basic_data_last, "field 'city_basic_data_last'");
    // These two containers only ever have rows appended to them at runtime, so a plain ViewGroup
    // type is enough.
    view = finder.findRequiredView(source, R.id.building_container, "field 'building_container'");
    target.building_container = finder.castView(view, R.id.building_container, "field 'building_container'");
    view = finder.findRequiredView(source, R.id.gonglue_container, "field 'gonglue_container'");
    target.gonglue_container = finder.castView(view, R.id.gonglue_container, "field 'gonglue_container'");
    // These two fields are declared as plain View, so the found view is stored without a castView
    // step; any view class with these ids is accepted.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.net_error_panel = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = view;
    // The five star images are bound one by one here; initStarViews copies them into an array in
    // this order so renderCityLevel can index them 0 to 4.
    view = finder.findRequiredView(source, R.id.star1_iv, "field 'star1_iv'");
    target.star1_iv = finder.castView(view, R.id.star1_iv, "field 'star1_iv'");
    view = finder.findRequiredView(source, R.id.star2_iv, "field 'star2_iv'");
    target.star2_iv = finder.castView(view, R.id.star2_iv, "field 'star2_iv'");
    view = finder.findRequiredView(source, R.id.star3_iv, "field 'star3_iv'");
    target.star3_iv = finder.castView(view, R.id.star3_iv, "field 'star3_iv'");
    view = finder.findRequiredView(source, R.id.star4_iv, "field 'star4_iv'");
    target.star4_iv = finder.castView(view, R.id.star4_iv, "field 'star4_iv'");
    view = finder.findRequiredView(source, R.id.star5_iv, "field 'star5_iv'");
    target.star5_iv = finder.castView(view, R.id.star5_iv, "field 'star5_iv'");
    // For the next four fields the field name differs from the id: gongyu_nian is filled from the
    // gongyu_zeng1 view, and gongyu_lei from gongyu_zeng4.
    view = finder.findRequiredView(source, R.id.gongyu_zeng1, "field 'gongyu_nian'");
    target.gongyu_nian = finder.castView(view, R.id.gongyu_zeng1, "field 'gongyu_nian'");
    view = finder.findRequiredView(source, R.id.gongyu_zeng4, "field 'gongyu_lei'");
    target.gongyu_lei = finder.castView(view, R.id.gongyu_zeng4, "field 'gongyu_lei'");
    // In the same way, bieshu_nian and bieshu_lei come from the gong1yu_zeng1 and gong1yu_zeng4
    // ids.
    view = finder.findRequiredView(source, R.id.gong1yu_zeng1, "field 'bieshu_nian'");
    target.bieshu_nian = finder.castView(view, R.id.gong1yu_zeng1, "field 'bieshu_nian'");
    view = finder.findRequiredView(source, R.id.gong1yu_zeng4, "field 'bieshu_lei'");
    target.bieshu_lei = finder.castView(view, R.id.gong1yu_zeng4, "field 'bieshu_lei'");
    // The four radio buttons act as tabs; renderHouseData sets their labels, hides unused ones and
    // attaches their change listeners.
    view = finder.findRequiredView(source, R.id.radio_data1, "field 'radio_data1'");
    target.radio_data1 = finder.castView(view, R.id.radio_data1, "field 'radio_data1'");
    view = finder.findRequiredView(source, R.id.radio_data2, "field 'radio_data2'");
    target.radio_data2 = finder.castView(view, R.id.radio_data2, "field 'radio_data2'");
    view = finder.findRequiredView(source, R.id.radio_data3, "field 'radio_data3'");
    target.radio_data3 = finder.castView(view, R.id.radio_data3, "field 'radio_data3'");
    view = finder.findRequiredView(source, R.id.radio_data4, "field 'radio_data4'");
    target.radio_data4 = finder.castView(view, R.id.radio_data4, "field 'radio_data4'");
    view = finder.findRequiredView(source, R.id.yue_title, "field 'yue_title'");
    target.yue_title = finder.castView(view, R.id.yue_title, "field 'yue_title'");
    view = finder.findRequiredView(source, R.id.yue_title1, "field 'yue_title1'");
    target.yue_title1 = finder.castView(view, R.id.yue_title1, "field 'yue_title1'");
    view = finder.findRequiredView(source, R.id.yue_title2, "field 'yue_title2'");
    target.yue_title2 = finder.castView(view, R.id.yue_title2, "field 'yue_title2'");
    view = finder.findRequiredView(source, R.id.yue_title3, "field 'yue_title3'");
    target.yue_title3 = finder.castView(view, R.id.yue_title3, "field 'yue_title3'");
    view = finder.findRequiredView(source, R.id.city_add, "field 'city_add'");
    target.city_add = finder.castView(view, R.id.city_add, "field 'city_add'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    // line_chart must be a LineChart from the charting library, because castView checks the view
    // against that field type.
    view = finder.findRequiredView(source, R.id.line_chart, "field 'line_chart'");
    target.line_chart = finder.castView(view, R.id.line_chart, "field 'line_chart'");
    view = finder.findRequiredView(source, R.id.lin_basic, "field 'lin_basic'");
    target.lin_basic = finder.castView(view, R.id.lin_basic, "field 'lin_basic'");
    view = finder.findRequiredView(source, R.id.lin_house, "field 'lin_house'");
    target.lin_house = finder.castView(view, R.id.lin_house, "field 'lin_house'");
    view = finder.findRequiredView(source, R.id.lin_intro, "field 'lin_intro'");
    target.lin_intro = finder.castView(view, R.id.lin_intro, "field 'lin_intro'");
    view = finder.findRequiredView(source, R.id.re_more, "field 're_more'");
    target.re_more = finder.castView(view, R.id.re_more, "field 're_more'");
  }

  /**
   * Setting the fields to null means the activity no longer holds the views after unbinding. Any
   * code that runs afterwards and touches these fields will see null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbar_title = null;
    target.tv_right2 = null;
    target.tv_right = null;
    target.city_name_tv = null;
    target.city_address = null;
    target.city_rent = null;
    target.apartment_price = null;
    target.apartment_chain = null;
    target.apartment_year = null;
    target.villa_price = null;
    target.villa_chain = null;
    target.villa_year = null;
    target.recycler_view = null;
    target.city_basic_name_last = null;
    target.city_basic_data_last = null;
    target.building_container = null;
    target.gonglue_container = null;
    // The two untyped View fields are cleared in the same way as the cast ones.
    target.net_error_panel = null;
    target.loading_layout = null;
    target.star1_iv = null;
    target.star2_iv = null;
    target.star3_iv = null;
    target.star4_iv = null;
    target.star5_iv = null;
    target.gongyu_nian = null;
    target.gongyu_lei = null;
    target.bieshu_nian = null;
    target.bieshu_lei = null;
    target.radio_data1 = null;
    target.radio_data2 = null;
    target.radio_data3 = null;
    target.radio_data4 = null;
    target.yue_title = null;
    target.yue_title1 = null;
    target.yue_title2 = null;
    target.yue_title3 = null;
    target.city_add = null;
    target.scroll_view = null;
    target.line_chart = null;
    target.lin_basic = null;
    target.lin_house = null;
    target.lin_intro = null;
    target.re_more = null;
  }
}
