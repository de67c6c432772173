package com.dortatia.dortatia.adapter;

import android.graphics.Color;

import com.dortatia.dortatia.model.UserData;

import java.util.List;

/**
 * Page dots of the discovery header: DotAdapter in the home page's dark blue.
 */
public class HomeDotAdapter extends DotAdapter {

    public HomeDotAdapter(List<UserData.OrderFlowBean> list, int selected) {
        super(list, selected);
    }

    @Override
    protected int focusColor() {
        return Color.parseColor("#3370CB");
    }
}
