/*
 * Lists featured video authors. convert writes each author's name, has Glide crop the avatar into
 * a circle, and styles the follow label by getIs_attention. It also registers the label for child
 * clicks, so the list's child-click listener receives taps on it.
 */
package com.dortatia.dortatia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.LupaiIndexBean;

import java.util.List;

/**
 * Row of featured video authors: round avatar, name and a follow / followed label (taps on the
 * label go to the child-click listener, which follows or unfollows).
 */
public class FamousAdapter extends BaseQuickAdapter<LupaiIndexBean.LupaiExpertBean, BaseViewHolder> {

    public FamousAdapter(List<LupaiIndexBean.LupaiExpertBean> data) {
        super(R.layout.view_item_famous, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LupaiIndexBean.LupaiExpertBean item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView avatar = helper.getView(R.id.iv_img);
        // RequestOptions.bitmapTransform with CircleCrop crops the loaded picture into a circle
        // before it is shown.
        Glide.with(mContext).load(item.getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatar);
        TextView tip = helper.getView(R.id.tv_tip);
        // A value of 1 shows the grey "followed" style; any other value shows the blue follow
        // button.
        if (item.getIs_attention() == 1) {
            tip.setText(mContext.getResources().getString(R.string.lupai_attention_already));
            tip.setBackgroundResource(R.drawable.bg_tuoyuan_stroker_ec);
            // Both branches set text, background and colour, because a recycled row would
            // otherwise keep the previous author's style.
            tip.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            // The follow label gets a "+ " prefix before the localized word.
            tip.setText("+ " + mContext.getResources().getString(R.string.lupai_attention));
            tip.setBackgroundResource(R.drawable.bg_tuoyuan_blue);
            tip.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Without this registration, taps on the label would not reach the child-click listener.
        helper.addOnClickListener(R.id.tv_tip);
    }
}
