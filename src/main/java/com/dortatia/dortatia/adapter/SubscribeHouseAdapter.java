/*
 * Renders each DingFang subscription as a card. Its header opens HouseSearchSubscribeActivity, its
 * tag row is built from getInfo(), and its house list is rebuilt into lin_content from getHouses()
 * on every bind. Each house row shows image, location, price and badges, and opens
 * HouseDetailActivity on tap. The cancel button asks for confirmation and calls cancleDingyue
 * under a progress dialog. On success it posts an EventMessage on EventBus and shows a toast.
 */
package com.dortatia.dortatia.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.HouseSearchSubscribeActivity;
import com.dortatia.dortatia.model.DingFang;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.view.AlertDialog;
import com.dortatia.dortatia.view.SearchTipsGroupView2;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeHouseAdapter extends BaseQuickAdapter<DingFang,BaseViewHolder> {
    //房源选项(标签)集合
    private List<String> strLists = new ArrayList<>();

    public SubscribeHouseAdapter(@Nullable List<DingFang> data) {
        super(R.layout.layout_yuyue_fangitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DingFang item) {
        helper.getView(R.id.lin_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HouseSearchSubscribeActivity.class);
                // The header passes the subscription id as a string extra under "id".
                intent.putExtra("id", "" + item.getId());
                mContext.startActivity(intent);
            }
        });
        //房源选项(标签)
        strLists.clear();
        // strLists is one field shared by every bind; the clear above and this copy leave it
        // holding only the current item's tags. When there are no tags, the tag group and img_more
        // are hidden instead.
        if(!item.getInfo().isEmpty()){
            for (String str:item.getInfo()) {
                strLists.add(str);
            }
            SearchTipsGroupView2 search_tips = helper.getView(R.id.search_tips);
            helper.setVisible(R.id.img_more,true);
            helper.setVisible(R.id.search_tips,true);
            // Views left from an earlier bind of this recycled row are removed before initViews is
            // given the new tags.
            search_tips.removeAllViews();
            search_tips.initViews(strLists,null);
        }else{
            helper.setVisible(R.id.img_more,false);
            helper.setVisible(R.id.search_tips,false);
        }
        //房源信息
        LinearLayout lin_content = helper.getView(R.id.lin_content);
        // The house list is rebuilt from scratch on each bind. Clearing first stops rows from an
        // earlier bind from stacking up in the recycled card.
        lin_content.removeAllViews();
        // txt_fangyuan is shown only when the subscription has no houses.
        if(item.getHouses().isEmpty()){
            helper.setVisible(R.id.txt_fangyuan,true);
        }else{
            helper.setVisible(R.id.txt_fangyuan,false);
        }
        for(int i=0;i<item.getHouses().size();i++){
            final HouseBean bean = item.getHouses().get(i);
            //添加线
            View line = View.inflate(mContext, R.layout.layout_chang_line, null);
            // Each house is preceded by a divider line, so n houses add 2n children to
            // lin_content; for example, 3 houses give 6.
            lin_content.addView(line);
            View view1 = View.inflate(mContext, R.layout.layout_houselist_item, null);
            //图片
            GlideImageView iv1 = view1.findViewById(R.id.image);
            // Corners are rounded by DisplayUtil.dip2px(2), with zero margin and all four corners
            // rounded.
            Glide.with(mContext).load(bean.getImg()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DisplayUtil.dip2px(2), 0, RoundedCornersTransformation.CornerType.ALL))).into(iv1);

            ImageView iv2 = (ImageView) view1.findViewById(R.id.img_sellout);
            // The sell-out badge shows only when getSell_condition() equals "2". Calling equals on
            // the literal means a null condition hides the badge instead of throwing.
            if ("2".equals(bean.getSell_condition())) {
                iv2.setVisibility(View.VISIBLE);
            } else {
                iv2.setVisibility(View.GONE);
            }
            //描述
            ((TextView) view1.findViewById(R.id.location)).setText(bean.getCountry_name()+"·"+bean.getCity_name());
            TextView txt1 = (TextView) view1.findViewById(R.id.title);
            TextView txt2 = (TextView) view1.findViewById(R.id.tenement);
            //价格
            TextView txt3 = (TextView) view1.findViewById(R.id.house_value1);
            TextView txt4 = (TextView) view1.findViewById(R.id.tips1);
            TextView txt5 = (TextView) view1.findViewById(R.id.tips2);

            txt1.setText(bean.getTitle());
            txt2.setText(bean.getFeature());
            // "起" is stripped from the RMB price text, so a value like "300万起" shows as "300万".
            txt3.setText(bean.getPrice_rmb().replace("起", ""));
            txt4.setText("近一年房价 " + bean.getYear_earn());
            txt5.setText(bean.getPayment_scale());
            // 判断是否有VR
            ImageView iv_gif = view1.findViewById(R.id.iv_gif);
            try {
                // Prefixing "" turns getIs_show_vr() into a string, so both 1 and "1" show the VR
                // image loaded from ic_vr_show.
                if ("1".equals("" + bean.getIs_show_vr())) {
                    iv_gif.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.ic_vr_show).into(iv_gif);
                } else {
                    iv_gif.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //拼房
            TextView tv_spelling_value = view1.findViewById(R.id.tv_spelling_value);
            RelativeLayout re_spelling = view1.findViewById(R.id.re_spelling);
            try {
                // The flat-share block appears only for a non-empty value, shown with a "¥"
                // prefix. TextUtils.isEmpty covers both null and "".
                if (bean.getFlat_share_house() == null || TextUtils.isEmpty(bean.getFlat_share_house())) {
                    re_spelling.setVisibility(View.GONE);
                } else {
                    re_spelling.setVisibility(View.VISIBLE);
                    tv_spelling_value.setText("¥" + bean.getFlat_share_house());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 判断是否有视频
            try {
                ImageView iv_video = view1.findViewById(R.id.iv_video);

                // A video id of 0 hides the video icon; any other value shows it.
                if (bean.getVideo_id() != 0) {
                    iv_video.setVisibility(View.VISIBLE);
                } else {
                    iv_video.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //房源点击
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each loop pass captures its own final bean, so every row opens its own
                    // house, passed as a string extra under "house_id".
                    Intent intent = new Intent(mContext, HouseDetailActivity.class);
                    intent.putExtra("house_id",bean.getId()+"");
                    mContext.startActivity(intent);
                }
            });
            lin_content.addView(view1);
        }
        //取消订阅
        helper.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog. Only the positive button sends the request; the negative
                // button's handler is empty.
                new AlertDialog(mContext).builder().setMsg("确定取消订阅吗").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed in doOnError on failure and at the start of the
                        // success handler for each delivered result.
                        final ProgressDialog dialog = ProgressDialogUtil.getInstance()
                                .progressDialog(mContext, "取消订阅中");
                        dialog.show();
                            // The call runs on Schedulers.io, and results come back on the Android
                            // main thread, where the dialog and toasts are touched. Null responses
                            // are filtered out before delivery.
                            RetroAdapter.getService()
                                    .cancleDingyue(item.getId()+"","1")
                                    .subscribeOn(Schedulers.io())
                                    .filter(base -> base != null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(new Action1<Throwable>() {
                                        // On error this dismisses the progress dialog and shows a
                                        // toast. The
                                        // Throwable itself goes on to printStackTrace in
                                        // subscribe.
                                        @Override
                                        public void call(Throwable throwable) {
                                            dialog.dismiss();
                                            ToastHelper.toast("取消订阅失败");
                                        }
                                    })
                                    .subscribe(
                                            base -> {
                                                dialog.dismiss();
                                                // Success needs both code 100 and non-null data;
                                                // then EventMessage(38, "") is posted on the default
                                                // EventBus. Any other response shows its own message
                                                // as a toast.
                                                if (base.getCode() == 100 && base.getData() != null) {
                                                    EventBus.getDefault().post(new EventMessage(38, ""));
                                                    ToastHelper.toast("取消订阅成功");
                                                } else {
                                                    ToastHelper.toast(base.getMsg());
                                                }
                                            }, Throwable::printStackTrace);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }
}
