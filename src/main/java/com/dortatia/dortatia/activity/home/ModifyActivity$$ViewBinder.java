/*
 * Binds nine ModifyActivity fields: the toolbar and its title, the two form containers, the
 * nickname field, the submit text and the three password fields. bind looks up each id in source
 * and casts it to the field's declared type. lin_ni must be a RelativeLayout and lin_pass a
 * LinearLayout in the layout, or the cast throws an exception naming the quoted field.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ModifyActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.ModifyActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
        target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");

        // Both containers are bound whichever mode the activity runs in, so the layout must hold
        // both the nickname form and the password form.
        view = finder.findRequiredView(source, R.id.lin_pass, "field 'lin_pass'");
        target.lin_pass = finder.castView(view, R.id.lin_pass, "field 'lin_pass'");

        view = finder.findRequiredView(source, R.id.lin_ni, "field 'lin_ni'");
        target.lin_ni = finder.castView(view, R.id.lin_ni, "field 'lin_ni'");

        view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
        target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");

        // The view with id exit is bound to a TextView field, and the activity uses it as the
        // submit button.
        view = finder.findRequiredView(source, R.id.exit, "field 'exit'");
        target.exit = finder.castView(view, R.id.exit, "field 'exit'");


        view = finder.findRequiredView(source, R.id.ed_oldpass, "field 'ed_oldpass'");
        target.ed_oldpass = finder.castView(view, R.id.ed_oldpass, "field 'ed_oldpass'");

        view = finder.findRequiredView(source, R.id.ed_newpass, "field 'ed_newpass'");
        target.ed_newpass = finder.castView(view, R.id.ed_newpass, "field 'ed_newpass'");

        view = finder.findRequiredView(source, R.id.ed_renewpass, "field 'ed_renewpass'");
        target.ed_renewpass = finder.castView(view, R.id.ed_renewpass, "field 'ed_renewpass'");
    }

    /**
     * Clears all nine fields that bind set, in the same order.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.toolbar_title = null;
        target.lin_pass = null;
        target.lin_ni = null;
        target.ed_name = null;
        target.exit = null;
        target.ed_oldpass = null;
        target.ed_newpass = null;
        target.ed_renewpass = null;
    }

}
