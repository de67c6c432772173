/*
 * Connects the pin fragment's fields to the views of its layout. bind looks up 26 required views
 * by resource id in source, casts each one to its field's type and stores it on target. unbind
 * sets the same 26 fields back to null. A field added to the fragment needs a matching pair of
 * lines in bind and a matching line in unbind.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

/**
 * T is bounded by PinItemFragment, so the one binder also serves any subclass of that fragment.
 * Its fields are package-private, which lets this class in the same package assign them directly.
 */
public class PinItemFragment$$ViewBinder<T extends com.dortatia.dortatia.fragment.PinItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it has been
    // cast and stored.
    View view;
    // findRequiredView fails when the id is missing from source, and does not return null. The
    // quoted text names the field in that error, so a layout that lacks any of these ids stops the
    // binding at the first one missing.
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
    // castView converts the found view to the declared type of ivImg1 (ImageView). The same
    // description is passed so that a type mismatch also names the field.
    target.ivImg1 = finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.iv_img1_mask, "field 'iv_img1_mask'");
    target.iv_img1_mask = finder.castView(view, R.id.iv_img1_mask, "field 'iv_img1_mask'");
    view = finder.findRequiredView(source, R.id.iv_img3_mask, "field 'iv_img3_mask'");
    target.iv_img3_mask = finder.castView(view, R.id.iv_img3_mask, "field 'iv_img3_mask'");
    view = finder.findRequiredView(source, R.id.tv_txt1, "field 'tvTxt1'");
    target.tvTxt1 = finder.castView(view, R.id.tv_txt1, "field 'tvTxt1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.tv_txt2, "field 'tvTxt2'");
    target.tvTxt2 = finder.castView(view, R.id.tv_txt2, "field 'tvTxt2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.tv_txt3, "field 'tvTxt3'");
    target.tvTxt3 = finder.castView(view, R.id.tv_txt3, "field 'tvTxt3'");
    // re1 to re3 are RelativeLayout containers. PinItemFragment later attaches its click listeners
    // to these, not to the individual images.
    view = finder.findRequiredView(source, R.id.re1, "field 're1'");
    target.re1 = finder.castView(view, R.id.re1, "field 're1'");
    view = finder.findRequiredView(source, R.id.re2, "field 're2'");
    target.re2 = finder.castView(view, R.id.re2, "field 're2'");
    view = finder.findRequiredView(source, R.id.re3, "field 're3'");
    target.re3 = finder.castView(view, R.id.re3, "field 're3'");
    view = finder.findRequiredView(source, R.id.tv_price3, "field 'tv_price3'");
    target.tv_price3 = finder.castView(view, R.id.tv_price3, "field 'tv_price3'");
    view = finder.findRequiredView(source, R.id.tv_price33, "field 'tv_price33'");
    target.tv_price33 = finder.castView(view, R.id.tv_price33, "field 'tv_price33'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'");
    target.tv_price2 = finder.castView(view, R.id.tv_price2, "field 'tv_price2'");
    view = finder.findRequiredView(source, R.id.tv_price22, "field 'tv_price22'");
    target.tv_price22 = finder.castView(view, R.id.tv_price22, "field 'tv_price22'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tv_price1'");
    target.tv_price1 = finder.castView(view, R.id.tv_price1, "field 'tv_price1'");
    view = finder.findRequiredView(source, R.id.tv_price11, "field 'tv_price11'");
    target.tv_price11 = finder.castView(view, R.id.tv_price11, "field 'tv_price11'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1'");
    target.tv_tag1 = finder.castView(view, R.id.tv_tag1, "field 'tv_tag1'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2'");
    target.tv_tag2 = finder.castView(view, R.id.tv_tag2, "field 'tv_tag2'");
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tv_tag3'");
    target.tv_tag3 = finder.castView(view, R.id.tv_tag3, "field 'tv_tag3'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tv_tip1'");
    target.tv_tip1 = finder.castView(view, R.id.tv_tip1, "field 'tv_tip1'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tv_tip2'");
    target.tv_tip2 = finder.castView(view, R.id.tv_tip2, "field 'tv_tip2'");
    view = finder.findRequiredView(source, R.id.tv_tip3, "field 'tv_tip3'");
    target.tv_tip3 = finder.castView(view, R.id.tv_tip3, "field 'tv_tip3'");
    view = finder.findRequiredView(source, R.id.tv_city1, "field 'tv_city1'");
    target.tv_city1 = finder.castView(view, R.id.tv_city1, "field 'tv_city1'");
    view = finder.findRequiredView(source, R.id.tv_city2, "field 'tv_city2'");
    target.tv_city2 = finder.castView(view, R.id.tv_city2, "field 'tv_city2'");
    view = finder.findRequiredView(source, R.id.tv_city3, "field 'tv_city3'");
    target.tv_city3 = finder.castView(view, R.id.tv_city3, "field 'tv_city3'");
  }

  /**
   * Clears every field that bind filled, so the fragment does not keep references to a view tree
   * that has been released. The order of the assignments does not matter.
   */
  @Override
  public void unbind(T target) {
    target.ivImg1 = null;
    target.iv_img1_mask = null;
    target.iv_img3_mask = null;
    target.tvTxt1 = null;
    target.ivImg2 = null;
    target.tvTxt2 = null;
    target.ivImg3 = null;
    target.tvTxt3 = null;
    target.re1 = null;
    target.re2 = null;
    target.re3 = null;
    target.tv_price3 = null;
    target.tv_price33 = null;
    target.tv_price2 = null;
    target.tv_price22 = null;
    target.tv_price1 = null;
    target.tv_price11 = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;
    target.tv_tag3 = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;
    target.tv_tip3 = null;
    target.tv_city1 = null;
    target.tv_city2 = null;
    target.tv_city3 = null;
  }
}
