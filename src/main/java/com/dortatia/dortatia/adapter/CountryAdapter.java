/*
 * Backs the country column of a picker. getView inflates a row or reuses a recycled one, writes
 * the country name, and paints the row at selectedPosition white with the highlight text colour
 * and every other row grey. The selection starts at 0 and changes only through
 * setSelectedPosition. The caller must then refresh the list, for example with
 * notifyDataSetChanged, for the colours to move.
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
import com.dortatia.dortatia.model.SearchBean;

import java.util.List;

/**
 * Country column (left) of a country/city picker; the selected country is shown on white with
 * the highlight colour, the others on grey, like the city column of CityAdapter beside it.
 */
public class CountryAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchBean.CountryBean> list;
    /**
     * Index of the highlighted row; it is not checked against the list size, so a value past the
     * end highlights no row.
     */
    private int selectedPosition = 0;

    public CountryAdapter(Context context, List<SearchBean.CountryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        // A recycled row keeps its old colours, which is why both branches below set the
        // background and the text colour.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.view_item_left_list, parent, false);
        TextView name = (TextView) view.findViewById(R.id.left_item_name);
        name.setText(list.get(position).getName());
        if (position == selectedPosition) {
            view.setBackgroundColor(Color.WHITE);
            // Resources.getColor(int) resolves the highlight colour from the app's colour
            // resources.
            name.setTextColor(parent.getResources().getColor(R.color.news_title_selected));
        } else {
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
            name.setTextColor(Color.parseColor("#3D3D3D"));
        }
        return view;
    }

    /**
     * Only stores the index; nothing is redrawn here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
