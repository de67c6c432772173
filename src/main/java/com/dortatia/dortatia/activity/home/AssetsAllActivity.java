/*
 * Shows a paged list of stock orders for one asset type, with a summary header, pull-to-refresh
 * and load-more. setContentView binds the views, wires the toolbar, refresh layout and adapter,
 * then calls requestData for the first page; later pages come from the adapter's load-more
 * callback, and a refresh restarts at page one. requestData and loadFailed share mpage,
 * mStockLists and the adapter: a good response updates the list, header and panels, and anything
 * else goes to loadFailed. The type extra picks both the title and the type sent with each
 * request.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.OrderDetailActivity;
import com.dortatia.dortatia.adapter.AssetsListAdapter;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.StockOrderData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssetsAllActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerview;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page number sent with the next request, starting at 1; requestData raises it before a
     * load-more, and loadFailed lowers it again when that load fails.
     */
    private int mpage = 1;

    private AssetsListAdapter mlistAdapter;

    /**
     * Kept in step with the adapter's rows so an item click can look up the clicked order's id by
     * position.
     */
    private List<StockOrderData.OrderDataBean> mStockLists;

    /**
     * The type chooses both the toolbar title and the order list requested; readers fall back to 0
     * when the extra is absent.
     */
    public static void openAssetActivity(Context context, int type) {
        Intent intent = new Intent(context, AssetsAllActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_assets_all);
        // Binding must come before the init calls, which all read the bound fields, and
        // initRecyclview must run before requestData because the response handler uses the
        // adapter.
        ButterKnife.bind(this);
        initToolbar();
        initSmartView();
        initRecyclview();
        initLoading();
        requestData(false);


    }

    /**
     * Shows the spinner for the first load; the error panel stays hidden until loadFailed reveals
     * it.
     */
    private void initLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initRecyclview() {
        CustomLinearLayoutManager linearlayoutmanager = new CustomLinearLayoutManager(getApplicationContext());
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearlayoutmanager);
        mStockLists = new ArrayList<>();
        mlistAdapter = new AssetsListAdapter(this, mStockLists);
        mlistAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerview.setAdapter(mlistAdapter);
        mlistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired by the adapter when the footer is reached; it asks for the next page.
                requestData(true);
            }
        });
        mlistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id is turned into text with + "" because newIntent takes it as a
                // string.
                startActivity(OrderDetailActivity.newIntent(AssetsAllActivity.this, mStockLists.get(position).getId() + ""));

            }
        });

    }

    private void initSmartView() {
        smartRefreshLayout.setHeaderHeight(90);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off during a refresh so a footer request cannot raise
                // mpage while it is being reset to 1.
                mlistAdapter.setEnableLoadMore(false);
                mpage = 1;
                requestData(false);
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // Type 0 is also what the default read returns; a type other than 0, 1 or 2 leaves the
        // title unchanged.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                toolbar_title.setText("订单列表");
                break;
            case 1:
                toolbar_title.setText("优REITs资产");
                break;
            case 2:
                toolbar_title.setText("优私募资产");
                break;
        }

    }

    /**
     * Sends mpage and the type as strings; isLoadMore decides whether a good response replaces or
     * extends the list and which failure path runs.
     */
    public void requestData(final boolean isLoadMore) {
        if (isLoadMore) {
            mpage += 1;
        }
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches views that onDestroy has unbound; the filter keeps null responses out
        // of onNext, and observeOn moves the callbacks to the main thread, where views may be
        // changed.
        RetroAdapter.getService().getStockOrderList(mpage + "", getIntent().getIntExtra("type", 0) + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<StockOrderData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadFailed(isLoadMore);
                    }

                    @Override
                    public void onNext(ModelBase<StockOrderData> base) {
                        // Only code 100 with non-null order data changes the list. Any other
                        // response is handled like a failed request.
                        if (base.getCode() == 100 && base.getData().getOrder_data() != null) {
                            smartRefreshLayout.finishRefresh();
                            // A header is rebuilt from every good response, so the old one is
                            // removed first; without this each page would stack another header.
                            mlistAdapter.removeAllHeaderView();
                            initTitle(base.getData());
                            if (!isLoadMore) {
                                // A fresh load clears mStockLists and refills it with the same
                                // rows handed to setNewData, so positions in both lists match for
                                // item clicks.
                                mStockLists.clear();
                                mlistAdapter.setNewData(base.getData().getOrder_data());
                                mStockLists.addAll(base.getData().getOrder_data());
                                if (base.getData().getOrder_data().isEmpty()) {
                                    // With an empty first page, setHeaderAndEmpty(true) lets the
                                    // empty view show together with the summary header.
                                    mlistAdapter.setHeaderAndEmpty(true);
                                    View empty_view = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recyclerview.getParent(), false);
                                    mlistAdapter.setEmptyView(empty_view);
                                }
                                // a page shorter than 10 items is the last one
                                if (base.getData().getOrder_data().size() < 10) {
                                    // A short first page, e.g. 4 orders, ends paging with
                                    // loadMoreEnd(true), which hides the end footer; the load-more
                                    // branch calls loadMoreEnd() and leaves it shown.
                                    mlistAdapter.loadMoreEnd(true);
                                } else {
                                    mlistAdapter.loadMoreComplete();
                                }
                            } else {
                                // Rows are appended to both lists in the same order so positions
                                // still match, e.g. 10 rows plus 7 more gives 17 in each.
                                mStockLists.addAll(base.getData().getOrder_data());
                                mlistAdapter.addData(base.getData().getOrder_data());
                                if (base.getData().getOrder_data().size() < 10) {
                                    mlistAdapter.loadMoreEnd();
                                } else {
                                    mlistAdapter.loadMoreComplete();
                                }
                            }
                            // Data is on screen, so both overlay panels are hidden.
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            mlistAdapter.notifyDataSetChanged();
                        } else {
                            loadFailed(isLoadMore);
                        }

                    }
                });
    }

    /**
     * Ends the pull-to-refresh as failed. A failed load-more steps mpage back and fails the footer;
     * otherwise the error panel replaces the spinner.
     */
    private void loadFailed(boolean isLoadMore) {
        smartRefreshLayout.finishRefresh(false);
        if (isLoadMore) {
            // A failed load-more of page 3 puts mpage back to 2, so the retry from the failed
            // footer asks for page 3 again.
            mpage -= 1;
            mlistAdapter.loadMoreFail();
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new summary header on each call, adds it to the adapter, and fills tv_amount,
     * tv_repay and tv_money from the response's three amount getters; the no-message row is made
     * visible only in the null branch.
     */
    private void initTitle(StockOrderData stockOrderData) {
        View head_view = getLayoutInflater().inflate(R.layout.layout_asset_head, (ViewGroup) recyclerview.getParent(), false);
        TextView tv_amount = head_view.findViewById(R.id.tv_amount);
        TextView tv_repay = head_view.findViewById(R.id.tv_repay);
        TextView tv_money = head_view.findViewById(R.id.tv_money);
        LinearLayout lin_nomessage = head_view.findViewById(R.id.lin_nomessage);
        TextView tv_payed = head_view.findViewById(R.id.tv_amount);
        mlistAdapter.addHeaderView(head_view);
        if (stockOrderData == null) {
            tv_amount.setText("$0.00");
            tv_repay.setText("$0.00");
            tv_money.setText("$0.00");
            lin_nomessage.setVisibility(View.VISIBLE);

        } else {
            tv_amount.setText(stockOrderData.getInvest_amount());
            tv_repay.setText(stockOrderData.getEarn_amount());
            tv_money.setText(stockOrderData.getTotal_amount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields; the requests are tied to DESTROY, so their
        // callbacks stop before this.
        ButterKnife.unbind(this);
    }
}
