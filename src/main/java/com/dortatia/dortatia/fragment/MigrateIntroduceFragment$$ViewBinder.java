/*
 * Looks up the WebView and declaration text of a MigrateIntroduceFragment by id, casts them, and
 * clears both fields in unbind. A missing id makes findRequiredView fail during bind.
 */
package com.dortatia.dortatia.fragment;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MigrateIntroduceFragment$$ViewBinder<T extends MigrateIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.wb_introduce = (WebView) finder.castView(finder.findRequiredView(source, R.id.wb_introduce, "field 'wb_introduce'"), R.id.wb_introduce, "field 'wb_introduce'");
    target.tv_house_declare = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_house_declare, "field 'tv_house_declare'"), R.id.tv_house_declare, "field 'tv_house_declare'");
  }

  @Override
  public void unbind(T target) {
    target.wb_introduce = null;
    target.tv_house_declare = null;
  }
}
