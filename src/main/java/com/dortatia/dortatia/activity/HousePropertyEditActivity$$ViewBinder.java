/*
 * Connects each view in the property-edit layout to a field of HousePropertyEditActivity and sends
 * its clicks to the activity's onViewClicked. bind looks up every view by resource id through the
 * Finder, casts it to the field's declared type and assigns it. For views that take clicks it also
 * attaches a DebouncingOnClickListener that passes the clicked view on. unbind sets the same
 * fields back to null. bind must run only after the layout holding all these ids is on source,
 * because every lookup here is required.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.TranslucentScrollView;

/**
 * Typed on any subclass of the activity, so a subclass with the same fields and layout ids can be
 * bound by this same code.
 */
public class HousePropertyEditActivity$$ViewBinder<T extends HousePropertyEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup: it holds each found view just long enough to
    // cast it into its field and, where needed, attach a click listener.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error; castView likewise reports a view whose type does not match the
    // field.
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tvHouseType'");
    target.tvHouseType = finder.castView(view, R.id.tv_house_type, "field 'tvHouseType'");
    // The description names both the field and the method because this view is stored in
    // etHouseType and also wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.et_house_type, "field 'etHouseType' and method 'onViewClicked'");
    target.etHouseType = finder.castView(view, R.id.et_house_type, "field 'etHouseType'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread has run. A fast double tap therefore reaches onViewClicked once and
    // opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked can tell the fields apart by
        // switching on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_project_name, "field 'etProjectName' and method 'onViewClicked'");
    target.etProjectName = finder.castView(view, R.id.et_project_name, "field 'etProjectName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlHouseStatus only gets its field assigned; nothing here makes a click on it reach the
    // activity.
    view = finder.findRequiredView(source, R.id.rl_house_status, "field 'rlHouseStatus'");
    target.rlHouseStatus = finder.castView(view, R.id.rl_house_status, "field 'rlHouseStatus'");
    view = finder.findRequiredView(source, R.id.tv_house_date, "field 'tvHouseDate'");
    target.tvHouseDate = finder.castView(view, R.id.tv_house_date, "field 'tvHouseDate'");
    view = finder.findRequiredView(source, R.id.et_house_date, "field 'etHouseDate' and method 'onViewClicked'");
    target.etHouseDate = finder.castView(view, R.id.et_house_date, "field 'etHouseDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_current_status, "field 'etCurrentStatus' and method 'onViewClicked'");
    target.etCurrentStatus = finder.castView(view, R.id.et_current_status, "field 'etCurrentStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_type, "field 'etPropertyType' and method 'onViewClicked'");
    target.etPropertyType = finder.castView(view, R.id.et_property_type, "field 'etPropertyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_right, "field 'etPropertyRight' and method 'onViewClicked'");
    target.etPropertyRight = finder.castView(view, R.id.et_property_right, "field 'etPropertyRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_total_floor, "field 'etPropertyTotalFloor' and method 'onViewClicked'");
    target.etPropertyTotalFloor = finder.castView(view, R.id.et_property_total_floor, "field 'etPropertyTotalFloor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_current_floor, "field 'etPropertyCurrentFloor' and method 'onViewClicked'");
    target.etPropertyCurrentFloor = finder.castView(view, R.id.et_property_current_floor, "field 'etPropertyCurrentFloor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_apartment_structure, "field 'etPropertyApartmentStructure' and method 'onViewClicked'");
    target.etPropertyApartmentStructure = finder.castView(view, R.id.et_property_apartment_structure, "field 'etPropertyApartmentStructure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_area, "field 'etPropertyArea' and method 'onViewClicked'");
    target.etPropertyArea = finder.castView(view, R.id.et_property_area, "field 'etPropertyArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_property_unit, "field 'etPropertyUnit' and method 'onViewClicked'");
    target.etPropertyUnit = finder.castView(view, R.id.et_property_unit, "field 'etPropertyUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_local, "field 'etLocal' and method 'onViewClicked'");
    target.etLocal = finder.castView(view, R.id.et_local, "field 'etLocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_status, "field 'etHouseStatus' and method 'onViewClicked'");
    target.etHouseStatus = finder.castView(view, R.id.et_house_status, "field 'etHouseStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to ivDeleteGrey the views are stored without listeners: the banner image, the
    // toolbar and the grey toolbar icons.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back_grey, "field 'ivBackGrey'");
    target.ivBackGrey = finder.castView(view, R.id.iv_back_grey, "field 'ivBackGrey'");
    view = finder.findRequiredView(source, R.id.iv_edit_grey, "field 'ivEditGrey'");
    target.ivEditGrey = finder.castView(view, R.id.iv_edit_grey, "field 'ivEditGrey'");
    view = finder.findRequiredView(source, R.id.iv_delete_grey, "field 'ivDeleteGrey'");
    target.ivDeleteGrey = finder.castView(view, R.id.iv_delete_grey, "field 'ivDeleteGrey'");
    // Among the toolbar icons, only ivBack gets a click listener in this binder; ivEdit, ivDelete
    // and the grey icons only get their fields assigned.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit and delete icons are bound but the activity hides them, so they need no listener.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    // The divider line, the error panel and the loading panel are stored as plain View fields, so
    // the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_diveder_line, "field 'viewDivederLine'");
    target.viewDivederLine = view;
    view = finder.findRequiredView(source, R.id.et_bought_time, "field 'etBoughtTime' and method 'onViewClicked'");
    target.etBoughtTime = finder.castView(view, R.id.et_bought_time, "field 'etBoughtTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bought_total, "field 'etBoughtTotal' and method 'onViewClicked'");
    target.etBoughtTotal = finder.castView(view, R.id.et_bought_total, "field 'etBoughtTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bought_total_unit, "field 'etBoughtTotalUnit' and method 'onViewClicked'");
    target.etBoughtTotalUnit = finder.castView(view, R.id.et_bought_total_unit, "field 'etBoughtTotalUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvForWhat is a TextView, yet it is wired for clicks; the activity opens an explanation
    // dialog from it.
    view = finder.findRequiredView(source, R.id.tv_for_what, "field 'tvForWhat' and method 'onViewClicked'");
    target.tvForWhat = finder.castView(view, R.id.tv_for_what, "field 'tvForWhat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    view = finder.findRequiredView(source, R.id.rl_property_total_floor, "field 'rlPropertyTotalFloor'");
    target.rlPropertyTotalFloor = finder.castView(view, R.id.rl_property_total_floor, "field 'rlPropertyTotalFloor'");
    view = finder.findRequiredView(source, R.id.rl_property_current_floor, "field 'rlPropertyCurrentFloor'");
    target.rlPropertyCurrentFloor = finder.castView(view, R.id.rl_property_current_floor, "field 'rlPropertyCurrentFloor'");
    // The network error panel and the loading layout are bound as plain Views because the activity
    // only toggles their visibility.
    view = finder.findRequiredView(source, R.id.net_error_panel, "field 'errorView'");
    target.errorView = view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.tsv_scroll_view, "field 'translucentScrollView'");
    target.translucentScrollView = finder.castView(view, R.id.tsv_scroll_view, "field 'translucentScrollView'");
    // The submit button has no field; only its listener is attached. That is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears, in the same order, every field that bind assigned, so the activity no longer holds the
   * views. The listeners stay attached to the views themselves, and each one holds the target
   * through its captured reference.
   */
  @Override
  public void unbind(T target) {
    // Each field bound above, plain Views included, is set back to null; btn_submit is the only
    // bound id with no matching line.
    target.tvHouseType = null;
    target.etHouseType = null;
    target.etProjectName = null;
    target.rlHouseStatus = null;
    target.tvHouseDate = null;
    target.etHouseDate = null;
    target.etCurrentStatus = null;
    target.etPropertyType = null;
    target.etPropertyRight = null;
    target.etPropertyTotalFloor = null;
    target.etPropertyCurrentFloor = null;
    target.etPropertyApartmentStructure = null;
    target.etPropertyArea = null;
    target.etPropertyUnit = null;
    target.etLocal = null;
    target.etHouseStatus = null;
    target.ivPic = null;
    target.toolbar = null;
    target.ivBackGrey = null;
    target.ivEditGrey = null;
    target.ivDeleteGrey = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.tvTopTitle = null;
    target.viewDivederLine = null;
    target.etBoughtTime = null;
    target.etBoughtTotal = null;
    target.etBoughtTotalUnit = null;
    target.tvForWhat = null;
    target.rlBack = null;
    target.rlEdit = null;
    target.rlDelete = null;
    target.rlPropertyTotalFloor = null;
    target.rlPropertyCurrentFloor = null;
    target.errorView = null;
    target.loadingView = null;
    target.translucentScrollView = null;
  }
}
