package com.dortatia.dortatia.adapter;

import android.content.Context;

import java.util.List;

/**
 * Sort-order list of the filter menus; the same single-choice list as SingleAdapter.
 */
public class SortAdapter extends SingleAdapter {

    public SortAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
