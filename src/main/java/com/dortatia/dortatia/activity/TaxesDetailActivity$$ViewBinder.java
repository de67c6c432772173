/*
 * Connects each view field of TaxesDetailActivity to its view in a layout source and later
 * releases those links. bind looks up every id through the ButterKnife Finder, which throws when a
 * required view is absent. It then casts the found view to the field's declared type before
 * storing it on the target. unbind sets the same fields back to null, so the two methods must list
 * matching fields, or a field would keep its view after unbinding.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * Typed on T so the binder also accepts subclasses of TaxesDetailActivity. The fields it writes
 * are package-visible members of that activity, which is why this class sits in the same package.
 */
public class TaxesDetailActivity$$ViewBinder<T extends TaxesDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local holder is reused for every lookup. That is harmless because each view is
        // stored on the target right after it is found.
        View view;
        // The quoted text names the field in the exception ButterKnife raises when the id is not
        // found. A layout missing any of these ids stops binding at that point, and the later
        // fields stay unset.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the plain View to the field's type, inferred from the assignment. A
        // view of a different widget class fails here, and the message carries the same field
        // name.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.tv_right2, "field 'tv_right2'");
        target.tv_right2 = finder.castView(view, R.id.tv_right2, "field 'tv_right2'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The loading and error panels skip the cast step because their fields are declared as
        // plain View.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.loadingView = view;
        view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.errorView = view;
        view = finder.findRequiredView(source, R.id.shuifei_1, "field 'shuifei_1'");
        target.shuifei_1 = finder.castView(view, R.id.shuifei_1, "field 'shuifei_1'");
        view = finder.findRequiredView(source, R.id.shuifei_2, "field 'shuifei_2'");
        target.shuifei_2 = finder.castView(view, R.id.shuifei_2, "field 'shuifei_2'");
        // The RecyclerView is only stored here. Its layout manager and adapter are attached later
        // by the activity.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.re_v1, "field 're_v1'");
        target.re_v1 = finder.castView(view, R.id.re_v1, "field 're_v1'");
        view = finder.findRequiredView(source, R.id.re_v2, "field 're_v2'");
        target.re_v2 = finder.castView(view, R.id.re_v2, "field 're_v2'");
        view = finder.findRequiredView(source, R.id.re_v3, "field 're_v3'");
        target.re_v3 = finder.castView(view, R.id.re_v3, "field 're_v3'");
        view = finder.findRequiredView(source, R.id.re_v4, "field 're_v4'");
        target.re_v4 = finder.castView(view, R.id.re_v4, "field 're_v4'");
        view = finder.findRequiredView(source, R.id.re_dai, "field 're_dai'");
        target.re_dai = finder.castView(view, R.id.re_dai, "field 're_dai'");
        view = finder.findRequiredView(source, R.id.total_1, "field 'total_1'");
        target.total_1 = finder.castView(view, R.id.total_1, "field 'total_1'");
        view = finder.findRequiredView(source, R.id.total_2, "field 'total_2'");
        target.total_2 = finder.castView(view, R.id.total_2, "field 'total_2'");
        view = finder.findRequiredView(source, R.id.total_11, "field 'total_11'");
        target.total_11 = finder.castView(view, R.id.total_11, "field 'total_11'");
        view = finder.findRequiredView(source, R.id.total_21, "field 'total_21'");
        target.total_21 = finder.castView(view, R.id.total_21, "field 'total_21'");
        // The two radio buttons switch the activity between full-payment and loan figures. Binding
        // only stores the references; the activity sets their listeners.
        view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
        target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
        view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
        target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
        // The eight invest_info views are bound one by one. The activity writes loan names and
        // values into them in pairs by number, so each id must match its slot.
        view = finder.findRequiredView(source, R.id.invest_info1, "field 'invest_info1'");
        target.invest_info1 = finder.castView(view, R.id.invest_info1, "field 'invest_info1'");
        view = finder.findRequiredView(source, R.id.invest_info2, "field 'invest_info2'");
        target.invest_info2 = finder.castView(view, R.id.invest_info2, "field 'invest_info2'");
        view = finder.findRequiredView(source, R.id.invest_info3, "field 'invest_info3'");
        target.invest_info3 = finder.castView(view, R.id.invest_info3, "field 'invest_info3'");
        view = finder.findRequiredView(source, R.id.invest_info4, "field 'invest_info4'");
        target.invest_info4 = finder.castView(view, R.id.invest_info4, "field 'invest_info4'");
        view = finder.findRequiredView(source, R.id.invest_info5, "field 'invest_info5'");
        target.invest_info5 = finder.castView(view, R.id.invest_info5, "field 'invest_info5'");
        view = finder.findRequiredView(source, R.id.invest_info6, "field 'invest_info6'");
        target.invest_info6 = finder.castView(view, R.id.invest_info6, "field 'invest_info6'");
        view = finder.findRequiredView(source, R.id.invest_info7, "field 'invest_info7'");
        target.invest_info7 = finder.castView(view, R.id.invest_info7, "field 'invest_info7'");
        view = finder.findRequiredView(source, R.id.invest_info8, "field 'invest_info8'");
        target.invest_info8 = finder.castView(view, R.id.invest_info8, "field 'invest_info8'");
        view = finder.findRequiredView(source, R.id.ping_title, "field 'ping_title'");
        target.ping_title = finder.castView(view, R.id.ping_title, "field 'ping_title'");
        view = finder.findRequiredView(source,R.id.lin_room_introduce, "field 'lin_room_introduce'");
        target.lin_room_introduce = finder.castView(view, R.id.lin_room_introduce, "field 'lin_room_introduce'");
        view = finder.findRequiredView(source, R.id.right_re, "field 'right_re'");
        target.right_re = finder.castView(view, R.id.right_re, "field 'right_re'");
        view = finder.findRequiredView(source, R.id.left_re, "field 'left_re'");
        target.left_re = finder.castView(view, R.id.left_re, "field 'left_re'");
        // Arrow images and their containers are bound separately because the activity hides the
        // images and the containers independently.
        view = finder.findRequiredView(source, R.id.right_img, "field 'right_img'");
        target.right_img = finder.castView(view, R.id.right_img, "field 'right_img'");
        view = finder.findRequiredView(source, R.id.left_img, "field 'left_img'");
        target.left_img = finder.castView(view, R.id.left_img, "field 'left_img'");
        view = finder.findRequiredView(source, R.id.tv_room_name, "field 'tv_room_name'");
        target.tv_room_name = finder.castView(view, R.id.tv_room_name, "field 'tv_room_name'");
        view = finder.findRequiredView(source, R.id.tv_room_size, "field 'tv_room_size'");
        target.tv_room_size = finder.castView(view, R.id.tv_room_size, "field 'tv_room_size'");
        view = finder.findRequiredView(source, R.id.tv_room_amount, "field 'tv_room_amount'");
        target.tv_room_amount = finder.castView(view, R.id.tv_room_amount, "field 'tv_room_amount'");
        view = finder.findRequiredView(source, R.id.lin_content, "field 'lin_content'");
        target.lin_content = finder.castView(view, R.id.lin_content, "field 'lin_content'");
        view = finder.findRequiredView(source, R.id.rise_container, "field 'rise_container'");
        target.rise_container = finder.castView(view, R.id.rise_container, "field 'rise_container'");

    }
    /**
     * Clears every reference set in bind, in the same order, so the activity stops holding its
     * views once unbound. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.tv_right2 = null;
        target.tv_right = null;
        target.loadingView = null;
        target.errorView = null;
        target.shuifei_1 = null;
        target.shuifei_2 = null;
        target.recycler_view = null;
        target.re_v1 = null;
        target.re_v2 = null;
        target.re_v3 = null;
        target.re_v4 = null;
        target.re_dai = null;
        target.total_1 = null;
        target.total_2 = null;
        target.total_11 = null;
        target.total_21 = null;
        target.radio1 = null;
        target.radio2 = null;
        target.invest_info1 = null;
        target.invest_info2 = null;
        target.invest_info3 = null;
        target.invest_info4 = null;
        target.invest_info5 = null;
        target.invest_info6 = null;
        target.invest_info7 = null;
        target.invest_info8 = null;
        target.ping_title = null;
        target.lin_room_introduce = null;
        target.right_re = null;
        target.left_re = null;
        target.right_img = null;
        target.left_img = null;
        target.tv_room_name = null;
        target.tv_room_size = null;
        target.tv_room_amount = null;
        target.lin_content = null;
        target.rise_container = null;
    }

}
