/*
 * Shows a paged vertical list of fan entries for the passport_id passed in the launching Intent,
 * with loading, error and empty states. initView sets up the toolbar and a RecyclerView adapter
 * over the shared mLists. initData shows the loading panel and fetches page mpage through getData,
 * whose replies append to mLists; the adapter's load-more callback increments mpage and calls
 * getData again. Tapping an item's tv_tip runs doAttention, which flips the item's is_attention
 * after a code-100 reply, and tapping iv_img opens MyShootActivity for that entry.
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

//我的粉丝
public class MyFavorActivity extends BaseNewActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * mLists is given to the adapter at creation and is indexed by adapter position in every
     * handler; getData appends to it and doAttention edits its items, each followed by
     * notifyDataSetChanged.
     */
    private MyFansAdapter mAdapter;
    private List<MyAttentionBean> mLists=new ArrayList<>();

    /**
     * Starts this screen; passport_id is stored as the extra that both initToolbar and getData
     * read, and may be null or empty.
     */
    public static void openActivituy(Context context,String passport_id) {
        Intent intent =new Intent(context , MyFavorActivity.class);
        intent.putExtra("passport_id",passport_id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
       initToolbar();
       initRecycleview();
       // Tapping the error panel retries through initData, which shows the loading panel again and
       // requests the current mpage.
       errorView.setOnClickListener(view -> initData());
    }

    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new MyFansAdapter(mLists);
        recycler_view.setAdapter(mAdapter);
        // Child clicks are dispatched by view id, and position is used directly as an index into
        // mLists.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_tip) {
                    // Signed-out users go to LoginActivity and no request is sent.
                    if (!UserSessionUtil.isLogin()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The item's current is_attention is passed as is, so the success handler
                        // knows which value to flip to.
                        if (mLists.get(position).getIs_attention() == 0) {
                            doAttention(position,0,mLists.get(position).getId());
                        }else {
                            doAttention(position,1,mLists.get(position).getId());
                        }
                    }
                }else if (view.getId()==R.id.iv_img){
                    MyShootActivity.openActivituy(MyFavorActivity.this,mLists.get(position).getId());
                }
            }
        });
    }

    /**
     * p is the list position, is the attention flag before the tap and passport_id the item's id.
     * The same getAttention request is sent in both cases; a progress dialog covers the call and
     * is dismissed on a reply or an error.
     */
    private void doAttention(int p,int is,String passport_id) {
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(MyFavorActivity.this, getResources().getString(R.string.loading));
        progressDialog.show();
        // The request runs on the io scheduler and replies arrive on the main thread. The
        // subscription ends when the activity is destroyed, and null responses are filtered out
        // before the subscriber.
        RetroAdapter.getService().getAttention( passport_id)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(item -> item != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(data -> {
                    progressDialog.dismiss();
                    // Only code 100 counts as success: is 0 becomes 1 and any other value becomes
                    // 0, so tapping an item with is_attention 0 sets it to 1. Other codes leave
                    // the item unchanged.
                    if (data.getCode()== 100 ) {
                        if (is==0) {
                            mLists.get(p).setIs_attention(1);
                            mAdapter.notifyDataSetChanged();
                        }else {
                            mLists.get(p).setIs_attention(0);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }, throwable -> {});
    }

    @Override
    protected void initData() {
        // Runs before every request, on the first load and on each retry.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
       getData();
    }
   /**
    * mpage is the 1-based page number, sent as a string; only the load-more callback changes it,
    * always upward.
    */
   int mpage=1;
    void getData(){
        // Fetches one page of fans for the Intent's passport_id. On error, doOnError hides the
        // loading panel and shows the error panel, and the empty error consumer keeps the error
        // from going further.
        RetrofitClient.Companion.getInstance().getService()
                .getMyFans(getIntent().getStringExtra("passport_id"),mpage+"")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                })
                .subscribe(base -> {
                    // Any code other than 100 is handled like a network error in the else branch.
                    if (base.getCode()==100){
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        // An empty first page clears the list and installs an inflated empty view
                        // with the empty_fans image and fans_not_enough text, its action button
                        // hidden. An empty later page goes to the else branch instead.
                        if (mpage==1&&base.getData().isEmpty()) {
                            mLists.clear();
                            View empty=getLayoutInflater().inflate(R.layout.layout_empty_shoot, (ViewGroup) recycler_view.getParent(), false);
                            ImageView iv_img = (ImageView)empty.findViewById(R.id.iv_img);
                            TextView tv_tips = (TextView)empty.findViewById(R.id.tv_tips);
                            TextView tv_action = (TextView)empty.findViewById(R.id.tv_action);
                            tv_action.setVisibility(View.GONE);
                            iv_img.setImageResource(R.drawable.empty_fans);
                            tv_tips.setText(getResources().getString(R.string.fans_not_enough));
                            mAdapter.setEmptyView(empty);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            mLists.addAll(base.getData());
                            if (mpage==1){
                                // 20 acts as the page size. A first page under 20 items ends
                                // paging with the footer hidden, so no load-more listener is
                                // installed. A full page installs the listener: with 20 items,
                                // reaching the end sets mpage to 2 and fetches again.
                                if (mLists.size()<20){
                                    mAdapter.loadMoreEnd(true);
                                }else{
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
                            } else{
                                // For later pages, an empty reply ends paging with the footer
                                // hidden. Fewer than 20 items, say 7, ends it with the end footer
                                // shown. 20 or more completes this load and allows another.
                                if (base.getData().isEmpty()){
                                    //没有更多数据
                                    mAdapter.loadMoreEnd(true);
                                }else if (base.getData().size()<20){
                                    //没有更多数据
                                    mAdapter.loadMoreEnd();
                                }else{
                                    //还有更多数据
                                    mAdapter.loadMoreComplete();
                                }
                            }

                            mAdapter.notifyDataSetChanged();

                        }


                    }else{
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {});
    }
    /**
     * A non-empty passport_id extra selects the fans_ta title, and a missing or empty one selects
     * fans_mine; the navigation button closes the activity.
     */
    private void initToolbar() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("passport_id"))) {
            toolbar_title.setText(getResources().getString(R.string.fans_ta));
        }else{
            toolbar_title.setText(getResources().getString(R.string.fans_mine));
        }
        toolbar.setNavigationOnClickListener(view -> finish());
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
        // This layout must contain the five ids bound in the view fields.
        return R.layout.activity_my_favor;
    }
}
