/*
 * Binds one card per LupaiExpertBean showing the name, identity and description, a circle-cropped
 * icon and a nested three-column grid of the entry's images. The card also has a follow button
 * whose text, icon and colours reflect is_attention. Taps on the follow button go to the base
 * adapter's item-child click listener.
 */
package com.dortatia.dortatia.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.model.LupaiExpertBean;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.List;

public class RoadsPadAdapter extends BaseQuickAdapter<LupaiExpertBean, BaseViewHolder>{
	public RoadsPadAdapter(@Nullable List<LupaiExpertBean> data) {
		super(R.layout.item_roads_pad, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, LupaiExpertBean item) {
		helper.setText(R.id.tv_title, item.getName())
				.setText(R.id.tv_tag, item.getIdentity())
				.setText(R.id.tv_content, item.getDescription());
		ImageView img = helper.getView(R.id.iv_img);
		ImageView idenImg = helper.getView(R.id.iv_tag);
		TextView tv_tip = helper.getView(R.id.tv_tip);

		Glide.with(mContext)
				.load(item.getIcon())
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into(img);

		RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
		// Each bind gives the nested list a new layout manager and a new RoadImgAdapter over this
		// entry's images. A recycled card therefore never shows the previous entry's pictures.
		mRecyclerView.setLayoutManager(new ScrollGridLayoutManager(mContext, 3));
		mRecyclerView.setAdapter(new RoadImgAdapter(item.getImg(), mContext, item.getPassport_id()));
		// Only a value of 1 counts as followed. Any other value shows the "+ follow" style.
		if(item.getIs_attention() == 1) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.check);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_tip.setCompoundDrawables(drawable, null, null, null);//必须设置图片大小，否则不显示
			tv_tip.setText(mContext.getResources().getString(R.string.lupai_attention_already));
			tv_tip.setBackgroundResource(R.drawable.bg_tuoyuan_stroker_ec);
			tv_tip.setTextColor(mContext.getResources().getColor(R.color.color_999));

		} else {
			tv_tip.setText("+ " + mContext.getResources().getString(R.string.lupai_attention));
			// Clears the check icon that a recycled view may still carry from a followed entry.
			tv_tip.setCompoundDrawables(null, null, null, null);
			tv_tip.setBackgroundResource(R.drawable.bg_tuoyuan_blue);
			tv_tip.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		helper.addOnClickListener(R.id.tv_tip);
		idenImg.setImageResource(R.drawable.iden_white);
	}
}
