/*
 * Feeds a looping RollPagerView with banner pages built from one HouseDetailData. With a
 * flat-share offer there are two real pages: page 0 is the offer, which opens a WeChat mini
 * program, and page 1 is a banner. Without an offer there is one banner page. The banner is a map
 * banner that opens a web page when it has a URL; otherwise it is a loan banner that opens
 * LoanActivity. setList swaps the data that later getView and getRealCount calls read.
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.utils.ToastHelper;

public class DaikuanAdapter extends LoopPagerAdapter {
    private Context context;
    private String house_id;
    /**
     * This must be non-null before the pager asks for pages, because getView and getRealCount read
     * it directly.
     */
    private HouseDetailData data;
    private boolean isflat_share_house;

    public DaikuanAdapter(Context context, RollPagerView roll, HouseDetailData data, String house_id) {
        super(roll);
        this.context = context;
        this.data = data;
        this.house_id = house_id;
    }

    public void setList(HouseDetailData data) {
        this.data = data;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = null;
        // Position 0 is the offer page only when a flat-share offer exists. Every other position
        // gets the banner, and so does every position when there is no offer.
        if (data.getFlat_share_house() != null) {
            isflat_share_house = true;
            if (position == 0) {
                // Views are inflated with a null parent, so layout params from the XML root are
                // not applied.
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_trends_item, null);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                TextView tv_spelling = view.findViewById(R.id.tv_spelling);

                tv_title.setText("拼房东 立省¥" + data.getFlat_share_house().getPrice());
                // Joins start and end with ~, so start S and end E give 限时：S~E.
                tv_time.setText("限时：" + data.getFlat_share_house().getStart_time() + "~" + data.getFlat_share_house().getEnd_time());
                view.setOnClickListener(v -> {
                    // The API is created on each tap. Registration happens only after WeChat is
                    // confirmed installed; otherwise a toast is shown.
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                    if (api.isWXAppInstalled()) {
                        api.registerApp("YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = data.getFlat_share_house().getUser_name(); // 填小程序原始id
                        req.path = data.getFlat_share_house().getPath();//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        ToastHelper.toast(R.string.share_weixin_uninstalled);
                    }

                });
            }
            if (position != 0) {
                view = rendDepositView(container, position);
            }
        } else {
            view = rendDepositView(container, position);
        }
        if (view != null)
            return view;
        else
            return null;
    }

    @NonNull
    private View rendDepositView(ViewGroup container, int position) {
        // The position is not used, so every banner page renders the same content.
        return rendDeposit(container);
    }


    private View rendDeposit(ViewGroup container) {
        View view;
        // The map banner is used only if it exists and its URL is non-empty; otherwise
        // getLoan_banner() must be non-null.
        if (data.getMap_banner() != null && !TextUtils.isEmpty(data.getMap_banner().getUrl())) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_map_banner, null);
            TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            SpannableStringBuilder builder = new SpannableStringBuilder(data.getMap_banner().getTitle1());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            int start = 8;
            int end = 12;
            // Colors characters 8 through 11 of title1. setSpan requires title1 to be at least 12
            // characters long, or it throws.
            builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title1.setText(builder);
            tv_content.setText(data.getMap_banner().getTitle2());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at click time, so it reflects data after any setList call.
                    CommonWebViewActivity.openCommonWebView(container.getContext(), data.getMap_banner().getUrl());
                }
            });
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_deposit_banner, null);
            TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
            TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_title1.setText(data.getLoan_banner().getTitle1());
            tv_title2.setText(data.getLoan_banner().getTitle2());
            tv_content.setText(data.getLoan_banner().getContent());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoanActivity.class);
                    context.startActivity(intent);
                }
            });

        }
        return view;
    }

    @Override
    public int getRealCount() {
        // There are two real pages with a flat-share offer and one without. LoopPagerAdapter maps
        // looping positions onto this count.
        if (data.getFlat_share_house() != null) {
            return 2;
        } else {
            return 1;
        }
    }
}
