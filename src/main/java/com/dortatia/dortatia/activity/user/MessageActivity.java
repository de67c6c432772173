/*
 * Shows the list of notices fetched from the server, with pull-to-refresh and a tap-to-retry error
 * panel. initView sets up the toolbar, the refresh listener and the retry click, and initData
 * makes the first request; refresh and retry both call the same requestData. A code-100 response
 * rebuilds the layout manager and adapter from the returned list; other codes and failures end
 * with the error panel shown. Tapping a notice records an analytics event and opens
 * MessageListActivity with that notice's type and title.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MessageAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseNewActivity {

    //标题文字
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    //标题栏
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //消息列表
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    //页面加载异常view
    @Bind(R.id.net_error_panel)
    View errorView;
    //页面loading view
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * Replaced with a new adapter on every successful response.
     */
    private MessageAdapter messageAdapter;

    private List<NoticeData> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        initUI();
        initSmartView();
        setErrorLoad();
    }

    @Override
    protected void initData() {
        // First load; refresh and retry issue the same request again.
        requestData(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 加载错误设置点击重试
     */
    private void setErrorLoad() {
        // Tapping the error panel reruns the request; the response handlers decide which panel is
        // visible afterwards.
        errorView.setOnClickListener(view -> requestData(false));
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSmartView() {

        // Pull-to-refresh reloads the whole list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(boolean loadMore) {
        // Fetched on the io scheduler and delivered on the main thread, since the handlers touch
        // views, and bound to DESTROY so responses after destruction are dropped. A null response
        // is filtered out, so neither onNext nor onError runs and the refresh indicator and panels
        // stay as they were.
        RetroAdapter.getService().getNoticeData()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<List<NoticeData>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<NoticeData>> modelBase) {
                        return modelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<NoticeData>>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // finishRefresh(false) ends the pull animation as failed, and the error
                        // panel becomes the way to retry.
                        smartRefreshLayout.finishRefresh(false);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<NoticeData>> modelBase) {
                        // The refresh indicator is finished before the code is checked, so it
                        // stops for any non-null response.
                        smartRefreshLayout.finishRefresh();
                        if (modelBase.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            // A fresh layout manager and adapter are built from this response on
                            // every success, so a refresh replaces the list instead of merging
                            // into it.
                            CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
                            customLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerview.setLayoutManager(customLinearLayoutManager);
                            messageAdapter = new MessageAdapter(MessageActivity.this, modelBase.getData());
                            recyclerview.setAdapter(messageAdapter);
                            // The click handler indexes into this response's list, the same list
                            // the adapter was built from.
                            messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Records an analytics event named 消息列表 with the tapped
                                    // notice's title as its label.
                                    TCAgent.onEvent(MessageActivity.this, "消息列表", modelBase.getData().get(position).getTitle());
                                    Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                                    // Concatenating with an empty string makes the notice type a
                                    // String extra.
                                    intent.putExtra("type", "" + modelBase.getData().get(position).getNotice_type());
                                    intent.putExtra("title", modelBase.getData().get(position).getTitle());
                                    startActivity(intent);
                                }
                            });
                            messageAdapter.notifyDataSetChanged();
                        } else{
                            // Any code other than 100 throws here; RxJava passes an exception
                            // thrown from onNext to onError, so a bad code ends with the error
                            // panel shown, like a network failure.
                            throw new RuntimeException("");
                        }
                    }
                });
    }

    //初始化消息列表
    private void initUI() {
        toolbar_title.setText(getResources().getString(R.string.message));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Adds nothing to the base onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
