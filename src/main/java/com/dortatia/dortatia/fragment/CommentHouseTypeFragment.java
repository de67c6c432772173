/*
 * Shows the comments for one house, filtered by a tag the user picks and paged by the id of the
 * last loaded comment. A refresh clears mLastId and calls getData, and a load-more request sets
 * mLastId from the last loaded comment and calls getData again. Each response handler treats an
 * empty mLastId as a first page, which replaces the list and, for the first tag, rebuilds the tag
 * header with counts, and any other response as a further page to append. The host Context must
 * implement CallBack, which receives 0 when the view is set up and 1 after each successful load.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommentDetailActivity;
import com.dortatia.dortatia.adapter.CommentListHouseTypeAdapter;
import com.dortatia.dortatia.adapter.SeeHouseAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.CommentListBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentHouseTypeFragment extends BaseNewFragment {

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    private CommentListHouseTypeAdapter mAdapter;

    private String mHouseId;
    private String mWithHouseType;

    /**
     * Position of the selected tag, sent as comment_type; 0 is the first tag and the only value
     * for which a first page rebuilds the header.
     */
    private int selectType;

    /**
     * Id of the last comment shown; empty means the next request fetches a first page.
     */
    String mLastId = "";

    /**
     * The adapter starts on this list, and after each first page it refers to that page's comment
     * list.
     */
    List<CommentListBean> mLists = new ArrayList<>();

    /**
     * Puts both values in the arguments bundle, and onAttach reads them back under the same keys.
     */
    public static CommentHouseTypeFragment newInstance(String houseId, String withHouseType) {
        CommentHouseTypeFragment fragment = new CommentHouseTypeFragment();
        Bundle args = new Bundle();
        args.putString("house_id", houseId);
        args.putString("house_type", withHouseType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException when the host does not implement CallBack, and it
        // runs before initView uses callBack.
        callBack = (CallBack) context;

        // Without arguments, mHouseId and mWithHouseType stay null.
        if (getArguments() != null) {
            mHouseId = getArguments().getString("house_id");
            mWithHouseType = getArguments().getString("house_type");
        }
    }

    @Override
    protected void initView(View view) {
        // Tells the host that loading is starting, before any request is made.
        callBack.getResult(0);

        initRecycleView();

        initSmart();

        // Tapping the error panel retries through initData, which shows the loading panel again
        // before fetching.
        errorView.setOnClickListener(v -> initData());
    }

    private void initSmart() {
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the paging id makes getData fetch a first page, which then replaces the
                // list; tag taps reach this listener through autoRefresh.
                mLastId = "";
                getData();
            }
        });
    }

    private void initRecycleView() {

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new CommentListHouseTypeAdapter(mLists, mHouseId);
        recycler_view.setAdapter(mAdapter);
        // The tapped comment is read from mLists by position and opened in the detail screen with
        // the house id.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                CommentDetailActivity.openActivity(getContext(), mLists.get(position), mHouseId));
    }

    @Override
    protected void initData() {
        // Shows the loading panel and hides the error panel before the request, so a retry after
        // an error starts from the loading state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    /**
     * Builds the request from mHouseId, mWithHouseType, selectType and mLastId, so callers set the
     * paging id and the filter first; the request runs on the io scheduler and its results are
     * handled on the main thread.
     */
    final void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("house_id", mHouseId);

        map.put("with_house_type", mWithHouseType);
        // Numbers are sent as text: selectType 2 becomes "2", and an empty mLastId is sent as "".
        map.put("comment_type", "" + selectType);
        map.put("last_id", "" + mLastId);
        RetroAdapter.getService().getCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // The refresh spinner is stopped on failure here and on success below.
                    smart_refresh_layout.finishRefresh();
                    // A failed first page swaps the loading panel for the error panel, while a
                    // failed later page only marks the load-more footer as failed and keeps the
                    // loaded comments on screen.
                    if (TextUtils.isEmpty(mLastId)) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.loadMoreFail();
                    }
                })
                .subscribe(base -> {
                    smart_refresh_layout.finishRefresh();
                    // Only code 100 counts as success, and any other code shows the error panel
                    // even when a later page was being loaded.
                    if (base.getCode().intValue() == 100) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        // Tells the host that a load succeeded.
                        callBack.getResult(1);
                        if (TextUtils.isEmpty(mLastId)) {//下拉刷新

                            // With another tag selected, a refresh keeps the existing header and
                            // its highlighted tag.
                            if (selectType == 0) {
                            View headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_recyclerview_tag, null);
                            RecyclerView recyclerView = (RecyclerView) headerview.findViewById(R.id.recycler_view);
                            mAdapter.setHeaderView(headerview);

                            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
                            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            List<String> list1 = new ArrayList<>();
                            // The last three labels append the server's counts; a count of 5
                            // featured comments gives the featured label followed by "(5)".
                            list1.add(getResources().getString(R.string.comment_all));
                            list1.add(getResources().getString(R.string.comment_essence)
                                    + "(" + base.getData().getComment_good_num() + ")");
                            list1.add(getResources().getString(R.string.comment_have_pic)
                                    + "(" + base.getData().getComment_with_imgs_num() + ")");
                            list1.add(getResources().getString(R.string.comment_field_inspection)
                                    + "(" + base.getData().getComment_see_house_num() + ")");

                            final SeeHouseAdapter rvAdapter1 = new SeeHouseAdapter(list1);
                            recyclerView.setAdapter(rvAdapter1);
                            rvAdapter1.setOnItemClickListener((adapter, view, position) -> {
                                rvAdapter1.setSelect(position);
                                rvAdapter1.notifyDataSetChanged();
                                // Stores the tapped position as the filter, and autoRefresh then
                                // fires the refresh listener, which reloads the first page with
                                // the new comment_type.
                                selectType = position;

                                //autorefresh 触发 setOnRefreshListener
                                smart_refresh_layout.autoRefresh();
                            });
                            }

                            // From here on, load-more requests take their paging id from this
                            // page.
                            mLists = base.getData().getComment_list();
                            mAdapter.setNewData(base.getData().getComment_list());

                            if (mLists.isEmpty()) {
                                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_list_empty, null);
                                TextView txt = (TextView) emptyView.findViewById(R.id.tv_tips);
                                txt.setText(getResources().getString(R.string.no_comment_list));

                                // setHeaderAndEmpty(true) shows the tag header together with the
                                // empty message, so another tag can still be picked when a filter
                                // has no comments.
                                mAdapter.setHeaderAndEmpty(true);
                                mAdapter.setEmptyView(emptyView);
                            }

                            // Paging opens only when the page has more than nine comments: a page
                            // of 10 turns on load-more and calls loadMoreComplete, while a page of
                            // 9 calls loadMoreEnd(true) at once.
                            if (base.getData().getComment_list().size() > 9) {
                                mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                    @Override
                                    public void onLoadMoreRequested() {
                                        // The next page starts after the last comment in mLists.
                                        mLastId = mLists.get(mLists.size() - 1).getId();
                                        getData();
                                    }
                                });
                                if (base.getData().getComment_list().size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }


                            mAdapter.notifyDataSetChanged();
                        } else { //加载更多
                            // An empty later page ends paging; a page of 7 is appended and then
                            // ends paging, while a full page of 10 is appended and leaves paging
                            // open.
                            if (base.getData().getComment_list().isEmpty()) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.addData(base.getData().getComment_list());

                                if (base.getData().getComment_list().size() < 10) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        }
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * The base setup runs first, then the status bar is made white with dark icons, and
     * fitsSystemWindows keeps the content below it.
     */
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
        // The layout must contain all four ids the binder looks up.
        return R.layout.fragment_comment_house_type;
    }

    /**
     * Assigned in onAttach from the host Context, then called from initView and after each
     * successful load.
     */
    public CallBack callBack;

    public interface CallBack {
        //0:start 1：success
        void getResult(int i);
    }
}
