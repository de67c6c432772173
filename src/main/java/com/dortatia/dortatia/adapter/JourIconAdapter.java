/*
 * Binds each banner item's mini cover into an item_jour_icon row through Glide. The image is
 * center-cropped and then rounded by 5 dp on all corners, with loading_nopic shown while loading
 * or on error.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.JourBean;
import com.dortatia.dortatia.utils.DisplayUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JourIconAdapter extends BaseQuickAdapter<JourBean.BannerBean, BaseViewHolder> {

    public JourIconAdapter(List<JourBean.BannerBean> data) {
        super(R.layout.item_jour_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JourBean.BannerBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // A new options object is built on each bind, with the same drawable for the placeholder
        // and the error case.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
        // MultiTransformation runs its steps in order. The image is first cropped to fill the
        // view, then the 5 dp corners (dip2px converts dp to pixels) are rounded on the cropped
        // bitmap, so the rounding lands on the visible edges.
        Glide
                .with(mContext)
                .load(item.getCover_mini())
                .apply(options)
                .apply(new RequestOptions().centerCrop())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL)
                )))
                .into(ivIcon);
    }
}
