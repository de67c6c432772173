/*
 * Shows one order's progress screen: a house summary, a status line, a list of flow steps, and
 * links to guide, tax and consultant pages. initView puts up the loading state, prepares the title
 * fragment and scroll fading, and registers for EventBus. initData fetches the order flow for the
 * intent's "id" extra. On code 100 with data, it fills the house card, status, step list and click
 * handlers; otherwise it shows the error panel. The step list toggles between the steps whose
 * state is non-zero and the full flow. Two kinds of bus event close the screen.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.adapter.ProcessAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.fragment.home.FangTitleFragment;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.OrderFlowData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ListOrderDetailActivity extends BaseNewActivity{

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView  toolbar_title;


    @Bind(R.id.iv_img)
    GlideImageView iv_img;
    @Bind(R.id.tv_feature)
    TextView  tv_feature;
    @Bind(R.id.tv_title)
    TextView  tv_title;
    @Bind(R.id.csv_scroll)
    CustomScrollView csv_scroll;
    @Bind(R.id.tv_guide)
    TextView  tv_guide;
    @Bind(R.id.tv_tax)
    TextView  tv_tax;
    @Bind(R.id.re_share)
    RelativeLayout re_share;
    @Bind(R.id.tv_consultant)
    TextView tv_consultant;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_spread)
    TextView tv_spread;

    @Bind(R.id.tv_room_num)
    TextView tv_room_num;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_status)
    TextView tv_status;


    /**
     * Full flow list from the latest successful response; initSchedule and the toggle both loop
     * over it, so it must be assigned before initSchedule runs.
     */
    List<FlowBean> mproLists;

    private ProcessAdapter mAdapter;
    private int mSpread = 1; //1：隐藏未完成节点，0：显示全部节点
    private FangTitleFragment orderTitleFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_detail_order;
    }

    @Override
    protected void initImmersionBar(){
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Starts this screen with the order id that initData later sends to getOrderFlow, plus an
     * is_comment extra.
     */
    public static void openListOrderActivity(Context context, String id, String is_comment) {
        Intent intent = new Intent(context, ListOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("is_comment", is_comment);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // The loading state is shown first; both the success and failure paths in initData hide it
        // again.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        initToolbar();
        rendTopview();
        setScrollEvents();



        // Tapping the error panel calls initData again, which repeats the same request for the
        // same id.
        errorView.setOnClickListener(view -> {
            initData();
        });


        // Paired with the unregister in onDestroy; the two onEvent methods receive posts only
        // while this registration holds.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void initData() {

        // The request runs on an io thread and is bound to DESTROY, so a result arriving after the
        // activity is destroyed is dropped. A null response is filtered out and never reaches
        // subscribe, so in that case the loading view stays visible.
        RetroAdapter.getService().getOrderFlow(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<OrderFlowData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error the screen switches to the error panel and hides the title;
                        // the error then still reaches subscribe's printStackTrace handler.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        orderTitleFragment.setTitleInvisiable();
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success; any other code, for
                    // example 200, takes the else branch and shows the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {

                        orderTitleFragment.setTitleVisiable();
                        tv_status.setText(base.getData().getCurrent_progress());
                         initHouse(base.getData().getHouse_item());
                        // Must be assigned before initSchedule, which filters this list.
                        mproLists = base.getData().getProgress().getFlow();
                        initSchedule(base.getData().getProgress(), base.getData());
                        setEvents(base.getData().getUrls());

                        // The listener captures this response, so the mini program id and path
                        // come from the most recent successful load.
                        re_share.setOnClickListener(view -> {
                            IWXAPI api;
                            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = base.getData().getWe_mini().getId(); // 填小程序原始id
                            req.path = base.getData().getWe_mini().getPath();   //拉起小程序页面的路径
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        });

                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        orderTitleFragment.setTitleInvisiable();
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void setEvents(OrderFlowData.UrlsBean data) {
        // Each of the three text views opens the common web view with its own URL from the
        // response; every successful load replaces these listeners.
        tv_guide.setOnClickListener(view -> {
            CommonWebViewActivity.openCommonWebView(ListOrderDetailActivity.this,data.getGuide());
        });
        tv_tax.setOnClickListener(view -> {
            CommonWebViewActivity.openCommonWebView(ListOrderDetailActivity.this,data.getTax());
        });
        tv_consultant.setOnClickListener(view -> {
            CommonWebViewActivity.openCommonWebView(ListOrderDetailActivity.this,data.getConsultant());
        });
    }

    private void setScrollEvents() {
        csv_scroll.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView source, int l, int t, int oldl, int oldt) {
                // The title fades in over the first 80dp of scroll. For example, if 80dp is 240px,
                // t = 120 gives alpha 0.5, t = 0 gives 0, and any t above 240 stays at 1.
                if (t > DisplayUtil.dip2px(80)) {
                    orderTitleFragment.setAlpha(1);
                } else {
                    orderTitleFragment.setAlpha((float) t / (float) DisplayUtil.dip2px(80));
                }
            }
        });
    }

    private void rendTopview() {
        // Every later callback uses orderTitleFragment, so this lookup must run before any
        // response or scroll event arrives. The fragment's share control and title start hidden.
        orderTitleFragment = (FangTitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_good_detail_title);
        orderTitleFragment.dissmisShare();
        orderTitleFragment.setTitleInvisiable();
        orderTitleFragment.setTitleStrInvisiable();
    }

    private void initSchedule(OrderFlowData.ProgressBean data, OrderFlowData orderData) {
        // The layout manager has scrolling turned off. The first list keeps only steps whose state
        // is not 0; for example, states [2, 1, 0, 0] show just the first two.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recycler_view.setLayoutManager(layoutManager);
        List<FlowBean> flowBeen = new ArrayList<>();
        for (int i = 0; i < mproLists.size(); i++) {
            if (mproLists.get(i).getState() != 0) {
                flowBeen.add(mproLists.get(i));
            }
        }
        mAdapter = new ProcessAdapter(flowBeen, mSpread, orderData);
        recycler_view.setAdapter(mAdapter);

        // Each tap flips mSpread and rebuilds the adapter. From 0 it returns to the filtered list
        // with a down arrow; from 1 it shows data.getFlow() with an up arrow. setBounds is needed
        // because setCompoundDrawables draws a drawable using its own bounds, and without bounds
        // nothing shows.
        tv_spread.setOnClickListener(view -> {
            if (mSpread == 0) { //当前显示全部节点，切换为隐藏未完成节点
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_spread.setCompoundDrawables(null, null, drawable, null);
                mSpread = 1;
                List<FlowBean> flowBeen1 = new ArrayList<>();
                for (int i = 0; i < mproLists.size(); i++) {
                    if (mproLists.get(i).getState() != 0) {
                        flowBeen1.add(mproLists.get(i));
                    }
                }
                mAdapter = new ProcessAdapter(flowBeen1, mSpread, orderData);
                recycler_view.setAdapter(mAdapter);
                tv_spread.setText(getResources().getString(R.string.expand_unfinished_nodes));
            } else {

                Drawable drawable = getResources().getDrawable(R.drawable.process_arrow_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_spread.setCompoundDrawables(null, null, drawable, null);
                mSpread = 0;
                mAdapter = new ProcessAdapter(data.getFlow(), mSpread, orderData);
                recycler_view.setAdapter(mAdapter);
                tv_spread.setText(getResources().getString(R.string.collapse_unfinished_nodes));
            }
        });
    }


    private void initHouse(OrderFlowData.HouseItemBean data) {
        orderTitleFragment.initTitleStr(data.getTitle());
        iv_img.loadImage(data.getImg());
        // An empty feature sets the view to GONE. The other branch sets only the text, not the
        // visibility.
        if (TextUtils.isEmpty(data.getFeature())) {
            tv_feature.setVisibility(View.GONE);
        } else {
            tv_feature.setText(data.getFeature());
        }
        tv_title.setText(data.getTitle());
        // The room number and price are each prefixed with a localized label and a full-width
        // colon, giving the label, then "：", then the value.
        tv_room_num.setText(getResources().getString(R.string.house_num) + "："+data.getRoom_num());
        tv_price.setText(getResources().getString(R.string.original_price) + "："+data.getPrice());
    }

    private void initToolbar() {
        // Blanks the toolbar title; the title text shown to the user is passed to the fragment
        // through initTitleStr in initHouse.
        toolbar_title.setText("");
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Code 22 closes this screen; messages with any other code are ignored.
        if (message.getCode() == 22) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus eventCode) {
        // Closes the screen only when the event's open flag is true.
        if (eventCode.getOpen()) {
            finish();
        }
    }
}
