/*
 * Feeds a looping two-page text banner. Page i is a full-size TextView with centred white 22sp
 * text from TITLES[i] on the background COLORS[i]. getRealCount takes the page count from TITLES
 * alone, so both arrays must keep the same length.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Looping banner of the butler service page: one page for each service it offers (letting and
 * selling on the owner's behalf).
 */
public class BannerPagerAdapter extends LoopPagerAdapter {

    /**
     * TITLES and COLORS pair up by index; a title added without a matching colour makes getView
     * throw ArrayIndexOutOfBoundsException for that page.
     */
    private static final int[] TITLES = {R.string.views_butler_rent, R.string.views_butler_sale};
    /**
     * ARGB values whose 0xFF prefix makes them fully opaque.
     */
    private static final int[] COLORS = {0xFF548CDF, 0xFF3370CB};

    private final Context context;

    public BannerPagerAdapter(Context context, RollPagerView viewPager) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(COLORS[position]);
        page.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_SP makes the 22 scale with the user's font-size setting.
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // setText(int) looks up the string resource, so the label follows the device language.
        page.setText(TITLES[position]);
        return page;
    }

    @Override
    public int getRealCount() {
        return TITLES.length;
    }
}
