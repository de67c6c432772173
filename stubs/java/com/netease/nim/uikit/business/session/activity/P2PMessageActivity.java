// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): a conversation, built in code: the session's messages from the SDK's store (custom ones through their registered view holders, the rest as text in the same row and bubble: one's own on the right, received ones on the left), an input box and a send button; new messages of the session are added as they come.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private String sessionId;
    private RecyclerView list;
    private MsgAdapter adapter;
    private final List<IMMessage> items = new ArrayList<>();

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                // Sent messages also arrive here, because this stub's client delivers them to
                // receive observers; the real SDK reports only incoming messages to this observer.
                if (m.getSessionType() == getSessionType() && sessionId.equals(m.getSessionId()) && !items.contains(m)) {
                    items.add(m);
                }
            }
            adapter.notifyDataSetChanged();
            list.scrollToPosition(items.size() - 1);
        }
    };

    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    public RecyclerView getMessageListView() {
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(sessionId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setPadding(24, 24, 24, 24);
        title.setText(sessionId);
        root.addView(title);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                input.setText("");
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(sessionId, getSessionType(), text), false);
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        adapter = new MsgAdapter(list, items);
        list.setAdapter(adapter);
        // The messages are loaded once, at most 100 from time 0 onward, with no loading of older
        // history on pull-down as the UIKit's list offers.
        items.addAll(NIMClient.getService(MsgService.class).queryMessageListExBlock(
                MessageBuilder.createEmptyMessage(sessionId, getSessionType(), 0), QueryDirectionEnum.QUERY_NEW, 100, true));
        adapter.notifyDataSetChanged();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    /** One row per message; the row's holder is made from the class registered for its attachment. */
    static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, RecyclerView.ViewHolder> {
        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            IMMessage message = getItem(position);
            Class<? extends MsgViewHolderBase> cls = NimUIKit.getMsgItemViewHolder(message.getAttachment());
            View row = null;
            if (cls != null) {
                try {
                    MsgViewHolderBase itemHolder = cls.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                    row = itemHolder.bind(frame, message);
                } catch (ReflectiveOperationException e) {
                    row = null;
                }
            }
            if (row == null) {   // a text message, in the row and bubble of any other (the UIKit's text holder)
                row = new MsgViewHolderBase(this) {
                    @Override
                    protected int getContentResId() {
                        return android.R.layout.simple_list_item_1;
                    }

                    @Override
                    protected void inflateContentView() {
                        TextView text = findViewById(android.R.id.text1);
                        text.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        text.setTextColor(isReceivedMessage() ? Color.DKGRAY : Color.WHITE);
                    }

                    @Override
                    protected void bindContentView() {
                        ((TextView) findViewById(android.R.id.text1)).setText(message.getContent());
                    }
                }.bind(frame, message);
            }
            frame.addView(row);
        }
    }
}
