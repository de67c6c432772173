/*
 * Supplies the city rows of a region picker to a ListView. It inflates a new row for each position
 * and marks the row at selectedPosition with a visible check image and color_bule_1682e1 text.
 * Other rows get grey text and a hidden check. The setters only store values, so the caller must
 * call notifyDataSetChanged to redraw.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SearchBean;

import java.util.List;

public class RegionCityAdapter extends BaseAdapter {

    private Context context;
    private List<SearchBean.CountryBean.CityBean> list;
    /**
     * Starts at 0, so the first city is marked until the caller sets another index. An index
     * outside 0 to count-1 leaves every row unmarked.
     */
    private int selectedPosition = 0;
    private String city_name = "";

    public RegionCityAdapter(Context context, List<SearchBean.CountryBean.CityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // The convertView passed in is ignored and a new row is inflated each time. With a null
        // parent, the root's XML layout params are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.right_listview_item, null);
        TextView nameTV = ((TextView) view.findViewById(R.id.right_item_name));
        ImageView selectimg = (ImageView) view.findViewById(R.id.img_select);
        if (i == selectedPosition) {
            selectimg.setVisibility(View.VISIBLE);
            nameTV.setTextColor(parent.getResources().getColor(R.color.color_bule_1682e1));
        } else {
            selectimg.setVisibility(View.INVISIBLE);
            nameTV.setTextColor(Color.parseColor("#4D4D4D"));
        }
        view.setBackgroundResource(R.color.color_f5f5f5);
        nameTV.setText(list.get(i).getName());
        return view;
    }

    private class ViewHolder {
        TextView nameTV;
    }

    public void setSelectedPosition(int position, String name) {
        selectedPosition = position;
        city_name = name;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
