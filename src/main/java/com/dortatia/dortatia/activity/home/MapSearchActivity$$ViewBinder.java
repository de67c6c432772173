/*
 * Binds the search field, the clear icon, the cancel text and the results list of the map search
 * screen into MapSearchActivity, and clears them on unbind. Each lookup throws an exception naming
 * the quoted field if its id is absent. The EditText field is named seachEditText while its id is
 * search_edit, so messages show the field's spelling.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;

public class MapSearchActivity$$ViewBinder<T extends com.dortatia.dortatia.activity.home.MapSearchActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.search_edit, "field 'seachEditText'");
        target.seachEditText = finder.castView(view, R.id.search_edit, "field 'seachEditText'");

        view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
        target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");

        view = finder.findRequiredView(source, R.id.txt_cancle, "field 'txt_cancle'");
        target.txt_cancle = finder.castView(view, R.id.txt_cancle, "field 'txt_cancle'");

        view = finder.findRequiredView(source, R.id.recycler_view_search, "field 'recycler_view_search'");
        target.recycler_view_search = finder.castView(view, R.id.recycler_view_search, "field 'recycler_view_search'");
    }

    /**
     * Clears the same four fields that bind set, so later access to them finds null.
     */
    public void unbind(T target) {
        target.seachEditText = null;
        target.img_del = null;
        target.txt_cancle = null;
        target.recycler_view_search = null;
    }

}
