/*
 * Binds ten view fields of a HouseInfoFragment to views found by resource id in a given source,
 * and clears them again. bind looks up each view with findRequiredView and then converts it with
 * castView to the field's declared type; the quoted string names the field so a failed lookup or
 * cast can say which field was at fault. unbind sets the same ten fields back to null, so the
 * fragment no longer holds views after its layout is released. bind has to run before the fragment
 * touches any of these fields.
 */
package com.dortatia.dortatia.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class HouseInfoFragment$$ViewBinder<T extends HouseInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: a required lookup by id, then a cast to the field type
     * (ViewGroup, RelativeLayout, TextView or ImageView). It stops at the first view that is
     * missing or of the wrong type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field linArea is filled from the view with id data_content, not from an id of the
        // same name.
        view = finder.findRequiredView(source, R.id.data_content, "field 'linArea'");
        target.linArea = finder.castView(view, R.id.data_content, "field 'linArea'");
        view = finder.findRequiredView(source, R.id.school1, "field 'school1'");
        target.school1 = finder.castView(view, R.id.school1, "field 'school1'");
        view = finder.findRequiredView(source, R.id.school2, "field 'school2'");
        target.school2 = finder.castView(view, R.id.school2, "field 'school2'");
        view = finder.findRequiredView(source, R.id.school3, "field 'school3'");
        target.school3 = finder.castView(view, R.id.school3, "field 'school3'");
        view = finder.findRequiredView(source, R.id.school_txt1, "field 'school_txt1'");
        target.school_txt1 = finder.castView(view, R.id.school_txt1, "field 'school_txt1'");
        view = finder.findRequiredView(source, R.id.school_txt2, "field 'school_txt2'");
        target.school_txt2 = finder.castView(view, R.id.school_txt2, "field 'school_txt2'");
        view = finder.findRequiredView(source, R.id.school_txt3, "field 'school_txt3'");
        target.school_txt3 = finder.castView(view, R.id.school_txt3, "field 'school_txt3'");
        view = finder.findRequiredView(source, R.id.img_school1, "field 'img_school1'");
        target.img_school1 = finder.castView(view, R.id.img_school1, "field 'img_school1'");
        view = finder.findRequiredView(source, R.id.img_school2, "field 'img_school2'");
        target.img_school2 = finder.castView(view, R.id.img_school2, "field 'img_school2'");
        view = finder.findRequiredView(source, R.id.img_school3, "field 'img_school3'");
        target.img_school3 = finder.castView(view, R.id.img_school3, "field 'img_school3'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.linArea = null;
        target.school1 = null;
        target.school2 = null;
        target.school3 = null;
        target.school_txt1 = null;
        target.school_txt2 = null;
        target.school_txt3 = null;
        target.img_school1 = null;
        target.img_school2 = null;
        target.img_school3 = null;
    }
}
