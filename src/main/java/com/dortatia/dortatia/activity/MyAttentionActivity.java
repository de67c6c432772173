/*
 * Lists, page by page, the accounts a user follows, and lets the viewer follow or unfollow each
 * one. The `passport_id` extra picks the title and is sent with every page request. `getData`
 * appends each page to `mLists`, which the adapter displays, and sets the load-more state. The
 * load-more listener raises `mpage` and calls `getData` again. Tapping `tv_tip` sends a logged-out
 * viewer to login; otherwise it calls `doAttention`, which flips the row's `is_attention` on code
 * 100. Tapping `iv_img` opens that account's `MyShootActivity`.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MyFansAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.MyAttentionBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyAttentionActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * `mAdapter` is built over `mLists`, so rows change by editing `mLists` and then notifying the
     * adapter.
     */
    private MyFansAdapter mAdapter;
    private List<MyAttentionBean> mLists = new ArrayList<>();
    /**
     * Holds the 1-based page number sent to the server. It is raised before each load-more and
     * lowered again when that load fails, so a retry asks for the same page.
     */
    int mpage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }


    /**
     * Stores `passport_id` as an extra. `initToolbar` chooses the title by whether it is empty,
     * and `getData` sends it with each page request.
     */
    public static void openActivituy(Context context, String passport_id) {
        Intent intent = new Intent(context, MyAttentionActivity.class);
        intent.putExtra("passport_id", passport_id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initToolbar();
        initRecycleview();
        // Tapping the error panel reruns `initData`, which shows loading again and refetches page
        // `mpage`.
        errorView.setOnClickListener(v -> initData());
    }

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new MyFansAdapter(mLists);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id: `tv_tip` toggles the follow state, and
                // `iv_img` opens the account's own page.
                if (view.getId() == R.id.tv_tip) {
                    if (!UserSessionUtil.isLogin()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The row's current state decides the type passed on: 0 passes 0, and any
                        // other value passes 1.
                        if (mLists.get(position).getIs_attention() == 0) {
                            // 0--未关注
                            doAttention(position, 0, mLists.get(position).getId());
                        } else {
                            // 1--已关注
                            doAttention(position, 1, mLists.get(position).getId());
                        }
                    }
                } else if (view.getId() == R.id.iv_img) {
                    MyShootActivity.openActivituy(MyAttentionActivity.this, mLists.get(position).getId());
                }
            }
        });
    }

    /**
     * The same `getAttention(id)` call serves both follow and unfollow. `type` only tells the
     * reply handler what to store: 0 stores 1, and anything else stores 0. `position` is used
     * again when the reply arrives, so it must still point at the same row in `mLists`.
     */
    private void doAttention(int position, int type, String id) {
        ProgressDialog loadingDialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.loading));
        loadingDialog.show();
        RetroAdapter.getService().getAttention(id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> model != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.dismiss();
                    }
                })
                .subscribe(model -> {
                    loadingDialog.dismiss();
                    // A code other than 100 leaves the flag unchanged and shows nothing to the
                    // user.
                    if (model.getCode() == 100) {
                        if (type == 0) {
                            // 关注
                            mLists.get(position).setIs_attention(1);
                            // `notifyDataSetChanged` redraws the whole list so the row's follow
                            // label matches the new flag.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // 取消关注
                            mLists.get(position).setIs_attention(0);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void initData() {
        // Loading shows and the error panel hides before every fetch, including a retry from the
        // error panel.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();
    }

    /**
     * Fetches page `mpage` and applies the paging rules. A page has 20 rows when full, and fewer
     * rows means the list has ended.
     */
    final void getData() {
        // A network failure on the first page shows the error panel; on later pages it marks
        // load-more as failed so it can be retried.
        RetrofitClient.Companion.getInstance().getService().getMyAttention(getIntent().getStringExtra("passport_id"), mpage + "")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    loadingView.setVisibility(View.GONE);
                    if (mpage == 1) {
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        // Lowering `mpage` undoes the increment made by the load-more listener, so
                        // the retried load asks for the same page.
                        mpage--;
                        mAdapter.loadMoreFail();
                    }
                })
                .subscribe(model -> {

                    if (model.getCode() == 100) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);

                        // An empty first page clears `mLists` and installs an empty view with the
                        // `empty_guanzhu` image and the `attention_not_enough` text, with its
                        // action button hidden.
                        if (mpage == 1 && model.getData().isEmpty()) {
                            mLists.clear();
                            View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_shoot, (ViewGroup) recycler_view.getParent(), false);
                            ImageView iv_img = (ImageView) emptyView.findViewById(R.id.iv_img);
                            TextView tv_tip = (TextView) emptyView.findViewById(R.id.tv_tips);
                            TextView tv_action = (TextView) emptyView.findViewById(R.id.tv_action);
                            tv_action.setVisibility(View.GONE);

                            iv_img.setImageResource(R.drawable.empty_guanzhu);
                            tv_tip.setText(getResources().getString(R.string.attention_not_enough));
                            mAdapter.setEmptyView(emptyView);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mLists.addAll(model.getData());
                            if (mpage == 1) {
                                // On page 1, 20 rows is a full page. Fewer, for example 7, ends
                                // loading at once. Twenty or more turns on load-more with
                                // `CustomLoadMoreView` and a listener that fetches the next page.
                                if (mLists.size() < 20) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    mAdapter.setEnableLoadMore(true);
                                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                        @Override
                                        public void onLoadMoreRequested() {
                                            mpage++;
                                            getData();
                                        }
                                    });
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // On later pages, an empty page calls `loadMoreEnd(true)`, whose
                                // true argument hides the end footer. A short page, for example 12
                                // rows, calls `loadMoreEnd()`, which shows it. A full page of 20
                                // keeps load-more open with `loadMoreComplete`.
                                if (model.getData().isEmpty()) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    if (model.getData().size() < 20) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A code other than 100 shows the error panel on any page, replacing the
                        // loading panel.
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    private void initToolbar() {
        // A non-empty `passport_id` selects the `attention_ta` title; a null or empty one selects
        // `attention_mine`.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("passport_id"))) {
            toolbar_title.setText(getResources().getString(R.string.attention_ta));
        } else {
            toolbar_title.setText(getResources().getString(R.string.attention_mine));
        }

        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
