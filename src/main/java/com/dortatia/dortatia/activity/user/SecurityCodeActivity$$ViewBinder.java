/*
 * Assigns the seven view fields of a SecurityCodeActivity from a layout source and clears them
 * again on unbind. Each lookup goes through the ButterKnife Finder, which casts the view to the
 * field's type and fails with the quoted field description if an id is absent. No click listeners
 * are attached here. SecurityCodeActivity.initView sets them on register and protocol itself, so
 * bind has to run before initView.
 */
package com.dortatia.dortatia.activity.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class SecurityCodeActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.user.SecurityCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.register = finder.castView((View) finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
        target.code = finder.castView((View) finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'");
        target.prompt_text = finder.castView((View) finder.findRequiredView(source, R.id.prompt_text, "field 'prompt_text'"), R.id.prompt_text, "field 'prompt_text'");
        target.protocol = finder.castView((View) finder.findRequiredView(source, R.id.protocol, "field 'protocol'"), R.id.protocol, "field 'protocol'");
        target.cb_agreement = finder.castView((View) finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'"), R.id.cb_agreement, "field 'cb_agreement'");
    }

    @Override
    public void unbind(T target) {
        // After this every bound field is null, so nothing may touch them once the activity has
        // been unbound.
        target.toolbar = null;
        target.toolbar_title = null;
        target.register = null;
        target.code = null;
        target.prompt_text = null;
        target.protocol = null;
        target.cb_agreement = null;
    }

}
