/*
 * Binds a mixed feed list in which each SeeMultipleItemData carries a type number and a
 * SeeItemBean. The constructor ties type numbers to layouts, and convert fills the matching layout
 * from the bean. Types 1 and 2 show an article with an author icon, an author line, a view count
 * and one or three covers. Type 3 shows a video or live card with anchor details and a state
 * badge, and type 7 shows a title, date, count and image. Types 4, 5 and 6 have layouts registered
 * but no case in convert, so their rows are inflated with no data bound.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.transform.CenterCropRoundCornerTransform;

import java.util.List;

public class SeeMultipleAdapter extends BaseMultiItemQuickAdapter<SeeMultipleItemData, BaseViewHolder> {
    /**
     * Shared by every cover load in types 1 and 2, so the same drawable shows while an image loads
     * and when it fails.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.loading_nopic)
            .error(R.drawable.loading_nopic);

    /**
     * Each addItemType pairs a type number that items report with the layout the library inflates
     * for rows of that type.
     */
    public SeeMultipleAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_see_article_one);
        addItemType(2, R.layout.item_see_article_three);
        addItemType(3, R.layout.item_see_video);
        addItemType(4, R.layout.layout_video_zhiitem);
        addItemType(5, R.layout.layout_home_wenda);
        addItemType(6, R.layout.layout_yuan_item);
        addItemType(7, R.layout.item_see_open);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeeMultipleItemData item) {
        // The bean is read before the switch and used without a null check in cases 1, 2, 3 and 7,
        // so getData() must return a bean for those types.
        SeeItemBean mItemBean = item.getData();
        switch (holder.getItemViewType()) {
            case 1:
                // The author line joins the media name and publish time with four spaces, and
                // getPassport_media() must be non-null here and for the icon below.
                holder.setText(R.id.tv_title, mItemBean.getTitle())
                        .setText(R.id.tv_auther, mItemBean.getPassport_media().getName() + "    " + mItemBean.getPublishAt())
                        .setText(R.id.tv_pv, mItemBean.getPv());
                ImageView iv_img = holder.getView(R.id.iv_img);
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                // The author icon is only cropped to a circle and does not use the shared
                // placeholder options.
                Glide.with(mContext).load(mItemBean.getPassport_media().getIcon())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_icon);
                // The cover loads only when there is at least one image URL, and this single-image
                // layout uses just the first one.
                if(mItemBean!= null
                        && mItemBean.getImageUrl()!= null
                        && !mItemBean.getImageUrl().isEmpty()
                        ){
                    Glide.with(mContext)
                            .load(mItemBean.getImageUrl().get(0))
                            .apply(options)
                            .apply(new RequestOptions()
                                    .transform(new CenterCropRoundCornerTransform(DisplayUtil.dip2px(5)
                                    )))
                            .into(iv_img);
                }
                break;
            case 2:
                ImageView iv_img1 = holder.getView(R.id.iv_img1);
                ImageView iv_img2 = holder.getView(R.id.iv_img2);
                ImageView iv_img3 = holder.getView(R.id.iv_img3);
                holder.setText(R.id.tv_title, mItemBean.getTitle())
                        .setText(R.id.tv_auther, mItemBean.getPassport_media().getName() + "    " + mItemBean.getPublishAt())
                        .setText(R.id.tv_pv, mItemBean.getPv());
                ImageView iv_icon1 = holder.getView(R.id.iv_icon);
                Glide.with(mContext).load(mItemBean.getPassport_media().getIcon())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_icon1);
                // The three-image layout reads indexes 0, 1 and 2 with no size check, so type 2
                // items must carry at least three image URLs. Each cover gets the same placeholder
                // and rounded crop as in case 1.
                Glide.with(mContext)
                        .load(mItemBean.getImageUrl().get(0))
                        .apply(options)
                        .apply(new RequestOptions()
                                .transform(new CenterCropRoundCornerTransform(DisplayUtil.dip2px(5)
                                )))
                        .into(iv_img1);
                Glide.with(mContext)
                        .load(mItemBean.getImageUrl().get(1))
                        .apply(options)
                        .apply(new RequestOptions()
                                .transform(new CenterCropRoundCornerTransform(DisplayUtil.dip2px(5)
                                )))
                        .into(iv_img2);
                Glide.with(mContext)
                        .load(mItemBean.getImageUrl().get(2))
                        .apply(options)
                        .apply(new RequestOptions()
                                .transform(new CenterCropRoundCornerTransform(DisplayUtil.dip2px(5)
                                )))
                        .into(iv_img3);
                break;
            case 3:
                // tv_status gets the state text here even though it stays hidden below unless the
                // item is a live entry.
                holder.setText(R.id.tv_title, mItemBean.getTitle())
                        .setText(R.id.tv_status, mItemBean.getState())
                        .setText(R.id.tv_time, mItemBean.getDate())
                        .setText(R.id.tv_pv, mItemBean.getNum());
                // The cover below gets a literal 10 as its corner value, while case 7 passes
                // DisplayUtil.dip2px(5).
                ImageView iv = holder.getView(R.id.iv_img);
                ImageView user = holder.getView(R.id.iv_user_icon);
                TextView type = holder.getView(R.id.tv_type);
                LinearLayout lin_img_view = holder.getView(R.id.lin_img_view);
                //获取头像
                GlideUtils.loadCircleImg(mContext, user, mItemBean.getAnchor_icon());
                //显示主播姓名以及介绍
                holder.setText(R.id.tv_user_title, mItemBean.getAnchor())
                        .setText(R.id.tv_user_content, mItemBean.getAnchor_introduce());
                //加载图片
                GlideUtils.loadRoundCornerCenterCropImg(mContext, iv, mItemBean.getImg(), 10);
                TextView status = holder.getView(R.id.tv_status);
                // Only an item whose getZ_or_g() is exactly "zhi_bo" shows the type badge and
                // status. The value must be non-null because equals is called on it, and any other
                // string hides both views.
                if (mItemBean.getZ_or_g().equals("zhi_bo")) {
                    type.setText(mItemBean.getState());
                    Drawable drawable;
                    type.setVisibility(View.VISIBLE);
                    // The badge dot is green for state_type 1 and blue for 3. Every other value is
                    // orange, so 2 and 0 both give orange.
                    if (mItemBean.getState_type() == 1) {
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_green);
                    } else if (mItemBean.getState_type() == 3) {
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_blue);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.circle_orange);
                    }
                    // The dot sits left of the badge text at the drawable's own size, 5 pixels
                    // from the text.
                    type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    type.setCompoundDrawablePadding(5);
                    status.setVisibility(View.VISIBLE);
                } else {
                    type.setVisibility(View.GONE);
                    status.setVisibility(View.GONE);
                }
                // Dis_home 1 hides the image block and any other value shows it. Both branches set
                // visibility, so a recycled row always gets a fresh state.
                if (mItemBean.getDis_home() == 1) {
                    lin_img_view.setVisibility(View.GONE);
                } else {
                    lin_img_view.setVisibility(View.VISIBLE);
                }

                break;
            case 7:
                holder.setText(R.id.tv_title, mItemBean.getTitle())
                        .setText(R.id.tv_time, mItemBean.getDate())
                        .setText(R.id.tv_pv, mItemBean.getNum());
                ImageView iv1 = holder.getView(R.id.iv_img);
                GlideUtils.loadRoundCornerCenterCropImg(mContext, iv1,
                        mItemBean.getImg(), DisplayUtil.dip2px(5));
                break;
        }
    }

}
