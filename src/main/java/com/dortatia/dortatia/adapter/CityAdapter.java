/*
 * Supplies ListView rows for one SearchBean country's cities and marks the chosen city with a
 * check image and a highlight colour. The caller records the choice with setSelectedPosition and
 * must refresh the list for getView to redraw it. A row counts as selected only when both its
 * position and its name match the stored pair.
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

public class CityAdapter extends BaseAdapter {
    private Context context;                        //运行上下文
    private List<SearchBean.CountryBean.CityBean> list;         //国家城市信息集合
    private int selectedPosition = 0;            //选中的position
    /**
     * Compared with the row's name in getView together with selectedPosition; the one-argument
     * setter leaves it unchanged.
     */
    private String city_name = "";            //选中的city_name

    public CityAdapter(Context context, List<SearchBean.CountryBean.CityBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = LayoutInflater.from(this.context).inflate(R.layout.right_listview_item, null);
        holder = new ViewHolder();
        holder.nameTV = view.findViewById(R.id.right_item_name);
        ImageView imvSelect= view.findViewById(R.id.img_select);
        // Both checks must pass: with selectedPosition 2 and city_name "Sydney", row 2 is
        // highlighted only if its name is also Sydney, so a stale position after the list changes
        // shows no highlight.
        if ( position == selectedPosition && list.get(position).getName().equals(city_name) ){
            imvSelect.setVisibility(View.VISIBLE);
            holder.nameTV.setTextColor(parent.getResources().getColor(R.color.news_title_selected));
        }else{
            imvSelect.setVisibility(View.INVISIBLE);
            holder.nameTV.setTextColor(Color.parseColor("#3D3D3D"));
        }
        view.setBackgroundResource(R.color.color7);
        holder.nameTV.setText(list.get(position).getName());
        return view;
    }

    public void setSelectedPosition(int position,String city_name) {
        this.selectedPosition = position;
        this.city_name=city_name;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the position; the stored name must still match that row before it shows as
     * selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private class ViewHolder {
        TextView nameTV;
    }
}
