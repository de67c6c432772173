/*
 * Fills the view fields of a DestinationSearhActivity from a layout and clears them again through
 * ButterKnife's ViewBinder contract. bind must run before the activity touches any of these
 * fields. unbind drops every reference it set, so the views can be released when the activity goes
 * away. The field names in the quoted descriptions match the activity's fields exactly, including
 * their spelling.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.SearchTipsGroupView;

public class DestinationSearhActivity$$ViewBinder<T extends DestinationSearhActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up the id under the given source. ButterKnife fails with the
   * quoted field description if the view is absent. castView then converts the View to the field's
   * declared type, such as EditText or SearchTipsGroupView. errorView and loadingView stay plain
   * Views, so they skip the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
    target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle'");
    target.txt_cancle = finder.castView(view, R.id.txt_cancle, "field 'txt_cancle'");
    view = finder.findRequiredView(source, R.id.search_tips1, "field 'search_tips1'");
    target.search_tips1 = finder.castView(view, R.id.search_tips1, "field 'search_tips1'");
    view = finder.findRequiredView(source, R.id.search_tips2, "field 'search_tips2'");
    target.search_tips2 = finder.castView(view, R.id.search_tips2, "field 'search_tips2'");
    view = finder.findRequiredView(source, R.id.search_tips3, "field 'search_tips3'");
    target.search_tips3 = finder.castView(view, R.id.search_tips3, "field 'search_tips3'");
    view = finder.findRequiredView(source, R.id.search_tips4, "field 'search_tips4'");
    target.search_tips4 = finder.castView(view, R.id.search_tips4, "field 'search_tips4'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.img_delall, "field 'img_delall'");
    target.img_delall = finder.castView(view, R.id.img_delall, "field 'img_delall'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    view = finder.findRequiredView(source, R.id.re_empty, "field 're_empty'");
    target.re_empty = finder.castView(view, R.id.re_empty, "field 're_empty'");
  }

  /**
   * Nulls each of the thirteen fields set in bind. After this the target must not use its views
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.errorView = null;
    target.loadingView = null;
    target.seachEditText = null;
    target.img_del = null;
    target.txt_cancle = null;
    target.search_tips1 = null;
    target.search_tips2 = null;
    target.search_tips3 = null;
    target.search_tips4 = null;
    target.recycler_view = null;
    target.img_delall = null;
    target.lin3 = null;
    target.re_empty = null;
  }
}
