/*
 * Renders a shared-house card in a chat message. bindContentView reads a LinkAttachment from the
 * message, colours the texts by message direction, and fills the title, image and price. It keeps
 * the attachment so that a tap can open the house detail screen with the attachment's house id.
 */
package com.dortatia.dortatia.im.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.im.DemoCache;
import com.dortatia.dortatia.im.session.extension.LinkAttachment;
import com.dortatia.dortatia.utils.GlideUtils;

/**
 * 房子分享框
 */

public class MsgViewHolderLink extends MsgViewHolderBase {

    private ImageView imageView;
    private TextView titleView;
    private TextView describeView;
    private TextView tv_unit;
    /**
     * Set on every bind and read by onItemClick, so a tap uses the house id of the message bound
     * last.
     */
    private LinkAttachment attachment;

    public MsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        this.imageView = (ImageView) view.findViewById(R.id.link_image);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.describeView = (TextView) view.findViewById(R.id.describe);
        tv_unit = view.findViewById(R.id.tv_unit);
    }

    @Override
    protected void onItemClick() {
        HouseDetailActivity.openHouseDetail(context, attachment.getHouse_id());
    }

    @Override
    protected void bindContentView() {
        // The cast requires this holder to be bound only to messages whose attachment is a
        // LinkAttachment.
        attachment = (LinkAttachment) message.getAttachment();
        // Outgoing and incoming messages each recolour the title, unit and price views.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            int color = DemoCache.getContext()/*发送*/.getResources().getColor(R.color.white);
            titleView.setTextColor(color);
            tv_unit.setTextColor(color);
            color = DemoCache.getContext().getResources().getColor(R.color.color_f64b59);
            describeView.setTextColor(color);
        } else if (message.getDirect() == MsgDirectionEnum.In) {
            int color = DemoCache.getContext().getResources().getColor(R.color.color_blue_0888ff);
            titleView.setTextColor(color);
            tv_unit.setTextColor(color);
            color = DemoCache.getContext().getResources().getColor(R.color.color_blue_3a9efb);
            describeView.setTextColor(color);
        }
        // Title and description share one view on two lines, e.g. title "A" and description "B"
        // show as A above B.
        titleView.setText(attachment.getTitle() + "\n" + attachment.getDescribe());
        // TextUtils.isEmpty treats null and empty alike, so a missing URL hides the image instead
        // of loading it.
        if (TextUtils.isEmpty(attachment.getImageUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImg(context, imageView, attachment.getImageUrl());
        }
        if (TextUtils.isEmpty(attachment.getPrice())) {
            describeView.setVisibility(View.GONE);
        } else {
            // The money type is prefixed and every occurrence of 万起 is removed, so a price of
            // 120万起 shows as the prefix followed by 120.
            describeView.setText(attachment.getMoney_type() + attachment.getPrice().replace("万起", ""));
            describeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.link_image;
    }
}
