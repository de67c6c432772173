/*
 * Connects the activity's layout views to its fields and routes their clicks, using ButterKnife's
 * Finder to find each view by id in the given source. bind looks up the seven input fields, the
 * toolbar and its title, then the submit button and five row containers. Every click listener
 * forwards to the one method target.onViewClicked, which tells the views apart by id. unbind
 * clears only the view fields, so the activity stops holding them; the listeners stay on the
 * views. bind must run once the layout exists, because findRequiredView fails for any id it cannot
 * find.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

/**
 * The bound T lets the binder write the activity's package-private fields directly, without
 * reflection.
 */
public class HousePropertyAddConsummateActivity$$ViewBinder<T extends HousePropertyAddConsummateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. The listeners close over target, not over this variable, so
        // reassigning it between lookups does not change where their clicks go.
        View view;
        // The description string goes into ButterKnife's error message if this id is absent from
        // the layout, naming both the field and the click method that needed it.
        view = finder.findRequiredView(source, R.id.et_property_type, "field 'etPropertyType' and method 'onViewClicked'");
        // castView converts the found view to the field's declared type, EditText here, and
        // reports the same id and field name if the view has another type.
        target.etPropertyType = finder.castView(view, R.id.et_property_type, "field 'etPropertyType'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // opens one picker rather than two stacked ones.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_right, "field 'etPropertyRight' and method 'onViewClicked'");
        target.etPropertyRight = finder.castView(view, R.id.et_property_right, "field 'etPropertyRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_total_floor, "field 'etPropertyTotalFloor' and method 'onViewClicked'");
        target.etPropertyTotalFloor = finder.castView(view, R.id.et_property_total_floor, "field 'etPropertyTotalFloor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_current_floor, "field 'etPropertyCurrentFloor' and method 'onViewClicked'");
        target.etPropertyCurrentFloor = finder.castView(view, R.id.et_property_current_floor, "field 'etPropertyCurrentFloor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_apartment_structure, "field 'etPropertyApartmentStructure' and method 'onViewClicked'");
        target.etPropertyApartmentStructure = finder.castView(view, R.id.et_property_apartment_structure, "field 'etPropertyApartmentStructure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_area, "field 'etPropertyArea' and method 'onViewClicked'");
        target.etPropertyArea = finder.castView(view, R.id.et_property_area, "field 'etPropertyArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_property_unit, "field 'etPropertyUnit' and method 'onViewClicked'");
        target.etPropertyUnit = finder.castView(view, R.id.et_property_unit, "field 'etPropertyUnit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The toolbar and title only get fields and no click listener; the navigation click is set
        // by the activity in initToolbar.
        target.toolbar = finder.castView(finder.<Toolbar>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView(finder.<TextView>findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        // From here on only listeners are attached. The submit button and row containers have no
        // fields, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each row container and the EditText inside it both forward to onViewClicked, where both
        // ids open the same picker, so a tap anywhere on the row works.
        view = finder.findRequiredView(source, R.id.rl_property_type, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_property_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_property_total_floor, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_property_current_floor, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_property_apartment_structure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls exactly the nine fields that bind assigned; after this the activity must not read
     * them.
     */
    @Override
    public void unbind(T target) {
        target.etPropertyType = null;
        target.etPropertyRight = null;
        target.etPropertyTotalFloor = null;
        target.etPropertyCurrentFloor = null;
        target.etPropertyApartmentStructure = null;
        target.etPropertyArea = null;
        target.etPropertyUnit = null;
        target.toolbar = null;
        target.toolbar_title = null;
    }
}
