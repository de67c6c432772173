/*
 * Shows one comment in detail, with a second, non-scrolling list below it. The comment arrives in
 * one of two ways: as a serialized CommentListBean passed in the intent, or, when only a comment
 * id is given, fetched from the server. initData picks the path from the intent extras. Both paths
 * fill recycler_view_info through a CommentListHouseTypeAdapter created with the flag true. The
 * network path also switches the loading and error panels around the request.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CommentListHouseTypeAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.CommentListBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.trello.rxlifecycle.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentDetailActivity extends BaseNewActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_comment_num)
    TextView tv_comment_num;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view_info)
    RecyclerView recycler_view_info;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.net_error_panel)
    View errorView;
    /**
     * Opens the screen for a comment that is already loaded. The bean travels as a Serializable
     * extra under "data" and is read back in initInfo; the house id is passed on to both adapters.
     */
    public static void openActivity(Context context, CommentListBean commentInfo, String houseId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("data", commentInfo);
        intent.putExtra("house_id",houseId);
        context.startActivity(intent);
    }
    /**
     * Opens the screen with only a comment id. Because "comment_id" is then present, initData
     * fetches the comment instead of reading "data".
     */
    public static void openActivity(Context context, String commentId) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.riview_detail));
    }

    @Override
    protected void initData() {
        // A non-null "comment_id" extra takes priority. If it is absent, the screen relies on the
        // "data" extra from the other openActivity overload.
        if (getIntent().getStringExtra("comment_id")!=null){
            getData();
        }else {
            initInfo();
        }
        // The list for recycler_view starts empty and nothing adds to it here, so the adapter
        // falls back to the empty view set at the end of this method.
        List<CommentListBean> houseBeen = new ArrayList<>();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        // Scrolling is switched off on this list's own layout manager through
        // CustomLinearLayoutManager.setScrollEnabled.
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        CommentListHouseTypeAdapter commentListAdapter = new CommentListHouseTypeAdapter(houseBeen,getIntent().getStringExtra("house_id"));
        recycler_view.setAdapter(commentListAdapter);
        houseBeen.clear();
        commentListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_comment_empty, null));
    }


    //数据展示
    private void initInfo() {
        // The single bean is wrapped in a one-element list because the adapter takes a list. The
        // cast assumes the extra was stored by the first openActivity overload.
        CommentListBean commentInfo = (CommentListBean)getIntent().getSerializableExtra("data");
        List<CommentListBean> commentInfos = new ArrayList<>();
        commentInfos.add(commentInfo);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_info.setLayoutManager(layoutManager);
        CommentListHouseTypeAdapter commentListAdapter = new CommentListHouseTypeAdapter(commentInfos,true,getIntent().getStringExtra("house_id"));
        recycler_view_info.setAdapter(commentListAdapter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();

    }

    //获取详情
    private void getData() {
        // The loading panel is shown and the error panel hidden before the request, so a retry
        // starts from a clean state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("comment_id",getIntent().getStringExtra("comment_id"));
        // The request runs on the io scheduler and its results are delivered on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks do not touch views after that.
        RetroAdapter.getService().getCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(throwable -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                })
                .subscribe(baseBean -> {
                    // A response code of 100 is treated as success and fills the detail list. Any
                    // other code, for example 101, hides the loading panel and shows the error
                    // panel.
                    if (baseBean.getCode().intValue() == 100) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view_info.setLayoutManager(layoutManager);
                        // The fetched comment_list replaces the single intent bean used in
                        // initInfo, with the same true flag.
                        CommentListHouseTypeAdapter commentListAdapter = new CommentListHouseTypeAdapter(baseBean.getData().getComment_list(),true,getIntent().getStringExtra("house_id"));
                        recycler_view_info.setAdapter(commentListAdapter);
                    }else{
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

}
