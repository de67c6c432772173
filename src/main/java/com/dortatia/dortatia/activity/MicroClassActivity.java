/*
 * Shows a paged list of articles and videos for one group, fetched from the getCountryClass
 * service using the id and type extras. initView sets up the list, the back button and
 * pull-to-refresh, and initData shows the loading panel and sends the first request. getData sends
 * the current mPage and mLastid, and renderData either rebuilds the list under a header for page 1
 * or appends to it, then sets the adapter's load-more state. Refresh, the error panel and
 * load-more each change mPage and mLastid before calling getData, so those two fields carry the
 * paging cursor between requests.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MicroBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 微课详情
 */
public class MicroClassActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Renders mlist directly, so renderData changes that list and then notifies the adapter
     * instead of handing it a new one.
     */
    private SeeMultipleAdapter mAdapter;

    /**
     * A value of 1 sends renderData down the rebuild path. Load-more adds one, and a failed
     * load-more takes it back off so the next try asks for the same page.
     */
    private int mPage = 1;
    /**
     * Holds the last_id from a response and goes out with the next request. Refresh and the
     * error-panel retry reset it together with mPage.
     */
    private String mLastid = "";
    private List<SeeMultipleItemData> mlist = new ArrayList<>();

    /**
     * Stores the extras under the keys id, type and name, which getData and renderData read back
     * from the intent.
     */
    public static void openActivity(Context context, String group_id,String group_type,String name) {
        Intent intent = new Intent(context, MicroClassActivity.class);
        intent.putExtra("id", group_id);
        intent.putExtra("type", group_type);
        intent.putExtra("name", name);
        context.startActivity(intent);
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
    protected int getLayoutId() {
        return R.layout.activity_micro_class;
    }

    @Override
    protected void initView() {
        initRecyclerView();

        toolbar.setNavigationOnClickListener(view-> finish());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the cursor so renderData takes the page-1 path, which clears the list and
                // rebuilds the header.
                mLastid = "";
                mPage = 1;
                getData();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new SeeMultipleAdapter(mlist);
        recycler_view.setAdapter(mAdapter);

        // Here position indexes mlist and excludes the header. That is why the notifyItemChanged
        // calls below add getHeaderLayoutCount back to reach the adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (mlist.get(position).getData().getDate_type()) {
                case "article":
                    NewsDetailActivity.openDetailActivity(this, mlist.get(position).getData().getId(),mlist.get(position).getData().getArticle_type());
                    // Bumps the view count locally so the row shows the new value without a
                    // refetch; for example, pv "41" becomes "42". parseInt throws if pv is not an
                    // integer string.
                    mlist.get(position).getData().setPv((Integer.parseInt(mlist.get(position).getData().getPv())+1)+"");
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    break;
                case "video":
                    // Only the exact value "zhi_bo" opens the live screen, and every other value
                    // opens the course video screen.
                    if (!mlist.get(position).getData().getZ_or_g().equals("zhi_bo")) {
                        //在线课程
                        Intent intent = new Intent(MicroClassActivity.this, OpenVideoActivity.class);
                        intent.putExtra("live_id",mlist.get(position).getData().getId());
                        startActivity(intent);
                    }else{
                        //直播
                        Intent intent = new Intent(MicroClassActivity.this, LivebroadcastActivity.class);
                        intent.putExtra("live_id",mlist.get(position).getData().getId());
                        startActivity(intent);
                    }
                    // Videos bump num instead of pv, in the same parse, add one and
                    // store-as-string way.
                    mlist.get(position).getData().setNum((Integer.parseInt(mlist.get(position).getData().getNum())+1)+"");
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    break;
                default:
                    break;
            }
        });

        // Retries from the first page, so a successful response replaces the list rather than
        // appending.
        errorView.setOnClickListener(view -> {
            mPage = 1;
            mLastid = "";
            getData();
        });

    }

    @Override
    protected void initData() {
        // The loading panel stays visible until one of getData's callbacks hides it.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    private void getData() {
        // Runs the request on the IO scheduler and stops delivery once the activity is destroyed.
        // Null responses are dropped, and the results are handled on the main thread.
        RetroAdapter.getService().getCountryClass(getIntent().getStringExtra("id"),getIntent().getStringExtra("type"),mLastid,mPage+"")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<MicroBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Runs before the subscriber's error callback, which only prints the trace. A
                    // failed load-more page is rolled back and reported to the adapter, while a
                    // failed first page shows the error panel.
                    @Override
                    public void call(Throwable throwable) {
                        smartRefreshLayout.finishRefresh();
                        loadingView.setVisibility(View.GONE);
                        if (mPage > 1) {
                            mPage--;
                            mAdapter.loadMoreFail();
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .subscribe(base -> {
                    smartRefreshLayout.finishRefresh();
                    // Only code 100 with non-null data counts as success. Any other response hides
                    // the loading panel and shows the error panel, whichever page was asked for.
                    if (base.getCode() == 100 && base.getData()!=null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        renderData(base.getData());
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    private void renderData(MicroBean bean) {

        // removeAllHeaderView comes before addHeaderView so that a refresh does not stack a second
        // header. The header text is the name extra followed by the channel_micro_class string.
        if (mPage == 1) {
            mlist.clear();
            mAdapter.removeAllHeaderView();
            View headView = getLayoutInflater().inflate(R.layout.item_micro_head, (ViewGroup) recycler_view.getParent(), false);
            TextView textView = headView.findViewById(R.id.tv_micro);
            textView.setText(getIntent().getStringExtra("name")+getResources().getString(R.string.channel_micro_class));

            mAdapter.addHeaderView(headView);
        }
        // Maps each item to a view type for SeeMultipleAdapter. An article with img_num_type above
        // 1 becomes type 2, and any other article becomes type 1. A video with z_or_g "zhi_bo"
        // becomes type 3, and any other video becomes type 7. Items of any other date_type are
        // left out. For example, an article with img_num_type 3 becomes type 2.
        for (int i = 0; i < bean.getList().size(); i++) {
            switch (bean.getList().get(i).getDate_type()) {
                case "article":
                    if (bean.getList().get(i).getImg_num_type() > 1) {
                        mlist.add(new SeeMultipleItemData(2, bean.getList().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(1, bean.getList().get(i)));
                    }
                    break;
                case "video":
                    if (bean.getList().get(i).getZ_or_g().equals("zhi_bo")) {
                        mlist.add(new SeeMultipleItemData(3, bean.getList().get(i)));
                    } else {
                        mlist.add(new SeeMultipleItemData(7, bean.getList().get(i)));
                    }
                    break;
                default:
                    break;
            }
        }

        // The load-more listener is registered only on this path. Each request it makes adds one
        // to mPage and sets mLastid from bean's last_id before calling getData.
        if (mPage==1){
            //第一页
            mAdapter.setLoadMoreView(new CustomLoadMoreView());
            mAdapter.setEnableLoadMore(true);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    mLastid = bean.getLast_id();
                    getData();
                }
            });
            // Ten items is treated as a full page. For example, 7 items end loading with the
            // footer hidden, while 10 items complete normally, so scrolling to the bottom asks for
            // page 2.
            if(bean.getList().size()<10){
                //少于10条，直接加载结束
                mAdapter.loadMoreEnd(true);
            }else{
                //满10条，普通结束，滑到底部会再次加载
                mAdapter.loadMoreComplete();
            }

        }else{
            //加载更多
            if (bean.getList().isEmpty()){
                //加载数据是空，直接永久加载结束
                mAdapter.loadMoreEnd(true);
            }else if (bean.getList().size()<10){
                //本次加载数据少于10条，加载结束
                mAdapter.loadMoreEnd();
            }else{
                //返回数据不少于10条
                mAdapter.loadMoreComplete();
            }
        }

        // Redraws the whole list after the clear or appends above, along with any header change.
        mAdapter.notifyDataSetChanged();
    }
}
