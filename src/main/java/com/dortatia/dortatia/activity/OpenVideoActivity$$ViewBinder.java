/*
 * Fills the @Bind fields of the video activity from a view hierarchy and clears them again. bind
 * resolves each resource id through the ButterKnife finder against the given source. It must run
 * after the layout holding these ids exists and before any of the fields are read. unbind sets
 * every field that bind assigned back to null, so the two methods must keep the same set of
 * fields.
 */
package com.dortatia.dortatia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.DefinitionVideoView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * The binder is generic over the activity type, so subclasses reuse it. It writes the fields
 * directly, which is why those fields must not be private in the activity.
 */
public class OpenVideoActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.OpenVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so a layout lacking one of these ids fails here rather than later with a null field.
        // Fields typed as plain View need no castView step.
        target.errorView = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
        target.loadingView = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        // castView checks the found view against the field's declared type. The quoted description
        // is used only to build its error message.
        target.user_img = (GlideImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
        target.txt_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'"), R.id.txt_time, "field 'txt_time'");
        target.txt_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.txt_video = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_video, "field 'txt_video'"), R.id.txt_video, "field 'txt_video'");
        target.txt_introduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_introduce, "field 'txt_introduce'"), R.id.txt_introduce, "field 'txt_introduce'");
        target.txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
        target.txt_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_content, "field 'txt_content'"), R.id.txt_content, "field 'txt_content'");
        target.tv_zi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zi, "field 'tv_zi'"), R.id.tv_zi, "field 'tv_zi'");
        target.mMainContainer = (View) finder.findRequiredView(source, R.id.ll_good_detail_header_main_container, "field 'mMainContainer'");
        target.mOvalBackBtn = (View) finder.findRequiredView(source, R.id.iv_good_detail_oval_back_btn, "field 'mOvalBackBtn'");
        target.iv_share_btn_white = (View) finder.findRequiredView(source, R.id.iv_share_btn_white, "field 'iv_share_btn_white'");
        target.iv_share_btn_white1 = (View) finder.findRequiredView(source, R.id.iv_share_btn_white1, "field 'iv_share_btn_white1'");
        target.mDivider = (View) finder.findRequiredView(source, R.id.v_good_detail_header_divider, "field 'mDivider'");
        target.iv_good_detail_oval_back_bg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'"), R.id.iv_good_detail_oval_back_bg, "field 'iv_good_detail_oval_back_bg'");
        target.iv_share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share_btn, "field 'iv_share_btn'"), R.id.iv_share_btn, "field 'iv_share_btn'");
        target.scrollView = (CustomScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
        target.tv_live_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'"), R.id.tv_live_title, "field 'tv_live_title'");
        target.tv_pv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pv, "field 'tv_pv'"), R.id.tv_pv, "field 'tv_pv'");
        // Here the field name differs from its id: the player is found under R.id.player, which
        // also appears in the activity's annotation, so renaming it means changing both places.
        target.mVideoView = (DefinitionVideoView) finder.castView((View) finder.findRequiredView(source, R.id.player, "field 'mVideoView'"), R.id.player, "field 'mVideoView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to its views. After this, any
        // handler that still reads these fields sees null.
        target.errorView = null;
        target.loadingView = null;
        target.user_img = null;
        target.txt_time = null;
        target.txt_title = null;
        target.txt_video = null;
        target.txt_introduce = null;
        target.txt_name = null;
        target.txt_content = null;
        target.tv_zi = null;
        target.mMainContainer = null;
        target.mOvalBackBtn = null;
        target.iv_share_btn_white = null;
        target.iv_share_btn_white1 = null;
        target.mDivider = null;
        target.iv_good_detail_oval_back_bg = null;
        target.iv_share_btn = null;
        target.scrollView = null;
        target.tv_live_title = null;
        target.tv_pv = null;
        target.mVideoView = null;
    }
}
