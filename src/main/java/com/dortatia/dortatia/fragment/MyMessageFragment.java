/*
 * Shows the user's notice list by fetching notice data and filling a RecyclerView with it. The
 * fetch runs from initData, from pull-to-refresh and from a tap on the error panel, and all three
 * call requestData. requestData runs the request on the IO scheduler, drops null responses and
 * handles the result on the main thread. A response with code 100 hides the loading and error
 * views and installs a new adapter; any failure ends the refresh as failed and shows the error
 * panel. Tapping a row logs an analytics event and opens MessageListActivity for that notice's
 * type and title.
 */
package com.dortatia.dortatia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.MessageListActivity;
import com.dortatia.dortatia.adapter.MessageAdapter;
import com.dortatia.dortatia.base.BaseNoLazyFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NoticeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息
 */
public class MyMessageFragment extends BaseNoLazyFragment {


    /**
     * These fields are filled by MyMessageFragment$$ViewBinder, so each id must exist in
     * activity_message or binding fails.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.toolbar_layout)
    LinearLayout toolbar_layout;



    /**
     * Bind layout id
     *
     * @return Layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Initial views and events.
     *
     * @param view the view
     */
    @Override
    protected void initView(View view) {
        initUI();
        initSmartView();
        setErrorLoad();
    }

    /**
     * Initial data.
     */
    @Override
    protected void initData() {
        requestData(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void setErrorLoad(){
        errorView.setOnClickListener((view) ->{
            requestData(false);
        });
    }


    private void initSmartView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });
    }

    /**
     * Each call makes a fresh fetch, and its result replaces the whole list rather than adding to
     * it.
     */
    private void requestData(boolean isShowRefresh) {
        RetroAdapter.getService().getNoticeData()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))//让观察者和被观察者都绑定生命周期
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<NoticeData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // finishRefresh(false) stops the pull-to-refresh animation and marks it as
                        // failed, and the error panel then stays shown until a tap retries.
                        smartRefreshLayout.finishRefresh(false);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<NoticeData>> response) {
                        // The refresh animation ends before the code is checked, so it stops on
                        // both branches.
                        smartRefreshLayout.finishRefresh();
                        if (response.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            // A new layout manager and adapter are set on every successful
                            // response, replacing whatever an earlier request installed.
                            CustomLinearLayoutManager cmm = new CustomLinearLayoutManager(getContext());
                            cmm.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerview.setLayoutManager(cmm);
                            MessageAdapter adapter = new MessageAdapter(getContext(), response.getData());
                            recyclerview.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The listener reads from the captured response, so position
                                    // indexes the same list the adapter was built from.
                                    TCAgent.onEvent(getContext(), "消息列表", response.getData().get(position).getTitle());
                                    Intent intent = new Intent(getContext(), MessageListActivity.class);
                                    // notice_type becomes a String through concatenation, so the
                                    // receiving activity gets the "type" extra as a String.
                                    intent.putExtra("type", response.getData().get(position).getNotice_type() + "");
                                    intent.putExtra("title", response.getData().get(position).getTitle());
                                    startActivity(intent);
                                }
                            });
                        }else{
                            // Any code other than 100 throws here, and RxJava's subscribe wrapper
                            // passes an exception thrown in onNext to onError, so the error panel
                            // is shown.
                            throw new RuntimeException("");
                        }

                    }
                });
    }

    private void initUI(){
        toolbar_layout.setVisibility(View.GONE);
    }

}
