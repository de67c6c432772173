/*
 * Fills the four view fields of a CommonViewFragment from a source by resource id, failing if any
 * id is absent. Unbind clears the same fields so the fragment no longer holds those views.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CommonFragmentWV;

public class CommonViewFragment$$ViewBinder<T extends CommonViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView checks that the view it finds matches the field's declared type before assigning
    // it.
    target.webview = (CommonFragmentWV) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    target.net_error_panel = (View) finder.findRequiredView(source, R.id.net_error_panel, "field 'net_error_panel'");
    target.loading_layout = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.pg1 = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'"), R.id.progressBar1, "field 'pg1'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.net_error_panel = null;
    target.loading_layout = null;
    target.pg1 = null;
  }
}
