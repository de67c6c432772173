/*
 * Shows the progress steps of one entrustment booking in a pull-to-refresh list. It fetches those
 * steps from the server by booking id and lets each step's check button lead on to the next
 * action. The booking id, asset id and type arrive as intent extras, are copied into fields, and
 * are used later by the fetch and the click handler. The same fetch runs on first load and on
 * every pull-to-refresh, and each fetch replaces the adapter's whole list.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.adapter.EntrustProcessDetailAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.EntrustProcessDetailBean;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EntrustProcessDetailActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private String mBookingId;
    private String mAssetId;
    //rent sale
    private int mType;
    private EntrustProcessDetailAdapter mAdapter;

    /**
     * The extra keys used here must match those read back in initParams. The type is passed as an
     * int, and onItemChildClick maps it to "rent" or "sale".
     */
    public static Intent newIntent(Context context, String bookingId, int type, String assetId) {
        Intent intent = new Intent(context, EntrustProcessDetailActivity.class);
        intent.putExtra("booking_id", bookingId);
        intent.putExtra("type", type);
        intent.putExtra("asset_id", assetId);
        return intent;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("进程详情");
        toolbar.setNavigationOnClickListener(v -> finish());
        // initParams fills the fields before the list and refresh listener are set up.
        // initRecyclerView creates mAdapter, which both the fetch and the click handler rely on.
        initParams();
        initRecyclerView();
        initRefresh();
    }

    private void initRefresh() {
        // A pull re-runs the same request as the first load. Every outcome must call
        // finishRefresh, or the refresh indicator keeps spinning.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getProgressDetail();
        });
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EntrustProcessDetailAdapter();
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    private void initParams() {
        // With no extras the fields keep their defaults: null ids and type 0. Type 0 is later read
        // as "rent".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBookingId = bundle.getString("booking_id");
            mAssetId = bundle.getString("asset_id");
            mType = bundle.getInt("type");
        }
    }

    @Override
    protected void initData() {
        getProgressDetail();
    }

    private void getProgressDetail() {
        // The request is tied to the activity's DESTROY event, so a reply that arrives after the
        // screen is destroyed does not touch the views. The work runs on the io scheduler and the
        // result is handled on the main thread.
        RetroAdapter.getService()
                .getProcessDetail(mBookingId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // A network error marks the refresh as failed, and the subscriber's error
                    // callback then prints the stack trace.
                    smartRefreshLayout.finishRefresh(false);
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data replaces the list; any other reply leaves
                    // the list as it was and ends the refresh as failed.
                    if (base != null && base.getCode() == 100 && base.getData() != null) {
                        List<EntrustProcessDetailBean.ProgressDataBean> progress_data = base.getData().getProgress_data();
                        mAdapter.setNewData(progress_data);
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishRefresh(false);
                    }

                }, Throwable::printStackTrace);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust_process_detail;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list set by the last
        // successful fetch.
        EntrustProcessDetailBean.ProgressDataBean bean = mAdapter.getData().get(position);
        if (view.getId() == R.id.btn_check) {
            // The branches are checked in order and only the first match runs. A step with
            // progress "2" that is not yet complete reopens the entrustment form and closes this
            // screen. For example, type 0 passes "rent", while type 1 or any other value passes
            // "sale".
            if (TextUtils.equals("2", bean.getProgress()) && TextUtils.equals("0", bean.getIs_complete())) {
                HouseEstateEntrustmentActivity.openWeituo(EntrustProcessDetailActivity.this, mAssetId, mType == 0 ? "rent" : "sale");
                finish();
            } else if (TextUtils.equals("1", bean.getIs_complete()) && !TextUtils.isEmpty(bean.getOperate_name())
                    && TextUtils.equals(bean.getIs_document(), "1")) {
                goBrowser(bean.getMaterial());
            } else if (TextUtils.equals("1", bean.getIs_complete()) && !TextUtils.isEmpty(bean.getOperate_name())) {
                CommonWebViewActivity.openCommonWebView(EntrustProcessDetailActivity.this, bean.getMaterial());
            }
        }

    }

    /**
     * Sends a VIEW intent so the system picks an app for the URI. The string is parsed as given,
     * with no check.
     */
    private void goBrowser(String ulr) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(ulr);
        intent.setData(content_url);
        startActivity(intent);
    }
}
