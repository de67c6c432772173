/*
 * Implements ButterKnife's ViewBinder for ScoreSetActivity. bind looks up each required view in
 * source by resource id, casts it to the type of the target field and stores it there. It also
 * attaches debounced click listeners that forward taps to the activity's handler methods, and
 * unbind clears the stored view fields. Every lookup is required, so bind fails if the layout
 * lacks any of these ids. Two views, the re_lan row and tv_feedback, get only a click listener and
 * no field.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class ScoreSetActivity$$ViewBinder<T extends ScoreSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string passed to findRequiredView or castView is used only in the error
   * raised when that lookup or cast fails, naming the field or method that needed the view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // tv_score is both stored and clickable, so one lookup serves the field and the listener, and
    // the description names both for the error message.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onTvScoreClicked'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvScoreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.re_clean_cache, "field 'reCleanCache' and method 'onReCleanCacheClicked'");
    target.reCleanCache = finder.castView(view, R.id.re_clean_cache, "field 'reCleanCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReCleanCacheClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.re_coin, "field 'reCoin'");
    target.reCoin = finder.castView(view, R.id.re_coin, "field 'reCoin'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'");
    target.tvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'tvCurrentVersion'");
    // errorView and loadingView are declared as plain View, so the found view is assigned without
    // a cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.tv_shape_app, "field 'tvShareApp'");
    target.tvShareApp = finder.castView(view, R.id.tv_shape_app, "field 'tvShareApp'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'");
    target.tv_privacy_policy = finder.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'");
    view = finder.findRequiredView(source, R.id.tv_lan, "field 'tv_lan'");
    target.tv_lan = finder.castView(view, R.id.tv_lan, "field 'tv_lan'");
    // re_lan and tv_feedback are looked up only to attach a listener, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.re_lan, "method 'onLan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedBack();
      }
    });
  }

  /**
   * Nulls every view field set in bind so the activity stops referencing its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.tvScore = null;
    target.tvCache = null;
    target.reCleanCache = null;
    target.reCoin = null;
    target.tvCoin = null;
    target.tvAbout = null;
    target.tvCurrentVersion = null;
    target.errorView = null;
    target.loadingView = null;
    target.tvShareApp = null;
    target.tv_user_agreement = null;
    target.tv_privacy_policy = null;
    target.tv_lan = null;
  }
}
