/*
 * Draws page-indicator dots in a RecyclerView. Each item is a plain View that onBindViewHolder
 * sizes from screen density and gives a rounded GradientDrawable. The dot at `selected` is three
 * times as wide as the others. Colours come from focusColor and normalColor, which subclasses may
 * override. Only the list's size is used; its elements are never read.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.dortatia.model.UserData;

import java.util.List;

/**
 * Page dots under a card or banner row: one dot per item, the current one drawn as a longer
 * bar. Style 1 (default) draws blue on light grey for cards on white, style 2 white on
 * translucent white for banners over pictures.
 */
public class DotAdapter extends RecyclerView.Adapter<DotAdapter.DotHolder> {

    /**
     * Its size sets the number of dots; a null list gives none.
     */
    private final List<UserData.OrderFlowBean> list;
    /**
     * Fixed at construction, so moving the highlight means building a new adapter.
     */
    private final int selected;
    private final int style;

    public DotAdapter(List<UserData.OrderFlowBean> list, int selected) {
        this(list, selected, 1);
    }

    public DotAdapter(List<UserData.OrderFlowBean> list, int selected, int style) {
        this.list = list;
        this.selected = selected;
        this.style = style;
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DotHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        boolean current = position == selected;
        // Converts 4dp to pixels with rounding: at density 2.0 that is 8px, and at 1.5 it is 6px.
        // The current dot is then 24px or 18px wide.
        int height = (int) (4 * density + 0.5f);
        int width = current ? height * 3 : height;
        // A 2dp margin on every side, 4px at density 2.0, spaces the dots apart.
        int margin = (int) (2 * density + 0.5f);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
        lp.setMargins(margin, margin, margin, margin);
        holder.itemView.setLayoutParams(lp);
        GradientDrawable dot = new GradientDrawable();
        // A radius of half the height rounds the ends fully, so a normal dot is a circle and the
        // current one a pill.
        dot.setCornerRadius(height / 2f);
        dot.setColor(current ? focusColor() : normalColor());
        holder.itemView.setBackground(dot);
    }

    protected int focusColor() {
        // Style 2 gives white; any other value, including the default 1, gives blue.
        return style == 2 ? Color.WHITE : Color.parseColor("#548CDF");
    }

    protected int normalColor() {
        return style == 2 ? Color.parseColor("#80FFFFFF") : Color.parseColor("#D7D7D7");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(View itemView) {
            super(itemView);
        }
    }
}
