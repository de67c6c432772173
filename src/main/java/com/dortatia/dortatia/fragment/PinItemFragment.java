/*
 * Shows three recommended house entries in one fixed three-card layout. newInstance stores the
 * list in the argument bundle, and onAttach reads it back into datas. onResume calls rendData,
 * which fills all three cards from items 0, 1 and 2. It loads the images with Glide, sets the
 * description and region text, and opens the detail screen for a house id when a card is tapped.
 * The first item's price_text then decides which price style all three cards use, and the go field
 * decides each card's tag.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

public class PinItemFragment extends BaseNoLazyFragment {

    @Bind(R.id.iv_img1)
    ImageView ivImg1;
    @Bind(R.id.iv_img1_mask)
    ImageView iv_img1_mask;
    @Bind(R.id.iv_img3_mask)
    ImageView iv_img3_mask;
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
     * Starts as an empty list and is replaced in onAttach by the list taken from the arguments.
     */
    List<DiscoveryBean.HousesRecommendBean.DataBean> datas = new ArrayList<DiscoveryBean.HousesRecommendBean.DataBean>();

    /**
     * The cast to Serializable needs a list implementation that really is Serializable, such as
     * ArrayList. Any other list fails here with a ClassCastException.
     */
    public static PinItemFragment newInstance(List<DiscoveryBean.HousesRecommendBean.DataBean> datas) {
        PinItemFragment fragment = new PinItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) datas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the list back under the same "data" key that newInstance used. The cast is
        // unchecked, so the element type is not verified.
        datas = (List<DiscoveryBean.HousesRecommendBean.DataBean>) getArguments().getSerializable("data");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering happens on every resume, not just once. Text, images and click listeners are
        // applied again each time the fragment comes back to the foreground.
        rendData();
    }

    private void rendData() {
        // Needs at least three items. With zero to two items it returns and leaves the views as
        // they were, and any items after the third are ignored.
        if (datas.isEmpty() || datas.size() < 3) return;

        // The placeholder and error drawables are the same image. These options apply only to the
        // house photos, not to the mask overlays.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
        // CenterCrop runs before the 10dp rounding, so the corners are cut from the cropped
        // bitmap. Only the left corners are rounded here, and the third card gets right-corner
        // rounding instead.
        Glide.with(getContext()).load(datas.get(0).getImg()).apply(options).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(10), 0, RoundedCornersTransformation.CornerType.LEFT)))).into(ivImg1);
        // The mask uses the same crop and left-corner rounding, so the overlay's outline matches
        // the photo beneath it.
        Glide.with(getContext()).load(R.drawable.home_mask_banner).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(10), 0, RoundedCornersTransformation.CornerType.LEFT)))).into(iv_img1_mask);
        // The middle card goes through GlideUtils instead of the inline rounded-corner chain used
        // for cards 1 and 3.
        GlideUtils.loadImg(getContext(), ivImg2, datas.get(1).getImg());
        Glide.with(getContext()).load(datas.get(2).getImg()).apply(options).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(10), 0, RoundedCornersTransformation.CornerType.RIGHT)))).into(ivImg3);
        Glide.with(getContext()).load(R.drawable.home_mask_banner).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(DisplayUtil.dip2px(10), 0, RoundedCornersTransformation.CornerType.RIGHT)))).into(iv_img3_mask);

        tvTxt1.setText(datas.get(0).getHouse_info());
        tvTxt2.setText(datas.get(1).getHouse_info());
        tvTxt3.setText(datas.get(2).getHouse_info());

        // A null region leaves the city text unchanged. Whatever the layout or an earlier render
        // put there stays visible.
        if (datas.get(0).getRegion_info() != null)
            tv_city1.setText(datas.get(0).getRegion_info());
        if (datas.get(1).getRegion_info() != null)
            tv_city2.setText(datas.get(1).getRegion_info());
        if (datas.get(2).getRegion_info() != null)
            tv_city3.setText(datas.get(2).getRegion_info());

        // Each lambda reads datas when the card is tapped, so it uses the list held at that
        // moment.
        re1.setOnClickListener(v -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(0).getHouse_id()));
        re2.setOnClickListener(v -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(1).getHouse_id()));
        re3.setOnClickListener(v -> HouseDetailActivity.openHouseDetail(getContext(), datas.get(2).getHouse_id()));


        // Only item 0's price_text is checked, and the result picks the style for all three cards.
        // In this style the tips are filled, the tag background is set and the full price string
        // is shown.
        if (!TextUtils.isEmpty(datas.get(0).getPrice_text())) {
            tv_tip1.setText(datas.get(0).getPrice_text());
            tv_tip2.setText(datas.get(1).getPrice_text());
            tv_tip3.setText(datas.get(2).getPrice_text());

            tv_tag1.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);
            tv_tag2.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);
            tv_tag3.setBackgroundResource(R.drawable.bg_tuoyuan_f64b59);

            tv_price1.setText(datas.get(0).getPrice());
            tv_price2.setText(datas.get(1).getPrice());
            tv_price3.setText(datas.get(2).getPrice());
        } else {
            // Splits off the "万起" suffix into its own view. For example, "120万起" puts "120" in
            // tv_price1 and "万起" in tv_price11. A price without the suffix is shown whole, and
            // "万起" is still added beside it.
            tv_price1.setText(datas.get(0).getPrice().replace("万起", ""));
            tv_price11.setText("万起");

            tv_price2.setText(datas.get(1).getPrice().replace("万起", ""));
            tv_price22.setText("万起");

            tv_price3.setText(datas.get(2).getPrice().replace("万起", ""));
            tv_price33.setText("万起");

            tv_tip1.setVisibility(View.GONE);
            tv_tip2.setVisibility(View.GONE);
            tv_tip3.setVisibility(View.GONE);

            // Gives each price an 8dp top margin. The cast requires the price views to sit
            // directly in a LinearLayout, and any other parent throws a ClassCastException.
            LinearLayout.LayoutParams Params1 = (LinearLayout.LayoutParams) tv_price1.getLayoutParams();
            Params1.topMargin = DisplayUtil.dip2px(8);
            tv_price1.setLayoutParams(Params1);

            LinearLayout.LayoutParams Params2 = (LinearLayout.LayoutParams) tv_price2.getLayoutParams();
            Params2.topMargin = DisplayUtil.dip2px(8);
            tv_price2.setLayoutParams(Params2);

            LinearLayout.LayoutParams Params3 = (LinearLayout.LayoutParams) tv_price3.getLayoutParams();
            Params3.topMargin = DisplayUtil.dip2px(8);
            tv_price3.setLayoutParams(Params3);

        }

        // A null or empty go value hides the tag; otherwise its text becomes the tag label.
        if (!TextUtils.isEmpty(datas.get(0).getGo()))
            tv_tag1.setText(datas.get(0).getGo());
        else
            tv_tag1.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(datas.get(1).getGo()))
            tv_tag2.setText(datas.get(1).getGo());
        else
            tv_tag2.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(datas.get(2).getGo()))
            tv_tag3.setText(datas.get(2).getGo());
        else
            tv_tag3.setVisibility(View.GONE);


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Asks for dark status-bar text and icons while this fragment is showing.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pin;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

    }
}
