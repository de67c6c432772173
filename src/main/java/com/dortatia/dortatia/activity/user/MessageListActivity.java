/*
 * Shows a paged list of messages of one category, chosen by the "type" intent extra, with
 * pull-to-refresh and load-more. initView reads the extras, sets up the toolbar, adapter and
 * listeners, and fires the first request. requestData fetches a page after the last shown
 * message's notice_id, and setMessageData wraps each result in an item chosen by type before
 * appending it to mMessageLists, the list given to the adapter. The loading and error panels are
 * switched by each request's outcome. Tapping an item opens a screen picked from type and the
 * message's fields, and each pause posts a refresh event on EventBus.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.HousePropertyNotEntrustmentActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.MessageMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.MessageData;
import com.dortatia.dortatia.model.MessageMultipleItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息
 */
public class MessageListActivity extends BaseNewActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    /**
     * Shown when a first-page request fails or returns a code other than 100; tapping it retries
     * from the first page.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    /**
     * Visible from start-up until the first response arrives.
     */
    @Bind(R.id.loading_layout)
    View loadingView;

    /*标题和内容View控件相关*/
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Background container, turned white by initPram when type is "9".
     */
    @Bind(R.id.re_bg)
    RelativeLayout re_bg;

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private MessageMultipleAdapter mlistAdapter;
    /**
     * Sent with every request and used to choose item kinds and click targets; it stays empty when
     * the extra is missing or empty, and then setMessageData adds no items at all.
     */
    private String type = "";
    /**
     * Stays null when the "title" extra is missing or empty.
     */
    private String title;
    /**
     * Items in display order; load-more reads the last entry's notice_id, and item clicks index
     * this list by adapter position.
     */
    private List<MessageMultipleItemData> mMessageLists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * initPram has to run before initToolbar, which reads title, and before initUI, whose first
     * request sends type; initUI has to run before setClickEvents and initSmartView, because both
     * use mlistAdapter, which initUI creates.
     */
    @Override
    protected void initView() {
        initPram();
        initLoading();
        initToolbar();
        initUI();
        setClickEvents();
        initSmartView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives a white status bar with dark icons and keeps the content from going under it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned off while a pull refresh runs, so both requests can't run at
                // once; onNext and onError turn it back on.
                mlistAdapter.setEnableLoadMore(false);
                requestData(false);
            }
        });
    }

    /**
     * Resets to the loading state, both at start-up and before an error-panel retry.
     */
    private void initLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    public void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        mlistAdapter = new MessageMultipleAdapter(mMessageLists);
        recyclerview.setAdapter(mlistAdapter);

        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls this when the list reaches its end and load-more is enabled.
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });

        // The first request passes false, because mMessageLists is still empty and load-more needs
        // a last item.
        requestData(false);
    }

    private void initPram() {
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                type = getIntent().getStringExtra("type");
                if (type.equals("9")) {
                    re_bg.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
            }
        }
    }

    private void initToolbar() {
        toolbar_title.setText(title);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * With isLoadMore false, sends an empty notice_id and replaces the list; with true, asks for
     * the page after the last shown item and appends to it. Load-more assumes mMessageLists is
     * non-empty, since get(size - 1) on an empty list throws.
     */
    public void requestData(final boolean isLoadMore) {
        String notice_id = "";
        if (isLoadMore) {
            /*以最后一条消息的id加载下一页*/
            notice_id = mMessageLists.get(mMessageLists.size() - 1).getData().getNotice_id();
        }
        // The request runs on the io scheduler, the subscription ends when the activity is
        // destroyed, null responses are dropped, and results arrive on the main thread, where
        // views can be changed.
        RetroAdapter.getService().getMessageData(type, notice_id, "1")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<MessageData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Passing false marks the pull-to-refresh as failed; a failed load-more
                        // fails the footer, otherwise tapping the error panel retries from the
                        // first page.
                        smartRefreshLayout.finishRefresh(false);
                        mlistAdapter.setEnableLoadMore(true);
                        if (isLoadMore) {
                            mlistAdapter.loadMoreFail();
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<List<MessageData>> messageBases) {

                        // The pull refresh is finished as a success on any response, even one
                        // whose code is not 100.
                        smartRefreshLayout.finishRefresh();
                        mlistAdapter.setEnableLoadMore(true);

                        // Only code 100 counts as success; any other code hides the loading panel
                        // and shows the error panel whether or not this was load-more, and leaves
                        // mMessageLists untouched.
                        if (messageBases.getCode() == 100) {

                            if (!isLoadMore) {
                                // A first-page result replaces the whole list, so the old items
                                // are cleared before the new ones are added.
                                mMessageLists.clear();

                                // With no messages, an empty-notice view becomes the adapter's
                                // empty view and the method returns early, skipping both
                                // loadMoreEnd and loadMoreComplete.
                                if (messageBases.getData().isEmpty()) {
                                    loadingView.setVisibility(View.GONE);
                                    errorView.setVisibility(View.GONE);
                                    View view = getLayoutInflater().inflate(R.layout.layout_empty_notice, (ViewGroup) recyclerview.getParent(), false);
                                    mlistAdapter.setEmptyView(view);
                                    mlistAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }

                            setMessageData(messageBases);

                            // A page with fewer than 10 items is taken as the last one. For
                            // example, 7 items calls loadMoreEnd(true) and stops further
                            // load-more. Exactly 10 items calls loadMoreComplete, so reaching the
                            // end asks for another page; if that page comes back empty,
                            // loadMoreEnd stops it.
                            if (messageBases.getData().size() < 10) {
                                mlistAdapter.loadMoreEnd(true);
                            } else {
                                mlistAdapter.loadMoreComplete();
                            }

                            mlistAdapter.notifyDataSetChanged();
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);

                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * For each message, picks the number passed first to MessageMultipleItemData from type: "1"
     * and "4" give 1 with a cover and 2 without one, "3" gives 3, "2", "5", "6" and "7" give 2,
     * "8" gives 4, "9" gives 5 and "10" gives 6. With any other type nothing is added, so the
     * whole page is dropped.
     */
    private void setMessageData(ModelBase<List<MessageData>> messageBases) {
        for (int i = 0; i < messageBases.getData().size(); i++) {

            switch (type) {
                case "1":
                case "4":
                    if (TextUtils.isEmpty(messageBases.getData().get(i).getCover())) {
                        mMessageLists.add(new MessageMultipleItemData(2, messageBases.getData().get(i)));
                    } else {
                        mMessageLists.add(new MessageMultipleItemData(1, messageBases.getData().get(i)));
                    }
                    break;

                case "3":
                    mMessageLists.add(new MessageMultipleItemData(3, messageBases.getData().get(i)));
                    break;

                case "2":
                case "5":
                case "6":
                case "7":
                    mMessageLists.add(new MessageMultipleItemData(2, messageBases.getData().get(i)));
                    break;

                case "8":
                    mMessageLists.add(new MessageMultipleItemData(4, messageBases.getData().get(i)));
                    break;

                case "9":
                    mMessageLists.add(new MessageMultipleItemData(5, messageBases.getData().get(i)));
                    break;

                case "10":
                    mMessageLists.add(new MessageMultipleItemData(6, messageBases.getData().get(i)));
                    break;
            }
        }
    }

    private void setClickEvents() {
        // Retrying resets the panels to loading and asks again for the first page.
        errorView.setOnClickListener(view -> {
            initLoading();
            requestData(false);
        });

        // The target is chosen first by type ("6", then "2"), then by a non-empty url, and only
        // then by obj_type.
        mlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            MessageData data = mMessageLists.get(position).getData();
            if ("6".equals(type)) {
                // For type "6": a rent_booking_id above 0 opens EntrustActivity with 0 when
                // is_in_rent is 0, or with 2 when it is above 0. Otherwise a sale_booking_id above
                // 0 opens it with 1. With is_in_rent 0 and sale_booking_id 0,
                // HousePropertyNotEntrustmentActivity opens. Any other case does nothing.
                if (data.getRent_booking_id() > 0 && (Integer.parseInt(data.getIs_in_rent() + "") == 0)) {
                    startActivity(EntrustActivity.newIntent(MessageListActivity.this, data.getAsset_id() + "", data.getRent_booking_id() + "", 0, ""));
                } else if (data.getRent_booking_id() > 0 && Integer.parseInt(data.getIs_in_rent() + "") > 0) {
                    startActivity(EntrustActivity.newIntent(MessageListActivity.this, data.getAsset_id() + "", data.getRent_booking_id() + "", 2, ""));
                } else if (data.getSale_booking_id() > 0) {
                    startActivity(EntrustActivity.newIntent(MessageListActivity.this, data.getAsset_id() + "", data.getSale_booking_id() + "", 1, ""));
                } else if (Integer.parseInt(data.getIs_in_rent() + "") == 0 && data.getSale_booking_id() == 0) {
                    startActivity(HousePropertyNotEntrustmentActivity.newIntent(MessageListActivity.this, data.getAsset_id() + ""));
                }
            } else if ("2".equals(type)) {
                //挂售
                ListOrderDetailActivity.openListOrderActivity(MessageListActivity.this, data.getObj_id() + "", "");
            } else if (!TextUtils.isEmpty(data.getUrl())) {
                CommonWebViewActivity.openCommonWebView(MessageListActivity.this, data.getUrl());
            } else {
                // With neither a url nor an obj_type, the tap does nothing.
                if (TextUtils.isEmpty(data.getObj_type())) return;
                switch (data.getObj_type()) {
                    case "1":
                        // obj_type "1" opens HouseDetailActivity with obj_id as "house_id" when
                        // obj_id is set.
                        if (!TextUtils.isEmpty(data.getObj_id())) {
                            Intent intent = new Intent(MessageListActivity.this, HouseDetailActivity.class);
                            intent.putExtra("house_id", data.getObj_id());
                            startActivity(intent);
                        } else {
                            CommonWebViewActivity.openCommonWebView(MessageListActivity.this, data.getUrl());
                        }
                        return;
                    case "2":
                        //资产
                        if (TextUtils.isEmpty(data.getObj_id()) || "10".equals(data.getObj_type())) { //挂售资产
                            if (!TextUtils.isEmpty(data.getObj_id())) {
                                ListOrderDetailActivity.openListOrderActivity(MessageListActivity.this, data.getObj_id(), "");
                            }
                            return;
                        }
                        // A non-empty obj_id opens the house detail, the same way as obj_type "1".
                        Intent intent = new Intent(MessageListActivity.this, HouseDetailActivity.class);
                        intent.putExtra("house_id", data.getObj_id());
                        startActivity(intent);
                        break;
                    case "3":
                        //新闻
                        Intent intent1 = new Intent(MessageListActivity.this, NewsDetailActivity.class);
                        intent1.putExtra("id", data.getObj_id());
                        startActivity(intent1);
                        break;
                    case "4":
                        // obj_type "4" opens obj_url rather than url, and only when obj_url is
                        // set.
                        if (!TextUtils.isEmpty(data.getObj_url())) {
                            CommonWebViewActivity.openCommonWebView(MessageListActivity.this, data.getObj_url());
                        }
                        break;
                    case "5":
                        LivebroadcastActivity.openLiveActivity(MessageListActivity.this, data.getObj_id());
                        break;
                    case "0":
                        CommonWebViewActivity.openCommonWebView(MessageListActivity.this, data.getUrl());
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Posts EVENT_REFERSH_MESSAGE with an empty payload on the default EventBus at every
        // pause, not only when the screen closes.
        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_MESSAGE, ""));
    }
}
