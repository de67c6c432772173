/*
 * Binds the order detail screen's views into the activity's fields. bind finds each required view
 * in the source by id and casts it to the field's type. It also hooks the toolbar's right-hand
 * text view to onViewClicked. unbind clears the same four fields so the activity stops holding
 * those views.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class OrderDetailActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toobarTitle'");
    target.toobarTitle = finder.castView(view, R.id.toolbar_title, "field 'toobarTitle'");
    // The description names both the field and the click method, because this one view serves
    // both; the text appears in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debouncing listener filters rapid repeat taps, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.toobarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
  }
}
