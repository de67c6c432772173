/*
 * Shows CountryDetail.City rows as a name over an icon that Glide loads with rounded corners. Null
 * items are skipped, so the row's views are neither filled nor made visible for them.
 */
package com.dortatia.dortatia.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.CountryDetail;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.SquareLayout;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HotCountryAdapter extends BaseQuickAdapter<CountryDetail.City, BaseViewHolder> {

    public HotCountryAdapter(List<CountryDetail.City> list) {
        super(R.layout.item_hot_city, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountryDetail.City o) {
        if (o != null) {
            SquareLayout squareLayout = baseViewHolder.getView(R.id.sl_view);
            // Visibility is set again on every bind because the holder may be reused.
            squareLayout.setVisibility(View.VISIBLE);

            baseViewHolder.setText(R.id.hot_city_name, o.name);
            // The image is loaded into this view directly through Glide here, not through
            // GlideImageView.loadImage.
            GlideImageView imageView = baseViewHolder.getView(R.id.image_giv);

            // One drawable serves both as the placeholder while loading and as the image when the
            // load fails. The corner radius is 3dp converted to pixels, with a margin of 0,
            // applied to all four corners.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.loading_nopic)
                    .error(R.drawable.loading_nopic);
            // RoundedCornersTransformation 圆角度数
            Glide.with(mContext)
                    .load(o.icon)
                    .apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(3), 0,
                            RoundedCornersTransformation.CornerType.ALL)))
                    .into(imageView);
        }
    }
}
