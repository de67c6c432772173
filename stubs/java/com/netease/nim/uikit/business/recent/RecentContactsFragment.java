// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): the recent-contact list, built in code from the SDK's in-memory recent contacts; refreshes when they change; an empty list shows a consult button (onImClick).
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentContactsFragment extends Fragment {
    private RecentContactsCallback callback;
    private LinearLayout list;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        refresh();
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        list = null;
        super.onDestroyView();
    }

    private String digest(RecentContact recent) {
        String text = null;
        if (callback != null) {
            if (recent.getMsgType() == MsgTypeEnum.tip) {
                text = callback.getDigestOfTipMsg(recent);
            } else if (recent.getAttachment() != null) {
                text = callback.getDigestOfAttachment(recent, recent.getAttachment());
            }
        }
        return text != null ? text : (recent.getContent() == null ? "" : recent.getContent());
    }

    private void refresh() {
        if (list == null) {
            return;
        }
        Context context = list.getContext();
        list.removeAllViews();
        // Recent contacts are fetched synchronously, and every row is rebuilt on each change; the
        // UIKit loads them asynchronously and updates rows in place.
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        int unread = 0;
        if (recents.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, dp(context, 48), 0, dp(context, 16));
            empty.setText("暂无会话");
            list.addView(empty);
            Button consult = new Button(context);
            consult.setText("在线咨询");
            consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onImClick();
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            list.addView(consult, lp);
        }
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        for (final RecentContact recent : recents) {
            // Contacts from this stub's client always report zero unread, so onUnreadCountChange
            // always receives 0 here.
            unread += recent.getUnreadCount();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(context, 12);
            row.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setTextColor(Color.rgb(51, 51, 51));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The title is the raw contact id plus the time; the UIKit list shows the contact's
            // display name and an avatar instead.
            title.setText(recent.getContactId() + "    " + time.format(new Date(recent.getTime())));
            row.addView(title);
            TextView content = new TextView(context);
            content.setTextColor(Color.rgb(153, 153, 153));
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            content.setText(digest(recent));
            row.addView(content);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(recent);
                    }
                }
            });
            list.addView(row);
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
