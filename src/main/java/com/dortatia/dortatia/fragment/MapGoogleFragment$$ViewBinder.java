/*
 * Connects each bound field of a MapGoogleFragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every id through the finder. The required lookup fails when a
 * view is absent. bind then casts the view to the field's type and stores it. unbind sets the same
 * fields to null, so the fragment stops holding the views. bind must run before any of these
 * fields are read, and after unbind they must not be read until bind runs again.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * T may be MapGoogleFragment or a subclass, and the fields are assigned directly, so they must
 * stay visible to this package and keep exactly the names used below.
 */
public class MapGoogleFragment$$ViewBinder<T extends MapGoogleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup. The last argument of each call names the field that a
        // failure message refers to.
        View view;
        view = (View) finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
        target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
        view = (View) finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
        target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
        view = (View) finder.findRequiredView(source, R.id.re_right, "field 're_right'");
        target.re_right = finder.castView(view, R.id.re_right, "field 're_right'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        // errorView and loadingView are declared as plain View, so the found view is stored as it
        // is, with no castView step.
        view = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = (View) finder.findRequiredView(source, R.id.lv_1, "field 'lv_1'");
        target.lv_1 = finder.castView(view, R.id.lv_1, "field 'lv_1'");
        view = (View) finder.findRequiredView(source, R.id.lv_2, "field 'lv_2'");
        target.lv_2 = finder.castView(view, R.id.lv_2, "field 'lv_2'");
        view = (View) finder.findRequiredView(source, R.id.re_mengceng, "field 're_mengceng'");
        target.re_mengceng = finder.castView(view, R.id.re_mengceng, "field 're_mengceng'");
        view = (View) finder.findRequiredView(source, R.id.re_filter, "field 'reFilter'");
        target.reFilter = finder.castView(view, R.id.re_filter, "field 'reFilter'");
        view = (View) finder.findRequiredView(source, R.id.drop_menu, "field 'drop_menu'");
        target.drop_menu = finder.castView(view, R.id.drop_menu, "field 'drop_menu'");
        view = (View) finder.findRequiredView(source, R.id.pop_listview_left, "field 'leftLV'");
        target.leftLV = finder.castView(view, R.id.pop_listview_left, "field 'leftLV'");
        view = (View) finder.findRequiredView(source, R.id.pop_listview_right, "field 'rightLV'");
        target.rightLV = finder.castView(view, R.id.pop_listview_right, "field 'rightLV'");
        view = (View) finder.findRequiredView(source, R.id.country_city, "field 'country_city'");
        target.country_city = finder.castView(view, R.id.country_city, "field 'country_city'");
        view = (View) finder.findRequiredView(source, R.id.lin_area, "field 'lin_area'");
        target.lin_area = finder.castView(view, R.id.lin_area, "field 'lin_area'");
        view = (View) finder.findRequiredView(source, R.id.iv_model_switch, "field 'iv_model_switch'");
        target.iv_model_switch = finder.castView(view, R.id.iv_model_switch, "field 'iv_model_switch'");
        view = (View) finder.findRequiredView(source, R.id.re_country, "field 'reCountry'");
        target.reCountry = finder.castView(view, R.id.re_country, "field 'reCountry'");
        view = (View) finder.findRequiredView(source, R.id.re_price, "field 'rePrice'");
        target.rePrice = finder.castView(view, R.id.re_price, "field 'rePrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
        target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = (View) finder.findRequiredView(source, R.id.re_top, "field 're_top'");
        target.re_top = finder.castView(view, R.id.re_top, "field 're_top'");
    }

    /**
     * Clears exactly the fields that bind filled, in the same order, so the two methods must be
     * kept in step when a bound field is added or removed.
     */
    @Override
    public void unbind(T target) {
        target.seachEditText = null;
        target.img_del = null;
        target.re_right = null;
        target.rv = null;
        target.errorView = null;
        target.loadingView = null;
        target.lv_1 = null;
        target.lv_2 = null;
        target.re_mengceng = null;
        target.reFilter = null;
        target.drop_menu = null;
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
