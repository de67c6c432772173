/*
 * Binds each view field of LiveDetailActivity from the inflated layout and clears them again. bind
 * looks up every id through the Finder and, for fields typed narrower than View, casts the result.
 * unbind sets the same fields back to null. No click listeners are attached here, so the activity
 * wires its own handlers after binding. The fields must keep package access because this class
 * assigns them directly.
 */
package com.dortatia.dortatia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;

/**
 * Binds and unbinds the fields of any LiveDetailActivity subtype; T lets castView return each
 * field's declared type without an explicit cast.
 */
public class LiveDetailActivity$$ViewBinder<T extends LiveDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // source, so every view listed here must exist in the layout. errorView, loadingView and
        // the header views stay plain View and skip castView.
        target.errorView = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        // castView casts the found view to the target field's type, ImageView here; the id and
        // description are used only in the error raised if the cast fails.
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.user_img = finder.castView(finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
        target.txt_status = finder.castView(finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'"), R.id.txt_status, "field 'txt_status'");
        target.txt_time = finder.castView(finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
        target.txt_title = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.txt_video = finder.castView(finder.findRequiredView(source, R.id.txt_video, "field 'txt_video'"), R.id.txt_video, "field 'txt_video'");
        target.txt_introduce = finder.castView(finder.findRequiredView(source, R.id.txt_introduce, "field 'txt_introduce'"), R.id.txt_introduce, "field 'txt_introduce'");
        target.txt_name = finder.castView(finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
        target.txt_content = finder.castView(finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'"), R.id.txt_content, "field 'txt_content'");
        target.txt_yuyue = finder.castView(finder.findRequiredView(source, R.id.txt_yuyue, "field 'txt_yuyue'"), R.id.txt_yuyue, "field 'txt_yuyue'");
        target.iv_play = finder.castView(finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'"), R.id.iv_play, "field 'iv_play'");
        target.mMainContainer = finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
        target.mOvalBackBtn = finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
        target.iv_share_btn_white = finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
        target.iv_share_btn_white1 = finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_btn_white1'");
        target.mDivider = finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
        target.iv_good_detail_oval_back_bg = finder.castView(finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'"), R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
        target.iv_share_btn = finder.castView(finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'"), R.id.iv_share_btn, "field 'iv_share_btn'");
        // scrollView is cast to CustomScrollView so the activity can later attach its scroll
        // listener for the header fade.
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.tv_live_title = finder.castView(finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'"), R.id.tv_live_title, "field 'tv_live_title'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order, so the views can be released;
        // activity code that runs after unbind will read null from these fields.
        target.errorView = null;
        target.loadingView = null;
        target.img = null;
        target.user_img = null;
        target.txt_status = null;
        target.txt_time = null;
        target.txt_title = null;
        target.txt_video = null;
        target.txt_introduce = null;
        target.txt_name = null;
        target.txt_content = null;
        target.txt_yuyue = null;
        target.iv_play = null;
        target.mMainContainer = null;
        target.mOvalBackBtn = null;
        target.iv_share_btn_white = null;
        target.iv_share_btn_white1 = null;
        target.mDivider = null;
        target.iv_good_detail_oval_back_bg = null;
        target.iv_share_btn = null;
        target.scrollView = null;
        target.tv_live_title = null;
    }
}
