/*
 * Shows the detail page of one house property in a mode chosen by the integer type extra: types 0
 * and 1 load an entrust detail, and type 2 loads a renting detail with a yearly income chart and
 * separate rent and sale progress lists. newIntent packs the asset id, booking id, type and phone
 * number, and initView reads them back and builds the lists and the type-specific layout. initData
 * then sends the matching network request, and its main-thread callback fills the banner header,
 * the progress and information lists and, for renting, the chart. The loading and error panels are
 * toggled around each request, and tapping the error panel retries through initData. The scroll
 * view's translucency callback crossfades two toolbar styles, and click handlers route to edit,
 * delete, call, history, re-entrustment, web pages and the external browser.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.adapter.EntrustAdapter;
import com.dortatia.dortatia.adapter.EntrustInformationAdapter;
import com.dortatia.dortatia.adapter.RentingInformationAdapter;
import com.dortatia.dortatia.adapter.RentingRentProcessAdapter;
import com.dortatia.dortatia.adapter.RentingSaleProcessAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EntrustBean;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.RentingBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.dialog.AlertDialog;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.LineMarkerView;
import com.dortatia.dortatia.view.TranslucentScrollView;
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
 * Implements both item-click interfaces so the activity itself receives row clicks from its
 * information adapters through onItemClick and button clicks from its three process adapters
 * through onItemChildClick.
 */
public class EntrustActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.rl_delete)
    RelativeLayout rlDelete;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;
    @Bind(R.id.iv_back_grey)
    ImageView ivBackGrey;
    @Bind(R.id.iv_edit_grey)
    ImageView ivEditGrey;
    @Bind(R.id.iv_delete_grey)
    ImageView ivDeleteGrey;
    @Bind(R.id.tsv_scroll_view)
    TranslucentScrollView translucentScrollView;
    @Bind(R.id.view_diveder_line)
    View viewDivederLine;
    @Bind(R.id.banner_header)
    BannerView bannerHeader;
    @Bind(R.id.tv_process_des)
    TextView tvProcessDes;
    @Bind(R.id.tv_property_todo)
    TextView tvPropertyTodo;
    @Bind(R.id.recycler_view_process_detail)
    RecyclerView recyclerViewProcessDetail;
    @Bind(R.id.recycler_view_sale_process)
    RecyclerView recyclerViewSaleProcess;
    @Bind(R.id.recycler_view_rent_process)
    RecyclerView recyclerViewRentProcess;
    @Bind(R.id.tv_sale_property_todo)
    TextView tvSalePropertyTodo;
    @Bind(R.id.tv_sale_process_des)
    TextView tvSaleProcessDes;
    @Bind(R.id.tv_rent_property_todo)
    TextView tvRentPropertyTodo;
    @Bind(R.id.tv_rent_process_des)
    TextView tvRentProcessDes;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.recycler_view_information)
    RecyclerView recyclerViewInformation;
    @Bind(R.id.rl_rent_handel)
    RelativeLayout rlRentHandel;
    @Bind(R.id.rl_header_entrust_des)
    RelativeLayout rlHeaderEntrustDes;
    @Bind(R.id.ll_rent_process)
    LinearLayout llRentProcess;
    @Bind(R.id.ll_sale_process)
    LinearLayout llSaleProcess;
    @Bind(R.id.ll_rent_income)
    LinearLayout llRentIncome;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.lin_pro)
    LinearLayout lin_pro;
    @Bind(R.id.lin_project)
    LinearLayout lin_project;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.iv_pay)
    ImageView iv_pay;
    @Bind(R.id.vw_line1)
    View vw_line1;
    @Bind(R.id.lin_process)
    LinearLayout lin_process;
    @Bind(R.id.tv_fpay)
    TextView tv_fpay;
    @Bind(R.id.iv_fpay)
    ImageView iv_fpay;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.iv_sign)
    ImageView iv_sign;
    @Bind(R.id.vw_line2)
    View vw_line2;
    @Bind(R.id.vw_line3)
    View vw_line3;
    @Bind(R.id.tv_tail)
    TextView tv_tail;
    @Bind(R.id.iv_tail)
    ImageView iv_tail;
    @Bind(R.id.vw_line4)
    View vw_line4;
    @Bind(R.id.tv_transfer)
    TextView tv_transfer;
    @Bind(R.id.iv_transfer)
    ImageView iv_transfer;
    @Bind(R.id.tv_tag)
    TextView tv_tag;
    @Bind(R.id.tv_contact_num)
    TextView tvContactNum;
    @Bind(R.id.tv_contract)
    TextView tvContract;
    @Bind(R.id.user_info)
    TextView userInfo;
    @Bind(R.id.tv_user_num)
    TextView tvUserNum;
    @Bind(R.id.tv_fix_record)
    TextView tvFixRecord;
    @Bind(R.id.tv_fix_record_num)
    TextView tvFixRecordNum;
    @Bind(R.id.tv_pay_remind)
    TextView tvPayRemind;
    @Bind(R.id.tv_pay_remind_num)
    TextView tvPayRemindNum;

    /**
     * The error and loading panels are switched together: loading is shown at start and on retry,
     * error is shown by a failed request, and both are hidden after a successful response.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_entrust_history)
    TextView tvEntrustHistory;
    @Bind(R.id.tv_process)
    TextView tv_process;
    @Bind(R.id.tv_process_title)
    TextView tvProcessTitle;

    @Bind(R.id.ll_rent)
    LinearLayout ll_rent;
    @Bind(R.id.ll_sell)
    LinearLayout ll_sell;
    /**
     * Yearly income data from the current renting response, keyed by year. It is refilled on each
     * load and read both for the first chart draw and by each row of the year popup.
     */
    Map<Integer, RentingBean.EarnBean> mEarnMap = new HashMap<>();


    /**
     * Asset id from the extras, passed to the detail requests, edit, delete, history, the price
     * trend page and re-entrustment.
     */
    private String mAssetId;
    private EntrustAdapter mAdapter;
    /**
     * Reason popup for the entrust header status. Only setHeader assigns it, so it stays null in
     * renting mode.
     */
    private CustomPopWindow rentSaleCustomPopWindow;
    private AlertDialog mAlertDialog;
    private EntrustInformationAdapter mInformationAdapter;
    private RentingInformationAdapter mRentingInfomationAdapter;
    /**
     * Page mode from the type extra. It stays -1 when there are no extras at all; if the bundle
     * exists but lacks the key, getInt returns 0.
     */
    private int mType = -1;
    /**
     * Year picker for the income chart, rebuilt on each renting load by creatRentingPopupwindow.
     */
    private CustomPopWindow mRetingPopupWindow;
    private RentingRentProcessAdapter mRentingRentProcessAdapter;
    private RentingSaleProcessAdapter mRentingSaleProcessAdapter;
    /**
     * Number put into the dialer by callPhone.
     */
    private String mPhoneNum;
    /**
     * Holds the remind text from the latest successful response of either mode.
     */
    private String remindstr = "";
    private String mBookingId;
    /**
     * Allow flags copied as strings from the latest successful response.
     */
    private String mAllow_Rent;
    private String mAllow_Sale = "";

    /**
     * Builds the launch intent. The four extra keys must stay in step with the ones initView
     * reads. entrustType picks the mode: 0 and 1 for entrust details, 2 for renting. With any
     * other value no request runs and the page keeps showing its loading view.
     */
    public static Intent newIntent(Context context, String asset_id, String booking_id
            , int entrustType, String phoneNum) {
        Intent intent = new Intent(context, EntrustActivity.class);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("booking_id", booking_id);
        intent.putExtra("type", entrustType);
        intent.putExtra("phone_num", phoneNum);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrust;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(getResources().getString(R.string.property_detail));
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The grey edit and delete icons start invisible, while the grey back icon keeps its
        // layout alpha; all of them only change once the scroll callback calls changeToolbarAlpha.
        ivEditGrey.setAlpha(0);
        ivDeleteGrey.setAlpha(0);
        // Extras are read before the setup calls below because initInformationRecyclerView and
        // initProcessLayout switch on mType, and initData later relies on mType, mAssetId and
        // mBookingId set here.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAssetId = bundle.getString("asset_id");
            mBookingId = bundle.getString("booking_id");
            mType = bundle.getInt("type");
            mPhoneNum = bundle.getString("phone_num");
        }
        initRecyclerView();
        initInformationRecyclerView();
        initProcessLayout();
        // The scroll view reports a translucency value. Negative values are clamped to 0, larger
        // values pass unchanged, and changeToolbarAlpha crossfades the two icon sets with it.
        translucentScrollView.setOnTranslucentListener(alpha -> {
            if (alpha <= 0) alpha = 0;
            changeToolbarAlpha(alpha);
        });
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, then ImmersionBar is asked for dark status bar icons on this
        // activity.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Crossfades two headers. The toolbar, title, divider and grey icons get 1 - alpha, while the
     * plain back, edit and delete icons and their containers get alpha. Example: alpha 0 gives an
     * opaque toolbar with grey icons and hides the plain ones; alpha 0.25 gives the toolbar 0.75
     * and the plain icons 0.25; alpha 1 hides the toolbar fully.
     */
    private void changeToolbarAlpha(float alpha) {
        toolbar.setAlpha(1 - alpha);
        ivBack.setAlpha(alpha);
        ivBackGrey.setAlpha(1 - alpha);
        ivDelete.setAlpha(alpha);
        ivDeleteGrey.setAlpha(1 - alpha);
        ivEdit.setAlpha(alpha);
        ivEditGrey.setAlpha(1 - alpha);
        viewDivederLine.setAlpha(1 - alpha);
        tvTopTitle.setAlpha(1 - alpha);
        rlBack.setAlpha(alpha);
        rlEdit.setAlpha(alpha);
        rlDelete.setAlpha(alpha);
    }

    /**
     * Picks the information adapter by mode. Types 0 and 1 share EntrustInformationAdapter and
     * type 2 uses RentingInformationAdapter. Any other type leaves the list without an adapter.
     * Only the adapter created here is filled later, by setAdapterData or setInfomationAdapter, so
     * this switch must match initData's.
     */
    private void initInformationRecyclerView() {
        recyclerViewInformation.setLayoutManager(new LinearLayoutManager(this));
        switch (mType) {
            case 0://出租
            case 1://出售
                mInformationAdapter = new EntrustInformationAdapter();
                recyclerViewInformation.setAdapter(mInformationAdapter);
                mInformationAdapter.setOnItemClickListener(this);
                break;
            case 2://出租
                mRentingInfomationAdapter = new RentingInformationAdapter();
                recyclerViewInformation.setAdapter(mRentingInfomationAdapter);
                mRentingInfomationAdapter.setOnItemClickListener(this);
                break;
        }
    }

    /**
     * Prepares all three process lists whatever the mode. Each list gets its own layout manager
     * with scrolling switched off, because one layout manager can only be attached to one
     * RecyclerView at a time.
     */
    private void initRecyclerView() {
        CustomLinearLayoutManager processLinearLayoutManager = new CustomLinearLayoutManager(this);
        processLinearLayoutManager.setScrollEnabled(false);
        recyclerViewProcessDetail.setLayoutManager(processLinearLayoutManager);
        mAdapter = new EntrustAdapter(this);
        // All three process adapters send child clicks to this activity, which tells them apart by
        // reference in onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        recyclerViewProcessDetail.setAdapter(mAdapter);
        CustomLinearLayoutManager rentProcessLinearLayoutManager = new CustomLinearLayoutManager(this);
        rentProcessLinearLayoutManager.setScrollEnabled(false);
        recyclerViewRentProcess.setLayoutManager(rentProcessLinearLayoutManager);
        CustomLinearLayoutManager saleProcessLinearLayoutManager = new CustomLinearLayoutManager(this);
        saleProcessLinearLayoutManager.setScrollEnabled(false);
        recyclerViewSaleProcess.setLayoutManager(saleProcessLinearLayoutManager);
        mRentingRentProcessAdapter = new RentingRentProcessAdapter();
        mRentingSaleProcessAdapter = new RentingSaleProcessAdapter();
        mRentingRentProcessAdapter.setOnItemChildClickListener(this);
        mRentingSaleProcessAdapter.setOnItemChildClickListener(this);
        recyclerViewRentProcess.setAdapter(mRentingRentProcessAdapter);
        recyclerViewSaleProcess.setAdapter(mRentingSaleProcessAdapter);
    }

    @Override
    protected void initData() {
        // Starts the request that matches mType. This is also the retry path from the error panel.
        // For any type outside 0 to 2 nothing is sent and the loading view stays up.
        switch (mType) {
            case 0://出租
            case 1://出售
                getEntrustDetail(mAssetId, mBookingId);
                break;
            case 2://出租
                getRentingDetail(mAssetId, mBookingId);
                break;
        }
    }

    protected void getRentingDetail(String asset_id, String booking_id) {
        // Loads the renting detail. The chain is bound to the activity's DESTROY event so it ends
        // with the page. The call runs on the io scheduler, and results arrive on the main thread
        // because the callback touches views. Null responses are dropped by the filter.
        RetroAdapter.getService()
                .getRentingDetail(asset_id, booking_id)
                .compose(this.<ModelBase<RentingBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(rentingBeanModelBase -> rentingBeanModelBase != null)
                .doOnError(throwable -> {
                    // On failure only the panels change. The empty error consumer at the end of
                    // subscribe is still needed: in RxJava 1, a subscriber without onError throws
                    // OnErrorNotImplementedException when an error arrives.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(rentingBeanModelBase -> {
                    final RentingBean rentingBean = rentingBeanModelBase.getData();
                    // Only code 100 with non-null data updates the page. Any other code, like a
                    // null response removed by the filter, leaves the loading view visible and the
                    // error view hidden.
                    if (rentingBeanModelBase.getCode() == 100 && rentingBean != null) {
                        // The allow flags and, further down, remindstr are copied into fields for
                        // the rest of the page.
                        mAllow_Rent = rentingBean.getIs_allow_rent();
                        mAllow_Sale = rentingBean.getIs_allow_sale();
                        lin_process.setVisibility(View.GONE);
                        setRentingHeader(rentingBean);
                        final List<RentingBean.EarnBean> earn = rentingBean.getEarn();
                        // Cleared before refilling so a retry keeps no years from an earlier
                        // response. Because entries are keyed by year, two entries with the same
                        // year keep only the later one.
                        mEarnMap.clear();
                        for (int i = 0; earn != null && i < earn.size(); i++) {
                            mEarnMap.put(earn.get(i).getYear(), earn.get(i));
                        }
                        // Built after the map is filled because it creates one row per map entry.
                        // It must exist before tvDate is tapped, since the click handler set in
                        // setRentalIncome shows this popup.
                        creatRentingPopupwindow();
                        if (mEarnMap.size() > 0) {
                            // The chart starts on the year of the first element of the response
                            // list, not the map's first key; that year is looked up through the
                            // map. If two entries share that year, the later one is drawn.
                            setRentalIncome(mEarnMap.get(earn.get(0).getYear()));
                        }
                        // The "more" link opens the response's earn url in the in-app web view.
                        tvMore.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, rentingBean.getEarn_url()));
                        // With no earn data the whole income block is hidden. When data exists,
                        // setRentalIncome above has already made it visible.
                        if (rentingBean.getEarn() == null || rentingBean.getEarn().size() <= 0) {
                            llRentIncome.setVisibility(View.GONE);
                        }
                        setInfomationAdapter(rentingBean);
                        // The urls list feeds the four counter rows; rentNoticeNumShow reads
                        // positions 0 to 3, so the response must carry at least four entries.
                        rentNoticeNumShow(rentingBeanModelBase.getData().getUrls());
                        RentingBean.RentProgressBean rent_progress = rentingBeanModelBase.getData().getRent_progress();
                        RentingBean.SaleProgressBean sale_progress = rentingBeanModelBase.getData().getSale_progress();
                        // Each progress section is filled and shown only when it has at least one
                        // step. A null bean, a null step list and an empty list all hide it.
                        if (rent_progress != null && rent_progress.getProgress_data() != null && rent_progress.getProgress_data().size() > 0) {
                            setRentingRentAdapter(rent_progress);
                            llRentProcess.setVisibility(View.VISIBLE);
                        } else {
                            llRentProcess.setVisibility(View.GONE);
                        }
                        if (sale_progress != null && sale_progress.getProgress_data() != null && sale_progress.getProgress_data().size() > 0) {
                            setRentingSaleAdapter(sale_progress);
                            llSaleProcess.setVisibility(View.VISIBLE);
                        } else {
                            llSaleProcess.setVisibility(View.GONE);
                        }
                        remindstr = rentingBeanModelBase.getData().getRemind();
                        // The panels are switched last, after every view has been filled.
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });

    }

    /**
     * Reads the url entries by fixed position: 0 drives the contract row, 1 the user info row, 2
     * the fix record row and 3 the pay reminder row. Each badge gets its count as text and is made
     * visible only when the count is positive; a zero count leaves its earlier visibility
     * unchanged. Each row opens its url in CommonWebViewActivity.
     */
    private void rentNoticeNumShow(final List<RentingBean.UrlsBean> urls) {
        final RentingBean.UrlsBean urlsBean = urls.get(0);
        // Prefixing an empty string turns the count into text. Passing an int straight to setText
        // would be read as a string resource id.
        tvContactNum.setText("" + urlsBean.getNum());
        if (urlsBean.getNum() > 0) tvContactNum.setVisibility(View.VISIBLE);
        tvContract.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, urlsBean.getUrl()));

        final RentingBean.UrlsBean urlsBean1 = urls.get(1);
        tvUserNum.setText("" + urlsBean1.getNum());
        if (urlsBean1.getNum() > 0) tvUserNum.setVisibility(View.VISIBLE);
        userInfo.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, urlsBean1.getUrl()));


        final RentingBean.UrlsBean urlsBean2 = urls.get(2);
        tvFixRecordNum.setText("" + urlsBean2.getNum());
        if (urlsBean2.getNum() > 0) tvFixRecordNum.setVisibility(View.VISIBLE);
        tvFixRecord.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, urlsBean2.getUrl()));

        final RentingBean.UrlsBean urlsBean3 = urls.get(3);
        tvPayRemindNum.setText("" + urlsBean3.getNum());
        if (urlsBean3.getNum() > 0) tvPayRemindNum.setVisibility(View.VISIBLE);
        tvPayRemind.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, urlsBean3.getUrl()));


    }

    /**
     * Fills the rent progress list with its first three steps and, when there are more, adds a
     * footer that toggles the full list. Example: five steps give top3List = steps 0 to 2 and
     * processDetailList = steps 3 and 4. The list first shows three rows and the footer; one tap
     * appends two rows, and another clears back to three.
     */
    private void setRentingRentAdapter(RentingBean.RentProgressBean rentProgressBean) {
        List<RentingBean.RentProgressBean.ProgressDataBean> progress_data = rentProgressBean.getProgress_data();
        tvRentProcessDes.setText(rentProgressBean.getProgress_name());
        tvRentPropertyTodo.setText(String.format(getResources().getString(R.string.entrust_todo), rentProgressBean.getBacklog()));
        // Cleared first so a reload starts empty. The containsAll check below then skips adding
        // only when top3List is itself empty.
        mRentingRentProcessAdapter.getData().clear();
        List<RentingBean.RentProgressBean.ProgressDataBean> top3List = new ArrayList<>();
        List<RentingBean.RentProgressBean.ProgressDataBean> processDetailList = new ArrayList<>();
        for (int i = 0; i < progress_data.size(); i++) {
            if (i < 3) {
                top3List.add(progress_data.get(i));
            } else {
                processDetailList.add(progress_data.get(i));
            }
        }

        if (!mRentingRentProcessAdapter.getData().containsAll(top3List)) {
            mRentingRentProcessAdapter.addData(top3List);
        }
        // With three or fewer steps there is nothing to expand. No footer is added, and the
        // description color, enabled state and reason popup below are left as they were.
        if (progress_data.size() <= 3) return;

        // The footer is inflated with recyclerViewProcessDetail as parent only to get layout
        // parameters (attach is false); it ends up as this adapter's footer.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_entrust_process_detail, recyclerViewProcessDetail, false);
        TextView tvProcessDetail = headView.findViewById(R.id.tv_process_detail);
        // The toggle reads its state from the adapter data. If the extra steps are not all
        // present, it expands and switches the label and arrow to the collapse form. Otherwise it
        // clears the list, restores the first three steps and switches back to the expand label
        // and down arrow.
        tvProcessDetail.setOnClickListener(v -> {
            if (!mRentingRentProcessAdapter.getData().containsAll(processDetailList)) {
                tvProcessDetail.setText(getResources().getString(R.string.put_away));
                Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.ic_arrow_up);
                // setCompoundDrawables uses the drawable's bounds as given, so each drawable is
                // sized to its own minimum width and height before it is placed on the right side.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mRentingRentProcessAdapter.addData(processDetailList);
                mRentingRentProcessAdapter.notifyDataSetChanged();
            } else {
                tvProcessDetail.setText(getResources().getString(R.string.process_details));
                Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.more_down);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mRentingRentProcessAdapter.getData().clear();
                mRentingRentProcessAdapter.addData(top3List);
                mRentingRentProcessAdapter.notifyDataSetChanged();
            }
        });
        // Only current_state "2" shows the description in the darker color with the detail icon
        // and keeps it enabled. Any other value, null included, turns it blue and disables it. A
        // disabled view does not deliver clicks, so the reason popup set below only opens for
        // state "2".
        if (!TextUtils.equals(rentProgressBean.getCurrent_state(), "2")) {
            tvRentProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_1682e1));
            tvRentProcessDes.setEnabled(false);
        } else {
            tvRentProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_333));
            Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.ic_property_detail);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvRentProcessDes.setCompoundDrawables(null, null, nav_up, null);
            tvRentProcessDes.setEnabled(true);
        }
        String message = rentProgressBean.getReason();
        // The popup is built once per load, with the reason placed after the property_reason label
        // and a colon, and it drops down below the description on tap.
        final CustomPopWindow customPopWindow = setPopupWindow(getResources().getString(R.string.property_reason) + ":" + message);
        tvRentProcessDes.setOnClickListener(view -> customPopWindow.showAsDropDown(tvRentProcessDes));
        // The footer is added only after the toggle and the description are set up, and only on
        // the more-than-three path.
        mRentingRentProcessAdapter.addFooterView(headView);
    }

    /**
     * Uses the same collapse and expand scheme as setRentingRentAdapter, for the sale steps and
     * the sale adapter. The same five-step example gives three rows plus a footer, then five rows
     * after one tap.
     */
    private void setRentingSaleAdapter(RentingBean.SaleProgressBean saleProgressBean) {
        List<RentingBean.SaleProgressBean.ProgressDataBeanX> progress_data = saleProgressBean.getProgress_data();
        tvSalePropertyTodo.setText(String.format(getResources().getString(R.string.entrust_todo), saleProgressBean.getBacklog()));
        tvSaleProcessDes.setText(saleProgressBean.getProgress_name());
        // Cleared before the split so a retry does not keep sale rows from an earlier response.
        mRentingSaleProcessAdapter.getData().clear();


        List<RentingBean.SaleProgressBean.ProgressDataBeanX> top3List = new ArrayList<>();
        List<RentingBean.SaleProgressBean.ProgressDataBeanX> processDetailList = new ArrayList<>();
        for (int i = 0; i < progress_data.size(); i++) {
            if (i < 3) {
                top3List.add(progress_data.get(i));
            } else {
                processDetailList.add(progress_data.get(i));
            }
        }

        if (!mRentingSaleProcessAdapter.getData().containsAll(top3List)) {
            mRentingSaleProcessAdapter.addData(top3List);
        }
        // Three or fewer sale steps end here, with no footer and no change to the sale
        // description's state or popup.
        if (progress_data.size() <= 3) return;

        View headView = LayoutInflater.from(this).inflate(R.layout.item_entrust_process_detail, recyclerViewProcessDetail, false);
        TextView tvProcessDetail = headView.findViewById(R.id.tv_process_detail);
        tvProcessDetail.setOnClickListener(v -> {
            // The expand or collapse choice again comes from whether all steps after the third are
            // already in the adapter.
            if (!mRentingSaleProcessAdapter.getData().containsAll(processDetailList)) {
                tvProcessDetail.setText(getResources().getString(R.string.put_away));
                Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.ic_arrow_up);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mRentingSaleProcessAdapter.addData(processDetailList);
                mRentingSaleProcessAdapter.notifyDataSetChanged();
            } else {
                tvProcessDetail.setText(getResources().getString(R.string.process_details));
                Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.more_down);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mRentingSaleProcessAdapter.getData().clear();
                mRentingSaleProcessAdapter.addData(top3List);
                mRentingSaleProcessAdapter.notifyDataSetChanged();
            }
        });
        // Applies the same current_state "2" rule as the rent section, to the sale description.
        if (!TextUtils.equals(saleProgressBean.getCurrent_state(), "2")) {
            tvSaleProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_1682e1));
            tvSaleProcessDes.setEnabled(false);
        } else {
            tvSaleProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_333));
            Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.ic_property_detail);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvSaleProcessDes.setCompoundDrawables(null, null, nav_up, null);
            tvSaleProcessDes.setEnabled(true);
        }

        final String message = saleProgressBean.getReason();
        // Each load builds a new reason popup for the sale description; the listener replaces any
        // earlier one.
        final CustomPopWindow customPopWindow = setPopupWindow(getResources().getString(R.string.property_reason) + ":" + message);
        tvSaleProcessDes.setOnClickListener(view -> customPopWindow.showAsDropDown(tvSaleProcessDes));
        mRentingSaleProcessAdapter.addFooterView(headView);
    }

    /**
     * Appends the renting information items. The adapter was created for type 2 in
     * initInformationRecyclerView, and type 2 is the only type that reaches this method through
     * getRentingDetail. The item click listener is set again here, to the same activity.
     */
    private void setInfomationAdapter(RentingBean rentingBean) {
        final List<RentingBean.InformationBean> information = rentingBean.getInformation();
        mRentingInfomationAdapter.addData(information);
        mRentingInfomationAdapter.setOnItemClickListener(this);

    }

    private void setRentingHeader(final RentingBean rentingBean) {
        // Gives the banner one page per image. Each page is inflated fresh, ignoring convertView,
        // and shows the Glide-loaded image (loading_nopic while loading and on error), the title
        // and the features joined by a middle dot.
        bannerHeader.setAdapter(new BannerAdapter() {
            @Override
            public int getCount() {
                return rentingBean.getImag().size();
            }

            @Override
            public View getView(int position, View convertView) {
                View view = LayoutInflater.from(EntrustActivity.this).inflate(R.layout.item_house_property_header, null);
                ImageView imageView = view.findViewById(R.id.iv_header);
                TextView title = view.findViewById(R.id.tv_title);
                TextView des = view.findViewById(R.id.tv_hourse_des);
                Glide.with(EntrustActivity.this)
                        .load(rentingBean.getImag().get(position))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.loading_nopic)
                                .error(R.drawable.loading_nopic))
                        .into(imageView);
                title.setText(rentingBean.getTitle());
                final List<String> feature = rentingBean.getFeature();
                // Example: features ["A", "B"] build "A·B·" and end as "A·B"; with no features the
                // text stays empty.
                StringBuffer desString = new StringBuffer();
                for (String s : feature) {
                    desString.append(s);
                    desString.append("·");
                }
                // drop the trailing separator
                if (desString.length() > 0) {
                    desString.delete(desString.length() - 1, desString.length());
                }
                des.setText(desString.toString());
                return view;
            }
        });
        // Scrolling starts only after the adapter is set, and then the scroll duration is set to
        // 1800.
        bannerHeader.startScroll();
        bannerHeader.changeScrollDuration(1800);
        // In renting mode the header status is this fixed literal, not a progress name from the
        // response.
        tvProcessDes.setText("出租中");

    }


    /**
     * Draws one year's income and expenditure as two smoothed lines over that year's coord labels.
     * The year popup calls it again with another year, and each call replaces the chart data.
     * Point i uses x = i with income[i] and expend[i] as y, and xValues maps i back to coord[i]
     * for the axis formatter. The income and expend lists must be at least as long as coord.
     */
    private void setRentalIncome(final RentingBean.EarnBean earnBean) {

        llRentIncome.setVisibility(View.VISIBLE);
        // The unit label text is followed by the bean's unit.
        tvUnit.setText("单位：" + earnBean.getUnit());
        // The empty-string prefix turns the numeric year into text, as with the badge counts.
        tvDate.setText("" + earnBean.getYear());
        // Tapping the year opens the year popup built by creatRentingPopupwindow.
        tvDate.setOnClickListener(v -> mRetingPopupWindow.showAsDropDown(tvDate));
        Map<Float, String> xValues = new HashMap<Float, String>();
        ArrayList<Entry> yValue01 = new ArrayList<>();
        ArrayList<Entry> yValue02 = new ArrayList<>();
        final List<String> coord = earnBean.getCoord();
        for (int i = 0; i < coord.size(); i++) {
            float x = i;
            // Each value is concatenated to a string before parsing, so it is accepted whether the
            // bean holds a number or a numeric string. Example: a coord list of length 3 with
            // income [100, 250, 80] gives entries (0,100), (1,250) and (2,80).
            yValue01.add(new Entry(x, Float.parseFloat("" + earnBean.getData().getIncome().get(i))));
            yValue02.add(new Entry(x, Float.parseFloat("" + earnBean.getData().getExpend().get(i))));
            xValues.put(x, coord.get(i));
        }
        LineDataSet set1 = new LineDataSet(yValue01, "");
        // Both sets use cubic Bézier smoothing and solid points without holes. Income uses
        // color_1682e1 and expenditure uses color_fca237.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(ContextCompat.getColor(this, R.color.color_1682e1));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.color_1682e1));
        set1.setDrawCircleHole(false);
        LineDataSet set2 = new LineDataSet(yValue02, "");
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setColor(ContextCompat.getColor(this, R.color.color_fca237));
        set2.setCircleColor(ContextCompat.getColor(this, R.color.color_fca237));
        set2.setDrawCircleHole(false);
        // Chart extras are trimmed: no description, no pinch scaling, no legend (both sets have
        // empty labels), no grid lines and no right axis labels or axis.
        lineChart.getDescription().setEnabled(false);// 设置描述
        lineChart.setScaleEnabled(false);
        lineChart.getAxisRight().setDrawLabels(false);  //右面Y坐标值隐藏
        // The formatter receives the index-to-label map so x positions 0, 1, 2… display coord
        // strings.
        DortatiaAxisValueFormatter formatter = new DortatiaAxisValueFormatter(lineChart, xValues);
        final XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Without the force flag, setLabelCount treats 5 as an approximate number of x labels.
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(formatter);
        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(false);// 去掉横线，不写默认横线实线
        lineChart.getAxisRight().setDrawGridLines(false);// 去掉横线，不写默认横线实线
        LineData lineData = new LineData(set1, set2);
        lineChart.setData(lineData);
        // A new marker is attached on each draw. Its layout is data_marker_view.
        LineMarkerView lineMarkerView = new LineMarkerView(this, R.layout.data_marker_view);
        lineChart.setMarker(lineMarkerView);
        lineChart.setVisibility(View.VISIBLE);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value arrives as a float such as 2.0. Turning it into "2.0", dropping ".0"
                // and parsing again gives 2.0, which matches the Float keys of xValues, and (int)
                // xpos indexes the two entry lists. The text saved under data_content holds the
                // coord label, the income value and the expenditure value on three lines.
                float xpos = Float.parseFloat(String.valueOf(e.getX()).replace(".0", ""));
                ConfigPreference.getInstance().saveStringValue("data_content",
                        xValues.get(xpos) + "\n总收入：" + yValue01.get((int) xpos).getY() + "\n总支出: " + yValue02.get((int) xpos).getY());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lineChart.getAxisRight().setEnabled(false);
        // invalidate forces a redraw with the new data and settings.
        lineChart.invalidate();
    }

    /**
     * Builds the year picker: one white text row per map entry, in HashMap iteration order, which
     * is not tied to the order of the response list. Tapping a row redraws the chart for that year
     * and dismisses the popup. The field is replaced on each call, so the tvDate handler always
     * opens the newest popup.
     */
    private void creatRentingPopupwindow() {
        View customView = LayoutInflater.from(this).inflate(R.layout.ui_popupwindow_renting, null);
        LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.ll_popup_container);
        for (Map.Entry<Integer, RentingBean.EarnBean> entry : mEarnMap.entrySet()) {
            TextView textView = new TextView(this);
            textView.setText("" + entry.getValue().getYear());
            textView.setPadding(0, 5, 0, 0);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            textView.setOnClickListener(view -> {
                // entry.getValue().getYear() equals the entry's key, so the lookup returns that
                // same EarnBean.
                setRentalIncome(mEarnMap.get(entry.getValue().getYear()));
                // The field is assigned only after all rows exist, so a tap checks it before
                // dismissing.
                if (mRetingPopupWindow != null) mRetingPopupWindow.dissmiss();
            });
            linearLayout.addView(textView);
        }
        mRetingPopupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(customView)
                .enableBackgroundDark(false)
                .create();
    }


    private void getEntrustDetail(String asset_id, String booking_id) {
        // Uses the same request pattern as getRentingDetail, for types 0 and 1: bound to DESTROY,
        // io for the call, the main thread for the callback, null responses filtered out, the
        // error panel on failure and no change for codes other than 100.
        RetroAdapter.getService()
                .getEntrustDetail(asset_id, booking_id)
                .compose(this.<ModelBase<EntrustBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(entrustModelBase -> entrustModelBase != null)
                .doOnError(throwable -> {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(entrustModelBase -> {
                    final EntrustBean entrustBean = entrustModelBase.getData();
                    if (entrustModelBase.getCode() == 100 && entrustBean != null) {
                        mAllow_Rent = entrustBean.getIs_allow_rent();
                        mAllow_Sale = entrustBean.getIs_allow_sale();
                        // This reads order_progress and its top entry without null checks, so the
                        // response must carry both. An empty or null flow name hides the project
                        // block.
                        if (TextUtils.isEmpty(entrustBean.getOrder_progress().getTop().getFlow_name())) {
                            lin_project.setVisibility(View.GONE);
                        }
                        lin_process.setVisibility(View.GONE);
                        // The header comes before the lists; setHeader also builds the reason
                        // popup that the tv_process_des click opens.
                        setHeader(entrustBean);
                        setAdapterData(entrustBean);
                        remindstr = entrustModelBase.getData().getRemind();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                });

    }

    /**
     * Applies the collapse scheme in entrust mode. The backlog count goes into the to-do text, the
     * first three steps into mAdapter, the information items into mInformationAdapter, and a
     * footer toggle covers the rest when there are more than three steps. Unlike the renting
     * methods, mAdapter is not cleared first; the containsAll check skips re-adding the first
     * three when all of them are already in the list, as judged by the beans' equals.
     */
    private void setAdapterData(EntrustBean entrustBean) {
        // The entrust_todo format string receives the backlog value.
        tvPropertyTodo.setText(String.format(getResources().getString(R.string.entrust_todo), entrustBean.getBacklog()));
        List<EntrustBean.ProgressDataBean> progress_data = entrustBean.getProgress_data();
        List<EntrustBean.ProgressDataBean> top3 = new ArrayList<>();
        List<EntrustBean.ProgressDataBean> processDetail = new ArrayList<>();
        for (int i = 0; i < progress_data.size(); i++) {
            if (i < 3) {
                top3.add(progress_data.get(i));
            } else {
                processDetail.add(progress_data.get(i));
            }
        }
        if (!mAdapter.getData().containsAll(top3)) {
            mAdapter.addData(top3);
        }
        // The information list is filled before the early return, so it is populated even with
        // three or fewer steps.
        mInformationAdapter.addData(entrustBean.getInformation());
        if (progress_data.size() <= 3) return;
        View headView = LayoutInflater.from(this).inflate(R.layout.item_entrust_process_detail, recyclerViewProcessDetail, false);
        TextView tvProcessDetail = headView.findViewById(R.id.tv_process_detail);
        // Uses the same data-driven toggle as the renting lists: it expands when any later step is
        // missing from mAdapter, and otherwise clears and restores the first three.
        tvProcessDetail.setOnClickListener(v -> {
            if (!mAdapter.getData().containsAll(processDetail)) {
                tvProcessDetail.setText(getResources().getString(R.string.put_away));
                Drawable nav_up = ContextCompat.getDrawable(this, R.drawable.ic_arrow_up);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mAdapter.addData(processDetail);
                mAdapter.notifyDataSetChanged();
            } else {
                tvProcessDetail.setText(getResources().getString(R.string.process_details));
                Drawable nav_up = ContextCompat.getDrawable(this, R.drawable.more_down);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvProcessDetail.setCompoundDrawables(null, null, nav_up, null);
                mAdapter.getData().clear();
                mAdapter.addData(top3);
                mAdapter.notifyDataSetChanged();
            }

        });
        // The footer is added only when more than three steps exist.
        mAdapter.addFooterView(headView);
    }

    private void setHeader(EntrustBean entrustBean) {
        // The entrust-mode header uses the same banner page building as setRentingHeader, but from
        // getImg. It also sets the progress name as status text and keeps the reason popup in
        // rentSaleCustomPopWindow.
        bannerHeader.setAdapter(new BannerAdapter() {
            @Override
            public int getCount() {
                return entrustBean.getImg().size();
            }

            @Override
            public View getView(int position, View convertView) {
                View view = LayoutInflater.from(EntrustActivity.this).inflate(R.layout.item_house_property_header, null);
                ImageView imageView = view.findViewById(R.id.iv_header);
                TextView title = view.findViewById(R.id.tv_title);
                TextView des = view.findViewById(R.id.tv_hourse_des);
                Glide.with(EntrustActivity.this)
                        .load(entrustBean.getImg().get(position))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.loading_nopic)
                                .error(R.drawable.loading_nopic))
                        .into(imageView);
                title.setText(entrustBean.getTitle());
                final List<String> feature = entrustBean.getFeature();
                StringBuffer desString = new StringBuffer();
                for (String s : feature) {
                    desString.append(s);
                    desString.append("·");
                }
                // drop the trailing separator
                if (desString.length() > 0) {
                    desString.delete(desString.length() - 1, desString.length());
                }
                des.setText(desString.toString());
                return view;
            }
        });
        bannerHeader.startScroll();
        bannerHeader.changeScrollDuration(1800);
        tvProcessDes.setText(entrustBean.getProgress_name());
        // Applies the same current_state "2" rule. Here the popup is opened by the tv_process_des
        // case of onViewClicked, which a disabled view never reaches.
        if (!TextUtils.equals(entrustBean.getCurrent_state(), "2")) {
            tvProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_1682e1));
            tvProcessDes.setEnabled(false);
        } else {
            tvProcessDes.setTextColor(ContextCompat.getColor(this, R.color.color_333));
            Drawable nav_up = ContextCompat.getDrawable(EntrustActivity.this, R.drawable.ic_property_detail);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvProcessDes.setCompoundDrawables(null, null, nav_up, null);
            tvProcessDes.setEnabled(true);
        }
        final String message = entrustBean.getReason();
        // Stored in a field rather than wired here, because the ButterKnife click handler looks it
        // up by field.
        rentSaleCustomPopWindow = setPopupWindow(getResources().getString(R.string.property_reason) + ":" + message);
    }

    private CustomPopWindow setPopupWindow(final String message) {
        // Builds a popup with message in ui_popup_process_reason and no background dimming. The
        // caller picks the anchor with showAsDropDown. Each call creates a new popup.
        final View customView = LayoutInflater.from(EntrustActivity.this).inflate(R.layout.ui_popup_process_reason, null);
        final TextView tvMessage = (TextView) customView.findViewById(R.id.tv_message);
        tvMessage.setCompoundDrawablePadding(5);
        tvMessage.setText(message);
        return new CustomPopWindow.PopupWindowBuilder(EntrustActivity.this)
                .setView(customView)
                .enableBackgroundDark(false)
                .create();
    }

    // Highlights the current step of the trade progress bar
    private void initProgress(int progress) {
        // Redraws the five-node bar made of pay, fpay, sign, tail and transfer, with the four
        // connecting lines, for one step value. Values outside 0 to 5 match no case and change
        // nothing.
        switch (progress) {
            case 0:
                tv_pay.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_pay.setImageResource(R.drawable.order_detail_pay);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                ViewGroup.LayoutParams lp = iv_fpay.getLayoutParams();
                lp.height = DisplayUtil.dip2px(9);
                lp.width = DisplayUtil.dip2px(9);
                iv_fpay.setLayoutParams(lp);
                iv_fpay.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp1 = iv_sign.getLayoutParams();
                lp1.height = DisplayUtil.dip2px(9);
                lp1.width = DisplayUtil.dip2px(9);
                iv_sign.setLayoutParams(lp1);
                iv_sign.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp2 = iv_tail.getLayoutParams();
                lp2.height = DisplayUtil.dip2px(9);
                lp2.width = DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(lp2);
                iv_tail.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp3 = iv_transfer.getLayoutParams();
                lp3.height = DisplayUtil.dip2px(9);
                lp3.width = DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(lp3);
                iv_transfer.setImageResource(R.drawable.circle_grey);
                LinearLayout.LayoutParams LP1 = (LinearLayout.LayoutParams) vw_line1.getLayoutParams();
                LP1.height = DisplayUtil.dip2px(2);
                LP1.width = DisplayUtil.dip2px(30);
                LP1.leftMargin = DisplayUtil.dip2px(60);
                vw_line1.setLayoutParams(LP1);
                LinearLayout.LayoutParams LP2 = (LinearLayout.LayoutParams) vw_line2.getLayoutParams();
                LP2.height = DisplayUtil.dip2px(2);
                LP2.width = DisplayUtil.dip2px(45);
                vw_line2.setLayoutParams(LP2);
                LinearLayout.LayoutParams LP3 = (LinearLayout.LayoutParams) vw_line3.getLayoutParams();
                LP3.height = DisplayUtil.dip2px(2);
                LP3.width = DisplayUtil.dip2px(45);
                vw_line3.setLayoutParams(LP3);
                break;
            // Step 1: pay is done (refund_ok, size dip2px(15)) and fpay shows order_detail_sign.
            // Sign, tail and transfer stay grey dots of size 9. Line1 turns blue and the others
            // grey; line1 gets width 30 and left margin 45, line2 width 30 and line3 width 45.
            case 1:
                iv_fpay.setImageResource(R.drawable.order_detail_sign);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp4 = iv_pay.getLayoutParams();
                lp4.height = DisplayUtil.dip2px(15);
                lp4.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp4);
                ViewGroup.LayoutParams lp5 = iv_sign.getLayoutParams();
                lp5.height = DisplayUtil.dip2px(9);
                lp5.width = DisplayUtil.dip2px(9);
                iv_sign.setLayoutParams(lp5);
                iv_sign.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp6 = iv_tail.getLayoutParams();
                lp6.height = DisplayUtil.dip2px(9);
                lp6.width = DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(lp6);
                iv_tail.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp7 = iv_transfer.getLayoutParams();
                lp7.height = DisplayUtil.dip2px(9);
                lp7.width = DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(lp7);
                iv_transfer.setImageResource(R.drawable.circle_grey);
                LinearLayout.LayoutParams LP4 = (LinearLayout.LayoutParams) vw_line1.getLayoutParams();
                LP4.height = DisplayUtil.dip2px(2);
                LP4.width = DisplayUtil.dip2px(30);
                LP4.leftMargin = DisplayUtil.dip2px(45);
                vw_line1.setLayoutParams(LP4);
                LinearLayout.LayoutParams LP5 = (LinearLayout.LayoutParams) vw_line2.getLayoutParams();
                LP5.height = DisplayUtil.dip2px(2);
                LP5.width = DisplayUtil.dip2px(30);
                vw_line2.setLayoutParams(LP5);
                LinearLayout.LayoutParams LP6 = (LinearLayout.LayoutParams) vw_line3.getLayoutParams();
                LP6.height = DisplayUtil.dip2px(2);
                LP6.width = DisplayUtil.dip2px(45);
                vw_line3.setLayoutParams(LP6);
                break;
            case 2:
                iv_sign.setImageResource(R.drawable.order_detail_sign);
                tv_sign.setTextColor(getResources().getColor(R.color.color_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp8 = iv_pay.getLayoutParams();
                lp8.height = DisplayUtil.dip2px(15);
                lp8.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp8);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp9 = iv_fpay.getLayoutParams();
                lp9.height = DisplayUtil.dip2px(15);
                lp9.width = DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(lp9);
                ViewGroup.LayoutParams lp10 = iv_tail.getLayoutParams();
                lp10.height = DisplayUtil.dip2px(9);
                lp10.width = DisplayUtil.dip2px(9);
                iv_tail.setLayoutParams(lp10);
                iv_tail.setImageResource(R.drawable.circle_grey);
                ViewGroup.LayoutParams lp11 = iv_transfer.getLayoutParams();
                lp11.height = DisplayUtil.dip2px(9);
                lp11.width = DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(lp11);
                iv_transfer.setImageResource(R.drawable.circle_grey);
                break;
            case 3:
                tv_tail.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_tail.setImageResource(R.drawable.order_detail_pay);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp12 = iv_pay.getLayoutParams();
                lp12.height = DisplayUtil.dip2px(15);
                lp12.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp12);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp13 = iv_fpay.getLayoutParams();
                lp13.height = DisplayUtil.dip2px(15);
                lp13.width = DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(lp13);
                iv_sign.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp14 = iv_sign.getLayoutParams();
                lp14.height = DisplayUtil.dip2px(15);
                lp14.width = DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(lp14);
                ViewGroup.LayoutParams lp15 = iv_transfer.getLayoutParams();
                lp15.height = DisplayUtil.dip2px(9);
                lp15.width = DisplayUtil.dip2px(9);
                iv_transfer.setLayoutParams(lp15);
                iv_transfer.setImageResource(R.drawable.circle_grey);
                LinearLayout.LayoutParams LP7 = (LinearLayout.LayoutParams) vw_line2.getLayoutParams();
                LP7.height = DisplayUtil.dip2px(2);
                LP7.width = DisplayUtil.dip2px(40);
                vw_line2.setLayoutParams(LP7);
                LinearLayout.LayoutParams LP8 = (LinearLayout.LayoutParams) vw_line3.getLayoutParams();
                LP8.height = DisplayUtil.dip2px(2);
                LP8.width = DisplayUtil.dip2px(30);
                vw_line3.setLayoutParams(LP8);
                LinearLayout.LayoutParams LP9 = (LinearLayout.LayoutParams) vw_line4.getLayoutParams();
                LP9.height = DisplayUtil.dip2px(2);
                LP9.width = DisplayUtil.dip2px(25);
                vw_line4.setLayoutParams(LP9);
                break;
            case 4:
                tv_transfer.setTextColor(getResources().getColor(R.color.color_1682e1));
                iv_transfer.setImageResource(R.drawable.order_detail_transfer);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp16 = iv_pay.getLayoutParams();
                lp16.height = DisplayUtil.dip2px(15);
                lp16.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp16);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp17 = iv_fpay.getLayoutParams();
                lp17.height = DisplayUtil.dip2px(15);
                lp17.width = DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(lp17);
                iv_sign.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp18 = iv_sign.getLayoutParams();
                lp18.height = DisplayUtil.dip2px(15);
                lp18.width = DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(lp18);
                iv_tail.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp19 = iv_tail.getLayoutParams();
                lp19.height = DisplayUtil.dip2px(15);
                lp19.width = DisplayUtil.dip2px(15);
                iv_tail.setLayoutParams(lp19);
                LinearLayout.LayoutParams LP10 = (LinearLayout.LayoutParams) vw_line2.getLayoutParams();
                LP10.height = DisplayUtil.dip2px(2);
                LP10.width = DisplayUtil.dip2px(40);
                vw_line2.setLayoutParams(LP10);
                LinearLayout.LayoutParams LP11 = (LinearLayout.LayoutParams) vw_line3.getLayoutParams();
                LP11.height = DisplayUtil.dip2px(2);
                LP11.width = DisplayUtil.dip2px(40);
                vw_line3.setLayoutParams(LP11);
                LinearLayout.LayoutParams LP12 = (LinearLayout.LayoutParams) vw_line4.getLayoutParams();
                LP12.height = DisplayUtil.dip2px(2);
                LP12.width = DisplayUtil.dip2px(25);
                LP12.rightMargin = DisplayUtil.dip2px(15);
                vw_line4.setLayoutParams(LP12);
                break;
            case 5:
                iv_transfer.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp28 = iv_transfer.getLayoutParams();
                lp28.height = DisplayUtil.dip2px(15);
                lp28.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp28);
                vw_line1.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line2.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line3.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                vw_line4.setBackgroundColor(getResources().getColor(R.color.color_bule_1682e1));
                iv_pay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp29 = iv_pay.getLayoutParams();
                lp29.height = DisplayUtil.dip2px(15);
                lp29.width = DisplayUtil.dip2px(15);
                iv_pay.setLayoutParams(lp29);
                iv_fpay.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp30 = iv_fpay.getLayoutParams();
                lp30.height = DisplayUtil.dip2px(15);
                lp30.width = DisplayUtil.dip2px(15);
                iv_fpay.setLayoutParams(lp30);
                iv_sign.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp31 = iv_sign.getLayoutParams();
                lp31.height = DisplayUtil.dip2px(15);
                lp31.width = DisplayUtil.dip2px(15);
                iv_sign.setLayoutParams(lp31);
                iv_tail.setImageResource(R.drawable.refund_ok);
                ViewGroup.LayoutParams lp32 = iv_tail.getLayoutParams();
                lp32.height = DisplayUtil.dip2px(15);
                lp32.width = DisplayUtil.dip2px(15);
                iv_tail.setLayoutParams(lp32);
                LinearLayout.LayoutParams LP33 = (LinearLayout.LayoutParams) vw_line2.getLayoutParams();
                LP33.height = DisplayUtil.dip2px(2);
                LP33.width = DisplayUtil.dip2px(40);
                vw_line2.setLayoutParams(LP33);
                LinearLayout.LayoutParams LP34 = (LinearLayout.LayoutParams) vw_line3.getLayoutParams();
                LP34.height = DisplayUtil.dip2px(2);
                LP34.width = DisplayUtil.dip2px(40);
                vw_line3.setLayoutParams(LP34);
                LinearLayout.LayoutParams LP35 = (LinearLayout.LayoutParams) vw_line4.getLayoutParams();
                LP35.height = DisplayUtil.dip2px(2);
                LP35.width = DisplayUtil.dip2px(40);
                vw_line4.setLayoutParams(LP35);
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the listed ids here. The plain and grey icons come in pairs, so
     * both back icons finish the page, both edit icons open the edit page and both delete icons
     * ask for confirmation.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_delete, R.id.ll_call, R.id.ll_rent, R.id.ll_sell,
            R.id.tv_entrust_history, R.id.iv_back_grey, R.id.iv_edit_grey, R.id.iv_delete_grey, R.id.net_error_iv, R.id.tv_process_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_grey:
                finish();
                break;
            case R.id.iv_edit_grey:
            case R.id.iv_edit:
                startActivity(HousePropertyEditActivity.newIntent(this, mAssetId));
                break;
            case R.id.iv_delete:
            case R.id.iv_delete_grey:
                // The dialog is kept in a field so its button handlers can dismiss it, and they
                // clear the field afterwards. Confirming starts the delete request and dismisses
                // at once, without waiting for the result.
                mAlertDialog = new AlertDialog.Builder(this)
                        .setFullWidth()
                        .setText(R.id.tv_msg, getResources().getString(R.string.property_del))
                        .setVisible(R.id.tv_title, false)
                        .setText(R.id.btn_cancel, getResources().getString(R.string.cancel))
                        .setText(R.id.btn_ok, getResources().getString(R.string.delete))
                        .setContentView(R.layout.ui_dialog_right_ok)
                        .setOnClickLisenter(R.id.btn_cancel, v -> {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        })
                        .setOnClickLisenter(R.id.btn_ok, v -> {
                            deleteHouseProperty();
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        })
                        .show();
                break;
            case R.id.tv_entrust_history:
                // The history page receives the booking id, the mode and the asset id.
                startActivity(EntrustProcessDetailActivity.newIntent(this, mBookingId, mType, mAssetId));
                break;
            case R.id.ll_call:
                // The contact dialog's call button opens the dialer through callPhone; the close
                // icon just dismisses it.
                mAlertDialog = new AlertDialog.Builder(this)
                        .setContentView(R.layout.dialog_contact_manager)
                        .setFullWidth()
                        .setOnClickLisenter(R.id.tv_call_phone, v -> {
                            callPhone();
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        })
                        .setOnClickLisenter(R.id.iv_close, v -> {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        })
                        .show();
                break;
            case R.id.net_error_iv:
                // Retry: the panels switch back to loading and initData sends the request for the
                // current mode again.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                initData();
                break;
            case R.id.tv_process_des:
                // Only entrust mode builds this popup. In renting mode the field stays null and
                // the tap is ignored.
                if (rentSaleCustomPopWindow != null) {
                    rentSaleCustomPopWindow.showAsDropDown(tvProcessDes);
                }
                break;
            case R.id.ll_rent:
                // The rent and sell entries reopen the entrustment flow for this asset with "rent"
                // or "sale".
                HouseEstateEntrustmentActivity.openWeituo(this, mAssetId, "rent");
                break;
            case R.id.ll_sell:
                HouseEstateEntrustmentActivity.openWeituo(this, mAssetId, "sale");
                break;
        }
    }

    private void callPhone() {
        // The DIAL action opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is needed.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + mPhoneNum));
        startActivity(phoneIntent);
    }


    /**
     * The toast, the EventMessage(32, "") post and finish all happen on code 100; any other code
     * does nothing, and a failed request shows a failure toast.
     */
    private void deleteHouseProperty() {
        // The lifecycle binding comes after observeOn here; it still ends the stream when the
        // activity reaches DESTROY.
        RetroAdapter.getService()
                .deleteHouseProperty(mAssetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnError(throwable -> {
                })
                .subscribe(modelBase -> {
                    if (modelBase.getCode() == 100) {
                        showToast(getResources().getString(R.string.delete_success));
                        // The delete event goes to the default EventBus, for subscribers outside
                        // this class, before the page finishes.
                        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_HOUSE_PROPERTY_DELETE_SUCCESS, ""));
                        finish();
                    }
                }, throwable -> {
                    showToast("删除失败");
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shared by both information adapters. Only the rl_item view id is handled, and the branch
        // is chosen by the clicked bean's class rather than by the adapter.
        switch (view.getId()) {
            case R.id.rl_item:
                final List data = adapter.getData();
                if (data.get(position) instanceof RentingBean.InformationBean) {
                    RentingBean.InformationBean bean = (RentingBean.InformationBean) data.get(position);
                    // Type "2" opens the price trend page for this asset; any other type, null
                    // included, opens the item's url in the in-app web view.
                    if (TextUtils.equals("2", bean.getType())) {
                        startActivity(HousingPriceTrendAndForcastActivity.newIntent(this, mAssetId));
                    } else {
                        CommonWebViewActivity.openCommonWebView(this, bean.getUrl());
                    }
                } else if (data.get(position) instanceof EntrustBean.InformationBean) {
                    EntrustBean.InformationBean informationBean = (EntrustBean.InformationBean) data.get(position);
                    if (TextUtils.equals(informationBean.getType(), "2")) {
                        startActivity(HousingPriceTrendAndForcastActivity.newIntent(this, mAssetId));
                    } else {
                        CommonWebViewActivity.openCommonWebView(this, informationBean.getUrl());
                    }
                }


                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks from the three process adapters are told apart by reference, and only
        // btn_check is handled. In the entrust and rent branches, a step with progress 2 and
        // is_complete "0" reopens the entrustment flow and finishes this page. Otherwise a step
        // with an operate name opens its material: in the external browser when is_document is
        // "1", or in the in-app web view.
        if (adapter == mAdapter) {
            final EntrustBean.ProgressDataBean progressDataBean = mAdapter.getData().get(position);
            if (view.getId() == R.id.btn_check) {
                if (2 == progressDataBean.getProgress() && TextUtils.equals("0", progressDataBean.getIs_complete())) {
                    // Entrust mode passes "rent" for type 0 and "sale" for type 1.
                    HouseEstateEntrustmentActivity.openWeituo(this, mAssetId, mType == 0 ? "rent" : "sale");
                    finish();
                } else if (!TextUtils.isEmpty(progressDataBean.getOperate_name())
                        && TextUtils.equals(progressDataBean.getIs_document(), "1")) {
                    goBrowser(progressDataBean.getMaterial());
                } else if (!TextUtils.isEmpty(progressDataBean.getOperate_name())) {
                    CommonWebViewActivity.openCommonWebView(this, progressDataBean.getMaterial());
                }
            }
        } else if (adapter == mRentingRentProcessAdapter) {
            final RentingBean.RentProgressBean.ProgressDataBean progressDataBean = mRentingRentProcessAdapter.getData().get(position);
            if (view.getId() == R.id.btn_check) {
                if (2 == progressDataBean.getProgress() && TextUtils.equals("0", progressDataBean.getIs_complete())) {
                    HouseEstateEntrustmentActivity.openWeituo(this, mAssetId, "rent");
                    finish();
                } else if (!TextUtils.isEmpty(progressDataBean.getOperate_name())
                        && TextUtils.equals(progressDataBean.getIs_document(), "1")) {
                    goBrowser(progressDataBean.getMaterial());
                } else if (!TextUtils.isEmpty(progressDataBean.getOperate_name())) {
                    CommonWebViewActivity.openCommonWebView(this, progressDataBean.getMaterial());
                }
            }
        } else if (adapter == mRentingSaleProcessAdapter) {
            final RentingBean.SaleProgressBean.ProgressDataBeanX progressDataBeanX = mRentingSaleProcessAdapter.getData().get(position);
            if (view.getId() == R.id.btn_check) {
                if (2 == progressDataBeanX.getProgress() && TextUtils.equals("0", progressDataBeanX.getIs_complete())) {
                    // In renting mode mType is 2, so this expression yields "sale".
                    HouseEstateEntrustmentActivity.openWeituo(this, mAssetId, mType == 0 ? "rent" : "sale");
                    finish();
                } else if (TextUtils.equals("1", progressDataBeanX.getIs_complete()) && !TextUtils.isEmpty(progressDataBeanX.getOperate_name())
                        && TextUtils.equals(progressDataBeanX.getIs_document(), "1")) {
                    // The sale branch also needs is_complete "1" before using the browser. An
                    // incomplete document step with an operate name falls through to the in-app
                    // web view.
                    goBrowser(progressDataBeanX.getMaterial());
                } else if (!TextUtils.isEmpty(progressDataBeanX.getOperate_name())) {
                    CommonWebViewActivity.openCommonWebView(this, progressDataBeanX.getMaterial());
                }
            }
        }
    }

    private void goBrowser(String url) {
        // A VIEW intent with the parsed url lets the system pick the app that opens it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    private void initProcessLayout() {
        // Adjusts the process section by mode. Types 0 and 1 only set the title, to rental_process
        // or sale_process. Type 2 keeps rental_process, shows the history link and the rent
        // handling block, and hides the entrust to-do text and the main process list.
        switch (mType) {
            case 0://委托出租
                tvProcessTitle.setText(getResources().getString(R.string.rental_process));
                break;
            case 1://委托出售
                tvProcessTitle.setText(getResources().getString(R.string.sale_process));
                break;
            case 2://出租中
                tvProcessTitle.setText(getResources().getString(R.string.rental_process));
                tvEntrustHistory.setVisibility(View.VISIBLE);
                tvPropertyTodo.setVisibility(View.GONE);
                recyclerViewProcessDetail.setVisibility(View.GONE);
                rlRentHandel.setVisibility(View.VISIBLE);
                break;
        }
    }
}
