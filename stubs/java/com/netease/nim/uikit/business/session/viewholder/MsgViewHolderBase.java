// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): base of a message row: builds the row (avatar + content in its bubble, blue for one's own messages and light for received ones, or centred content), inflates getContentResId() into it, then lets the subclass find and bind its views; a tap calls onItemClick().
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private TextView receiptView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Shows the message in this holder's row, making the row on first use. */
    public View bind(ViewGroup parent, IMMessage message) {
        this.message = message;
        if (view == null) {
            context = parent.getContext();
            view = buildRow(parent);
            inflateContentView();
        }
        bindContentView();
        if (receiptView != null) {
            // The read label shows on every sent message when receipts are enabled; the UIKit
            // shows it only on sent messages the peer has read.
            receiptView.setVisibility(shouldDisplayReceipt() && !isMiddleItem() && !isReceivedMessage() ? View.VISIBLE : View.GONE);
        }
        return view;
    }

    private View buildRow(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        FrameLayout content = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        if (isMiddleItem()) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(content);
        } else {
            boolean received = isReceivedMessage();
            row.setGravity(received ? Gravity.START : Gravity.END);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(received ? Color.rgb(0xF0, 0xF0, 0xF0) : Color.rgb(0x16, 0x82, 0xE1));
            bubble.setCornerRadius(pad);
            content.setBackground(bubble);
            content.setPadding(pad, pad, pad, pad);
            ImageView head = null;
            if (isShowHeadImage()) {
                // The avatar is a plain grey square with no image loaded; the UIKit loads the
                // sender's avatar here.
                head = new ImageView(context);
                head.setBackgroundColor(Color.LTGRAY);
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                head.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            }
            receiptView = new TextView(context);
            receiptView.setText("已读");
            receiptView.setTextColor(Color.GRAY);
            if (received) {
                if (head != null) {
                    row.addView(head);
                }
                row.addView(content);
            } else {
                row.addView(receiptView);
                row.addView(content);
                if (head != null) {
                    row.addView(head);
                }
            }
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        return row;
    }
}
