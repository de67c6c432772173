/*
 * Feeds banner images into a RecyclerView-based banner, one image row per
 * MigrateIndexBean.BannersBean. Binding loads each banner's image URL with Glide and forwards
 * taps, by list index, to an optional BannerLayout item-click listener that can be set at any
 * time.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MigrateIndexBean;
import com.dortatia.dortatia.view.banner.BannerLayout;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    private Context context;
    /**
     * May stay null; taps are then ignored.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    private List<MigrateIndexBean.BannersBean> urlList;

    public WebBannerAdapter(Context context, List<MigrateIndexBean.BannersBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }


    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_img, parent, false);
        return new MzViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // A null or empty list binds nothing, and getItemCount reports 0 for null.
        if (null == urlList || urlList.isEmpty()) {
            return;
        }
        // The position is reduced modulo the list size before lookup; with three banners, position
        // 4 would map to index 1.
        int realPosition = position % urlList.size();
        String url = urlList.get(realPosition).getImg();
        ImageView imageView = holder.imageView;
        Glide.with(context).load(url).into(imageView);
        // The listener is read when the tap happens, not when the row is bound, so one set after
        // binding still receives clicks.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onBannerItemClickListener) {
                    // The listener receives the reduced list index, not the raw adapter position.
                    onBannerItemClickListener.onItemClick(realPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            // item_card_img must contain a view with id image, or imageView stays null and binding
            // fails.
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
