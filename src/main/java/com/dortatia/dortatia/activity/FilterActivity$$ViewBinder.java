/*
 * Wires FilterActivity's view fields to the views in its layout, and clears them again. bind looks
 * up each id in source through the finder, casts the result to the field's declared type and
 * stores it on the target. unbind sets the same seventeen fields back to null. Every lookup is a
 * required one, so an id missing from source makes bind fail rather than leave that field null.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.RangeSeekBar;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id names the target field, so a failed lookup or cast can
   * report which field it was for.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup and only carries each found view from
    // findRequiredView on to castView or to the field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_bed_range_number, "field 'tvBedRangeNumber'");
    target.tvBedRangeNumber = finder.castView(view, R.id.tv_bed_range_number, "field 'tvBedRangeNumber'");
    view = finder.findRequiredView(source, R.id.seek_bar_bed, "field 'seekBarBed'");
    target.seekBarBed = finder.castView(view, R.id.seek_bar_bed, "field 'seekBarBed'");
    view = finder.findRequiredView(source, R.id.tv_bath_range_number, "field 'tvBathRangeNumber'");
    target.tvBathRangeNumber = finder.castView(view, R.id.tv_bath_range_number, "field 'tvBathRangeNumber'");
    view = finder.findRequiredView(source, R.id.seek_bar_bath, "field 'seekBarBath'");
    target.seekBarBath = finder.castView(view, R.id.seek_bar_bath, "field 'seekBarBath'");
    view = finder.findRequiredView(source, R.id.tv_new_houses, "field 'tvNewHouses'");
    target.tvNewHouses = finder.castView(view, R.id.tv_new_houses, "field 'tvNewHouses'");
    view = finder.findRequiredView(source, R.id.tv_resale_houses, "field 'tvResaleHouses'");
    target.tvResaleHouses = finder.castView(view, R.id.tv_resale_houses, "field 'tvResaleHouses'");
    view = finder.findRequiredView(source, R.id.tv_single_villa, "field 'tvSingleVilla'");
    target.tvSingleVilla = finder.castView(view, R.id.tv_single_villa, "field 'tvSingleVilla'");
    view = finder.findRequiredView(source, R.id.tv_apartment, "field 'tvApartment'");
    target.tvApartment = finder.castView(view, R.id.tv_apartment, "field 'tvApartment'");
    view = finder.findRequiredView(source, R.id.tv_terract_villas, "field 'tvTerractVillas'");
    target.tvTerractVillas = finder.castView(view, R.id.tv_terract_villas, "field 'tvTerractVillas'");
    view = finder.findRequiredView(source, R.id.tv_land, "field 'tvLand'");
    target.tvLand = finder.castView(view, R.id.tv_land, "field 'tvLand'");
    view = finder.findRequiredView(source, R.id.tv_commercial_estate, "field 'tvCommercialEstate'");
    target.tvCommercialEstate = finder.castView(view, R.id.tv_commercial_estate, "field 'tvCommercialEstate'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // The error panel and the loading layout are stored as plain View, so there is no cast and any
    // view type with these ids is accepted.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
  }

  /**
   * Clears every reference that bind set, in the same field order, so the target stops holding its
   * views; any field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvBedRangeNumber = null;
    target.seekBarBed = null;
    target.tvBathRangeNumber = null;
    target.seekBarBath = null;
    target.tvNewHouses = null;
    target.tvResaleHouses = null;
    target.tvSingleVilla = null;
    target.tvApartment = null;
    target.tvTerractVillas = null;
    target.tvLand = null;
    target.tvCommercialEstate = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
