/*
 * Shows on-sale building units in a RecyclerView, one item_card_unit card per
 * SandBean.BuildingsBean.OnSaleBean, with name, status, opening and launch dates, unit and floor.
 * The list is kept as passed and read on every bind and count.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SandBean;

import java.util.List;

public class CardUnitAdapter extends RecyclerView.Adapter<CardUnitAdapter.ItemViewHolder>{
    private Context context;
    /**
     * Must be non-null, since getItemCount calls size on it directly.
     */
    private List<SandBean.BuildingsBean.OnSaleBean> list;

    public CardUnitAdapter(Context context,List<SandBean.BuildingsBean.OnSaleBean> mapData){
        this.context=context;
        list=mapData;
    }


    @Override
    public CardUnitAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView can add the card itself with the parent's
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_unit, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardUnitAdapter.ItemViewHolder holder, final int position) {
        // Each bind overwrites all six text views, so no value from a recycled card's earlier item
        // remains.
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_status.setText(list.get(position).getStatus_name());
        holder.tv_open.setText(list.get(position).getOpening_date());
        holder.tv_deal.setText(list.get(position).getLaunch_date());
        holder.tv_unit.setText(list.get(position).getUnit());
        holder.tv_floor.setText(list.get(position).getFloor());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the six text views, found once when the card is inflated.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_open;
        private TextView tv_deal;
        private TextView tv_unit;
        private TextView tv_floor;
        private TextView tv_name;
        private TextView tv_status;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_open=itemView.findViewById(R.id.tv_open);
            tv_deal=itemView.findViewById(R.id.tv_deal);
            tv_unit=itemView.findViewById(R.id.tv_unit);
            tv_floor=itemView.findViewById(R.id.tv_floor);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_status=itemView.findViewById(R.id.tv_status);
        }
    }
}
