/*
 * Shows each resource of a flow document as one image cell from layout_proof_img, passing the
 * resource's icon to the GlideImageView's own loadImage method.
 */
package com.dortatia.dortatia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.List;

public class ProofAdapter extends BaseQuickAdapter<FlowBean.DocumentsBean.ResourceBean, BaseViewHolder> {
    public ProofAdapter(@Nullable List<FlowBean.DocumentsBean.ResourceBean> data) {
        super(R.layout.layout_proof_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowBean.DocumentsBean.ResourceBean item) {
        GlideImageView img = helper.getView(R.id.image);
        // The icon value goes straight to loadImage, with no null or empty check in this adapter.
        img.loadImage(item.getIcon());
    }
}
