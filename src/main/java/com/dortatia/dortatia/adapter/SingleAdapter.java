/*
 * Lists strings for a single choice. The row at selectedPosition is painted in the highlight
 * colour with its check mark visible, and every other row is dark grey with the mark invisible.
 * The host sets the selection and must make the list redraw, because the adapter only reads it
 * while building rows.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortatia.dortatia.R;

import java.util.List;

/**
 * Single-choice list of the filter menus: the selected row (row 0 at start) is shown in the
 * highlight colour with a check mark.
 */
public class SingleAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    private int selectedPosition = 0;

    public SingleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Every row is fully repainted below, so no colour
        // or check state carries over from the row's previous position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_item_single_choice, parent, false);
        TextView name = (TextView) view.findViewById(R.id.single_item_name);
        TextView check = (TextView) view.findViewById(R.id.single_item_check);
        name.setText(list.get(position));
        boolean selected = position == selectedPosition;
        int color = selected ? parent.getResources().getColor(R.color.news_title_selected) : Color.parseColor("#3D3D3D");
        name.setTextColor(color);
        check.setTextColor(color);
        // INVISIBLE, not GONE, keeps the mark's space in unchecked rows too.
        check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Redraws nothing itself. Rows change only when the list view asks for them again, such as
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
