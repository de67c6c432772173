/*
 * Binds each MyAttentionBean to an item_my_fans row, showing its name, its description and a
 * circle-cropped icon loaded with Glide. A follow tip on the row changes its text, leading check
 * drawable, background and text colour according to is_attention. The tip and the avatar are
 * registered as child click targets, so the screen hosting the list gets their taps together with
 * the row position.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.MyAttentionBean;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyAttentionBean, BaseViewHolder> {

    public MyFansAdapter(List<MyAttentionBean> data) {
        super(R.layout.item_my_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTip = helper.getView(R.id.tv_tip);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvContent = helper.getView(R.id.tv_content);

        tvName.setText(item.getName());
        tvContent.setText(item.getDescription());
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivImg);
        // Only the value 1 counts as already followed; any other value shows the "+" follow state.
        // Both branches set text, drawable, background and colour, because rows are recycled and a
        // reused row would otherwise keep the previous item's look.
        if (item.getIs_attention() == 1) {
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //不放在0，0，位置，则不能显示图片
            tvTip.setCompoundDrawables(drawable,null,null,null);
            tvTip.setText(mContext.getResources().getString(R.string.lupai_attention_already));
            tvTip.setBackgroundResource(R.drawable.bg_tuoyuan_stroker_ec);
            tvTip.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tvTip.setText("+"+mContext.getResources().getString(R.string.lupai_attention));
            // Clearing the drawable is needed here, since a recycled view may still carry the
            // check mark from a followed item.
            tvTip.setCompoundDrawables(null,null,null,null);
            tvTip.setBackgroundResource(R.drawable.bg_tuoyuan_blue);
            tvTip.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Taps on these ids go to the base adapter's child click listener rather than to the row's
        // item click.
        helper.addOnClickListener(R.id.tv_tip);
        helper.addOnClickListener(R.id.iv_img);
    }
}
