/*
 * Shows houses grouped by quarter from the network service's getNewOpen call. initData runs the
 * request on an io thread and handles the result on the main thread. Pull-to-refresh and taps on
 * the error panel both rerun it. A reply with code 100 and data is flattened into section headers
 * and house rows, then handed to a new StockAdapter with a pinned-header decoration. Any other
 * reply, or an error, shows the error panel. The toolbar holds back, chat and phone actions.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.adapter.StockAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.NewOpenData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketOpenActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private StockAdapter mAdapter;
    private PinnedHeaderItemDecoration mHeaderItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_open;
    }

    @Override
    protected void initView() {
        initToolbar();
        setLoading();
        // A retry from the error panel calls initData without setLoading, so the panel stays
        // visible until a reply arrives.
        errorView.setOnClickListener(v -> initData());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
            }
        });
    }

    /**
     * This start state shows the spinner and hides the error panel; onNext or onError later hide
     * the spinner.
     */
    private void setLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so the callbacks do
        // not run against views afterwards.
        RetroAdapter.getService().getNewOpen()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> model != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<NewOpenData>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the pull-to-refresh as failed and shows the error panel.
                        smartRefreshLayout.finishRefresh(false);
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ModelBase<List<NewOpenData>> listModelBase) {
                        // finishRefresh runs before the code check, so pull-to-refresh ends for
                        // any delivered reply.
                        smartRefreshLayout.finishRefresh();
                        if(listModelBase.getCode()==100 && listModelBase.getData()!=null) {
                            // The layout manager and decoration are rebuilt on each successful
                            // load. Removing the previous decoration first keeps repeated
                            // refreshes from stacking pinned headers.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(MarketOpenActivity.this, LinearLayoutManager.VERTICAL, false));
                            if (mHeaderItemDecoration != null) {
                                mRecyclerView.removeItemDecoration(mHeaderItemDecoration);
                            }
                            // The argument 1 is the same first value the section-header beans are
                            // built with below.
                            mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1).create();
                            mRecyclerView.addItemDecoration(mHeaderItemDecoration);
                            // Flattening example: quarter A with houses h1, h2, h3 and quarter B
                            // with h4 become A, h1(3), h2(0), h3(4), B, h4(5). Every house also
                            // gets item type 2.
                            List<HouseBean> list = new ArrayList<>();
                            for (int i = 0; i < listModelBase.getData().size(); i++) {
                                // section header for the quarter
                                HouseBean bean = new HouseBean(1, listModelBase.getData().get(i).getQuarter());
                                list.add(bean);
                                for (int j = 0; j < listModelBase.getData().get(i).getHouses().size(); j++) {
                                    HouseBean bean1 = listModelBase.getData().get(i).getHouses().get(j);
                                    // position within the section: 5 only item, 3 first, 4 last, 0 middle
                                    if (listModelBase.getData().get(i).getHouses().size() == 1) {
                                        bean1.setType(5);
                                    } else {
                                        if (j == 0) {
                                            bean1.setType(3);
                                        } else if (j == (listModelBase.getData().get(i).getHouses().size() - 1)) {
                                            bean1.setType(4);
                                        } else {
                                            bean1.setType(0);
                                        }
                                    }
                                    bean1.setItemType(2);
                                    list.add(bean1);
                                }
                            }

                            mAdapter = new StockAdapter(list);
                            mRecyclerView.setAdapter(mAdapter);

                            // position indexes list, the same flattened list the adapter was built
                            // from. The tapped bean's id is sent as the string extra "house_id".
                            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Intent intent = new Intent(MarketOpenActivity.this, HouseDetailActivity.class);
                                intent.putExtra("house_id", "" + list.get(position).getId());
                                startActivity(intent);
                            });

                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        }else{
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons; fitsSystemWindows keeps the content below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void initToolbar(){
        toolbar_title.setText(getResources().getString(R.string.new_open));

        toolbar.setNavigationOnClickListener(v -> finish());

        // The two right-hand toolbar text views act as icon buttons: tv_right starts a chat
        // through ImUtils.doImAllot and tv_right2 dials a phone number.
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);

        tv_right.setOnClickListener(v -> {
            ImUtils.doImAllot(MarketOpenActivity.this ,tv_right);
        });

        tv_right2.setOnClickListener(v -> {
            IntentUtils.dailPhone(MarketOpenActivity.this , "4000000000");
        });
    }
}
