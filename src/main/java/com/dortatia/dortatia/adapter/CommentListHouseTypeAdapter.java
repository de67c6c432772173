/*
 * Renders house-type reviews. Each row shows the avatar, name, reviewed house type, a star rating,
 * an expandable text body and a horizontal strip of photos drawn by CommentPicAdapter. Expansion
 * state lives in the adapter-wide expandedItems set, so a row rebuilt by convert reopens in the
 * state the user left it. Seller reviews get a badge and a chat icon, and tapping either one calls
 * ImUtils.doImAllot with the house_id given at construction. Tapping a photo opens
 * PhotoDetailActivity at that photo's index.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.PhotoDetailActivity;
import com.dortatia.dortatia.model.CommentListBean;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.view.ExpandTextView;
import com.dortatia.dortatia.view.StarRatingView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommentListHouseTypeAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    /**
     * Holds the reviews the user has expanded. Membership follows CommentListBean's equals and
     * hashCode, and entries stay for the life of this adapter.
     */
    private final Set<CommentListBean> expandedItems = new HashSet<>();
    /**
     * When true, each row's divider vw_line is hidden. The two-argument constructor leaves it
     * false.
     */
    private boolean hasLine;
    private String house_id;

    public CommentListHouseTypeAdapter(List<CommentListBean> data, String house_id) {
        super(R.layout.item_house_type_comment, data);
        this.house_id = house_id;
    }

    public CommentListHouseTypeAdapter(List<CommentListBean> data, boolean hasLine, String house_id) {
        super(R.layout.item_house_type_comment, data);
        this.hasLine = hasLine;
        this.house_id = house_id;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean data) {
        // Marks the holder as not recyclable, so the RecyclerView does not hand it to another
        // position. onViewRecycled repeats the call.
        holder.setIsRecyclable(false);
        ImageView ivIdentification = holder.getView(R.id.iv_identification);
        ImageView ivIm = holder.getView(R.id.iv_comment_im);
        if (data.isIs_seller()) {
            ivIdentification.setVisibility(View.VISIBLE);
            ivIm.setVisibility(View.VISIBLE);
            // The badge and the icon both pass ivIm as the anchor view, so tapping either one
            // gives the same result.
            ivIm.setOnClickListener(v -> doImAllot(mContext, ivIm, house_id));
            ivIdentification.setOnClickListener(v -> doImAllot(mContext, ivIm, house_id));
        } else {
            ivIdentification.setVisibility(View.GONE);
            ivIm.setVisibility(View.GONE);
        }
        TextView tvHouseType = holder.getView(R.id.tv_house_type);
        // A null or empty house type hides the label instead of showing the bare prefix.
        if (TextUtils.isEmpty(data.getHouse_type())) {
            tvHouseType.setVisibility(View.GONE);
        } else {
            tvHouseType.setVisibility(View.VISIBLE);
            tvHouseType.setText("评价户型：" + data.getHouse_type());
        }
        ImageView ivAvatar = holder.getView(R.id.iv_avata);
        Glide.with(mContext).load(data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        holder.setText(R.id.tv_name, data.getName());
        final TextView tv_spread = holder.getView(R.id.tv_spread);
        final ExpandTextView etvContent = holder.getView(R.id.etv_content);
        etvContent.setTextColor(Color.parseColor("#333333"));
        etvContent.setTextSize(15f);
        // The second argument tells ExpandTextView whether to draw this review expanded. Its
        // callbacks keep tv_spread in step: it shows 收起 (collapse) after expanding, 展开 (expand)
        // after collapsing, and is hidden when onLoss fires.
        etvContent.setText(data.getContent(), expandedItems.contains(data), new ExpandTextView.Callback() {
            @Override
            public void onExpand() {
                tv_spread.setVisibility(View.VISIBLE);
                tv_spread.setText("收起");
            }

            @Override
            public void onCollapse() {
                tv_spread.setVisibility(View.VISIBLE);
                tv_spread.setText("展开");
            }

            @Override
            public void onLoss() {
                tv_spread.setVisibility(View.GONE);
            }
        });
        StarRatingView starRating = holder.getView(R.id.srv_ratable);
        if (data.getStar_level() == 0) {
            starRating.setVisibility(View.GONE);
        } else {
            starRating.setVisibility(View.VISIBLE);
        }
        // The rate is twice the star level, so star_level 3 gives setRate(6). A level of 0 still
        // sets rate 0, but the view was hidden above.
        starRating.setRate(data.getStar_level() * 2);

        // The toggle acts on the label's current text. 收起 removes the review from expandedItems
        // and collapses it, 展开 adds it and expands it, and any other text does nothing.
        tv_spread.setOnClickListener(v -> {
            if (tv_spread.getText().toString().equals("收起")) {
                expandedItems.remove(data);
                etvContent.setChanged(false);
            } else if (tv_spread.getText().toString().equals("展开")) {
                expandedItems.add(data);
                etvContent.setChanged(true);
            }
        });

        //图片
        RecyclerView recyclerPic = holder.getView(R.id.recycler_view_pic);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPic.setLayoutManager(manager);
        // A new CommentPicAdapter and layout manager are built on every bind, one per row.
        CommentPicAdapter adapter = new CommentPicAdapter(data.getImgs());
        recyclerPic.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The image list is copied into an ArrayList because putStringArrayListExtra takes
            // that type.
            ArrayList<String> pathList = new ArrayList<>();
            pathList.addAll(data.getImgs());
            Intent intent = new Intent(mContext, PhotoDetailActivity.class);
            intent.putStringArrayListExtra("pics", pathList);
            // house_id is sent empty, and index is the tapped position, so the third photo sends
            // 2.
            intent.putExtra("house_id", "");
            intent.putExtra("index", position);
            mContext.startActivity(intent);
        });

        View view = holder.getView(R.id.vw_line);
        if (hasLine) {
            view.setVisibility(View.GONE);
        }
    }

    private void doImAllot(Context mContext, View ivIm, String house_id) {
        // The fixed "6" is passed to ImUtils unchanged.
        ImUtils.doImAllot(mContext, ivIm, house_id, "6");
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Applies the non-recyclable flag again after the base class has handled recycling.
        holder.setIsRecyclable(false);
    }
}
