/*
 * Binds project news entries into rows of the layout_projectnews list. Each bind sets the time,
 * feed name and title. It shows the content line only when the content is real text, and for type
 * 2 entries with at least one icon it loads the first icon with rounded corners and shows the
 * state label. The list given to the constructor is kept by the base adapter and also in the data
 * field.
 */
package com.dortatia.dortatia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DataBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProjectNewsAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    List<DataBean> data;

    public ProjectNewsAdapter(List<DataBean> data) {
        super(R.layout.layout_projectnews, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_time, item.getTime_at())
                    .setText(R.id.tv_tag, item.getFeed_name())
                    .setText(R.id.tv_content, item.getTitle());
        }
        TextView state = helper.getView(R.id.tv_state);
        TextView info = helper.getView(R.id.tv_info);
        // Content counts as absent when it is null, blank after trimming, or exactly "." or "·".
        // The dot checks use the untrimmed value, so "  " hides the info line while " ." is shown
        // as text.
        if (item.getContent() == null || TextUtils.isEmpty(item.getContent().trim()) || ".".equals(item.getContent()) || "·".equals(item.getContent())) {
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            info.setText(item.getContent());
        }
        RelativeLayout imgLayout = helper.getView(R.id.re_img);
        // The image block needs both type 2 and a non-empty icon list. The state label is set only
        // inside this branch.
        if (item.getType() == 2 && !item.getIcons().isEmpty()) {
            imgLayout.setVisibility(View.VISIBLE);
            GlideImageView iv = helper.getView(R.id.image);
            // The same drawable serves as the loading placeholder and as the error image.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
            Glide.with(mContext)
                    .load(item.getIcons().get(0)).apply(options)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(iv);
            if (!TextUtils.isEmpty(item.getState())) {
                state.setVisibility(View.VISIBLE);
                state.setText(item.getState());
            } else {
                state.setVisibility(View.GONE);
            }


        } else {
            imgLayout.setVisibility(View.GONE);
        }

    }
}
