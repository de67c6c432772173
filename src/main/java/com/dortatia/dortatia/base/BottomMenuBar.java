package com.dortatia.dortatia.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortatia.dortatia.R;

/**
 * Bottom bar of MainActivity: the five tab buttons (home, house, discover, messages, mine), with
 * the selected one highlighted. The host listens to the buttons' clicks and switches the content.
 */
public class BottomMenuBar extends LinearLayout {

    private static final int[] TAB_IDS = {R.id.view_tab_home, R.id.view_tab_video,
            R.id.view_tab_discover, R.id.view_tab_im, R.id.view_tab_user};
    private static final int[] TAB_NAMES = {R.string.start_tab_home, R.string.start_tab_house,
            R.string.start_tab_discover, R.string.start_tab_im, R.string.start_tab_user};
    private static final int COLOR_SELECTED = Color.parseColor("#1682e1");
    private static final int COLOR_NORMAL = Color.parseColor("#777777");

    private final TextView[] tabs = new TextView[TAB_IDS.length];

    public BottomMenuBar(Context context) {
        this(context, null);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = new TextView(context);
            tab.setId(TAB_IDS[i]);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        select(0);
    }

    /** Highlights the tab button that was clicked. */
    public void setTabSelected(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v || TAB_IDS[i] == v.getId()) {
                select(i);
                return;
            }
        }
    }

    /** Highlights the discover tab (the one ContentLayout.showInvestmentTab shows). */
    public void setInvestment(boolean selected) {
        if (selected) {
            select(2);
        }
    }

    /** Highlights the house tab (the one ContentLayout.showVideoTab shows). */
    public void setHouse(boolean selected) {
        if (selected) {
            select(1);
        }
    }

    /** Highlights the messages tab. */
    public void setmTabIm() {
        select(3);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
