/*
 * Supplies pages for a StaticPagerAdapter from three fixed drawables, inflating one layout per
 * page. Only the last page makes the skip text visible. Tapping skip saves "first_showed" as true
 * in ConfigPreference, starts MainActivity and finishes the host activity.
 */
package com.dortatia.dortatia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

/**
 * @description 首次点击引导图
 */

public class GuideAdapter extends StaticPagerAdapter {
    /**
     * The array order sets the page order, and its length sets the page count (3).
     */
    public int[] imgArray = new int[]{R.drawable.first_one, R.drawable.first_two, R.drawable.first_three};
    private Activity mContext;

    public GuideAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflated with no parent, so each call builds a new page view.
        View view = View.inflate(mContext, R.layout.layout_splash_firstchoose_item, null);
        GlideImageView imageView = (GlideImageView) view.findViewById(R.id.giv_ad);
        TextView skipView = (TextView) view.findViewById(R.id.tv_skip);
        imageView.setImageResource(imgArray[position]);
        // Only the last index (2 for three images) sets skip to VISIBLE. Other pages keep the
        // visibility set in the layout.
        if (position == imgArray.length - 1) {
            skipView.setVisibility(View.VISIBLE);
        }
        skipView.setOnClickListener(v -> {
            // The flag is saved before MainActivity starts.
            ConfigPreference.getInstance().saveBooleanValue("first_showed", true);
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            // Finishing the activity takes the guide off the back stack, so Back does not return
            // to it.
            mContext.finish();
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates page removal to StaticPagerAdapter.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count is tied to imgArray, so adding an image adds a page.
        return imgArray.length;
    }
}
