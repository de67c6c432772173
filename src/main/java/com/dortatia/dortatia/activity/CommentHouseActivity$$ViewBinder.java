/*
 * Binds CommentHouseActivity's annotated view fields to the views in its inflated layout, and
 * releases them again. bind can only succeed once the layout is set, because each lookup requires
 * the view to exist. unbind clears the same thirteen fields that bind fills, so the two methods
 * must name identical fields.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.StarRatingView;

/**
 * The binder is generic over subclasses of the activity, so it fills the fields on any subclass
 * instance. The fields are package-visible, which lets this class, in the same package, assign
 * them directly.
 */
public class CommentHouseActivity$$ViewBinder<T extends CommentHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first finds the view by id in source, failing with the quoted field
        // description if the id is absent. It then casts the view to the field's declared type,
        // which castView infers from the assignment target, and reuses the same description if the
        // type does not match.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
        view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
        target.recyclerViewTag = finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.tv_select_house_type, "field 'tvSelectHouseType'");
        target.tvSelectHouseType = finder.castView(view, R.id.tv_select_house_type, "field 'tvSelectHouseType'");
        view = finder.findRequiredView(source, R.id.tv_comment_ni, "field 'tvCommentNi'");
        target.tvCommentNi = finder.castView(view, R.id.tv_comment_ni, "field 'tvCommentNi'");
        view = finder.findRequiredView(source, R.id.tv_comment_url, "field 'tvCommentUrl'");
        target.tvCommentUrl = finder.castView(view, R.id.tv_comment_url, "field 'tvCommentUrl'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
        target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        // The id srv_ratable fills the field srvStarView. Only this id has to agree with the one
        // in the activity's annotation; field and id names need not match.
        view = finder.findRequiredView(source, R.id.srv_ratable, "field 'srvStarView'");
        target.srvStarView = finder.castView(view, R.id.srv_ratable, "field 'srvStarView'");
        view = finder.findRequiredView(source, R.id.lin_star, "field 'lin_star'");
        target.lin_star = finder.castView(view, R.id.lin_star, "field 'lin_star'");
        view = finder.findRequiredView(source, R.id.recycler_view_pic, "field 'recycler_view_pic'");
        target.recycler_view_pic = finder.castView(view, R.id.recycler_view_pic, "field 'recycler_view_pic'");
        view = finder.findRequiredView(source, R.id.cb_comment, "field 'cb_comment'");
        target.cb_comment = finder.castView(view, R.id.cb_comment, "field 'cb_comment'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so after unbinding the activity no longer refers to the
        // layout's views. Any use of these fields after this point finds null.
        target.toolbar = null;
        target.toolbar_title = null;
        target.recyclerViewTag = null;
        target.etComment = null;
        target.tvSelectHouseType = null;
        target.tvCommentNi = null;
        target.tvCommentUrl = null;
        target.tvPublish = null;
        target.tv_num = null;
        target.srvStarView = null;
        target.lin_star = null;
        target.recycler_view_pic = null;
        target.cb_comment = null;
    }
}
