/*
 * Shows the detail screen for one house property. It reads a property id from the launching
 * intent, fetches the detail data once over the network, and builds a RecyclerView whose data rows
 * are community entries. The header views are added in the order the response is processed:
 * banner, first valuation, dynamic news, further valuations, then a title, with a fixed footer
 * below. Scrolling fades the toolbar in while the overlay icons fade out. Taps go through
 * onViewClicked for back, edit, delete, call, sell, rent and retry, and process-step buttons go
 * through doJump by button type.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.NewAddressActivity;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.FillOrderActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.ListOrderDetailActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.adapter.HousePropertyNotEntrustmentAdapter;
import com.dortatia.dortatia.adapter.NotEntrustmentDynamicAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatterWithUnit;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.FlowBean;
import com.dortatia.dortatia.model.NotEntrustmentData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.dialog.AlertDialog;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.LineMarkerView;
import com.dortatia.dortatia.widget.bannerview.BannerAdapter;
import com.dortatia.dortatia.widget.bannerview.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the adapter's child-click listener, so taps on child views inside community rows
 * arrive at onItemChildClick.
 */
public class HousePropertyNotEntrustmentActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the community rows as data. Header and footer views are attached to it later, in
     * getInvestmentData and the setters it calls.
     */
    private HousePropertyNotEntrustmentAdapter mAdapter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.iv_back_grey)
    ImageView ivBackGrey;
    @Bind(R.id.iv_edit_grey)
    ImageView ivEditGrey;
    @Bind(R.id.iv_delete_grey)
    ImageView ivDeleteGrey;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.view_diveder_line)
    View viewDivederLine;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    /**
     * Holds whichever confirm or call dialog is open. Each dialog button dismisses it and then
     * nulls the field, and opening a new dialog replaces the reference.
     */
    private AlertDialog mAlertDialog;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    /**
     * Inflated once in initView against recyclerView without attaching, so each can later be
     * handed to the adapter as a header or footer.
     */
    private View mHeaderView;
    private View mDynamicView;
    private View mItemBottom;
    /**
     * Set from the response. While it is null or empty, the call button does nothing.
     */
    private String mPhone;
    /**
     * Read from the intent extra in initView and stays null when the intent has no extras. It is
     * passed unchanged to the fetch, delete, edit and entrustment calls.
     */
    private String mHousePropertyId;
    /**
     * Replaced by createPop on every tip tap, so it always refers to the most recently built
     * popup.
     */
    private CustomPopWindow mpopWindow;

    //去出售 去出租
    @Bind(R.id.ll_rent)
    LinearLayout ll_rent;
    @Bind(R.id.ll_sell)
    LinearLayout ll_sell;

    /**
     * These step views are reassigned by every setProductValuation call. initProgress therefore
     * styles the copies inside the valuation view currently being built, not the ones built
     * earlier.
     */
    ImageView iv_pay,iv_fpay,iv_sign,iv_tail,iv_transfer;
    TextView tv_pay,tv_fpay,tv_sign,tv_tail,tv_transfer;
    View vw_line1,vw_line2,vw_line3,vw_line4;

    /**
     * The extra key must match the one initView reads. A null id is stored as-is and later sent to
     * the fetch request.
     */
    public static Intent newIntent(Context context,String housePropertyId) {
        Intent intent = new Intent(context,HousePropertyNotEntrustmentActivity.class);
        intent.putExtra("house_property_id",housePropertyId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_property_not_entrustment;
    }

    @Override
    protected void initView() {
        // The screen starts in the loading state. The error panel only appears if the fetch fails.
        tvTopTitle.setText(getResources().getString(R.string.property_detail));
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mHousePropertyId = extras.getString("house_property_id");
        }
        // The adapter has to exist before initData runs, because getInvestmentData adds rows and
        // headers to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HousePropertyNotEntrustmentAdapter();
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Passing recyclerView with attachToRoot false gives each inflated view layout params for
        // that parent without adding it. The adapter adds it later.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_entrust_header,recyclerView,false);
        mDynamicView = LayoutInflater.from(this).inflate(R.layout.item_house_property_dynamic,recyclerView,false);
        mItemBottom = LayoutInflater.from(this).inflate(R.layout.item_house_property_bottom,recyclerView,false);
        // The URL is read from ConfigPreference under "asks_url" at tap time, not at inflation, so
        // a value saved later is still picked up.
        mItemBottom.findViewById(R.id.tv_question).setOnClickListener(v -> {
            CommonWebViewActivity.openCommonWebView(this,ConfigPreference.getInstance().getStringValue("asks_url"));
        });

        // Same pattern as the question link, using the value stored under "baike_url".
        mItemBottom.findViewById(R.id.tv_baike).setOnClickListener(v -> {
            CommonWebViewActivity.openCommonWebView(this,ConfigPreference.getInstance().getStringValue("baike_url"));

        });


        // Drives the toolbar fade from the first visible item's scroll offset. Any later item at
        // the top shows the toolbar fully, and only the first item produces a gradual value.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int firstItemPotion = layoutManager.findFirstVisibleItemPosition();
                // Once the first row has scrolled past, the alpha is pinned at 1.0 without
                // measuring anything.
                if(firstItemPotion > 0) {
                    changeToolbarAlpha(1.0f);
                } else {
                    View firstView = layoutManager.findViewByPosition(firstItemPotion);
                    int top = firstView.getTop();
                    int topBarHeight = toolbar.getHeight();
                    // This is the fraction of the first view scrolled away, measured against its
                    // height minus the toolbar. Example: a 600 px first view, a 100 px toolbar and
                    // top = -100 give 100 / 500 = 0.2.
                    float per = -(float)top/ (float)(firstView.getHeight() - topBarHeight);
                    // Values up to 0.31 pass through and anything above jumps straight to 1.0. So
                    // top = -100 gives alpha 0.2 in the example, while top = -200 gives 0.4 and
                    // becomes 1.0.
                    per = per<=0.31?per:1.0f;
                    changeToolbarAlpha(Math.min(1, per));
                }
            }
        });
    }

    /**
     * Runs after the base setup, then asks ImmersionBar for a transparent status bar with dark
     * icons over the banner.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /**
     * Sets complementary alphas for the two icon sets. The toolbar, grey icons, divider and title
     * take alpha, and the plain icons and their containers take 1 - alpha. For example, 0.2 gives
     * 0.2 and 0.8, and 1.0 fully swaps them.
     */
    private void changeToolbarAlpha(float alpha) {
        toolbar.setAlpha(alpha);
        ivBack.setAlpha(1-alpha);
        ivBackGrey.setAlpha(alpha);
        ivDelete.setAlpha(1-alpha);
        ivDeleteGrey.setAlpha(alpha);
        ivEdit.setAlpha(1-alpha);
        ivEditGrey.setAlpha(alpha);
        viewDivederLine.setAlpha(alpha);
        tvTopTitle.setAlpha(alpha);
        rlBack.setAlpha(1-alpha);
        rlEdit.setAlpha(1-alpha);
        rlDelete.setAlpha(1-alpha);
    }

    /**
     * Relies on initView having created mAdapter and inflated the header and footer views.
     */
    @Override
    protected void initData() {
        getInvestmentData();
    }


    /**
     * Fetches the property detail and builds the whole list from it. Errors show the retry panel,
     * and a successful response adds every header and the footer.
     */
    private void getInvestmentData() {
        // The request runs on the io scheduler and results are handled on the main thread.
        // bindUntilEvent drops the result if the activity is destroyed first. doOnError switches
        // to the error panel, and the empty error handler passed to subscribe keeps RxJava from
        // throwing on failure.
        RetroAdapter.getService().getNotEntrustmentData(mHousePropertyId)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result->result!=null)
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(result->{
                    // Any code other than 100, or missing data, returns here without adding rows
                    // or headers.
                    if(result.getCode() != 100 || result.getData() == null) return;
                    if (result.getData() != null) {
                        // The community list becomes the adapter's data rows. Every header added
                        // below sits above these rows.
                        mAdapter.addData(result.getData().getCommunity());
                    }
                    // Adds the banner header first, unless there are no images, so it is the
                    // topmost header.
                    setHeaderData(result.getData());
                    //估价信息
                    if (result.getData().getValuation() != null && result.getData().getValuation().size() != 0) {
                        // The first valuation is built with flag 0, which shows its flow panel.
                        // The dynamic view follows it, and any further valuations use flag 1,
                        // which hides the panel. Example with three valuations and a dynamic:
                        // banner, valuation 0, dynamic, valuation 1, valuation 2.
                        List<NotEntrustmentData.ValuationBean> valuationData = result.getData()
                                .getValuation();
                        setProductValuation(valuationData.get(0), result.getData(), 0);
                        //动态
                        if (result.getData().getDynamic() != null && result.getData().getDynamic().getContent() != null) {
                            // The dynamic header is filled and added only when it has content.
                            setDynamicData(result.getData());
                            mAdapter.addHeaderView(mDynamicView);
                            if (recyclerView != null) {
                                // Posted so the scroll back to the top runs after the layout pass
                                // that includes the newly added headers.
                                recyclerView.post(() -> recyclerView.smoothScrollToPosition(0));
                            }
                        }
                        if (valuationData.size() > 1) {
                            for (int i = 1; i < valuationData.size(); i++) {
                                setProductValuation(valuationData.get(i), result.getData(),1);
                            }
                        }
                    }
                    // Built fresh for each successful response and added last among the headers,
                    // so the community title sits directly above the community rows.
                    View titleView = LayoutInflater.from(this).inflate(R.layout.item_house_property_text_title,recyclerView,false);
                    TextView tvCommunityTitle = ((TextView) titleView.findViewById(R.id.tv_community_title));
                    tvCommunityTitle.setText(result.getData().getCommunity_title());
                    mAdapter.addHeaderView(titleView);
                    // The footer holds the two link texts set up in initView and sits below all
                    // community rows.
                    mAdapter.addFooterView(mItemBottom);
                    mPhone = result.getData().getPhone();
                    //判断是否禁止去出租，去出售
                    if (result.getData().getIs_forbidden() == 1) {
                        // A value of 1 disables and greys out both buttons. Any other value leaves
                        // the buttons as the layout defines them, and nothing here re-enables
                        // them.
                        ll_sell.setEnabled(false);
                        ll_rent.setEnabled(false);
                        ll_rent.setBackgroundResource(R.color.color_dddddd);
                        ll_sell.setBackgroundResource(R.color.color_dddddd);
                    }
                    // Reached only on success, where both the loading and error panels are hidden.
                    errorView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                }, throwable -> {});
    }

    /**
     * Fills the reused mDynamicView from the response. The "more" link is bound before the null
     * check, so it is set even when the dynamic data is missing.
     */
    private void setDynamicData(NotEntrustmentData bean) {
        mDynamicView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            CommonWebViewActivity.openCommonWebView(this,bean.getDynamic_url());
        });
        TextView tvDate = (TextView) mDynamicView.findViewById(R.id.tv_date);
        TextView tvProjectTrend = (TextView) mDynamicView.findViewById(R.id.tv_project_trend);
        TextView tvDynamicDate = (TextView) mDynamicView.findViewById(R.id.tv_dynamic_date);
        RelativeLayout rlCountdown = (RelativeLayout) mDynamicView.findViewById(R.id.rl_countdown);
        RecyclerView rvPicture = (RecyclerView) mDynamicView.findViewById(R.id.recycler_view_project_trend);
        //动态
        NotEntrustmentData.BuildDetailBean buildBean = bean.getBuild_detail();
        NotEntrustmentData.DynamicBean dynamicBean = bean.getDynamic();
        if(dynamicBean ==null) return;

        // Only the exact string "0" hides the countdown. Any other value, including null, shows it
        // with the build time.
        if (TextUtils.equals(buildBean.getIs_house_state(),"0")) {
            rlCountdown.setVisibility(View.GONE);
        } else {
            rlCountdown.setVisibility(View.VISIBLE);
            tvDate.setText(buildBean.getBuild_time());
        }
        // Null content becomes an empty string, and a null image list becomes an empty one, so the
        // text view and the picture adapter always get non-null values.
        tvProjectTrend.setText(dynamicBean.getContent()==null?"":dynamicBean.getContent());
        // Pictures scroll horizontally in their own nested RecyclerView inside the dynamic header.
        NotEntrustmentDynamicAdapter  projectTrendAdapter = new NotEntrustmentDynamicAdapter(
                this, dynamicBean.getImg()==null?new ArrayList<>():dynamicBean.getImg());
        rvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        rvPicture.setAdapter(projectTrendAdapter);

        tvDynamicDate.setText(dynamicBean.getDate());

    }

    /**
     * Adds the image banner as the first header. It returns without adding anything when the image
     * list is empty.
     */
    private void setHeaderData(NotEntrustmentData bean) {
        if(bean.getImg().size()<=0) return;
        BannerView bannerView = (BannerView) mHeaderView.findViewById(R.id.banner_header);
        bannerView.setAdapter(new BannerAdapter() {
            @Override
            public View getView(int position, View convertView) {
                // A new page view is inflated for every position, and convertView is not reused.
                // Each page repeats the same title and feature line over its own image.
                View view = LayoutInflater.from(HousePropertyNotEntrustmentActivity.this).inflate(R.layout.item_house_property_header,null);
                ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView tvHourseDes = (TextView) view.findViewById(R.id.tv_hourse_des);
                // Glide shows loading_nopic while the image loads and also on failure.
                Glide.with(HousePropertyNotEntrustmentActivity.this).load(bean.getImg().get(position))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.loading_nopic)
                                .error(R.drawable.loading_nopic))
                        .into(ivHeader);

                tvTitle.setText(bean.getTitle());
                List<String> houseDes = bean.getFeature();
                // Features are joined with a trailing "·" after each one. Example: ["A", "B", "C"]
                // becomes "A·B·C·".
                StringBuffer sb =  new StringBuffer();
                for (String des : houseDes) {
                    sb.append(des);
                    sb.append("·");
                }
                // 去掉末尾多余的分隔符
                if (sb.length() > 0) {
                    // Drops the last separator, so the example ends as "A·B·C". An empty feature
                    // list skips the delete and leaves the text empty.
                    sb.delete(sb.length()-1,sb.length());
                }
                tvHourseDes.setText(sb.toString());
                return view;
            }

            @Override
            public int getCount() {
                return  bean.getImg().size();
            }
        });
        // Starts automatic paging, then sets the scroll duration to 1800.
        bannerView.startScroll();
        bannerView.changeScrollDuration(1800);
        mAdapter.addHeaderView(mHeaderView);
    }



    /**
     * Builds one valuation card as a new header and appends it after the headers already added.
     * Flag i = 0 keeps the flow section visible; i = 1 hides it.
     */
    private void setProductValuation(NotEntrustmentData.ValuationBean valuationBean, NotEntrustmentData bean,int i) {
        View valuationView = LayoutInflater.from(this).inflate(R.layout.item_house_property_guess_value, recyclerView, false);

        LinearLayout linAllBottom = (LinearLayout) valuationView.findViewById(R.id.lin_all_bottom);


        LinearLayout linAll = (LinearLayout) valuationView.findViewById(R.id.lin_all);
        LinearLayout linPro = (LinearLayout) valuationView.findViewById(R.id.lin_pro);
        LinearLayout lin_top_process = (LinearLayout) valuationView.findViewById(R.id.lin_top_process);
        RelativeLayout reProcess = (RelativeLayout) valuationView.findViewById(R.id.re_process);
        TextView tvTag = valuationView.findViewById(R.id.tv_tag);
        TextView tvProcess = valuationView.findViewById(R.id.tv_process);
        LinearLayout lin_add = valuationView.findViewById(R.id.lin_add);
        LinearLayout lin_add2 = valuationView.findViewById(R.id.lin_add2);

        // Rebinds the shared step fields to this card's views. This must happen before
        // initProgress, which styles whatever these fields point at.
        tv_pay = valuationView.findViewById(R.id.tv_pay);
        tv_fpay = valuationView.findViewById(R.id.tv_fpay);
        tv_sign = valuationView.findViewById(R.id.tv_sign);
        tv_tail = valuationView.findViewById(R.id.tv_tail);
        tv_transfer = valuationView.findViewById(R.id.tv_transfer);

        iv_pay = valuationView.findViewById(R.id.iv_pay);
        iv_fpay = valuationView.findViewById(R.id.iv_fpay);
        iv_sign = valuationView.findViewById(R.id.iv_sign);
        iv_tail = valuationView.findViewById(R.id.iv_tail);
        iv_transfer = valuationView.findViewById(R.id.iv_transfer);

        vw_line1 = valuationView.findViewById(R.id.vw_line1);
        vw_line2 = valuationView.findViewById(R.id.vw_line2);
        vw_line3 = valuationView.findViewById(R.id.vw_line3);
        vw_line4 = valuationView.findViewById(R.id.vw_line4);

        // The flow list must not be null. The first flow item fills the step slots inside this
        // card, the second fills a separately inflated row in lin_add2, and any items after the
        // second are not shown.
        if(!bean.getFlow_data().getFlow().isEmpty()){
            // The top index picks one of the initProgress cases 0 to 5. Any other value leaves the
            // step views as inflated.
            initProgress(bean.getFlow_data().getTop().getIndex());
            //添加流程图
            UserData.OrderFlowBean record = new UserData.OrderFlowBean();
            // Collects the title, order id, room number and house id that doJump later uses to
            // open follow-up screens.
            record.setTitle(bean.getTitle());
            record.setId(bean.getFlow_data().getOrder_id());
            record.setRoom_num(bean.getRoom_num());
            record.setHouse_id(bean.getFlow_data().getHouse_id());

            // Clears any children these containers hold before the second step row is added.
            lin_add.removeAllViews();
            lin_add2.removeAllViews();

            initProcess(valuationView,bean,record,bean.getFlow_data().getFlow().get(0),0);
            if(bean.getFlow_data().getFlow().size()>1){
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_process_item, null);
                initProcess(view1,bean,record,bean.getFlow_data().getFlow().get(1),1);
                lin_add2.addView(view1);
            }
            tvTag.setText(bean.getFlow_data().getTop().getFlow_name());

            // All four areas open the same order detail screen, passing the performance id as a
            // string and an empty second argument.
            tvProcess.setOnClickListener(v -> {
                ListOrderDetailActivity.openListOrderActivity(HousePropertyNotEntrustmentActivity.this,bean.getFlow_data().getPerformance_id()+"","");
            });
            reProcess.setOnClickListener(v -> {
                ListOrderDetailActivity.openListOrderActivity(HousePropertyNotEntrustmentActivity.this,bean.getFlow_data().getPerformance_id()+"","");
            });
            lin_add.setOnClickListener(v -> {
                ListOrderDetailActivity.openListOrderActivity(HousePropertyNotEntrustmentActivity.this,bean.getFlow_data().getPerformance_id()+"","");
            });
            lin_add2.setOnClickListener(v -> {
                ListOrderDetailActivity.openListOrderActivity(HousePropertyNotEntrustmentActivity.this,bean.getFlow_data().getPerformance_id()+"","");
            });
        }

        TextView tvHouseSum = (TextView) valuationView.findViewById(R.id.tv_house_sum);
        TextView tvSumState = (TextView) valuationView.findViewById(R.id.tv_sum_state);
        TextView tvHouseAverage = (TextView) valuationView.findViewById(R.id.tv_house_average);
        TextView tvAverageState = (TextView) valuationView.findViewById(R.id.tv_average_state);
        View lineVertical = valuationView.findViewById(R.id.view_line_vertical);
        TextView tvChartDes = valuationView.findViewById(R.id.tv_chart_des);
        TextView tvGuessValueTitle = (TextView) valuationView.findViewById(R.id.tv_guess_value_title);
        tvGuessValueTitle.setText(valuationBean.getTitle());
        // The first label fills the sum pair. A second label fills the average pair, and with only
        // one label the average pair and the vertical divider are hidden. Labels after the second
        // are ignored.
        List<NotEntrustmentData.ValuationBean.LabelBean> labelBeanList = valuationBean.getLabel();
        tvHouseSum.setText(labelBeanList.get(0).getTitle());
        tvSumState.setText(labelBeanList.get(0).getDescription());
        if(labelBeanList.size()>1){
            tvHouseAverage.setText(labelBeanList.get(1).getTitle());
            tvAverageState.setText(labelBeanList.get(1).getDescription());
        }else{
            tvHouseAverage.setVisibility(View.GONE);
            tvAverageState.setVisibility(View.GONE);
            lineVertical.setVisibility(View.GONE);
        }
        tvChartDes.setText(valuationBean.getFoot_description());
        // Sets a fixed look for the chart. There is no description, right axis, legend, grid
        // background or zooming.
        LineChart mLineChart = (LineChart) valuationView.findViewById(R.id.line_chart);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setBackgroundColor(getResources().getColor(R.color.white));

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.setBorderColor(ContextCompat.getColor(this, R.color.color_1682e1));
        mLineChart.setScaleEnabled(false);   //不允许缩放

        // X labels sit below the chart in grey. The left axis shows three labels outside the plot
        // without grid lines.
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.color_999));
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_999));
        xAxis.setDrawAxisLine(true);
        xAxis.setEnabled(true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_999));
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.color_999));
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setLabelCount(3);

        // coord supplies the x labels and data supplies the y values as strings, paired by index.
        final List<String> coordXValues = valuationBean.getCoord();
        final List<String> coordYValues = valuationBean.getData();

        Legend mLegend = mLineChart.getLegend();  //设置比例图标示，就是那个一组y的value的
        mLegend.setEnabled(false);

        // The marker view is inflated from data_marker_view and drawn at the highlighted point.
        LineMarkerView mv = new LineMarkerView(this, R.layout.data_marker_view);
        //自定义图片显示内容
        mLineChart.setMarker(mv);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Turns the entry's float x into a list index. For example, 2.0 becomes "2.0",
                // then "2" after removing ".0", then index 2.
                int index = Integer.parseInt(String.valueOf(e.getX()).replace(".0",""));
                // Stores "label\nline_title :value+symbol" under the "data_content" preference key
                // for that index. Nothing on screen changes here.
                ConfigPreference.getInstance().saveStringValue("data_content",coordXValues.get(index)+"\n"
                        +valuationBean.getLine_title()+" :"+coordYValues.get(index)+valuationBean.getSymbol());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Map<Float, String> xLabels = new HashMap<>(); //用于存放标签
        List<Entry> values = new ArrayList<Entry>(); //存放一组y的value
        // Each index j becomes x = j, and its string in data is parsed as the y value. The data
        // list must be at least as long as coord, and each entry must parse as a float. Example:
        // coord ["a", "b"] and data ["1.5", "2"] give entries (0, 1.5) and (1, 2), with labels
        // {0.0: "a", 1.0: "b"}.
        for (int j = 0; j < coordXValues.size(); j++) {
            //存放标签 标签即此时x轴对应显示的内容
            xLabels.put((float) j, coordXValues.get(j));

            //存放一组y的value
            Entry v = new Entry(j, Float.parseFloat(coordYValues.get(j)));

            values.add(v);

        }
        String unit = valuationBean.getSymbol();
        // One unnamed data set holds every point. With the legend disabled, the empty label is
        // never shown.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawCircleHole(false);
        set1.setColor(ContextCompat.getColor(this, R.color.color_1682e1));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.color_1682e1));
        //设置具体的x轴显示内容
        //自定义坐标轴显示 用于对LineChart里图表的定制化显示
        xAxis.setValueFormatter(new DortatiaAxisValueFormatter(mLineChart, xLabels));
        // The x formatter gets the position-to-label map built above, and the y formatter gets the
        // valuation's symbol as its unit.
        leftAxis.setValueFormatter(new DortatiaAxisValueFormatterWithUnit(unit));
        // Asks for five x labels whatever the number of points.
        xAxis.setLabelCount(5);

        // set data 生成图表的必要步骤 数据
        mLineChart.setData(new LineData(set1));

        // Redraws with the data that setData just attached.
        mLineChart.invalidate();
        //处理流程图显示
        if(i ==0){
            // For the first card, each flow part is hidden on its own when its source is empty.
            // The top flow name, top data and flow list must all be non-null here.
            linAll.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(bean.getFlow_data().getTop().getFlow_name())){
                lin_top_process.setVisibility(View.GONE);
            }
            if(bean.getFlow_data().getTop().getData().isEmpty()){
                linPro.setVisibility(View.GONE);
            }
            // An empty flow list hides every process area, including the rows that the earlier
            // block skipped filling.
            if(bean.getFlow_data().getFlow().isEmpty()){
                reProcess.setVisibility(View.GONE);
                lin_add.setVisibility(View.GONE);
                lin_add2.setVisibility(View.GONE);
                tvProcess.setVisibility(View.GONE);
            }
        }else if(i == 1){
            // Later cards hide the whole flow block, so only the first card shows progress.
            linAll.setVisibility(View.GONE);
        }
        // Only a value of 1 shows the bottom area, and any other value hides it.
        if(valuationBean.getIs_show() == 1){
            linAllBottom.setVisibility(View.VISIBLE);
        } else{
            linAllBottom.setVisibility(View.GONE);
        }
        mAdapter.addHeaderView(valuationView);

    }


    /**
     * Fills one process step row: its texts, date, buttons, tip icon, proof links and state
     * styling.
     */
    private void initProcess(View view,NotEntrustmentData bean,UserData.OrderFlowBean record,FlowBean item,int index) {
        if(bean.getFlow_data().getFlow().isEmpty()) return;
        ImageView ivStatus = (ImageView)view.findViewById(R.id.iv_status);
        ImageView ivTips = (ImageView)view.findViewById(R.id.iv_tips);
        LinearLayout linProof = (LinearLayout)view.findViewById(R.id.lin_proof);
        TextView tvDoneStatus = (TextView)view.findViewById(R.id.tv_done_status);
        TextView tvDoneContent = (TextView)view.findViewById(R.id.tv_done_content);
        TextView tvDoneYear = (TextView)view.findViewById(R.id.tv_done_year);
        TextView tvDoneMounth = (TextView)view.findViewById(R.id.tv_done_month);
        TextView tvBtn1 = (TextView)view.findViewById(R.id.tv_btn1);
        TextView tvBtn2 = (TextView)view.findViewById(R.id.tv_btn2);
        View vwLine = view.findViewById(R.id.vw_line);

        tvDoneStatus.setText(item.getName());
        tvDoneContent.setText(item.getDescription());
        // An empty year hides both the year and month with INVISIBLE, so the row keeps its width.
        if(TextUtils.isEmpty(item.getYear())){
            tvDoneYear.setVisibility(View.INVISIBLE);
            tvDoneMounth.setVisibility(View.INVISIBLE);
        }else{
            tvDoneYear.setText(item.getYear());
            tvDoneMounth.setText(item.getDate());
        }
        // 是否显示“... ...”的流程步骤头上的那条线
        if( index== 1){
            // The second step row hides its connecting line, and the first row shows it.
            vwLine.setVisibility(View.INVISIBLE);
        }else {
            vwLine.setVisibility(View.VISIBLE);
        }
        //按钮是否显示
        if(item.getButton() == null ||item.getButton().isEmpty()){
            // Shows a button for each entry when there are one or two. A null or empty list hides
            // both and attaches no listeners.
            tvBtn1.setVisibility(View.GONE);
            tvBtn2.setVisibility(View.GONE);
        }else{
            switch (item.getButton().size()){
                case 1:
                    tvBtn1.setText(item.getButton().get(0).getName());
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn2.setVisibility(View.GONE);
                    break;
                case 2:
                    tvBtn1.setText(item.getButton().get(0).getName());
                    tvBtn2.setText(item.getButton().get(1).getName());
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn2.setVisibility(View.VISIBLE);
                    break;
                // Three or more buttons hide both buttons, though the listeners below are still
                // attached.
                default:
                    tvBtn1.setVisibility(View.GONE);
                    tvBtn2.setVisibility(View.GONE);
                    break;

            }
            // Each button passes its own position, 0 or 1, so doJump reads that entry of the
            // button list.
            tvBtn1.setOnClickListener(v -> {
                doJump(record,item.getButton(),0);
            });
            tvBtn2.setOnClickListener(v -> {
                doJump(record,item.getButton(),1);
            });
        }


        //弹窗是否显示
        if(TextUtils.isEmpty(item.getTip_content())){
            // The tip icon is shown only when there is tip content.
            ivTips.setVisibility(View.GONE);
        }else{
            ivTips.setVisibility(View.VISIBLE);
            ivTips.setOnClickListener(v -> {
                createPop(HousePropertyNotEntrustmentActivity.this,item);
                // createPop must run first because it assigns mpopWindow. The popup opens directly
                // below the icon with no offset.
                mpopWindow.showAsDropDown(ivTips,0,0);//显示
            });
        }
        // 材料图片
        if(item.getDocuments().isEmpty()){
            // The documents list must not be null. An empty list hides the proof area with
            // INVISIBLE, which keeps its space.
            linProof.setVisibility(View.INVISIBLE);
        }else{
            linProof.setVisibility(View.VISIBLE);
            // Rebuilds the proof links from scratch, one text view per document.
            linProof.removeAllViews();
            for(int i=0;i<item.getDocuments().size();i++){
                View view1 = View.inflate(this,R.layout.layout_textview_proof, null);
                TextView tvProof = (TextView)view1.findViewById(R.id.tv_proof);
                tvProof.setText(item.getDocuments().get(i).getNameX());
                linProof.addView(view1);
                // The loop index is copied into an effectively final local so the click lambda can
                // capture it.
                int finalI = i;
                tvProof.setOnClickListener(v -> {
                    ProofActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,item.getDocuments().get(finalI));
                });
            }
        }
        // States 0, 1 and 2 each set colours and images. Any other state keeps the layout defaults
        // and leaves the buttons' enabled state unchanged.
        switch (item.getState()) {
            case 0://未完成
                tvDoneStatus.setTextColor(getResources().getColor(R.color.color_999));
                tvBtn1.setBackgroundResource(R.drawable.bg_progress_dddddd_shape_corner);
                tvBtn2.setBackgroundResource(R.drawable.bg_progress_dddddd_shape_corner);
                ivStatus.setImageResource(R.drawable.progress_status_undone);
                vwLine.setBackgroundColor(getResources().getColor(R.color.color_ebebeb));
                tvDoneYear.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvDoneMounth.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                // Disabling both buttons means the listeners attached above do not fire for an
                // unfinished step.
                tvBtn1.setEnabled(false);
                tvBtn2.setEnabled(false);
                break;
            case 1://进行中
                tvBtn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                tvBtn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_corner);
                tvDoneStatus.setTextColor(getResources().getColor(R.color.color_1682e1));
                ivStatus.setImageResource(R.drawable.progress_status_ongoing);
                vwLine.setBackgroundColor(getResources().getColor(R.color.color_b6d9f6));
                tvDoneYear.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvDoneMounth.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvBtn1.setEnabled(true);
                tvBtn2.setEnabled(true);
                break;
            // A finished step also sets the buttons' text colour and outline background, which the
            // other states do not change.
            case 2://已完成
                tvDoneStatus.setTextColor(getResources().getColor(R.color.color_333));
                tvBtn1.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvBtn2.setTextColor(getResources().getColor(R.color.color_1682e1));
                tvBtn1.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
                tvBtn2.setBackgroundResource(R.drawable.bg_progress_1682e1_shape_stroke);
                ivStatus.setImageResource(R.drawable.progress_status_done);
                vwLine.setBackgroundColor(getResources().getColor(R.color.color_b6d9f6));
                tvDoneYear.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvDoneMounth.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                tvBtn1.setEnabled(true);
                tvBtn2.setEnabled(true);
                break;
        }
    }

    //流程跳转
    private void doJump(UserData.OrderFlowBean record,List<FlowBean.ButtonBean> bean,int index){
        // The order id is turned into a string once and shared by the cases that need it.
        String orderId = record.getId()+"";
        // Picks the screen from the button's type. Types 1, 10, 11, 14, 15 and 16 open the
        // button's URL in the web view. Types 12 and 13 open entrustment with "rent" or "sale".
        // Any type not listed does nothing.
        switch (bean.get(index).getType()) {
            //跳转到在线签约页面
            case 3:
                startActivity(OnlineSignPropertyActivity.newIntent(HousePropertyNotEntrustmentActivity.this,orderId));
                break;
            //跳转到代收地址填写
            case 6:
                DeliveryAddressActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId);
                break;
            //跳转到查看收房人
            case 9:
                LookReceiverActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId);
                break;
            //跳转到交钥匙预约
            case 7:
                ReservationsActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId);
                break;
            //跳转到买家地址
            case 5:
                NewAddressActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId);
                break;
            //跳转到签约方合同上传
            case 4:
                UpCertificateActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId,bean.get(index).getFlow_id()+"");
                break;
            //跳转到填写订单
            case 17:
                // Only this case uses the house id, passed in the "house_id" extra.
                Intent intent=new Intent(HousePropertyNotEntrustmentActivity.this, FillOrderActivity.class);
                intent.putExtra("house_id",record.getHouse_id());
                startActivity(intent);
                break;
            //跳转到网页
            case 1:
                CommonWebViewActivity.openCommonWebView(HousePropertyNotEntrustmentActivity.this,bean.get(index).getUrl());
                break;
            //跳转到卖家收款页面
            case 2:
                startActivity(new Intent(HousePropertyNotEntrustmentActivity.this, LoanActivity.class));
                break;
            // 跳转到卖家委托页面
            case 12:
                // Uses the button's asset id, not the current property id that the top buttons
                // use.
                HouseEstateEntrustmentActivity.openWeituo(HousePropertyNotEntrustmentActivity.this,bean.get(index).getAsset_id()+"","rent");
                break;
            case 13:
                HouseEstateEntrustmentActivity.openWeituo(HousePropertyNotEntrustmentActivity.this,bean.get(index).getAsset_id()+"","sale");
                break;
            //跳转卖房费用单据上传
            case 8:
                // Also passes the title and room number collected in setProductValuation.
                EntrustmentCheckingActivity.openActivituy(HousePropertyNotEntrustmentActivity.this,orderId,record.getTitle(),record.getRoom_num());
                break;
            //跳转到卖家律师见证合同
            case 10:
                CommonWebViewActivity.openCommonWebView(HousePropertyNotEntrustmentActivity.this,bean.get(index).getUrl());
                break;
            //跳转到上传收款单据
            case 11:
                CommonWebViewActivity.openCommonWebView(HousePropertyNotEntrustmentActivity.this,bean.get(index).getUrl());
                break;
            //尾款和首付款放款
            case 14:
            //交房放款
            case 15:
            //置换放款
            case 16:
                CommonWebViewActivity.openCommonWebView(HousePropertyNotEntrustmentActivity.this,bean.get(index).getUrl());
                break;
        }

    }


    /**
     * Builds the tip popup with the step's tip title and content, then stores it in mpopWindow
     * without showing it. The caller shows it.
     */
    private void createPop(Context context,FlowBean item){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tips, null);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView)view.findViewById(R.id.tv_content);
        tvTitle.setText(item.getTip_title());
        tvContent.setText(item.getTip_content());
        mpopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .create();
    }

    /**
     * Each plain icon and its grey twin do the same thing. Both sets stay clickable whatever their
     * current alpha.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_grey, R.id.iv_edit, R.id.iv_edit_grey, R.id.iv_delete,
            R.id.iv_delete_grey,R.id.ll_call,R.id.ll_sell,R.id.ll_rent,R.id.net_error_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_grey:
                finish();
                break;
            case R.id.iv_edit:
            case R.id.iv_edit_grey:
                // Opens the edit screen with the same property id this screen was launched with.
                startActivity(HousePropertyEditActivity.newIntent(this,mHousePropertyId));
                break;
            case R.id.iv_delete:
            case R.id.iv_delete_grey:
                // Asks for confirmation before deleting. Cancel only closes the dialog.
                mAlertDialog = new AlertDialog.Builder(this)
                .setFullWidth()
                .setText(R.id.tv_msg, getResources().getString(R.string.property_del))
                .setVisible(R.id.tv_title, false)
                .setText(R.id.btn_cancel,getResources().getString(R.string.cancel))
                .setText(R.id.btn_ok,getResources().getString(R.string.delete))
                .setContentView(R.layout.ui_dialog_right_ok)
                .setOnClickLisenter(R.id.btn_cancel, v -> {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                })
                .setOnClickLisenter(R.id.btn_ok, v -> {
                    // The delete request runs asynchronously, so the dialog closes straight away
                    // without waiting for the result.
                    deleteHouseProperty();
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }).show();
                break;
            case R.id.ll_call:
                // With no phone number from the response, the tap is ignored and no dialog opens.
                if (TextUtils.isEmpty(mPhone)) return;
                mAlertDialog = new AlertDialog.Builder(this)
                    .setContentView(R.layout.dialog_contact_manager)
                    .setFullWidth()
                    .setOnClickLisenter(R.id.tv_call_phone,v -> {
                        callPhone();
                        mAlertDialog.dismiss();
                        mAlertDialog = null;
                    })
                    .setOnClickLisenter(R.id.iv_close,v -> {
                        mAlertDialog.dismiss();
                        mAlertDialog = null;
                    })
                    .show();

                break;
            case R.id.ll_sell:
                // Sell and rent open the same entrustment screen with this property's id,
                // differing only in the "sale" or "rent" argument.
                HouseEstateEntrustmentActivity.openWeituo(this, mHousePropertyId, "sale");
                break;
            case R.id.ll_rent:
                HouseEstateEntrustmentActivity.openWeituo(this, mHousePropertyId, "rent");
                break;
            case R.id.net_error_iv:
                // Retry switches back to the loading panel and runs the full fetch again.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                getInvestmentData();
                break;
        }
    }

    private void deleteHouseProperty() {
        // Deletes the property on the io scheduler and handles the result on the main thread,
        // bound to the activity's lifetime. Both error handlers are empty, so a failure shows
        // nothing.
        RetroAdapter.getService().deleteHouseProperty(mHousePropertyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(throwable -> {

                })
                .subscribe(result -> {
                   // Only code 100 counts as success. Any other code leaves the screen open with
                   // no message.
                   if(result.getCode() == 100) {
                       showToast(getResources().getString(R.string.delete_success));
                       // Posts a delete-success event over EventBus before finishing, so any
                       // subscribed screen can react once this one closes.
                       EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_HOUSE_PROPERTY_DELETE_SUCCESS,""));
                       finish();
                   }
                }, throwable -> {});
    }


    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is used directly as an index into the community data rows.
        List<NotEntrustmentData.CommunityBean> data = mAdapter.getData();
        switch (view.getId()) {
            case R.id.rl_item:
                // Only the row's rl_item view is handled. It opens that community's baike URL.
                CommonWebViewActivity.openCommonWebView(this,data.get(position).getBaike_url());
                break;
        }
    }

    /**
     * Styles the five progress steps and their four connecting lines for stage id 0 to 5. Steps
     * already passed get refund_ok at 15 dp, the current step gets its own order_detail drawable,
     * and later steps get a grey 9 dp circle. Any other id changes nothing.
     */
    private void initProgress(int id) {
        switch (id){
            // Stage 0: the first step is current, the four later steps shrink to grey circles, and
            // every line is grey.
            case 0: {
                tv_pay.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_pay.setImageResource(R.drawable.order_detail_pay);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                //首付款
                ViewGroup.LayoutParams layoutParams1 = iv_fpay.getLayoutParams();
                // Each size change edits the existing layout params and sets them back, because
                // setLayoutParams is what requests a new layout.
                layoutParams1.height= DisplayUtil.dip2px(9);
                layoutParams1.width= DisplayUtil.dip2px(9);
                iv_fpay.setLayoutParams(layoutParams1);
                iv_fpay.setImageResource(R.drawable.circle_grey);
                //签约
                ViewGroup.LayoutParams layoutParams2 = iv_sign.getLayoutParams();
                layoutParams2.height= DisplayUtil.dip2px(9);
                layoutParams2.width= DisplayUtil.dip2px(9);
                iv_sign.setLayoutParams(layoutParams2);
                iv_sign.setImageResource(R.drawable.circle_grey);
                //尾款
                ViewGroup.LayoutParams layoutParams3 = iv_tail.getLayoutParams();
                layoutParams3.height= DisplayUtil.dip2px(9);
                layoutParams3.width= DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(layoutParams3);
                iv_tail.setImageResource(R.drawable.circle_grey);
                //过户
                ViewGroup.LayoutParams layoutParams4 = iv_transfer.getLayoutParams();
                layoutParams4.height= DisplayUtil.dip2px(9);
                layoutParams4.width= DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(layoutParams4);
                iv_transfer.setImageResource(R.drawable.circle_grey);

                //线1
                LinearLayout.LayoutParams vw_linelayoutParams2 = (LinearLayout.LayoutParams)vw_line1.getLayoutParams();
                vw_linelayoutParams2.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams2.width= DisplayUtil.dip2px(30);
                vw_linelayoutParams2.leftMargin= DisplayUtil.dip2px(60);
                vw_line1.setLayoutParams(vw_linelayoutParams2);
                //线2
                LinearLayout.LayoutParams vw_linelayoutParams1 = (LinearLayout.LayoutParams)vw_line2.getLayoutParams();
                vw_linelayoutParams1.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams1.width= DisplayUtil.dip2px(45);
                vw_line2.setLayoutParams(vw_linelayoutParams1);
                //线3
                LinearLayout.LayoutParams vw_linelayoutParams3 = (LinearLayout.LayoutParams)vw_line3.getLayoutParams();
                vw_linelayoutParams3.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams3.width= DisplayUtil.dip2px(45);
                vw_line3.setLayoutParams(vw_linelayoutParams3);

                break;
            }
            case 1: {
                iv_fpay.setImageResource(R.drawable.order_detail_sign);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));

                //首款
                ViewGroup.LayoutParams layoutParams5 = iv_pay.getLayoutParams();
                layoutParams5.height= DisplayUtil.dip2px(15);
                layoutParams5.width= DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(layoutParams5);
                iv_pay.setImageResource(R.drawable.refund_ok);
                //签约
                ViewGroup.LayoutParams layoutParams2 = iv_sign.getLayoutParams();
                layoutParams2.height= DisplayUtil.dip2px(9);
                layoutParams2.width= DisplayUtil.dip2px(9);
                iv_sign.setLayoutParams(layoutParams2);
                iv_sign.setImageResource(R.drawable.circle_grey);
                //尾款
                ViewGroup.LayoutParams layoutParams3 = iv_tail.getLayoutParams();
                layoutParams3.height= DisplayUtil.dip2px(9);
                layoutParams3.width= DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(layoutParams3);
                iv_tail.setImageResource(R.drawable.circle_grey);
                //过户
                ViewGroup.LayoutParams layoutParams4 = iv_transfer.getLayoutParams();
                layoutParams4.height= DisplayUtil.dip2px(9);
                layoutParams4.width= DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(layoutParams4);
                iv_transfer.setImageResource(R.drawable.circle_grey);

                //线1
                LinearLayout.LayoutParams vw_linelayoutParams0 = (LinearLayout.LayoutParams)vw_line1.getLayoutParams();
                vw_linelayoutParams0.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams0.width= DisplayUtil.dip2px(30);
                vw_linelayoutParams0.leftMargin= DisplayUtil.dip2px(45);
                vw_line1.setLayoutParams(vw_linelayoutParams0);
                //线2
                LinearLayout.LayoutParams vw_linelayoutParams1 = (LinearLayout.LayoutParams)vw_line2.getLayoutParams();
                vw_linelayoutParams1.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams1.width= DisplayUtil.dip2px(30);

                vw_line2.setLayoutParams(vw_linelayoutParams1);
                //线3
                LinearLayout.LayoutParams vw_linelayoutParams3 = (LinearLayout.LayoutParams)vw_line3.getLayoutParams();
                vw_linelayoutParams3.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams3.width= DisplayUtil.dip2px(45);
                vw_line3.setLayoutParams(vw_linelayoutParams3);

                break;
            }
            case 2: {
                tv_sign.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_sign.setImageResource(R.drawable.order_detail_sign);

                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));

                //首款
                ViewGroup.LayoutParams layoutParams6 = iv_pay.getLayoutParams();
                layoutParams6.height= DisplayUtil.dip2px(15);
                layoutParams6.width= DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(layoutParams6);
                iv_pay.setImageResource(R.drawable.refund_ok);
                //首付款
                ViewGroup.LayoutParams layoutParams5 = iv_fpay.getLayoutParams();
                layoutParams5.height= DisplayUtil.dip2px(15);
                layoutParams5.width= DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(layoutParams5);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                //尾款
                ViewGroup.LayoutParams layoutParams3 = iv_tail.getLayoutParams();
                layoutParams3.height= DisplayUtil.dip2px(9);
                layoutParams3.width= DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(layoutParams3);
                iv_tail.setImageResource(R.drawable.circle_grey);
                //过户
                ViewGroup.LayoutParams layoutParams4 = iv_transfer.getLayoutParams();
                layoutParams4.height= DisplayUtil.dip2px(9);
                layoutParams4.width= DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(layoutParams4);
                iv_transfer.setImageResource(R.drawable.circle_grey);


                break;
            }
            case 3: {
                tv_tail.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_tail.setImageResource(R.drawable.order_detail_pay);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));

                //首款
                ViewGroup.LayoutParams layoutParams6 = iv_pay.getLayoutParams();
                layoutParams6.height= DisplayUtil.dip2px(15);
                layoutParams6.width= DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(layoutParams6);
                iv_pay.setImageResource(R.drawable.refund_ok);
                //首付款
                ViewGroup.LayoutParams layoutParams5 = iv_fpay.getLayoutParams();
                layoutParams5.height= DisplayUtil.dip2px(15);
                layoutParams5.width= DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(layoutParams5);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                //签约
                ViewGroup.LayoutParams layoutParams2 = iv_sign.getLayoutParams();
                layoutParams2.height= DisplayUtil.dip2px(15);
                layoutParams2.width= DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(layoutParams2);
                iv_sign.setImageResource(R.drawable.refund_ok);
                //过户
                ViewGroup.LayoutParams layoutParams4 = iv_transfer.getLayoutParams();
                layoutParams4.height= DisplayUtil.dip2px(9);
                layoutParams4.width= DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(layoutParams4);
                iv_transfer.setImageResource(R.drawable.circle_grey);


                //线2
                LinearLayout.LayoutParams vw_linelayoutParams2 = (LinearLayout.LayoutParams)vw_line2.getLayoutParams();
                vw_linelayoutParams2.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams2.width= DisplayUtil.dip2px(40);

                vw_line2.setLayoutParams(vw_linelayoutParams2);
                //线3
                LinearLayout.LayoutParams vw_linelayoutParams1 = (LinearLayout.LayoutParams)vw_line3.getLayoutParams();
                vw_linelayoutParams1.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams1.width= DisplayUtil.dip2px(30);
                vw_line3.setLayoutParams(vw_linelayoutParams1);
                //线4
                LinearLayout.LayoutParams vw_linelayoutParams3 = (LinearLayout.LayoutParams)vw_line4.getLayoutParams();
                vw_linelayoutParams3.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams3.width= DisplayUtil.dip2px(25);
                vw_line4.setLayoutParams(vw_linelayoutParams3);

                break;
            }
            case 4: {
                tv_transfer.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_transfer.setImageResource(R.drawable.order_detail_transfer);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                //首款
                ViewGroup.LayoutParams layoutParams6 = iv_pay.getLayoutParams();
                layoutParams6.height= DisplayUtil.dip2px(15);
                layoutParams6.width= DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(layoutParams6);
                iv_pay.setImageResource(R.drawable.refund_ok);
                //首付款
                ViewGroup.LayoutParams layoutParams5 = iv_fpay.getLayoutParams();
                layoutParams5.height= DisplayUtil.dip2px(15);
                layoutParams5.width= DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(layoutParams5);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                //签约
                ViewGroup.LayoutParams layoutParams2 = iv_sign.getLayoutParams();
                layoutParams2.height= DisplayUtil.dip2px(15);
                layoutParams2.width= DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(layoutParams2);
                iv_sign.setImageResource(R.drawable.refund_ok);
                //尾款
                ViewGroup.LayoutParams layoutParams3 = iv_tail.getLayoutParams();
                layoutParams3.height= DisplayUtil.dip2px(15);
                layoutParams3.width= DisplayUtil.dip2px(15);
                iv_tail.setLayoutParams(layoutParams3);
                iv_tail.setImageResource(R.drawable.refund_ok);

                //线2
                LinearLayout.LayoutParams vw_linelayoutParams2 = (LinearLayout.LayoutParams)vw_line2.getLayoutParams();
                vw_linelayoutParams2.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams2.width= DisplayUtil.dip2px(40);
                vw_line2.setLayoutParams(vw_linelayoutParams2);
                //线3
                LinearLayout.LayoutParams vw_linelayoutParams3 = (LinearLayout.LayoutParams)vw_line3.getLayoutParams();
                vw_linelayoutParams3.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams3.width= DisplayUtil.dip2px(40);
                vw_line3.setLayoutParams(vw_linelayoutParams3);
                //线4
                LinearLayout.LayoutParams vw_linelayoutParams4 = (LinearLayout.LayoutParams)vw_line4.getLayoutParams();
                vw_linelayoutParams4.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams4.width= DisplayUtil.dip2px(25);
                vw_linelayoutParams4.rightMargin=DisplayUtil.dip2px(15);
                vw_line4.setLayoutParams(vw_linelayoutParams4);

                break;
            }
            case 5: {
                iv_transfer.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams layoutParams = iv_transfer.getLayoutParams();
                layoutParams.height= DisplayUtil.dip2px(15);
                layoutParams.width= DisplayUtil.dip2px(15);
                iv_transfer.setLayoutParams(layoutParams);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));

                //首款
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams layoutParams6 = iv_pay.getLayoutParams();
                layoutParams6.height= DisplayUtil.dip2px(15);
                layoutParams6.width= DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(layoutParams6);
                //首付款
                iv_fpay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams layoutParams5 = iv_fpay.getLayoutParams();
                layoutParams5.height= DisplayUtil.dip2px(15);
                layoutParams5.width= DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(layoutParams5);
                //签约
                iv_sign.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams layoutParams2 = iv_sign.getLayoutParams();
                layoutParams2.height= DisplayUtil.dip2px(15);
                layoutParams2.width= DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(layoutParams2);
                //尾款
                iv_tail.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams layoutParams3 = iv_tail.getLayoutParams();
                layoutParams3.height= DisplayUtil.dip2px(15);
                layoutParams3.width= DisplayUtil.dip2px(15);
                iv_tail.setLayoutParams(layoutParams3);

                //线2
                LinearLayout.LayoutParams vw_linelayoutParams2 = (LinearLayout.LayoutParams)vw_line2.getLayoutParams();
                vw_linelayoutParams2.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams2.width= DisplayUtil.dip2px(40);
                vw_line2.setLayoutParams(vw_linelayoutParams2);
                //线3
                LinearLayout.LayoutParams vw_linelayoutParams3 = (LinearLayout.LayoutParams)vw_line3.getLayoutParams();
                vw_linelayoutParams3.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams3.width= DisplayUtil.dip2px(40);
                vw_line3.setLayoutParams(vw_linelayoutParams3);
                //线4
                LinearLayout.LayoutParams vw_linelayoutParams4 = (LinearLayout.LayoutParams)vw_line4.getLayoutParams();
                vw_linelayoutParams4.height= DisplayUtil.dip2px(2);
                vw_linelayoutParams4.width= DisplayUtil.dip2px(40);
                vw_line4.setLayoutParams(vw_linelayoutParams4);

                break;
            }


        }
    }
}
