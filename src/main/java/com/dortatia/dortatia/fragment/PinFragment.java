/*
 * Shows three recommended houses in a fixed three-slot card layout and opens a house's detail
 * screen when its card is tapped. newInstance stores the list in the fragment arguments under
 * "data", onAttach reads it back into datas, and initData later copies entries 0, 1 and 2 into the
 * bound image, text, city, price, tip and tag views. Whether prices appear with tip lines or as a
 * number with a separate unit label depends only on the first entry's price text.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.base.BaseNoLazyFragment;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PinFragment extends BaseNoLazyFragment {

    @Bind(R.id.iv_img1)
    ImageView ivImg1;
    @Bind(R.id.tv_txt1)
    TextView tvTxt1;
    @Bind(R.id.iv_img2)
    ImageView ivImg2;
    @Bind(R.id.tv_txt2)
    TextView tvTxt2;
    @Bind(R.id.iv_img3)
    ImageView ivImg3;
    @Bind(R.id.tv_txt3)
    TextView tvTxt3;
    @Bind(R.id.re1)
    RelativeLayout re1;
    @Bind(R.id.re2)
    RelativeLayout re2;
    @Bind(R.id.re3)
    RelativeLayout re3;
    @Bind(R.id.tv_price3)
    TextView tv_price3;
    @Bind(R.id.tv_price33)
    TextView tv_price33;
    @Bind(R.id.tv_price2)
    TextView tv_price2;
    @Bind(R.id.tv_price22)
    TextView tv_price22;
    @Bind(R.id.tv_price1)
    TextView tv_price1;
    @Bind(R.id.tv_price11)
    TextView tv_price11;
    @Bind(R.id.tv_tag1)
    TextView tv_tag1;
    @Bind(R.id.tv_tag2)
    TextView tv_tag2;
    @Bind(R.id.tv_tag3)
    TextView tv_tag3;
    @Bind(R.id.tv_tip1)
    TextView tv_tip1;
    @Bind(R.id.tv_tip2)
    TextView tv_tip2;
    @Bind(R.id.tv_tip3)
    TextView tv_tip3;
    @Bind(R.id.tv_city1)
    TextView tv_city1;
    @Bind(R.id.tv_city2)
    TextView tv_city2;
    @Bind(R.id.tv_city3)
    TextView tv_city3;
    /**
     * Starts empty so initData's empty check works before any data is supplied; onAttach replaces
     * it with the list from the arguments.
     */
    List<DiscoveryBean.HousesRecommendBean.DataBean> datas = new ArrayList<>();

    /**
     * The cast to Serializable requires a serializable list implementation such as ArrayList, or
     * it throws here. Passing the list through arguments lets the fragment read it again after the
     * system recreates it.
     */
    public static PinFragment newInstance(List<DiscoveryBean.HousesRecommendBean.DataBean> dataBean) {
        PinFragment pinFragment = new PinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) dataBean);
        pinFragment.setArguments(bundle);
        return pinFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so a recreated fragment reads its data from the saved arguments
        // rather than from a field. The key must match the one written in newInstance.
        datas = (List<DiscoveryBean.HousesRecommendBean.DataBean>) getArguments().getSerializable("data");

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Switches the status bar to dark icons and text for this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Only an empty list is skipped. Otherwise indices 0 to 2 are read below, so the list must
        // hold at least three entries or an IndexOutOfBoundsException follows.
        if (datas.isEmpty()) {
            return;
        }
        // The first image is rounded only at its top-left corner, with a 15 dp radius and no
        // margin. The second image is loaded plain, and the third uses the helper's rounded
        // center-crop with a radius of 10.
        Glide.with(getContext())
                .load(datas.get(0).getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(15), 0, RoundedCornersTransformation.CornerType.TOP_LEFT)))
                .into(ivImg1);
        GlideUtils.loadImg(getContext(), ivImg2, datas.get(1).getImg());
        GlideUtils.loadRoundCornerCenterCropImg(getContext(), ivImg3, datas.get(2).getImg(), 10);
        tvTxt1.setText(datas.get(0).getHouse_info());
        tvTxt2.setText(datas.get(1).getHouse_info());
        tvTxt3.setText(datas.get(2).getHouse_info());
        // A null region leaves whatever text the layout already shows in that city view.
        if (datas.get(0).getRegion_info() != null) {
            tv_city1.setText(datas.get(0).getRegion_info());
        }
        if (datas.get(1).getRegion_info() != null) {
            tv_city2.setText(datas.get(1).getRegion_info());
        }
        if (datas.get(2).getRegion_info() != null) {
            tv_city3.setText(datas.get(2).getRegion_info());
        }

        // Each listener reads datas at tap time, so it opens the house id of the entry in that
        // slot.
        re1.setOnClickListener(view -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(0).getHouse_id()));
        re2.setOnClickListener(view -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(1).getHouse_id()));
        re3.setOnClickListener(view -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(2).getHouse_id()));

        // The first entry's price text chooses the mode for all three slots, even if entries 1 and
        // 2 hold empty price text.
        if (!TextUtils.isEmpty(datas.get(0).getPrice_text())) {
            tv_tip1.setText(datas.get(0).getPrice_text());
            tv_tip2.setText(datas.get(1).getPrice_text());
            tv_tip3.setText(datas.get(2).getPrice_text());
            // The tag background is set here even if the tag is hidden further down.
            tv_tag1.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);
            tv_tag2.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);
            tv_tag3.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);

            tv_price1.setText(datas.get(0).getPrice());
            tv_price2.setText(datas.get(1).getPrice());
            tv_price3.setText(datas.get(2).getPrice());
        } else {
            // Splits the unit off the price: "350万起" shows "350" in tv_price1 and "万起" in
            // tv_price11. A price without that suffix is shown unchanged.
            tv_price1.setText(datas.get(0).getPrice().replace("万起", ""));
            tv_price11.setText("万起");
            tv_price2.setText(datas.get(1).getPrice().replace("万起", ""));
            tv_price22.setText("万起");
            tv_price3.setText(datas.get(2).getPrice().replace("万起", ""));
            tv_price33.setText("万起");
            // With the tips gone, each price gets an 8 dp top margin below. The cast assumes the
            // price view sits in a LinearLayout, and setLayoutParams applies the changed margin.
            tv_tip1.setVisibility(View.GONE);
            tv_tip2.setVisibility(View.GONE);
            tv_tip3.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_price1.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(8);
            tv_price1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_price2.getLayoutParams();
            layoutParams2.topMargin = DisplayUtil.dip2px(8);
            tv_price2.setLayoutParams(layoutParams2);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tv_price3.getLayoutParams();
            layoutParams3.topMargin = DisplayUtil.dip2px(8);
            tv_price3.setLayoutParams(layoutParams3);


        }

        // Each tag is shown or hidden on its own entry's value; an empty or null value hides it
        // completely with GONE, so it takes no space.
        if (!TextUtils.isEmpty(datas.get(0).getGo())) {
            tv_tag1.setText(datas.get(0).getGo());
        } else {
            tv_tag1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datas.get(1).getGo())) {
            tv_tag2.setText(datas.get(1).getGo());
        } else {
            tv_tag2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(datas.get(2).getGo())) {
            tv_tag3.setText(datas.get(2).getGo());
        } else {
            tv_tag3.setVisibility(View.GONE);
        }

    }
}
