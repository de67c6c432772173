package com.dortatia.dortatia.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The conditions of a saved house search shown as grey labels, wrapped to the width; taps are
 * told to the listener when there is one (onClick(position, 58)).
 */
public class SearchTipsGroupView2 extends SearchTipsGroupView {

    private static final int TYPE_GREY = 58;

    public SearchTipsGroupView2(Context context) {
        super(context);
    }

    public SearchTipsGroupView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initViews(List<String> lists, OnItemClick onItemClick) {
        initViews(lists, TYPE_GREY, onItemClick);
    }
}
