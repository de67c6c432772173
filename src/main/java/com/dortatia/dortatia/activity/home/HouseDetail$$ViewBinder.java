/*
 * Binds the fields of a HouseDetail activity to views in its layout and later releases them. bind
 * looks up each id in the given source through the finder and narrows the view to the field's
 * type. A view that is missing or of the wrong type fails with the quoted field description.
 * unbind sets the same fifteen fields back to null.
 */
package com.dortatia.dortatia.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.DragScrollDetailsLayout;

/**
 * The type parameter lets the same binder serve HouseDetail or any subclass, writing directly into
 * its package-visible fields.
 */
public class HouseDetail$$ViewBinder<T extends HouseDetail>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * obj1 is the object searched for the ids and obj is the activity that receives the views.
     * findRequiredView fails rather than returning null, so after bind returns every listed field
     * is non-null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T obj, Object obj1)
    {
        obj.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(obj1, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
        obj.mDragScrollDetailsLayout = (DragScrollDetailsLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.drag_content, "field 'mDragScrollDetailsLayout'"), R.id.drag_content, "field 'mDragScrollDetailsLayout'");
        obj.linArea = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_add, "field 'linArea'"), R.id.lin_add, "field 'linArea'");
        obj.lin_fav = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_fav, "field 'lin_fav'"), R.id.lin_fav, "field 'lin_fav'");
        obj.lin_advance = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_advance, "field 'lin_advance'"), R.id.lin_advance, "field 'lin_advance'");
        obj.lin_zixun = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_zixun, "field 'lin_zixun'"), R.id.lin_zixun, "field 'lin_zixun'");
        obj.lin_call = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_call, "field 'lin_call'"), R.id.lin_call, "field 'lin_call'");
        obj.img_fav = (ImageView)finder.castView((View)finder.findRequiredView(obj1, R.id.img_fav, "field 'img_fav'"), R.id.img_fav, "field 'img_fav'");
        obj.txt_collect = (TextView)finder.castView((View)finder.findRequiredView(obj1, R.id.txt_collect, "field 'txt_collect'"), R.id.txt_collect, "field 'txt_collect'");
        // errorView and loadingView are declared as plain View, so no castView narrowing is needed
        // for them.
        obj.errorView = (View)finder.findRequiredView(obj1, R.id.net_error_panel, "field 'errorView'");
        obj.loadingView = (View)finder.findRequiredView(obj1, R.id.loading_layout, "field 'loadingView'");
        obj.scroll_view = (CustomScrollView)finder.castView((View)finder.findRequiredView(obj1, R.id.scroll_view, "field 'scroll_view'"), R.id.scroll_view, "field 'scroll_view'");
        obj.tabLayout = (TabLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
        obj.lin_why = (LinearLayout)finder.castView((View)finder.findRequiredView(obj1, R.id.lin_why, "field 'lin_why'"), R.id.lin_why, "field 'lin_why'");
        obj.img_cancle = (ImageView)finder.castView((View)finder.findRequiredView(obj1, R.id.img_cancle, "field 'img_cancle'"), R.id.img_cancle, "field 'img_cancle'");
    }

    /**
     * Mirrors bind field for field. A field added to bind needs a matching null here, or the
     * activity keeps holding that view after unbinding.
     */
    @Override
    public void unbind(T obj)
    {
        obj.viewPager = null;
        obj.mDragScrollDetailsLayout = null;
        obj.linArea = null;
        obj.lin_fav = null;
        obj.lin_advance = null;
        obj.lin_zixun = null;
        obj.lin_call = null;
        obj.img_fav = null;
        obj.txt_collect = null;
        obj.errorView = null;
        obj.loadingView = null;
        obj.scroll_view = null;
        obj.tabLayout = null;
        obj.lin_why = null;
        obj.img_cancle = null;
    }
}
