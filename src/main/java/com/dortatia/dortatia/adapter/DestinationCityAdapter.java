/*
 * Renders each city group as a heading above a three-column grid of its cities, and sends a tap on
 * a city to the property list. Each outer row holds a nested RecyclerView, and its layout manager
 * and adapter are rebuilt on every bind from the group's value list.
 */
package com.dortatia.dortatia.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.PropertyListActivity;
import com.dortatia.dortatia.model.DestinationBean;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.List;

/**
 * 目的地详情列表Adapter
 */
public class DestinationCityAdapter extends BaseQuickAdapter<DestinationBean.CityGroupBean, BaseViewHolder> {

    public DestinationCityAdapter(List<DestinationBean.CityGroupBean> data) {
        super(R.layout.item_destination_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DestinationBean.CityGroupBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        tvName.setText(item.getName());
        // With three columns, a group of 7 cities fills rows of 3, 3 and 1.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);//禁止滑动
        // A new inner adapter on every bind means a recycled row never keeps the previous group's
        // cities.
        final DestinationItemAdapter adapter = new DestinationItemAdapter(item.getValue());
        recyclerView.setAdapter(adapter);
        // A tap on a cell opens the property list with the tapped city's id and name.
        adapter.setOnItemClickListener((a, view, position) -> {
            //跳转到 房源列表
            Intent intent = new Intent(mContext, PropertyListActivity.class);
            // The item is read from the inner adapter at the clicked position, so the extras
            // describe the tapped city and not the group.
            intent.putExtra("city_id", adapter.getItem(position).getId());
            intent.putExtra("city_name", adapter.getItem(position).getName());
            mContext.startActivity(intent);
        });
    }
}
