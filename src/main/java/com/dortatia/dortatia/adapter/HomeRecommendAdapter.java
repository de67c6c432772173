/*
 * Binds DiscoveryBean.InvestCountryBean entries into tiles showing an image, name, average price
 * and rise rate. Tapping a tile's image opens HouseListActivity with country_id and uoolustr
 * extras. Glide loads each image with a shared placeholder and error drawable. Positions 0, 2, 3
 * and 5 round one corner each: top-left, top-right, bottom-left and bottom-right. Every other
 * position stays square.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseListActivity;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @description 推荐投资国家
 */

public class HomeRecommendAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<DiscoveryBean.InvestCountryBean> houseDatas;
    private Context mContext;

    public HomeRecommendAdapter(List<DiscoveryBean.InvestCountryBean> houses, Context context) {
        houseDatas = houses;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not mContext.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend, parent, false);
        return new HouseItem(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HouseItem viewHolder = (HouseItem) holder;
        // Built on every bind. The placeholder and the error drawable are the same loading_nopic.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // The corner depends on the position. Position 0 rounds the top-left corner with a radius
        // of dip2px(5) and no margin.
        if (position == 0) {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getImg())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)))
                    .into(viewHolder.img1);
        } else if (position == 2) {
            Glide.with(mContext).load(mContext)
                    .load(houseDatas.get(position).getImg())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)))
                    .into(viewHolder.img1);
        } else if (position == 3) {
            // Position 3 rounds the bottom-left corner.
            Glide.with(mContext).load(mContext)
                    .load(houseDatas.get(position).getImg())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)))
                    .into(viewHolder.img1);
        } else if (position == 5) {
            // Position 5 rounds the bottom-right corner.
            Glide.with(mContext).load(mContext)
                    .load(houseDatas.get(position).getImg())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)))
                    .into(viewHolder.img1);
        } else {
            // Positions 1, 4 and any index above 5 get no corner transform.
            Glide.with(mContext).load(mContext)
                    .load(houseDatas.get(position).getImg())
                    .apply(options)
                    .into(viewHolder.img1);
        }

        viewHolder.tv_country.setText(houseDatas.get(position).getName());//地点
        viewHolder.tv_tips.setText(houseDatas.get(position).getAvg_price());//均价
        viewHolder.tv_rate.setText(houseDatas.get(position).getInc_rate());//涨幅


        // Extras go into a Bundle as Strings. Appending "" gives the string form of the id and the
        // name, and turns a null into "null".
        viewHolder.img1.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HouseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("country_id", houseDatas.get(position).getCountry_id() + "");
            bundle.putString("uoolustr", houseDatas.get(position).getName() + "");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be built with no data.
        return houseDatas != null ? houseDatas.size() : 0;
    }

    /**
     * Holds the image and the three text views found once per created tile.
     */
    public class HouseItem extends RecyclerView.ViewHolder {
        GlideImageView img1;
        TextView tv_country;
        TextView tv_tips;
        TextView tv_rate;


        public HouseItem(View itemView) {
            super(itemView);
            img1 = itemView.findViewById(R.id.img1);
            tv_tips = itemView.findViewById(R.id.tv_tips);
            tv_country = itemView.findViewById(R.id.tv_country);
            tv_rate = itemView.findViewById(R.id.tv_rate);
        }
    }
}
