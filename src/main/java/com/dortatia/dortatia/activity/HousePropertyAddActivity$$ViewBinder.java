/*
 * Connects the activity's form to its inflated layout: bind looks up each view by id in source,
 * casts it to the type of the matching activity field and stores it there, and routes taps on the
 * interactive views to the single target.onViewClicked handler. The activity reads these fields
 * from its setup and click code, so bind must finish before that code touches them. unbind clears
 * every stored field again, so any field access after it meets null. The ids and field names here
 * mirror the @Bind and @OnClick annotations in the activity, and a change to one side needs the
 * same change on the other.
 */
package com.dortatia.dortatia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * T is bounded by the activity so bind can assign its package-private view fields and call
 * onViewClicked directly.
 */
public class HousePropertyAddActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.HousePropertyAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view later does not change where a click goes.
    View view;
    // A lookup with a "field" description whose view has no listener is stored only, as with ivPic
    // here.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_des, "field 'tvAddDes'");
    target.tvAddDes = finder.castView(view, R.id.tv_add_des, "field 'tvAddDes'");
    view = finder.findRequiredView(source, R.id.tv_house_local, "field 'tvHouseLocal'");
    target.tvHouseLocal = finder.castView(view, R.id.tv_house_local, "field 'tvHouseLocal'");
    // A description naming both a field and 'onViewClicked' means the view is stored and also gets
    // a click listener.
    view = finder.findRequiredView(source, R.id.rl_house_local, "field 'rlHouseLocal' and method 'onViewClicked'");
    target.rlHouseLocal = finder.castView(view, R.id.rl_house_local, "field 'rlHouseLocal'");
    // DebouncingOnClickListener from ButterKnife drops a rapid repeat click before calling
    // doClick, so one tap cannot open the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards to the same handler, which switches on clickedView's id; an id
        // wired here but absent from that switch falls through to its default and does nothing.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    view = finder.findRequiredView(source, R.id.rl_house_type, "field 'rlHouseType' and method 'onViewClicked'");
    target.rlHouseType = finder.castView(view, R.id.rl_house_type, "field 'rlHouseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both the row layout and the text field inside it get listeners, so a tap on either opens the
    // same picker.
    view = finder.findRequiredView(source, R.id.et_local, "field 'etLocal' and method 'onViewClicked'");
    target.etLocal = finder.castView(view, R.id.et_local, "field 'etLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_type, "field 'etHouseType' and method 'onViewClicked'");
    target.etHouseType = finder.castView(view, R.id.et_house_type, "field 'etHouseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.et_project_name, "field 'etProjectName' and method 'onViewClicked'");
    target.etProjectName = finder.castView(view, R.id.et_project_name, "field 'etProjectName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_project_name, "field 'rlProjectName' and method 'onViewClicked'");
    target.rlProjectName = finder.castView(view, R.id.rl_project_name, "field 'rlProjectName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_status, "field 'tvHouseStatus'");
    target.tvHouseStatus = finder.castView(view, R.id.tv_house_status, "field 'tvHouseStatus'");
    view = finder.findRequiredView(source, R.id.et_house_status, "field 'etHouseStatus' and method 'onViewClicked'");
    target.etHouseStatus = finder.castView(view, R.id.et_house_status, "field 'etHouseStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_house_status, "field 'rlHouseStatus' and method 'onViewClicked'");
    target.rlHouseStatus = finder.castView(view, R.id.rl_house_status, "field 'rlHouseStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_date, "field 'tvHouseDate'");
    target.tvHouseDate = finder.castView(view, R.id.tv_house_date, "field 'tvHouseDate'");
    view = finder.findRequiredView(source, R.id.et_house_date, "field 'etHouseDate' and method 'onViewClicked'");
    target.etHouseDate = finder.castView(view, R.id.et_house_date, "field 'etHouseDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_house_date, "field 'rlHouseDate' and method 'onViewClicked'");
    target.rlHouseDate = finder.castView(view, R.id.rl_house_date, "field 'rlHouseDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_status, "field 'tvCurrentStatus'");
    target.tvCurrentStatus = finder.castView(view, R.id.tv_current_status, "field 'tvCurrentStatus'");
    view = finder.findRequiredView(source, R.id.et_current_status, "field 'etCurrentStatus' and method 'onViewClicked'");
    target.etCurrentStatus = finder.castView(view, R.id.et_current_status, "field 'etCurrentStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_current_status, "field 'rlCurrentStatus' and method 'onViewClicked'");
    target.rlCurrentStatus = finder.castView(view, R.id.rl_current_status, "field 'rlCurrentStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bought_time, "field 'etBoughtTime' and method 'onViewClicked'");
    target.etBoughtTime = finder.castView(view, R.id.et_bought_time, "field 'etBoughtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bought_time, "field 'rlBoughtTime' and method 'onViewClicked'");
    target.rlBoughtTime = finder.castView(view, R.id.rl_bought_time, "field 'rlBoughtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // etBoughtTotal gets a listener here too, but the handler's switch has no case for its id, so
    // such taps do nothing there.
    view = finder.findRequiredView(source, R.id.et_bought_total, "field 'etBoughtTotal' and method 'onViewClicked'");
    target.etBoughtTotal = finder.castView(view, R.id.et_bought_total, "field 'etBoughtTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bought_total_unit, "field 'etBoughtTotalUnit' and method 'onViewClicked'");
    target.etBoughtTotalUnit = finder.castView(view, R.id.et_bought_total_unit, "field 'etBoughtTotalUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bought_total, "field 'rlBoughtTotal' and method 'onViewClicked'");
    target.rlBoughtTotal = finder.castView(view, R.id.rl_bought_total, "field 'rlBoughtTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlBoughtTotalUnit is stored without a listener; only etBoughtTotalUnit in that row reaches
    // the handler.
    view = finder.findRequiredView(source, R.id.rl_bought_total_unit, "field 'rlBoughtTotalUnit'");
    target.rlBoughtTotalUnit = finder.castView(view, R.id.rl_bought_total_unit, "field 'rlBoughtTotalUnit'");
    // tvForWhat is the one plain label that is clickable; its tap opens the explanation dialog.
    view = finder.findRequiredView(source, R.id.tv_for_what, "field 'tvForWhat' and method 'onViewClicked'");
    target.tvForWhat = finder.castView(view, R.id.tv_for_what, "field 'tvForWhat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // etPropertyArea is stored without a listener, so it stays an ordinary input and submit reads
    // its text.
    view = finder.findRequiredView(source, R.id.et_property_area, "field 'etPropertyArea'");
    target.etPropertyArea = finder.castView(view, R.id.et_property_area, "field 'etPropertyArea'");
    view = finder.findRequiredView(source, R.id.et_property_unit, "field 'etPropertyUnit' and method 'onViewClicked'");
    target.etPropertyUnit = finder.castView(view, R.id.et_property_unit, "field 'etPropertyUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field rlProjectArea is bound to the rl_property_area id; the names differ, so search by
    // id when renaming either.
    view = finder.findRequiredView(source, R.id.rl_property_area, "field 'rlProjectArea'");
    target.rlProjectArea = finder.castView(view, R.id.rl_property_area, "field 'rlProjectArea'");
    view = finder.findRequiredView(source, R.id.rl_property_area_unit, "field 'rlPropertyAreaUnit'");
    target.rlPropertyAreaUnit = finder.castView(view, R.id.rl_property_area_unit, "field 'rlPropertyAreaUnit'");
    // errorView and loadingView are declared as plain View, so the found view is assigned without
    // a castView step.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // The last three ids only get listeners and no field, so the activity never holds a reference
    // to those views.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.net_error_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; listeners already set on the views are left attached
   * and still point at target.
   */
  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.tvTitle = null;
    target.tvAddDes = null;
    target.tvHouseLocal = null;
    target.rlHouseLocal = null;
    target.tvHouseType = null;
    target.rlHouseType = null;
    target.etLocal = null;
    target.etHouseType = null;
    target.tvProjectName = null;
    target.etProjectName = null;
    target.rlProjectName = null;
    target.tvHouseStatus = null;
    target.etHouseStatus = null;
    target.rlHouseStatus = null;
    target.tvHouseDate = null;
    target.etHouseDate = null;
    target.rlHouseDate = null;
    target.tvCurrentStatus = null;
    target.etCurrentStatus = null;
    target.rlCurrentStatus = null;
    target.etBoughtTime = null;
    target.rlBoughtTime = null;
    target.etBoughtTotal = null;
    target.etBoughtTotalUnit = null;
    target.rlBoughtTotal = null;
    target.rlBoughtTotalUnit = null;
    target.tvForWhat = null;
    target.etPropertyArea = null;
    target.etPropertyUnit = null;
    target.rlProjectArea = null;
    target.rlPropertyAreaUnit = null;
    target.errorView = null;
    target.loadingView = null;
  }
}
