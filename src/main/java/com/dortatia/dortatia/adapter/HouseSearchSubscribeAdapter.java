/*
 * Renders house search results. The row at adapter position 0 also carries a header of tag chips
 * built from the comma-separated "search_ding" preference, and every other row hides that header.
 * Each row shows the title, price, location, feature, yearly price change and payment scale, plus
 * a cover with 2 dp rounded corners loaded through Glide.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.SearchTipsGroupView2;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HouseSearchSubscribeAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {
    public HouseSearchSubscribeAdapter(Context mContext, List<HouseBean> data) {
        super(R.layout.layoutl_sou_fangitem, data);
        // Assigns the base adapter's mContext field, which convert later hands to Glide.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        // Visibility is set in both branches because row views are recycled; without the else, a
        // reused first-row view would keep the header further down the list.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.lin_top).setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();

            // The preference is read and split both in the loop test and in the body. For a stored
            // value "a,b,c" the loop adds "a", "b" and "c" in order.
            for (int i = 0; i < ConfigPreference.getInstance().getStringValue("search_ding").split(",").length; i++) {
                strings.add(ConfigPreference.getInstance().getStringValue("search_ding").split(",")[i]);
            }

            SearchTipsGroupView2 searchTipsGroupView2 = helper.getView(R.id.search_tips);
            // Old chips are removed first, so rebinding the first row does not append a second
            // copy of the tags.
            searchTipsGroupView2.removeAllViews();
            searchTipsGroupView2.initViews(strings, null);
        } else {
            helper.getView(R.id.lin_top).setVisibility(View.GONE);
        }
        // The price has every "万起" replaced by "万", so "300万起" becomes "300万". The location joins
        // country and city with a middle dot.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.house_value1, item.getPrice_rmb().replace("万起", "万") + "")
                .setText(R.id.location, item.getCountry_name() + "·" + item.getCity_name())
                .setText(R.id.tenement, item.getFeature())
                .setText(R.id.tips1, "近一年房价 " + item.getYear_change())
                .setText(R.id.tips2, item.getPayment_scale());
        GlideImageView imageView = helper.getView(R.id.image);

        Glide
                .with(mContext)
                .load(item.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
    }
}
