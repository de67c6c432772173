/*
 * Renders DiscoveryBean service entries as rows, each with an icon loaded through
 * GlideUtils.loadImg, the name as the title and the wenan text as the content.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.GlideUtils;

import java.util.List;

public class OurServiceAdapter extends BaseQuickAdapter<DiscoveryBean.ServiceBean, BaseViewHolder> {
    public OurServiceAdapter( List<DiscoveryBean.ServiceBean> data) {
        super(R.layout.item_our_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.ServiceBean item) {
        ImageView ivSerive = helper.getView(R.id.iv_service);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);

        GlideUtils.loadImg(mContext,ivSerive,item.getIcon());
        tvTitle.setText(item.getName());
        tvContent.setText(item.getWenan());
    }
}
