/*
 * Binds every view the deposit refund screen uses by its resource id onto the target activity, and
 * clears those references again. bind looks up each view with findRequiredView and casts it to the
 * field's type where one is needed. It also attaches a debounced click listener to the commit
 * button that forwards to the activity's OnClick. unbind nulls the same sixteen fields. bind must
 * run after the activity's layout is set, because every lookup is required.
 */
package com.dortatia.dortatia.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class DepositApplyActivity$$ViewBinder<T extends DepositApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, with a message naming the quoted field, if the id is missing from the
    // source. A layout without any one of these views therefore stops binding at that view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // errorView and loadingView are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tenement, "field 'tenement'");
    target.tenement = finder.castView(view, R.id.tenement, "field 'tenement'");
    view = finder.findRequiredView(source, R.id.txt_house_money, "field 'txt_house_money'");
    target.txt_house_money = finder.castView(view, R.id.txt_house_money, "field 'txt_house_money'");
    view = finder.findRequiredView(source, R.id.house_num, "field 'house_num'");
    target.house_num = finder.castView(view, R.id.house_num, "field 'house_num'");
    // A single lookup serves both the field and the click binding, which is why the description
    // names both of them.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'OnClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // The debouncing listener ignores further taps until the current click has been handled. This
    // limits duplicate refund submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'");
    target.rv_img = finder.castView(view, R.id.rv_img, "field 'rv_img'");
    view = finder.findRequiredView(source, R.id.re_upimg, "field 're_upimg'");
    target.re_upimg = finder.castView(view, R.id.re_upimg, "field 're_upimg'");
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'et_introduce'");
    target.et_introduce = finder.castView(view, R.id.et_introduce, "field 'et_introduce'");
  }

  @Override
  public void unbind(T target) {
    // The nulling must cover every field that bind sets. The activity calls this through
    // ButterKnife.unbind in onDestroy.
    target.toolbar = null;
    target.toolbar_title = null;
    target.errorView = null;
    target.loadingView = null;
    target.image = null;
    target.title = null;
    target.tenement = null;
    target.txt_house_money = null;
    target.house_num = null;
    target.tv_commit = null;
    target.tv_reason = null;
    target.tv_money = null;
    target.tv_pay = null;
    target.rv_img = null;
    target.re_upimg = null;
    target.et_introduce = null;
  }
}
