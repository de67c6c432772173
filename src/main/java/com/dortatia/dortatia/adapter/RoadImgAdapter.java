/*
 * Shows the image thumbnails of one LupaiExpertBean entry. Each cell loads its picture with Glide,
 * using a placeholder and error image. Each cell also shows a favourite-count badge when the count
 * is positive. Four fixed positions get one rounded corner each, and a tap on any cell opens
 * MyShootActivity for the adapter's passport_id.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.model.LupaiExpertBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RoadImgAdapter extends RecyclerView.Adapter {

    private List<LupaiExpertBean.ImgBean> houseDatas;
    private Context                       mContext;
    /**
     * The single id handed to every cell's click, so all cells open the same page.
     */
    private String                        passport_id;

    public RoadImgAdapter(List<LupaiExpertBean.ImgBean> houseDatas, Context context, String passport_id) {
        this.houseDatas = houseDatas;
        this.mContext = context;
        this.passport_id = passport_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_road_img, parent, false);
        return new HouseItem(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final HouseItem item = (HouseItem) holder;
        // A count of zero or below hides the badge. Otherwise the count is shown as text, so a
        // count of 12 shows "12".
        if(houseDatas.get(position).getFav() <= 0) {
            item.lin_fav.setVisibility(View.GONE);
        } else {
            item.lin_fav.setVisibility(View.VISIBLE);
            item.tv_tips.setText(houseDatas.get(position).getFav() + "");
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // In a 3-column grid, as RoadsPadAdapter sets up, cells 0 and 2 are the ends of the first
        // row and cells 3 and 5 the ends of the second. Each of these gets only its own outer
        // corner rounded, with a radius of 5dp converted to pixels. Every other position,
        // including any from 6 on, stays square.
        if(position == 0) {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getUrl())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)))
                    .into(item.img1);
        } else if(position == 2) {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getUrl())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT)))
                    .into(item.img1);
        } else if(position == 3) {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getUrl())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)))
                    .into(item.img1);
        } else if(position == 5) {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getUrl())
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)))
                    .into(item.img1);
        } else {
            Glide.with(mContext)
                    .load(houseDatas.get(position).getUrl())
                    .apply(options)
                    .into(item.img1);
        }

        // The listener ignores which cell was tapped: every image opens the activity with the same
        // passport_id given at construction.
        item.img1.setOnClickListener(view -> MyShootActivity.openActivituy(mContext, passport_id));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero cells, so onBindViewHolder is never asked to read it.
        return houseDatas != null ? houseDatas.size() : 0;
    }

    public class HouseItem extends RecyclerView.ViewHolder {
        GlideImageView img1;
        TextView tv_tips;
        LinearLayout lin_fav;

        public HouseItem(View itemView) {
            super(itemView);
            img1 = (GlideImageView) itemView.findViewById(R.id.img1);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
            lin_fav = (LinearLayout) itemView.findViewById(R.id.lin_fav);
        }
    }
}
