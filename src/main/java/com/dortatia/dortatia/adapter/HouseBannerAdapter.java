/*
 * Feeds a looping pager with a house's text lines from house.getWord(), one line per page. Each
 * page is a full-size TextView with centred blue 16sp text on a pale background. Tapping a page
 * opens a ReservationDialog for houseId with the fixed values "house" and "房源预约".
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.view.ReservationDialog;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * Looping strip of a house's promotional lines (getWord), one line per page; tapping a line
 * opens the booking dialog of that house.
 */
public class HouseBannerAdapter extends LoopPagerAdapter {

    private final Context context;
    private final List<String> words;
    private final String houseId;

    public HouseBannerAdapter(Context context, RollPagerView viewPager, HouseDetailData house, String houseId) {
        super(viewPager);
        this.context = context;
        // house must not be null; its list is read once here.
        this.words = house.getWord();
        this.houseId = houseId;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.parseColor("#F2F6FC"));
        page.setTextColor(Color.parseColor("#3370CB"));
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        page.setText(words.get(position));
        // Each tap builds and shows a new dialog, passing houseId, "house", the title "房源预约" and
        // an empty last argument.
        page.setOnClickListener(v -> new ReservationDialog(context, houseId, "house", "房源预约", "").show());
        return page;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages, so the strip shows nothing.
        return words != null ? words.size() : 0;
    }
}
