/*
 * Fills the view fields of a RegisterActivity from a layout source, wires four of those views to
 * the activity's onClick, and clears the fields again on unbind. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's declared type and assigns it. It must
 * therefore run after the layout exists and before the activity touches any of these fields.
 * unbind must come after the last use of the fields, since every bound field reads null
 * afterwards.
 */
package com.dortatia.dortatia.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortatia.dortatia.R;

public class RegisterActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.user.RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        // findRequiredView fails with the quoted description if the id is not in the source. A
        // layout missing any of these views stops binding at that view rather than leaving the
        // field null.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        View view;
        // The same view object is stored in the field and also given the listener, so the
        // description names both the field and the method it feeds.
        view = (View) finder.findRequiredView(source, R.id.show_pwd, "field 'show_pwd_btn' and method 'onClick'");
        target.show_pwd_btn = finder.castView(view, R.id.show_pwd, "field 'show_pwd_btn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // All four listeners call the same onClick, and the activity tells them apart by
                // view id.
                target.onClick(p0);
            }
        });
        target.pwd_num = finder.castView((View) finder.findRequiredView(source, R.id.pwd_num, "field 'pwd_num'"), R.id.pwd_num, "field 'pwd_num'");
        target.user_name = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.phone_num = finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
        view = (View) finder.findRequiredView(source, R.id.area_code, "field 'area_code' and method 'onClick'");
        target.area_code = finder.castView(view, R.id.area_code, "field 'area_code'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goto_login, "field 'goto_login' and method 'onClick'");
        target.goto_login = finder.castView(view, R.id.goto_login, "field 'goto_login'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners attached in bind stay on the views; only the activity's references are dropped
        // here.
        target.toolbar = null;
        target.toolbar_title = null;
        target.show_pwd_btn = null;
        target.pwd_num = null;
        target.user_name = null;
        target.phone_num = null;
        target.area_code = null;
        target.goto_login = null;
        target.next = null;
    }

}
