/*
 * Binds HouseFragment's view fields to the views of its inflated layout and clears them again.
 * bind looks up each resource id through the ButterKnife Finder in the given source. It casts each
 * typed field to its declared widget class. unbind sets the same fields back to null. bind must
 * run before the fragment touches any of these fields, and unbind runs once the views are no
 * longer needed, so the two methods must list the same fields.
 */
package com.dortatia.dortatia.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.SearchTipsGroupView3;

/**
 * The generic bound lets one binder serve HouseFragment and any subclass, while still writing the
 * package-private fields declared on HouseFragment.
 */
public class HouseFragment$$ViewBinder<T extends com.dortatia.dortatia.fragment.home.HouseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // errorView and loadingView are declared as plain View, so the found view is assigned
        // without the extra castView check used for the typed fields below.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        // castView checks that the found view is a RecyclerView, and the quoted field name appears
        // in the error message when the id is missing or has the wrong type.
        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'"), R.id.recycler_view, "field 'recyclerview'");
        target.lv_1 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_1, "field 'lv_1'"), R.id.lv_1, "field 'lv_1'");
        target.re_mengceng = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_mengceng, "field 're_mengceng'"), R.id.re_mengceng, "field 're_mengceng'");
        target.drop_menu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.drop_menu, "field 'drop_menu'"), R.id.drop_menu, "field 'drop_menu'");
        target.rl_district = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_district, "field 'rl_district'"), R.id.rl_district, "field 'rl_district'");
        target.rl_price = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'"), R.id.rl_price, "field 'rl_price'");
        target.rl_type = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_type, "field 'rl_type'"), R.id.rl_type, "field 'rl_type'");
        target.rl_order = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_order, "field 'rl_order'"), R.id.rl_order, "field 'rl_order'");
        target.ll_sift = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sift, "field 'll_sift'"), R.id.ll_sift, "field 'll_sift'");
        target.lin_area = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'"), R.id.lin_area, "field 'lin_area'");
        // leftLV and rightLV are fed by pop_listview_left and pop_listview_right, so here the
        // field name and the id name differ.
        target.leftLV = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.pop_listview_left, "field 'leftLV'"), R.id.pop_listview_left, "field 'leftLV'");
        target.rightLV = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.pop_listview_right, "field 'rightLV'"), R.id.pop_listview_right, "field 'rightLV'");
        target.country_city = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.country_city, "field 'country_city'"), R.id.country_city, "field 'country_city'");
        target.lin_find = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_find, "field 'lin_find'"), R.id.lin_find, "field 'lin_find'");
        target.find_fang = (Button) finder.castView((View) finder.findRequiredView(source, R.id.find_fang, "field 'find_fang'"), R.id.find_fang, "field 'find_fang'");
        target.lv_5 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_5, "field 'lv_5'"), R.id.lv_5, "field 'lv_5'");
        target.lv_2 = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_2, "field 'lv_2'"), R.id.lv_2, "field 'lv_2'");
        // search_tips must be the project's SearchTipsGroupView3 in the layout, or castView
        // rejects it.
        target.search_tips = (SearchTipsGroupView3) finder.castView((View) finder.findRequiredView(source, R.id.search_tips, "field 'search_tips'"), R.id.search_tips, "field 'search_tips'");
        target.re_search = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_search, "field 're_search'"), R.id.re_search, "field 're_search'");
        target.re_sort = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.re_sort, "field 're_sort'"), R.id.re_sort, "field 're_sort'");
        target.txt_dingyue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_dingyue, "field 'txt_dingyue'"), R.id.txt_dingyue, "field 'txt_dingyue'");
        // The refresh container is bound last. Its field name, smartRefreshLayout, differs from
        // its id name.
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
    }

    /**
     * unbind drops every reference that bind set, so the views of a destroyed layout are not kept
     * alive through the fragment.
     */
    @Override
    public void unbind(T target) {
        // Nulling is field by field and in no required order. Any field bind sets must also be
        // cleared here.
        target.errorView = null;
        target.loadingView = null;
        target.recyclerview = null;
        target.lv_1 = null;
        target.re_mengceng = null;
        target.drop_menu = null;
        target.rl_district = null;
        target.rl_price = null;
        target.rl_type = null;
        target.rl_order = null;
        target.ll_sift = null;
        target.lin_area = null;
        target.leftLV = null;
        target.rightLV = null;
        target.country_city = null;
        target.lin_find = null;
        target.find_fang = null;
        target.lv_5 = null;
        target.lv_2 = null;
        target.search_tips = null;
        target.re_search = null;
        target.re_sort = null;
        target.txt_dingyue = null;
        target.smartRefreshLayout = null;

    }
}
