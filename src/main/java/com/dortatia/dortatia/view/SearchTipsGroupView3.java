package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Row(s) of the filter labels chosen on a list screen, wrapped to the width; tapping a label
 * tells the screen its position (onClick(position, 0)) so it can drop that filter.
 */
public class SearchTipsGroupView3 extends SearchTipsGroupView {

    public SearchTipsGroupView3(Context context) {
        super(context);
    }

    public SearchTipsGroupView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initViews(List<String> lists, OnItemClick onItemClick) {
        initViews(lists, 0, onItemClick);
    }
}
