/*
 * Renders a message feed with six row layouts, chosen by each MessageMultipleItemData's integer
 * type and registered in the constructor. convert reads the MessageData wrapped in the item and
 * fills the layout that matches the holder's view type. Types 1 and 4 swap in placeholders when
 * there is no cover, and type 2 adds a listing line for one object type. Type 5 loads a circular
 * icon, and type 6 builds a nested list of houses whose taps open the house detail screen.
 */
package com.dortatia.dortatia.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.model.MessageData;
import com.dortatia.dortatia.model.MessageMultipleItemData;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class MessageMultipleAdapter extends BaseMultiItemQuickAdapter<MessageMultipleItemData, BaseViewHolder> {

    /**
     * The untyped list must hold MessageMultipleItemData items, each with a type from 1 to 6 as
     * registered below.
     */
    public MessageMultipleAdapter(List data) {
        super(data);

        addItemType(1, R.layout.message_item_activity_template);
        addItemType(2, R.layout.message_item_remind_template);
        addItemType(3, R.layout.message_item_news_template);
        addItemType(4, R.layout.message_item_yueyue_template);
        addItemType(5, R.layout.message_item_road);
        addItemType(6, R.layout.message_item_project);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageMultipleItemData item) {
        MessageData data = item.getData();

        // The holder's view type comes from the item's type, so each case fills the layout
        // registered for that number. The switch has no default, so any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.time, data.getMsg_publish_at()).setText(R.id.title, data.getTitle());
                // Without a cover the image is hidden and both placeholders are shown; with a
                // cover it is the reverse. Every visibility is set on both branches so a recycled
                // row never keeps the previous item's state. setVisible switches between VISIBLE
                // and INVISIBLE, so hidden views still take space.
                if (TextUtils.isEmpty(data.getCover())) {
                    helper.setVisible(R.id.image, false);
                    helper.setVisible(R.id.placeholder, true);
                    helper.setVisible(R.id.placeholder2, true);
                } else {
                    helper.setVisible(R.id.image, true);
                    helper.setVisible(R.id.placeholder, false);
                    helper.setVisible(R.id.placeholder2, false);
                    GlideImageView image = helper.getView(R.id.image);
                    image.loadImage(data.getCover());
                }
                // TextUtils.isEmpty treats both null and "" as empty, and either hides the info
                // text.
                if (TextUtils.isEmpty(data.getContent())) {
                    helper.setVisible(R.id.info, false);
                } else {
                    helper.setVisible(R.id.info, true);
                    helper.setText(R.id.info, data.getContent());
                }
                break;
            case 2:
                LinearLayout lin_house = helper.getView(R.id.lin_house);
                // The listing row appears only when obj_type is the string "10". In that case it
                // shows the listings label, a full-width colon and the house title. Null or any
                // other value, such as "1", hides the row with GONE, so it takes no space.
                if (data.getObj_type() != null && ("10").equals(data.getObj_type())) {
                    helper.setText(R.id.tv_listing_title, mContext.getResources().getString(R.string.listings) + "：")
                            .setText(R.id.tv_listing_name, data.getHouse_title());
                    lin_house.setVisibility(View.VISIBLE);
                } else {
                    lin_house.setVisibility(View.GONE);
                }
                helper.setText(R.id.time, data.getMsg_publish_at()).setText(R.id.title, data.getTitle()).setText(R.id.info, data.getContent());
                break;
            case 3:

                helper.setText(R.id.title, data.getTitle())
                        .setText(R.id.time, data.getMsg_publish_at())
                        .setText(R.id.date, data.getMsg_publish_time());
                GlideImageView newsImage = helper.getView(R.id.image);
                newsImage.loadImage(data.getCover());

                break;
            case 4:
                // Price and rent earnings are shown as the text they arrive in. Content and cover
                // then go through the same empty checks as type 1.
                helper.setText(R.id.txt_zongjia, data.getPrice())
                        .setText(R.id.txt_zu, data.getRent_earn())
                        .setText(R.id.time, data.getMsg_publish_at())
                        .setText(R.id.title, data.getTitle());
                if (TextUtils.isEmpty(data.getContent())) {
                    helper.setVisible(R.id.info, false);
                } else {
                    helper.setVisible(R.id.info, true);
                    helper.setText(R.id.info, data.getContent());
                }
                if (TextUtils.isEmpty(data.getCover())) {
                    helper.setVisible(R.id.image, false);
                    helper.setVisible(R.id.placeholder, true);
                    helper.setVisible(R.id.placeholder2, true);
                } else {
                    helper.setVisible(R.id.image, true);
                    helper.setVisible(R.id.placeholder, false);
                    helper.setVisible(R.id.placeholder2, false);
                    GlideImageView view = helper.getView(R.id.image);
                    view.loadImage(data.getCover());
                }
                break;
            case 5:

                ImageView icon = helper.getView(R.id.image);

                // The icon is cropped to a circle by Glide's CircleCrop before it is shown.
                Glide.with(mContext).load(data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);

                helper.setText(R.id.tv_title, data.getTitle());
                helper.setText(R.id.tv_content, data.getContent());
                helper.setText(R.id.tv_time, data.getMsg_publish_at());

                break;
            case 6:

                helper.setText(R.id.time, data.getMsg_publish_at());

                // Each bind gives the inner list a new vertical CustomLinearLayoutManager and a
                // MessageProjectAdapter over this message's houses, replacing whatever a recycled
                // row held before.
                RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
                CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                MessageProjectAdapter mAdapter = new MessageProjectAdapter(data.getHouses());
                mRecyclerView.setAdapter(mAdapter);
                // The click position indexes the same houses list the inner adapter shows, so
                // position 0 opens the first house. The id is turned into a string by
                // concatenation.
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MessageData.HousesBean hou = data.getHouses().get(position);
                        HouseDetailActivity.openHouseDetail(mContext, hou.getId() + "");
                    }
                });


                break;
        }
    }


}
