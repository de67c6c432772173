/*
 * Shows one order's details: the order id comes from the launching intent, and a list is built
 * whose header holds the status, the title, two labels and a nested order-info list. The order is
 * then loaded from the network, and the header, agreement rows and footers are filled from the
 * response. The pay state picks the footers: "2" adds payment account info and "1" adds a sign
 * button that leads to online signing. The customer phone footer is appended after either. A
 * per-second countdown runs until the activity is destroyed, and the toolbar phone icon dials the
 * number written into the phone footer.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.OnlineSignActivity;
import com.dortatia.dortatia.activity.home.ReitsDetailActivity;
import com.dortatia.dortatia.adapter.OrderAccountInfoAdapter;
import com.dortatia.dortatia.adapter.OrderDetailAdapter;
import com.dortatia.dortatia.adapter.OrderInfoAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.OrderDetailBean;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_title)
    TextView toobarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from the "order_id" extra; it stays null when the intent has no extras, and is passed
     * as-is to the request and to the signing screen.
     */
    private String mOrderId;

    private OrderDetailAdapter mAdapter;
    private OrderInfoAdapter mOrderInfoAdapter;

    /**
     * Header and footer views are inflated once in initView and reused; the response handler only
     * attaches them to mAdapter.
     */
    private View mHeaderView;
    private View mFooterView;
    private View mNumberView;
    private View mNextView;

    private TextView mTvPhone;
    private TextView mTvCountDownTime;
    private RecyclerView mRecyclerViewOrderInfo;
    private Button mBtnNext;
    private RelativeLayout mRlOrderTitle;
    private TextView mTvLableLeftTitle;
    private TextView mTvLableLeftContent;
    private TextView mTvLableRightTitle;
    private TextView mTvLableRightContent;
    private TextView mTvPayStatus;
    private TextView mTvOrderTitle;


    /**
     * Stores the id under "order_id", the same key initView reads back.
     */
    public static Intent newIntent(Context mContext, String mOrderId) {
        Intent mIntent = new Intent(mContext, OrderDetailActivity.class);
        mIntent.putExtra("order_id", mOrderId);
        return mIntent;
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

    /**
     * Creates mAdapter, so it must run before initView calls addHeaderView on it.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderDetailAdapter();
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
        // The phone icon is shown from the start, but onViewClicked dials only once the phone
        // footer text has been filled.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_call_phone));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        toobarTitle.setText("订单详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString("order_id");
        }
        initRecyclerView();
        // attachToRoot is false, so the parent only supplies layout params; the adapter adds these
        // views itself.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_header, recyclerView, false);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_footer, recyclerView, false);
        mNumberView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_bottom_phone, recyclerView, false);
        mNextView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_bottom_next, recyclerView, false);
        mTvPhone = (TextView) mNumberView.findViewById(R.id.tv_contact_phone);
        mBtnNext = (Button) mNextView.findViewById(R.id.btn_next);
        mTvPayStatus = (TextView) mHeaderView.findViewById(R.id.tv_pay_status);
        mTvOrderTitle = (TextView) mHeaderView.findViewById(R.id.tv_order_title);
        mTvCountDownTime = (TextView) mHeaderView.findViewById(R.id.tv_time);
        mRlOrderTitle = (RelativeLayout) mHeaderView.findViewById(R.id.rl_order_title);
        mTvLableLeftTitle = (TextView) mHeaderView.findViewById(R.id.tv_lable_left_title);
        mTvLableLeftContent = (TextView) mHeaderView.findViewById(R.id.tv_lable_left_content);
        mTvLableRightTitle = (TextView) mHeaderView.findViewById(R.id.tv_lable_right_title);
        mTvLableRightContent = (TextView) mHeaderView.findViewById(R.id.tv_lable_right_content);
        mRecyclerViewOrderInfo = (RecyclerView) mHeaderView.findViewById(R.id.recycler_view_order_info);
        mRecyclerViewOrderInfo.setLayoutManager(new LinearLayoutManager(this));
        mOrderInfoAdapter = new OrderInfoAdapter();
        mRecyclerViewOrderInfo.setAdapter(mOrderInfoAdapter);

        // Opens the detail screen without extras.
        mRlOrderTitle.setOnClickListener((view) -> {
            startActivity(new Intent(this, ReitsDetailActivity.class));
        });
        mAdapter.addHeaderView(mHeaderView);
    }

    @Override
    protected void initData() {
        getOrderDetailInfo();
    }

    /**
     * Runs the request on the IO thread and handles it on the main thread; bindUntilEvent(DESTROY)
     * drops a result that arrives after the activity is gone, and errors are ignored.
     */
    private void getOrderDetailInfo() {
        RetroAdapter.getService().getOrderDetail(mOrderId)
                .filter(base -> {
                    return (base != null);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((base) -> {
                    // Any other code or a null payload leaves the screen with only the empty
                    // header.
                    if (base.getCode() == 100 && base.getData() != null) {
                        OrderDetailBean orderDetailBean = (OrderDetailBean) base.getData();
                        List<OrderDetailBean.CollectionBean> collectionBean = orderDetailBean.getCollection();
                        countDown(orderDetailBean);
                        // Pay states other than "1" and "2" add neither the account footer nor the
                        // sign button.
                        if (TextUtils.equals("2", orderDetailBean.getPay_state())) {
                            //说明已经签约成功，可以查看支付信息
                            setFooterData(((OrderDetailBean) base.getData()).getStatement(), collectionBean);
                        } else if (TextUtils.equals("1", orderDetailBean.getPay_state())) {
                            //说明只是预下单，还未签约
                            mAdapter.removeFooterView(mNextView);
                            // Removing the view first means it is attached only once.
                            mAdapter.addFooterView(mNextView);
                            mBtnNext.setOnClickListener((view) -> {
                                // Hands the order number and id to the signing screen and closes
                                // this one.
                                startActivity(OnlineSignActivity.newIntent(this, orderDetailBean.getOrder_no(), mOrderId));
                                finish();
                            });
                            mBtnNext.setText("去签约");
                            mBtnNext.setVisibility(View.VISIBLE);
                        }
                        // Agreements are the only data rows of mAdapter; onItemChildClick relies
                        // on this when it indexes by position.
                        if (orderDetailBean.getAgreements() != null && orderDetailBean.getAgreements().size() > 0) {
                            mAdapter.addData(orderDetailBean.getAgreements());
                        }
                        setOrderInfo(orderDetailBean);
                        mTvPhone.setText("客服电话:" + orderDetailBean.getPhone());
                        // Added after the pay-state footer, so the phone row comes last.
                        mAdapter.addFooterView(mNumberView);
                        // Posted so the scroll happens after the new rows are laid out, keeping
                        // the header in view.
                        recyclerView.post(() -> recyclerView.scrollToPosition(0));
                    }
                }, (throwable) -> {
                });
    }

    /**
     * The cancel and now times are parsed as whole seconds, with an empty field treated as 0. For
     * example, cancel 1000 and now 900 give n = 100, and the display counts from 100 down to 0.
     */
    private void countDown(OrderDetailBean orderDetailBean) {
        //还有多长时间自动取消
        Long x = Long.parseLong(TextUtils.isEmpty(orderDetailBean.getCancel_time()) ? "0" : orderDetailBean.getCancel_time());
        Long y = Long.parseLong(TextUtils.isEmpty(orderDetailBean.getNow_time()) ? "0" : orderDetailBean.getNow_time());
        int n = (int) (x - y);
        // This also covers both fields empty, since 0 - 0 = 0.
        if (n <= 0) {
            //设置显示的文字：
            mTvCountDownTime.setText("订单已超过有效期");
            return;
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return n - increaseTime;
                    }
                }).take(n + 1).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long time) {
                // At 0 the expired message is shown.
                if (time != 0) {
                    // Up to 60 only seconds are shown; for example, 45 gives "剩余45秒".
                    if (time <= 60) {
                        //只剩60秒：
                        mTvCountDownTime.setText("下单后7天内未签约并支付交易自动关闭\n 剩余" + time + "秒");
                    } else if (time > 60 && time <= 60 * 60) {
                        // Example: 125 gives minutes = 2, and time becomes 125 - 120 = 5, so the
                        // text reads "2分5秒".
                        int minutes = (int) (time / 60);
                        time = time - minutes * 60;
                        int second = (int) (time.longValue());
                        mTvCountDownTime.setText("下单后7天内未签约并支付交易自动关闭\n 剩余" + minutes + "分" + second + "秒");
                    } else if (time > 60 * 60 && time <= 60 * 60 * 24) {
                        // Example: 3725 gives hours = 1, minutes = (3725 - 3600) / 60 = 2 and
                        // second = 5.
                        int hours = (int) (time / (60 * 60));
                        int minutes = (int) ((time - hours * 60 * 60) / 60);
                        int second = (int) (time - hours * 60 * 60 - minutes * 60);
                        mTvCountDownTime.setText("下单后7天内未签约并支付交易自动关闭\n 剩余" + hours + "时" + minutes + "分" + second + "秒");
                    } else {
                        // Example: 90061 gives day = 1, hours = 1, minutes = 1 and second = 1.
                        int day = (int) (time / (60 * 60 * 24));
                        int hours = (int) ((time - day * 60 * 60 * 24) / (60 * 60));
                        int minutes = (int) ((time - day * 60 * 60 * 24 - hours * 60 * 60) / 60);
                        int second = (int) (time - day * 60 * 60 * 24 - hours * 60 * 60 - minutes * 60);
                        mTvCountDownTime.setText("下单后7天内未签约并支付交易自动关闭\n 剩余" + day + "天" + hours + "时" + minutes + "分" + second + "秒");
                    }
                } else {
                    mTvCountDownTime.setText("订单已超过有效期");
                }
            }
        });

    }

    /**
     * The first two entries of stock_detail's data fill the left and right labels, so the data
     * list must hold at least two items; the order_detail rows are appended to the nested list.
     */
    private void setOrderInfo(OrderDetailBean bean) {
        OrderDetailBean.StockDetailBean stockDetailBean = bean.getStock_detail();
        mTvOrderTitle.setText(stockDetailBean.getTitle());
        List<OrderDetailBean.StockDetailBean.DataBean> itemBean = stockDetailBean.getData();
        mTvPayStatus.setText(bean.getState_name());
        mTvLableLeftTitle.setText(itemBean.get(0).getName());
        mTvLableLeftContent.setText(itemBean.get(0).getValue());
        mTvLableRightTitle.setText(itemBean.get(1).getName());
        mTvLableRightContent.setText(itemBean.get(1).getValue());

        mOrderInfoAdapter.addData(bean.getOrder_detail());
    }

    /**
     * Builds a fresh account adapter on each call, clears it, then fills it with the collection
     * rows.
     */
    private void setFooterData(String statement, List<OrderDetailBean.CollectionBean> collectionBean) {
        RecyclerView recyclerView = (RecyclerView) mFooterView.findViewById(R.id.recycler_view_account_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderAccountInfoAdapter adapter = new OrderAccountInfoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.getData().clear();
        adapter.addData(collectionBean);
        TextView textView = (TextView) mFooterView.findViewById(R.id.tv_remark_des);
        // When statement is null or empty, the remark keeps whatever text the layout gives it.
        if (statement != null && !TextUtils.isEmpty(statement)) {
            textView.setText(statement);
        }
        mAdapter.addFooterView(mFooterView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_item:
                // position indexes mAdapter's data, which holds only agreements.
                OrderDetailBean.AgreementsBean agreementsBean = mAdapter.getData().get(position);
                // Opens the agreement's url in the shared web view screen.
                CommonWebViewActivity.openCommonWebView(this, agreementsBean.getUrl());
                break;
        }
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Recovers the bare number by stripping the "客服电话:" prefix added in
                // getOrderDetailInfo; nothing happens while the text is empty.
                if (!TextUtils.isEmpty(mTvPhone.getText().toString())) {
                    callPhone(mTvPhone.getText().toString().replace("客服电话:", ""));
                }
                break;
        }
    }

    private void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }
}
