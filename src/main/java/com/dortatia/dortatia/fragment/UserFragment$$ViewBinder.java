/*
 * Connects UserFragment's layout to the fragment. bind looks up each view by resource id, stores
 * it in the matching field of the target and, for clickable views, attaches a listener that
 * forwards the click to the target's single onClick(View). It works through a Finder and a source
 * object, so the same code serves whatever root the caller passes in. bind must run after the
 * layout exists and before any field is read, and unbind drops the stored references once the view
 * is gone. Every lookup is required, so a layout missing one of these ids fails inside bind
 * instead of leaving a null field.
 */
package com.dortatia.dortatia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws on the first missing or mistyped id, so the fields assigned before that
     * point stay set and the later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the view is looked up
        // once and then both cast into the field and given a click listener.
        View view;
        // findRequiredView throws an IllegalStateException when the id is absent from source, and
        // the message includes this description, which names the field and method the view was
        // needed for.
        view = finder.findRequiredView(source, R.id.user_img, "field 'comment_userimg' and method 'onClick'");
        // castView casts to the field's type, ImageView here as inferred from the assignment, and
        // fails with the same description if the layout declares a different view class.
        target.comment_userimg = finder.castView(view, R.id.user_img, "field 'comment_userimg'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag among all its instances
        // and re-enables it with a post to the main thread, so two taps on any of these bound
        // views within the same frame give a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twenty listeners forward to the same target.onClick, which tells the views
                // apart by getId(). A new clickable id needs both a listener here and a branch
                // there, or a guest's tap on it only reaches the login check.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onClick'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.giv_coop, "field 'giv_coop' and method 'onClick'");
        target.giv_coop = finder.castView(view, R.id.giv_coop, "field 'giv_coop'");
        // This listener lasts only until updateUI runs, because updateUI calls setOnClickListener
        // on giv_coop with its own handler that opens the cooperate URL.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views used only as fields are found and cast in one expression and get no listener.
        target.smartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'"), R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
        target.lin_deal_process = finder.castView(finder.findRequiredView(source, R.id.lin_deal_process, "field 'lin_deal_process'"), R.id.lin_deal_process, "field 'lin_deal_process'");
        target.lin_deal_bar = finder.castView(finder.findRequiredView(source, R.id.lin_deal_bar, "field 'lin_deal_bar'"), R.id.lin_deal_bar, "field 'lin_deal_bar'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // loadingView and errorView are declared as plain View, so no cast is applied.
        target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.tv_current_position = finder.castView(finder.findRequiredView(source, R.id.tv_current_position, "field 'tv_current_position'"), R.id.tv_current_position, "field 'tv_current_position'");
        target.tv_allsize = finder.castView(finder.findRequiredView(source, R.id.tv_allsize, "field 'tv_allsize'"), R.id.tv_allsize, "field 'tv_allsize'");
        target.recycler_view = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view_dot = finder.castView(finder.findRequiredView(source, R.id.recycler_view_dot, "field 'recycler_view_dot'"), R.id.recycler_view_dot, "field 'recycler_view_dot'");
        target.re_dot = finder.castView(finder.findRequiredView(source, R.id.re_dot, "field 're_dot'"), R.id.re_dot, "field 're_dot'");
        target.lin_pro_data = finder.castView(finder.findRequiredView(source, R.id.lin_pro_data, "field 'lin_pro_data'"), R.id.lin_pro_data, "field 'lin_pro_data'");
        view = finder.findRequiredView(source, R.id.tv_un_login, "field 'tvUnLogin' and method 'onClick'");
        target.tvUnLogin = finder.castView(view, R.id.tv_un_login, "field 'tvUnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_profile, "field 'tvProfile' and method 'onClick'");
        target.tvProfile = finder.castView(view, R.id.tv_profile, "field 'tvProfile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onClick'");
        target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linAd = finder.castView(finder.findRequiredView(source, R.id.lin_ad, "field 'linAd'"), R.id.lin_ad, "field 'linAd'");
        target.recycler_view_ad = finder.castView(finder.findRequiredView(source, R.id.recycler_view_ad, "field 'recycler_view_ad'"), R.id.recycler_view_ad, "field 'recycler_view_ad'");
        view = finder.findRequiredView(source, R.id.re_furniture, "field 're_furniture' and method 'onClick'");
        target.re_furniture = finder.castView(view, R.id.re_furniture, "field 're_furniture'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lin_banner_ad = finder.castView(finder.findRequiredView(source, R.id.lin_banner_ad, "field 'lin_banner_ad'"), R.id.lin_banner_ad, "field 'lin_banner_ad'");
        target.tv_message_red = finder.castView(finder.findRequiredView(source, R.id.tv_message_red, "field 'tv_message_red'"), R.id.tv_message_red, "field 'tv_message_red'");
        target.tv_img_holder = finder.castView(finder.findRequiredView(source, R.id.tv_img_holder, "field 'tv_img_holder'"), R.id.tv_img_holder, "field 'tv_img_holder'");
        // From here on each view only receives a listener and has no field, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.lin_img_set, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_collection, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_browsing, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_road_shot, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_appointment_commission, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_apply_mortgage, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_international_exchange_rate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_loan_calculator, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_help_find_house, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_hosting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_property_inquiry, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lin_message gets the last listener; its branch in onClick comes before the login check,
        // so guests can open the message screen too.
        view = finder.findRequiredView(source, R.id.lin_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets each of the 24 fields assigned in bind back to null. The listeners set in bind stay on
     * the views, and only the fragment's references are dropped, so reading one of these fields
     * after unbind gives null.
     */
    @Override
    public void unbind(final T target) {
        target.comment_userimg = null;
        target.user_name = null;
        target.giv_coop = null;
        target.smartRefreshLayout = null;
        target.lin_deal_process = null;
        target.lin_deal_bar = null;
        target.tv_more = null;
        target.loadingView = null;
        target.errorView = null;
        target.tv_current_position = null;
        target.tv_allsize = null;
        target.recycler_view = null;
        target.recycler_view_dot = null;
        target.re_dot = null;
        target.lin_pro_data = null;
        target.tvUnLogin = null;
        target.tvProfile = null;
        target.tvCenter = null;
        target.linAd = null;
        target.recycler_view_ad = null;
        target.re_furniture = null;
        target.lin_banner_ad = null;
        target.tv_message_red = null;
        target.tv_img_holder = null;
    }
}
