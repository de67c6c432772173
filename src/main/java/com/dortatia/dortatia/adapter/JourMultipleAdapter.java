/*
 * Lists news items in two layouts chosen by item type. Type 1 uses item_jour_one_pic with one
 * large cover, and type 2 uses item_jour_three_pic with three images in a row. Both show the
 * title, view count with date, and the author's name and circular icon. Tapping re_topic opens
 * NewsDetailActivity with the item's id.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.model.JourBean;
import com.dortatia.dortatia.model.JourMultipleItemData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JourMultipleAdapter extends BaseMultiItemQuickAdapter<JourMultipleItemData, BaseViewHolder> {

    /**
     * Shared by every bind; it holds only the placeholder and error drawable, and each request
     * adds its own transformation.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);

    /**
     * Items must be JourMultipleItemData because convert takes that type. Only types 1 and 2 get a
     * layout here, and convert handles only those two.
     */
    public JourMultipleAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_jour_one_pic);
        addItemType(2, R.layout.item_jour_three_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourMultipleItemData item) {

        // Both layouts read their fields from the DataBean the item wraps.
        JourBean.DataBean dataBean = item.getData();

        // The row's view type is the one registered in the constructor, so case 1 finds the
        // one-picture views and case 2 the three-picture views.
        switch (helper.getItemViewType()) {
            case 1://一张大图
                // Builds the stats line; a view count of 120 shows as "120人看过 | " followed by the
                // date.
                helper.setText(R.id.title, dataBean.getTitle()).setText(R.id.pv, dataBean.getPv() + "人看过 | " + dataBean.getDate());

                GlideImageView imageView = helper.getView(R.id.image);

                // The cover is center-cropped, then its four corners are rounded by 5 dp converted
                // to pixels.
                Glide
                        .with(mContext)
                        .load(dataBean.getCover())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL)
                        )))
                        .into(imageView);

                // The listener is replaced on every bind, so on a recycled row a tap opens the
                // item currently shown, not an earlier one.
                helper.getView(R.id.re_topic).setOnClickListener(v -> NewsDetailActivity.openDetailActivity(mContext, dataBean.getId(), ""));
                helper.setText(R.id.tv_name, dataBean.getPassport_name());

                ImageView ivUser = helper.getView(R.id.iv_user);

                Glide
                        .with(mContext)
                        .load(dataBean.getPassport_icon())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(ivUser);
                break;
            case 2://三张小图
                ImageView image1 = helper.getView(R.id.image);
                ImageView image2 = helper.getView(R.id.image2);
                ImageView image3 = helper.getView(R.id.image3);

                // This layout needs at least three entries in getPics, since indexes 0, 1 and 2
                // are read. Only the first image's left corners are rounded.
                Glide
                        .with(mContext)
                        .load(dataBean.getPics().get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransformation
                                        (DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.LEFT))
                        ))
                        .into(image1);

                // The middle image goes through GlideUtils, so its cropping and placeholder come
                // from that helper.
                GlideUtils.loadImg(mContext, image2, dataBean.getPics().get(1));

                // Only the third image's right corners are rounded, so the outer ends of the row
                // match the first image.
                Glide
                        .with(mContext)
                        .load(dataBean.getPics().get(2))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.RIGHT)
                        )))
                        .into(image3);

                // Here the view count and date go into lanmu_name, not the pv view used by the
                // one-picture layout.
                helper.setText(R.id.title, dataBean.getTitle()).setText(R.id.lanmu_name, dataBean.getPv() + "人看过 | " + dataBean.getDate());
                helper.getView(R.id.re_topic).setOnClickListener(v -> NewsDetailActivity.openDetailActivity(mContext, dataBean.getId(), ""));
                helper.setText(R.id.tv_name, dataBean.getPassport_name());

                ImageView iv_user = helper.getView(R.id.iv_user);

                // The author icon is circle-cropped, with the shared placeholder and error
                // drawable as in case 1.
                Glide
                        .with(mContext)
                        .load(dataBean.getPassport_icon())
                        .apply(options)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_user);
                break;

        }
    }
}
