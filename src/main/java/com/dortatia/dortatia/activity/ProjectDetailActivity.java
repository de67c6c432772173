/*
 * Shows one project article. After the layout is bound, it sets up the toolbar and a list of
 * related items, then fetches the article by the id passed in the launch intent. The response
 * fills the title, author, read count, HTML body and related list, and wires the share button. The
 * loading and error panels are toggled around the request. mLists is shared with mAdapter, so
 * rendData appends to it and then notifies the adapter.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MigrateListAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MigrateBean;
import com.dortatia.dortatia.model.NewsDetailData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 项目详情
 */

public class ProjectDetailActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.source)
    TextView source;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.webview)
    CommonWebView webview;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    private MigrateListAdapter mAdapter;

    /**
     * This is the same list instance given to mAdapter, and item clicks index into it, so it must
     * stay in step with what the adapter shows.
     */
    private List<MigrateBean> mLists = new ArrayList<>();

    /**
     * Starts this screen with the article id under the "id" extra, which getData reads back.
     */
    public static void openDetail(Context context, String id) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void initData() {
        // initRecyclerView must run before getData, because the response handler writes into
        // mAdapter.
        initTitle();
        initRecyclerView();
        getData();
    }

    private void initTitle() {
        toolbar_title.setText("文章详情");
        mToolbar.setNavigationOnClickListener(v -> finish());
        tv_right2.setBackgroundResource(R.drawable.detail_share);
    }

    @Override
    protected void initView() {
       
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

    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MigrateListAdapter(mLists);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> MigrateDetailActivity.openDetail(this, mLists.get(position).getId()));
    }

    private void getData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The request runs on the io scheduler, stops delivering once the activity is destroyed,
        // drops null responses and switches to the main thread before touching views.
        RetroAdapter.getService().getMigrateNewsDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On a failed request the error panel replaces the spinner, and the
                    // subscriber's error callback then only logs the stack trace.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(modelBase -> {
                    // Only code 100 with non-null data counts as success; any other code, for
                    // example 200, shows the error panel instead.
                    if (modelBase.getCode()== 100 && modelBase.getData() != null) {
                        rendData(modelBase.getData());

                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void rendData(NewsDetailData newsDetailData) {
        title.setText(newsDetailData.getTitle());
        source.setText(newsDetailData.getAuthor());
        // The read count is shown with a suffix, so a pv of 25 becomes "25阅读".
        time.setText(newsDetailData.getPv()+"阅读");
        // The article body arrives as an HTML string and is loaded directly, with no base URL for
        // resolving relative links.
        webview.loadDataWithBaseURL(null, newsDetailData.getContent(), "text/html", "utf-8",null);
        // Related items are appended to the shared list, and then the adapter is told to redraw.
        mLists.addAll(newsDetailData.getRelevant_project());
        mAdapter.notifyDataSetChanged();

        // The share button only does something when the response carried share info; its url,
        // title, description and image build the share dialog.
        tv_right2.setOnClickListener(v -> {
            if (newsDetailData.getShare() != null) {
                ShareInfo shareInfo = new ShareInfo(newsDetailData.getShare().getUrl(), newsDetailData.getShare().getTitle(), newsDetailData.getShare().getDesp(), newsDetailData.getShare().getImg());
                new ShareManager.Builder(this, shareInfo).build().show();
            }
        });
    }
}
