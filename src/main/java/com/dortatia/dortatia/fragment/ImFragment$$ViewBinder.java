/*
 * Binds the view fields of ImFragment from a layout and clears them again. bind looks up each id
 * in the given source through the Butter Knife Finder and casts the result to the field's type.
 * unbind sets the same nine fields back to null, so the fragment keeps no view references after
 * its layout is released.
 */
package com.dortatia.dortatia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class ImFragment$$ViewBinder<T extends ImFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails when an id is absent from the layout, and the quoted field
     * description goes into the error text; castView then checks the view's type under the same
     * description. notifyBar and multiportBar are plain View fields, so they skip the cast step.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.tvRight = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.notifyBar = (View)finder.findRequiredView(source, R.id.status_notify_bar, "field 'notifyBar'");
        target.notifyBarText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.status_desc_label, "field 'notifyBarText'"), R.id.status_desc_label, "field 'notifyBarText'");
        target.messages_fragment = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.messages_fragment, "field 'messages_fragment'"), R.id.messages_fragment, "field 'messages_fragment'");
        target.multiportBar = (View)finder.findRequiredView(source, R.id.multiport_notify_bar, "field 'multiportBar'");
        target.emptyBg = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'"), R.id.emptyBg, "field 'emptyBg'");
        target.message_list_empty_hint = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_list_empty_hint, "field 'message_list_empty_hint'"), R.id.message_list_empty_hint, "field 'message_list_empty_hint'");
        target.tv_im = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_im, "field 'tv_im'"), R.id.tv_im, "field 'tv_im'");
    }

    /**
     * Clears exactly the fields that bind sets, so a field added to one method must also be added
     * to the other.
     */
    @Override public void unbind(T target) {
        target.toolbarTitle = null;
        target.tvRight = null;
        target.notifyBar = null;
        target.notifyBarText = null;
        target.messages_fragment = null;
        target.multiportBar = null;
        target.emptyBg = null;
        target.message_list_empty_hint = null;
        target.tv_im = null;
    }
}
