/*
 * Shows a paged news feed made of three parts: a title block with month and year, a list header
 * with a banner carousel and icon grids, and a vertical list whose rows come from the server one
 * page at a time. initData shows the loading panel and calls requestData, which fetches page mPage
 * off the main thread and hands the response to rendTitle and rendRecyclerView on the main thread.
 * Pull to refresh resets mPage to 1, and load more increments it before requesting. On page 1
 * rendRecyclerView rebuilds the header and list, and on later pages it appends. EventBus is
 * registered in initView and unregistered in onDestroy, and code-9 events move the header icon
 * highlight.
 */
package com.dortatia.dortatia.activity.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.JourHeadIconAdapter;
import com.dortatia.dortatia.adapter.JourIconAdapter;
import com.dortatia.dortatia.adapter.JourMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.JourBean;
import com.dortatia.dortatia.model.JourMultipleItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.cycle.CycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Jour界面
 */
public class NewsActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.net_error_panel)
    View errorView;//网络错误
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_month_en)
    TextView tvMonthEn;
    @Bind(R.id.tv_year)
    TextView tvYear;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.vw_line)
    View vw_line;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    private CycleView adsCycleView;

    /**
     * The adapter is handed mlist once at construction, and setJourData then fills that list in
     * place, so new rows appear through the notify calls in rendRecyclerView.
     */
    private JourMultipleAdapter mAdapter;
    private List<JourMultipleItemData> mlist = new ArrayList<>();
    /**
     * Kept so onEvent can change the highlighted header icon; it stays null until the first page-1
     * response builds the header.
     */
    private JourHeadIconAdapter iconAdapter;
    /**
     * Page number sent to the server, starting at 1. A failed load more steps it back, so the next
     * attempt asks for the same page again.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jour;
    }

    @Override
    protected void initView() {
        // Without this registration onEvent never receives code-9 messages; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initToolbar();
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new JourMultipleAdapter(mlist);
        recyclerView.setAdapter(mAdapter);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes rendRecyclerView clear mlist and rebuild the header
                // instead of appending.
                mPage = 1;
                requestData(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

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

    @Override
    protected void initData() {
        // Also the error panel's retry handler, which calls this again with mPage unchanged.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        requestData(false);
    }

    /**
     * Fetches page mPage, sent as a string. isLoadMore is passed on to rendRecyclerView; a failed
     * load-more steps mPage back and tells the adapter.
     */
    private void requestData(boolean isLoadMore) {
        // The page goes out as a string, for example 2 as "2". bindUntilEvent cuts the request off
        // when the activity is destroyed, and the filter drops null responses before they reach
        // the main thread.
        RetroAdapter.getService().getJour(mPage + "")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<JourBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A stream error shows the error panel and stops the refresh animation. On
                        // a load more it also undoes the increment, so a failed request for page 3
                        // leaves mPage at 2.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        smart_refresh_layout.finishRefresh();
                        if (isLoadMore) {
                            mPage--;
                            mAdapter.loadMoreFail();
                        }
                    }
                }).subscribe(base -> {
            smart_refresh_layout.finishRefresh();
            // Only code 100 with non-null data counts as success. Any other code is handled like
            // an error, including the mPage rollback on load more.
            if (base.getCode() == 100 && base.getData() != null) {
                rendTitle(base.getData());
                rendRecyclerView(base.getData(), isLoadMore);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                if (isLoadMore) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        }, throwable -> throwable.printStackTrace());
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        errorView.setOnClickListener(view -> initData());
    }

    /**
     * mPage, not isLoadMore, decides whether to rebuild. On page 1 the old header and rows are
     * dropped before the new rows are added.
     */
    private void rendRecyclerView(JourBean jourBean, boolean isLoadMore) {
        if (mPage == 1) {
            mAdapter.removeAllHeaderView();
            addHeadView(jourBean);
            mlist.clear();
        }
        // More than nine items is a full page. Load more is wired up and loadMoreComplete lets the
        // adapter ask for the next page, and the listener increments mPage before requesting it.
        if (jourBean.getData() != null && !jourBean.getData().isEmpty() && jourBean.getData().size() > 9) {
            setJourData(jourBean.getData());
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    requestData(true);
                }
            });
            if (jourBean.getData().size() < 10) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (jourBean.getData() == null || jourBean.getData().isEmpty()) {
            // An empty or missing list adds no rows and ends load more.
            mAdapter.loadMoreEnd(true);
        } else {
            // One to nine items is a short page. The rows are appended, mlist is set on the
            // adapter again, and because the size is below ten, loadMoreEnd(true) ends paging.
            setJourData(jourBean.getData());
            mAdapter.setNewData(mlist);
            if (jourBean.getData().size() < 10) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        }

        // After page 1 only the new rows are announced. For example, with 10 rows shown, page 2
        // bringing 10 more and one header, mlist has 20 rows and the range starts at 20 - 10 + 1 =
        // 11 with 10 items.
        if (mlist.size() > 1 && mPage != 1) {
            int added = jourBean.getData() == null ? 0 : jourBean.getData().size();
            mAdapter.notifyItemRangeInserted(mlist.size() - added + mAdapter.getHeaderLayoutCount(), added);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row type follows the picture count: three pictures give type 2, and one picture gives
     * type 1.
     */
    private void setJourData(List<JourBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPics().size() > 1) {
                mlist.add(new JourMultipleItemData(2, list.get(i)));
            } else {
                mlist.add(new JourMultipleItemData(1, list.get(i)));
            }
        }
    }

    /**
     * Builds the list header from the banner list. A tap on a carousel item opens the detail
     * screen with that banner's id and article type, and both six-column icon grids show the same
     * banner list.
     */
    private void addHeadView(final JourBean jourBean) {
        mAdapter.removeAllHeaderView();
        View view = getLayoutInflater().inflate(R.layout.head_jour_img, (ViewGroup) recyclerView.getParent(), false);
        adsCycleView = (CycleView) view.findViewById(R.id.cycleview_ads);
        adsCycleView.setIsHasWheel(true);
        adsCycleView.setData(jourBean.getBanner(), this, new CycleView.CycleViewListener() {
            @Override
            public void onItemClick(int position) {
                NewsDetailActivity.openDetailActivity(NewsActivity.this, jourBean.getBanner().get(position).getId(), jourBean.getBanner().get(position).getArticle_type());
            }

            @Override
            public void onItemSelect(int position) {
            }
        });
        RecyclerView recyclerViewIcon = (RecyclerView) view.findViewById(R.id.recycler_view_icon);
        RecyclerView recyclerIcon = (RecyclerView) view.findViewById(R.id.recycler_icon);
        recyclerViewIcon.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerIcon.setLayoutManager(new GridLayoutManager(this, 6));
        // The first banner is marked selected and index 0 is highlighted, so this step needs at
        // least one banner in the response.
        jourBean.getBanner().get(0).setSelect(true);
        JourIconAdapter adapter = new JourIconAdapter(jourBean.getBanner());
        recyclerIcon.setAdapter(adapter);
        iconAdapter = new JourHeadIconAdapter(jourBean.getBanner(), 0);
        recyclerViewIcon.setAdapter(iconAdapter);
        iconAdapter.selectMap(0);
        mAdapter.addHeaderView(view);
        // Tapping an icon highlights the same index in the other grid and moves the carousel to
        // position + 1, for example from icon 0 to carousel item 1.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            iconAdapter.selectMap(position);
            adsCycleView.setCurrentItem(position + 1);
        });


    }


    private void rendTitle(JourBean jourBean) {
        tvMonth.setText(jourBean.getMonth());
        tvMonthEn.setText(jourBean.getMonth_en());
        tvYear.setText(jourBean.getYear());
        tvTitle.setText(jourBean.getLanmu_name());
        vw_line.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The carousel exists only after a page-1 response, which is why it is checked for null
        // before being stopped.
        if (adsCycleView != null) {
            adsCycleView.setStop();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Code 9 carries a 1-based index as text, so "3" highlights index 2. Events that arrive
        // before the header exists are ignored.
        if (event.getCode() == 9) {
            if (iconAdapter != null) {
                iconAdapter.selectMap(Integer.parseInt(event.getMessage()) - 1);
            }

        }
    }
}
