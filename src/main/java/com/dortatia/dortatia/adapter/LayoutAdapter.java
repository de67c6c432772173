/*
 * Binds room rows with picture, name, feature, price, tenement tags and a sale-status badge, and
 * switches between two modes by type. When type is above zero, each row shows a selection checkbox
 * that reports taps to the adapter's child click listener; when type is zero, each row shows an IM
 * button instead. The selection is kept in selectMap under "position": selectMap(int) stores it
 * and refreshes every row, getSelect reads it, and convert compares it with each row's adapter
 * position.
 */
package com.dortatia.dortatia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.AllLayoutData;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description:优选房源列表
 */

public class LayoutAdapter extends BaseQuickAdapter<AllLayoutData.RoomsBean, BaseViewHolder> {
    /**
     * Holds the single key "position"; the constructor starts it at -1.
     */
    private HashMap<String, Integer> selectMap = new HashMap<>();
    /**
     * 0 shows the IM button and above 0 shows the selection checkbox; a negative value hides both.
     */
    private int type;
    private String house_id;

    public LayoutAdapter(List<AllLayoutData.RoomsBean> data, String house_id, int type) {
        super(R.layout.layout_layout_item, data);
        this.type = type;
        this.house_id = house_id;
        selectMap.put("position", -1);
    }

    @Override
    protected void convert(BaseViewHolder holder, AllLayoutData.RoomsBean item) {
        holder.setText(R.id.title, item.getName());
        GlideImageView image = holder.getView(R.id.image);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        // Rows with pictures load the first one, centre-cropped with 2 dp rounded corners. Without
        // a picture, the Glide request on this view is cleared first, so a load still running for
        // a recycled row cannot replace the placeholder set after it.
        if (!item.getPics().isEmpty()) {
            Glide.with(mContext).load(item.getPics().get(0).getImg()).apply(options).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL)))).into(image);
        } else {
            Glide.with(mContext).clear(image);
            image.setImageResource(R.drawable.loading_nopic);
        }
        holder.setText(R.id.title, item.getName()).setText(R.id.tenement, item.getFeature()).setText(R.id.tv_value,item.getPrice_rmb_show());

        LinearLayout lin_type = holder.getView(R.id.lin_type);
        TextView tv_status = holder.getView(R.id.tv_status);

        // Recycled rows still hold the previous item's tag views, so those are removed before one
        // inflated tag view is added per entry in tags_tenement.
        lin_type.removeAllViews();
        if (!item.getTags_tenement().isEmpty()) {
            for (int i = 0; i < item.getTags_tenement().size(); i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_layout_type, (ViewGroup) lin_type.getParent(), false);
                TextView tv_type = itemView.findViewById(R.id.tv_type);
                tv_type.setText(item.getTags_tenement().get(i));
                lin_type.addView(itemView);
            }
        }

        //销售状态
        if (item.getSale_status() != null && !TextUtils.isEmpty(item.getSale_status())) {
            // The badge text comes from sale_status, while its colour and background come from
            // cn_sale_status. 在售 and 预售 each get their own pair, and the 售罄 pair is reused for
            // anything else.
            tv_status.setText(item.getSale_status());
            tv_status.setVisibility(View.VISIBLE);
            if (item.getCn_sale_status().contains("在售")) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_1683e2));
                tv_status.setBackgroundResource(R.drawable.bg_shape_d5f0ff);
            } else if (item.getCn_sale_status().contains("售罄")) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
                tv_status.setBackgroundResource(R.drawable.bg_shape_eee);
            } else if (item.getCn_sale_status().contains("预售")) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_ec6941));
                tv_status.setBackgroundResource(R.drawable.bg_shape_fddcd2);
            } else {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999));
                tv_status.setBackgroundResource(R.drawable.bg_shape_eee);
            }
        } else {
            tv_status.setVisibility(View.GONE);
        }
        ImageView iv_select = holder.getView(R.id.iv_select);
        if (type > 0) {
            iv_select.setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.iv_select);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // A row is checked when its adapter position is one more than the stored value; for
        // example, a stored 2 checks the row at adapter position 3. The starting -1 therefore
        // matches adapter position 0.
        if (selectMap.get("position") == holder.getAdapterPosition() - 1) {
            iv_select.setImageResource(R.drawable.check_yes);
        } else {
            iv_select.setImageResource(R.drawable.check_no);
        }
        //im对话
        TextView iv_im = holder.getView(R.id.tv_im);
        if (type == 0){
            iv_im.setVisibility(View.VISIBLE);
            // The IM action is given this adapter's house_id, not data from the row itself.
            iv_im.setOnClickListener(v -> ImUtils.doImAllot(mContext,iv_im,house_id,"7"));
        }else {
            iv_im.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the value and rebinds every row, so the old checkmark clears and the new one shows.
     * Pass it in the same offset form that convert compares against.
     */
    public void selectMap(int position) {
        this.selectMap.put("position", position);
        notifyDataSetChanged();
    }

    /**
     * Returns the stored value, which is -1 until selectMap has been called.
     */
    public int getSelect() {
        return selectMap.get("position");
    }
}
