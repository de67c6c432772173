/*
 * Renders a property-asset page from a single HousePropertyData object: a header banner,
 * value-added service rows, a swipeable banner of the user's own properties, a paged banner of
 * partner logos and a banner of sample cases, plus loading and error panels. initData first
 * renders a copy cached as JSON in preferences, then getHousePropertyData fetches fresh data,
 * renders it the same way and overwrites the cache. Pull-to-refresh, the error panel's retry icon
 * and matching EventBus messages all call that same fetch. Login state chooses between the
 * own-property section and a login prompt, while the header, logo and case banners render for
 * every user. The EventBus registration made in initView is undone in onDestroy.
 */
package com.dortatia.dortatia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.EntrustActivity;
import com.dortatia.dortatia.activity.HousePropertyAddActivity;
import com.dortatia.dortatia.activity.HousePropertyNotEntrustmentActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.adapter.ProcessIndexAdapter;
import com.dortatia.dortatia.adapter.PropertyIndexAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HousePropertyData;
import com.dortatia.dortatia.model.HousePropertyData.AssetBean;
import com.dortatia.dortatia.model.HousePropertyData.CaseBean;
import com.dortatia.dortatia.model.HousePropertyData.ServiceBean;
import com.dortatia.dortatia.model.HousePropertyData.TrustBean;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.bannerview.BannerAdapter;
import com.dortatia.dortatia.widget.bannerview.BannerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no state besides the bound views and mBankUrl. Every render rebuilds its banners from the
 * HousePropertyData passed in, so rendering cached data and then fresh data leaves only the latest
 * on screen.
 */
public class HousePropertyFragment extends BaseNewFragment {

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.ib_add)
    ImageButton ib_add;
    @Bind(R.id.iv_praise)
    ImageView ivPraise;
    @Bind(R.id.tv_praise_title)
    TextView tvPraiseTitle;
    @Bind(R.id.tv_praise_tag)
    TextView tvPraiseTag;
    @Bind(R.id.iv_do_not_worry)
    ImageView ivDoNotWorry;
    @Bind(R.id.tv_do_not_worry_title)
    TextView tvDoNotWorryTitle;
    @Bind(R.id.tv_do_not_worry_tag)
    TextView tvDoNotWorryTag;
    @Bind(R.id.iv_special)
    ImageView ivSpecial;
    @Bind(R.id.tv_special)
    TextView tvSpecial;
    @Bind(R.id.tv_special_tag)
    TextView tvSpecialTag;
    @Bind(R.id.iv_save_worry)
    ImageView ivSaveWorry;
    @Bind(R.id.tv_save_worry)
    TextView tvSaveWorry;
    @Bind(R.id.tv_save_worry_tag)
    TextView tvSaveWorryTag;
    @Bind(R.id.tv_lable)
    TextView tvLable;
    @Bind(R.id.tv_lable1)
    TextView tvLable1;
    @Bind(R.id.tv_my_house_property)
    TextView tvMyHouseProperty;
    @Bind(R.id.tv_value_added_service)
    TextView tvValueAddedService;
    @Bind(R.id.iv_tax_service)
    ImageView ivTaxService;
    @Bind(R.id.tv_tax_service)
    TextView tvTaxService;
    @Bind(R.id.tv_tax_service_tag)
    TextView tvTaxServiceTag;
    @Bind(R.id.iv_layer_service)
    ImageView ivLayerService;
    @Bind(R.id.tv_layer_service)
    TextView tvLayerService;
    @Bind(R.id.tv_layer_service_tag)
    TextView tvLayerServiceTag;
    @Bind(R.id.ic_building_insurance)
    ImageView icBuildingInsurance;
    @Bind(R.id.tv_building_insurance)
    TextView tvBuildingInsurance;
    @Bind(R.id.tv_building_insurance_tag)
    TextView tvBuildingInsuranceTag;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_add_asset)
    TextView tvAddAsset;
    @Bind(R.id.rl_content_login)
    LinearLayout rlContentLogin;
    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.rl_house_property_container)
    RelativeLayout rlHousePropertyContainer;
    @Bind(R.id.rl_company_container)
    RelativeLayout rlCompanyContainer;
    @Bind(R.id.rl_profile_container)
    RelativeLayout rlProfileContainer;
    @Bind(R.id.tv_house_property_num)
    TextView tvHousePropertyNum;
    @Bind(R.id.cd_empty)
    CardView cd_empty;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Bank-account page address copied from the last rendered data's urls. While it is null or
     * empty, the bank button does nothing.
     */
    private String mBankUrl;

    /**
     * Starts in the loading state with the error panel hidden. A cache render or a fetch result
     * later hides the loading view.
     */
    @Override
    protected void initView(View view) {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Registers the sticky EventMessage subscriber below. Because it is sticky, a matching
        // message posted earlier is delivered at registration and can start a fetch at once.
        EventBus.getDefault().register(this);

        // Only pull-down refresh is used. The listener reloads the whole page, and
        // getHousePropertyData ends the refresh animation itself on both success and error.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            getHousePropertyData();
        });
    }

    /**
     * Renders from the cache first so the page has content without waiting for the network, then
     * always fetches. With no cache the loading view stays up until the fetch answers.
     */
    @Override
    protected void initData() {
        // 先读本地缓存
        String houseProperty = ConfigPreference.getInstance().getStringValue("house_property");
        // An empty or missing cache string skips the whole cached render.
        if (!TextUtils.isEmpty(houseProperty)) {
            // Parses the JSON that getHousePropertyData saved under the same "house_property" key,
            // then follows the same render sequence as a fresh response.
            HousePropertyData housePropertyData = new Gson().fromJson(houseProperty, HousePropertyData.class);
            showHeader(housePropertyData);
            // The empty card is hidden first and shown again only when a logged-in user has no
            // assets.
            cd_empty.setVisibility(View.GONE);
            // Login is checked at render time, so cached data saved while logged in still shows
            // the login prompt after logout.
            if (UserSessionUtil.isLogin()) {
                llContent.setVisibility(View.VISIBLE);
                rlContentLogin.setVisibility(View.GONE);
                showContent(housePropertyData);
                // With at least one asset the banner is built. With an empty list the counter text
                // is cleared, any banner left from an earlier render is removed, and the empty
                // card is shown.
                if (!housePropertyData.getAsset().isEmpty()) {
                    setMyHousePropertyBanner(housePropertyData);
                } else {
                    cd_empty.setVisibility(View.VISIBLE);
                    tvHousePropertyNum.setText("");
                    rlHousePropertyContainer.removeAllViews();
                }
            } else {
                llContent.setVisibility(View.GONE);
                rlContentLogin.setVisibility(View.VISIBLE);
            }
            // Logo and case banners are drawn whether or not the user is logged in.
            showLogoutData(housePropertyData);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
        // Fetches even after a cache hit, so the cache gets replaced by current data.
        getHousePropertyData();
    }


    /**
     * Keeps the base-class bar setup, then turns off status-bar colour transformation and asks for
     * dark status-bar text and icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false).statusBarDarkFont(true).init();
    }

    /**
     * The request runs on an IO thread and results are observed on the main thread, so every view
     * change in the callbacks happens on the UI thread. A null response is filtered out and
     * triggers no callback.
     */
    private void getHousePropertyData() {
        RetrofitClient.Companion.getInstance().getService().getHousePropertyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(housePropertyDataModelBase -> housePropertyDataModelBase != null)
                .doOnError(e -> {
                    // On a network or parsing error, shows the error panel and ends
                    // pull-to-refresh as failed. The error still reaches the subscriber's error
                    // handler, which only prints the stack trace.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    smartRefreshLayout.finishRefresh(false);
                })
                .subscribe(response -> {
                    // Ends any running pull-to-refresh as successful before the response code is
                    // checked.
                    smartRefreshLayout.finishRefresh();
                    // Only code 100 with non-null data updates the page and the cache. Any other
                    // answer ends the refresh and shows the error panel, as a failed request does.
                    if (response.getCode() == 100 && response.getData() != null) {
                        HousePropertyData housePropertyData = response.getData();
                        // Serialised from the same object before rendering, so the cache holds
                        // exactly what was shown.
                        String houseProperty = new Gson().toJson(housePropertyData);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        showHeader(housePropertyData);
                        cd_empty.setVisibility(View.GONE);
                        if (UserSessionUtil.isLogin()) {
                            llContent.setVisibility(View.VISIBLE);
                            rlContentLogin.setVisibility(View.GONE);
                            showContent(housePropertyData);
                            if (!housePropertyData.getAsset().isEmpty()) {
                                setMyHousePropertyBanner(housePropertyData);
                            } else {
                                cd_empty.setVisibility(View.VISIBLE);
                                tvHousePropertyNum.setText("");
                                rlHousePropertyContainer.removeAllViews();
                            }
                        } else {
                            llContent.setVisibility(View.GONE);
                            rlContentLogin.setVisibility(View.VISIBLE);
                        }
                        showLogoutData(housePropertyData);
                        // Saved last, after rendering. If a render step throws, this line is
                        // skipped and the old cache stays.
                        ConfigPreference.getInstance().saveStringValue("house_property", houseProperty);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Builds the swipeable banner of the user's own assets and puts it into
     * rlHousePropertyContainer. It is only called for a non-empty asset list, which the modulo in
     * getCurrentIndex relies on.
     */
    private void setMyHousePropertyBanner(HousePropertyData housePropertyData) {
        // The counter starts on the first page; for example, three assets show "1/3".
        // getCurrentIndex updates it as the user swipes.
        tvHousePropertyNum.setText("1/" + housePropertyData.getAsset().size());
        String phone = housePropertyData.getPhone();
        List<AssetBean> assetBeans = housePropertyData.getAsset();
        // Clears the previous banner so that repeated renders do not stack banners in the
        // container.
        rlHousePropertyContainer.removeAllViews();
        // Inflated without a parent and added to the container at the end of the method, after the
        // adapter is set.
        View houseBannerView = LayoutInflater.from(getContext())
                .inflate(R.layout.ui_my_house_property_banner_view, null);
        BannerView bannerView_houseProperty = houseBannerView.findViewById(R.id.banner_view_house_property);
        // The adapter builds each page on demand from the captured data. phone is passed on to
        // jumpDetail for the entrust screens.
        bannerView_houseProperty.setAdapter(new BannerAdapter() {
            // Picks a layout per asset by show_type. Type 0 uses the address layout with rent and
            // sale actions; types 1 to 4 share the process layout and fill different parts of it.
            // Any other show_type leaves houseItem null, and that page gets null.
            @SuppressLint("CheckResult")
            @Override
            public View getView(int position, View view) {
                View houseItem = null;
                AssetBean item = housePropertyData.getAsset().get(position);
                if (item.getShow_type() == 0) {// 有地址没预约的情况
                    houseItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_containaddress, null);
                    TextView tv_item_title = houseItem.findViewById(R.id.tv_item_title);
                    TextView tv_feature = houseItem.findViewById(R.id.tv_feature);
                    TextView tv_address = houseItem.findViewById(R.id.tv_address);
                    TextView tv_rent = houseItem.findViewById(R.id.tv_rent);
                    TextView tv_sale = houseItem.findViewById(R.id.tv_sale);
                    CardView cd_item = houseItem.findViewById(R.id.cd_item);
                    ImageView iv_location = houseItem.findViewById(R.id.iv_location);
                    GlideImageView giv_img = houseItem.findViewById(R.id.giv_img);
                    // With no image URL, the default property picture is set directly. Otherwise
                    // Glide loads the URL with 2-pixel rounded corners and the no-picture drawable
                    // as placeholder and on error.
                    if (TextUtils.isEmpty(item.getImg())){
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(getContext()).load(item.getImg()).apply(
                                new RequestOptions().placeholder(R.drawable.loading_nopic)
                                        .error(R.drawable.loading_nopic)).apply(options).into(giv_img);
                    }
                    tv_item_title.setText(item.getTitle());
                    // Joins three attributes with "|"; for example, tenement "Flat", size "90" and
                    // layout "3" give "Flat|90|3". A null attribute appears as the text "null".
                    tv_feature.setText(item.getTenement() + "|" + item.getSize() + "|" + item.getLayout());
                    tv_address.setText(item.getAddress());
                    // Hides the location pin when there is no address, so no pin sits next to
                    // blank text.
                    if (TextUtils.isEmpty(item.getAddress())){
                        iv_location.setVisibility(View.GONE);
                    }
                    // Tapping the card opens whichever screen jumpDetail picks from the asset's
                    // booking ids.
                    cd_item.setOnClickListener((View view1) -> {
                        jumpDetail(item, phone);
                    });
                    // The rent and sale buttons open the entrustment screen for this asset in
                    // "rent" or "sale" mode. The numeric asset id becomes a string by appending
                    // "".
                    tv_rent.setOnClickListener((View view1) -> {
                        HouseEstateEntrustmentActivity.openWeituo(getContext(), item.getAsset_id()+"", "rent");
                    });
                    tv_sale.setOnClickListener((View view1) -> {
                        HouseEstateEntrustmentActivity.openWeituo(getContext(), item.getAsset_id()+"", "sale");
                    });
                } else if (item.getShow_type() == 1) {// 房源已出租的情况
                    houseItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_process, null);
                    CardView cd_item = houseItem.findViewById(R.id.cd_item);
                    TextView tv_process = houseItem.findViewById(R.id.tv_process);
                    TextView tv_tag = houseItem.findViewById(R.id.tv_tag);
                    GlideImageView giv_img = houseItem.findViewById(R.id.giv_img);
                    TextView tv_item_title = houseItem.findViewById(R.id.tv_item_title);
                    TextView tv_status = houseItem.findViewById(R.id.tv_status);
                    // The status label starts visible and is hidden again below when
                    // entrust_status is empty. The trade tag is likewise hidden when trade_status
                    // is empty.
                    tv_status.setVisibility(View.VISIBLE);
                    tv_item_title.setText(item.getTitle());
                    TextView tv_house_property_num = houseItem.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_house_property_money = houseItem.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_house_property_num.setText(item.getTenement() + "|" + item.getSize() + "|" + item.getLayout());
                    // Type 1 shows only the tenement|size|layout line, so the deal text is hidden.
                    tv_house_property_money.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getEntrust_status())){
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(item.getEntrust_status());
                    }
                    if (!TextUtils.isEmpty(item.getTrade_status())){
                        tv_tag.setText(item.getTrade_status());
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(item.getImg())){
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(getContext()).load(item.getImg()).apply(
                                new RequestOptions().placeholder(R.drawable.loading_nopic)
                                        .error(R.drawable.loading_nopic)).apply(options).into(giv_img);
                    }
                    // Flow steps are listed in a RecyclerView whose scrolling is turned off
                    // through CustomLinearLayoutManager, so the list does not scroll on its own
                    // inside the banner page.
                    RecyclerView rv = houseItem.findViewById(R.id.recycler_view);
                    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
                    layoutManager.setScrollEnabled(false);
                    rv.setLayoutManager(layoutManager);
                    // PropertyIndexAdapter receives the asset's flow list. Tapping a step does the
                    // same as tapping the card.
                    PropertyIndexAdapter adapter = new PropertyIndexAdapter(item.getFlow());
                    rv.setAdapter(adapter);
                    cd_item.setOnClickListener((View view1) -> {
                        jumpDetail(item, phone);
                    });
                    adapter.setOnItemClickListener((BaseQuickAdapter mAdapter, View view1, int position1) -> {
                        jumpDetail(item, phone);
                    });
                } else if (item.getShow_type() == 2) {// 房源交易中
                    // Type 2 shows house number and price instead of the tenement|size|layout
                    // line. Every tap target on it opens HousePropertyNotEntrustmentActivity
                    // directly, without going through jumpDetail.
                    houseItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_process, null);
                    CardView cd_item = houseItem.findViewById(R.id.cd_item);
                    TextView tv_process = houseItem.findViewById(R.id.tv_process);
                    TextView tv_tag = houseItem.findViewById(R.id.tv_tag);
                    GlideImageView giv_img = houseItem.findViewById(R.id.giv_img);
                    TextView tv_item_title = houseItem.findViewById(R.id.tv_item_title);
                    TextView tv_item_house_num = houseItem.findViewById(R.id.tv_item_house_num);
                    TextView tv_item_house_deal = houseItem.findViewById(R.id.tv_item_house_deal);
                    tv_item_title.setText(item.getTitle());
                    tv_item_house_num.setText(item.getHouse_num());
                    tv_item_house_deal.setText(item.getHouse_price());
                    tv_process.setText("查看房产");   // it opens the property page (the card's 房产详情), not the order's progress
                    if (!TextUtils.isEmpty(item.getTrade_status())){
                        tv_tag.setText(item.getTrade_status());
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(item.getImg())){
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        // Unlike types 0 and 1, no placeholder or error drawable is set for this
                        // image.
                        Glide.with(getContext()).load(item.getImg()).apply(options).into(giv_img);
                    }
                    RecyclerView rv = houseItem.findViewById(R.id.recycler_view);
                    CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
                    layoutManager.setScrollEnabled(false);
                    rv.setLayoutManager(layoutManager);
                    // ProcessIndexAdapter receives an OrderFlowBean filled from this asset's
                    // title, order id, house number and house id, together with the flow list.
                    UserData.OrderFlowBean flowBean = new UserData.OrderFlowBean();
                    flowBean.setTitle(item.getTitle());
                    flowBean.setId(item.getOrder_id());
                    flowBean.setRoom_num(item.getHouse_num());
                    flowBean.setHouse_id(item.getHouse_id());
                    ProcessIndexAdapter adapter = new ProcessIndexAdapter(flowBean, item.getFlow());
                    rv.setAdapter(adapter);
                    cd_item.setOnClickListener((View view1) -> {
                        startActivity(HousePropertyNotEntrustmentActivity.newIntent(getContext(), item.getAsset_id()+""));
                    });
                    adapter.setOnItemClickListener((BaseQuickAdapter mAdapter, View view1, int position1) -> {
                        startActivity(HousePropertyNotEntrustmentActivity.newIntent(getContext(), item.getAsset_id()+""));
                    });
                    tv_process.setOnClickListener((View view1) -> {
                        startActivity(HousePropertyNotEntrustmentActivity.newIntent(getContext(), item.getAsset_id()+""));
                    });
                } else if (item.getShow_type() == 4) {// 房源已售出
                    // Type 4 hides the trade tag and fills lin_add with one sale row. Only the
                    // card is clickable.
                    houseItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_process, null);
                    GlideImageView giv_img = houseItem.findViewById(R.id.giv_img);
                    CardView cd_item = houseItem.findViewById(R.id.cd_item);
                    if (TextUtils.isEmpty(item.getImg())){
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(getContext()).load(item.getImg()).apply(options).into(giv_img);
                    }
                    TextView tv_tag = houseItem.findViewById(R.id.tv_tag);
                    tv_tag.setVisibility(View.GONE);
                    TextView tv_item_title = houseItem.findViewById(R.id.tv_item_title);
                    LinearLayout lin_add = houseItem.findViewById(R.id.lin_add);
                    TextView tv_status = houseItem.findViewById(R.id.tv_status);
                    TextView tv_house_property_num = houseItem.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_house_property_money = houseItem.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_item_title.setText(item.getTitle());
                    tv_house_property_num.setText(item.getTenement() + "|" + item.getSize() + "|" + item.getLayout());
                    tv_status.setVisibility(View.VISIBLE);
                    tv_house_property_money.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getEntrust_status())){
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(item.getEntrust_status());
                    }
                    // lin_add is emptied before the row is appended, so it holds exactly one sale
                    // row.
                    lin_add.removeAllViews();
                    View modelItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_propertymodel_item, null);
                    TextView tv_value = modelItem.findViewById(R.id.tv_value);
                    TextView tv_time = modelItem.findViewById(R.id.tv_time);
                    TextView tv_org = modelItem.findViewById(R.id.tv_org);
                    // Price, sold time and trusteeship all come from the asset's sale object.
                    tv_value.setText(item.getSale().getPrice());
                    tv_time.setText(item.getSale().getSold_time());
                    tv_org.setText(item.getSale().getTrusteeship());
                    lin_add.addView(modelItem);
                    cd_item.setOnClickListener((View view1) -> {
                        jumpDetail(item, phone);
                    });
                } else if (item.getShow_type() == 3) {// 房源出租中
                    // Type 3 adds a panel of four rent rows with counters, each opening a web
                    // page. The process button and the detail area both go to jumpDetail.
                    houseItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_process, null);
                    GlideImageView giv_img = houseItem.findViewById(R.id.giv_img);
                    RelativeLayout re_detail = houseItem.findViewById(R.id.re_detail);
                    // The default picture also goes through Glide here, so it gets the same
                    // rounded corners as a loaded image.
                    if (TextUtils.isEmpty(item.getImg())){
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(getContext()).load(R.drawable.property_default_pic).apply(options).into(giv_img);
                    } else {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(getContext()).load(item.getImg()).apply(options).into(giv_img);
                    }
                    TextView tv_tag = houseItem.findViewById(R.id.tv_tag);
                    TextView tv_process = houseItem.findViewById(R.id.tv_process);
                    tv_tag.setVisibility(View.GONE);
                    TextView tv_item_title = houseItem.findViewById(R.id.tv_item_title);
                    LinearLayout lin_add = houseItem.findViewById(R.id.lin_add);
                    TextView tv_status = houseItem.findViewById(R.id.tv_status);
                    TextView tv_house_property_num = houseItem.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_house_property_money = houseItem.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_item_title.setText(item.getTitle());
                    tv_house_property_num.setText(item.getTenement() + "|" + item.getSize() + "|" + item.getLayout());
                    tv_status.setVisibility(View.VISIBLE);
                    tv_house_property_money.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(item.getEntrust_status())){
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(item.getEntrust_status());
                    }
                    // Emptied first so the container holds one rent panel per page build.
                    lin_add.removeAllViews();
                    View modelItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_property_deal, null);
                    // 租务合同审核
                    TextView tv_contact_num = modelItem.findViewById(R.id.tv_contact_num);
                    // 租客资料审核中
                    TextView tv_user_num = modelItem.findViewById(R.id.tv_user_num);
                    // 维保记录及待审核数量
                    TextView tv_fix_record_num = modelItem.findViewById(R.id.tv_fix_record_num);
                    // 租金账单提醒数量
                    TextView tv_pay_remind_num = modelItem.findViewById(R.id.tv_pay_remind_num);
                    // 租务合同审核
                    RelativeLayout re_agreement = modelItem.findViewById(R.id.re_agreement);
                    // 租客资料审核中
                    RelativeLayout re_tenant = modelItem.findViewById(R.id.re_tenant);
                    // 维保记录及待审核数量
                    RelativeLayout re_service = modelItem.findViewById(R.id.re_service);
                    // 租金账单
                    RelativeLayout re_charge = modelItem.findViewById(R.id.re_charge);
                    // The rent list is read by fixed slots: 0 agreements, 1 tenant data, 2
                    // maintenance records, 3 rent bills, matching the four rows. A counter is
                    // shown only when its number is above zero; otherwise it keeps the layout's
                    // default visibility. For example, num 2 in slot 3 puts "2" on the rent-bill
                    // row.
                    if (item.getRent().get(0).getNum()>0) {
                        tv_contact_num.setVisibility(View.VISIBLE);
                        tv_contact_num.setText(item.getRent().get(0).getNum()+"");
                    }
                    if (item.getRent().get(1).getNum()>0) {
                        tv_user_num.setVisibility(View.VISIBLE);
                        tv_user_num.setText(item.getRent().get(1).getNum()+"");
                    }
                    if (item.getRent().get(2).getNum()>0) {
                        tv_fix_record_num.setVisibility(View.VISIBLE);
                        tv_fix_record_num.setText(item.getRent().get(2).getNum()+"");
                    }
                    if (item.getRent().get(3).getNum()>0) {
                        tv_pay_remind_num.setVisibility(View.VISIBLE);
                        tv_pay_remind_num.setText(item.getRent().get(3).getNum()+"");
                    }

                    // Each row opens the URL from the same rent slot in the common web view.
                    re_agreement.setOnClickListener((View view1) -> {
                        CommonWebViewActivity.openCommonWebView(getContext(), item.getRent().get(0).getUrl());
                    });
                    re_tenant.setOnClickListener((View view1) -> {
                        CommonWebViewActivity.openCommonWebView(getContext(), item.getRent().get(1).getUrl());
                    });
                    re_service.setOnClickListener((View view1) -> {
                        CommonWebViewActivity.openCommonWebView(getContext(), item.getRent().get(2).getUrl());
                    });
                    re_charge.setOnClickListener((View view1) -> {
                        CommonWebViewActivity.openCommonWebView(getContext(), item.getRent().get(3).getUrl());
                    });
                    // The process button and the detail area lead to the same place as tapping a
                    // card in the other types.
                    tv_process.setOnClickListener((View view1) -> {
                        jumpDetail(item, phone);
                    });
                    re_detail.setOnClickListener((View view1) -> {
                        jumpDetail(item, phone);
                    });
                    lin_add.addView(modelItem);
                }
                return houseItem;
            }

            // Page count is the asset count. getView indexes the same list, since both come from
            // housePropertyData.getAsset().
            @Override
            public int getCount() {
                return assetBeans.size();
            }

            // Receives the banner's current position and wraps any position at or past the count
            // with modulo. For example, with 3 assets, position 4 becomes 1 and the counter reads
            // "2/3". getCount is never zero here because the banner is only built for a non-empty
            // list.
            @Override
            public void getCurrentIndex(int i) {
                if (i >= getCount()){
                    i = i%getCount();
                }
                tvHousePropertyNum.setText((i+1) + "/" + getCount());
            }
        });
        rlHousePropertyContainer.addView(houseBannerView);
    }

    /**
     * Chooses the destination from booking ids, checked in order. A rent booking with is_in_rent 0
     * opens EntrustActivity in mode 0. A rent booking while in rent opens mode 2. Otherwise a sale
     * booking opens mode 1. Each passes the matching booking id and phone.
     */
    private void jumpDetail(AssetBean item, String phone) {
        if (item.getRent_booking_id() > 0 && item.getIs_in_rent() == 0){// 出租待签
            startActivity(EntrustActivity.newIntent(getContext(), item.getAsset_id()+"",
                    item.getRent_booking_id()+"", 0, phone));
        } else if (item.getRent_booking_id() > 0 && item.getIs_in_rent() > 0){// 出租中，续签
            startActivity(EntrustActivity.newIntent(getContext(), item.getAsset_id()+"",
                    item.getRent_booking_id()+"", 2, phone));
        } else if (item.getSale_booking_id() > 0){// 出售待签
            startActivity(EntrustActivity.newIntent(getContext(), item.getAsset_id()+"",
                    item.getSale_booking_id()+"", 1, phone));
        } else if (item.getIs_in_rent() == 0 && item.getSale_booking_id() == 0){// 普通资产
            startActivity(HousePropertyNotEntrustmentActivity.newIntent(getContext(), item.getAsset_id()+""));
        }
    }

    /**
     * Fills the three service rows from fixed slots of the service list: 0 tax, 1 layer, 2
     * building insurance. The title goes on the main text and the content on the tag.
     */
    private void showContent(HousePropertyData housePropertyData) {
        List<ServiceBean> service = housePropertyData.getService();
        tvTaxService.setText(service.get(0).getTitle());
        tvLayerService.setText(service.get(1).getTitle());
        tvBuildingInsurance.setText(service.get(2).getTitle());
        tvTaxServiceTag.setText(service.get(0).getContent());
        tvLayerServiceTag.setText(service.get(1).getContent());
        tvBuildingInsuranceTag.setText(service.get(2).getContent());
        // mBankUrl is only overwritten when urls is present; otherwise the earlier value stays.
        if (housePropertyData.getUrls() != null) {
            mBankUrl = housePropertyData.getUrls().getBank();
        }
    }

    /**
     * Header image, title and description all come from the banner object. The image uses the
     * no-picture drawable as placeholder and on error.
     */
    private void showHeader(HousePropertyData housePropertyData) {
        Glide.with(getContext()).load(housePropertyData.getBanner().getImg()).apply(
                new RequestOptions().placeholder(R.drawable.loading_nopic)
                        .error(R.drawable.loading_nopic)
        ).into(ivImage);
        tvLable.setText(housePropertyData.getBanner().getTitle());
        tvLable1.setText(housePropertyData.getBanner().getDescription());
    }

    /**
     * Builds two banners shown to every user: partner logos four per page, and cases one per page.
     * Both containers are emptied and refilled, so a re-render replaces the old banners.
     */
    private void showLogoutData(HousePropertyData housePropertyData) {
        List<TrustBean> trust = housePropertyData.getTrust();
        rlCompanyContainer.removeAllViews();
        rlProfileContainer.removeAllViews();
        View companyView = LayoutInflater.from(getContext())
                .inflate(R.layout.ui_house_property_company_banner, null);
        BannerView bannerView = companyView.findViewById(R.id.banner_view);
        View profileView = LayoutInflater.from(getContext())
                .inflate(R.layout.ui_house_property_profile_banner, null);
        BannerView bannerView_profile = profileView.findViewById(R.id.banner_view_house_property_profile);
        bannerView.setAdapter(new BannerAdapter() {
            @Override
            public View getView(int position, View view) {
                String img = trust.get(position).getImg();
                View comparativeItem = LayoutInflater.from(getContext()).inflate(R.layout.ui_house_propert_comparative, null);
                // One set of placeholder and error options is shared by all four logo slots on a
                // page.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
                // Pages 0 and 1 fill all four slots. A slot past the end of the list loads null,
                // which Glide shows as the error drawable. For example, with 6 logos, page 1 shows
                // logos 5 and 6 and then two no-picture slots.
                if (position == 0) {
                    Glide.with(getContext()).load(trust.get(0)!=null?trust.get(0).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company1));
                    Glide.with(getContext()).load(trust.size()>=2?trust.get(1).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company2));
                    Glide.with(getContext()).load(trust.size()>=3?trust.get(2).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company3));
                    Glide.with(getContext()).load(trust.size()>=4?trust.get(3).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company4));
                } else if (position == 1) {
                    Glide.with(getContext()).load(trust.size()>=5?trust.get(4).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company1));
                    Glide.with(getContext()).load(trust.size()>=6?trust.get(5).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company2));
                    Glide.with(getContext()).load(trust.size()>=7?trust.get(6).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company3));
                    Glide.with(getContext()).load(trust.size()>=8?trust.get(7).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company4));
                } else if (position == 2) {
                    // Page 2 hides missing slots with INVISIBLE instead, which keeps their space.
                    // For example, 10 logos give logos 9 and 10 followed by two empty gaps.
                    if (trust.size()>=9){
                        Glide.with(getContext()).load(trust.size()>=9?trust.get(8).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company1));
                        comparativeItem.findViewById(R.id.iv_company1).setVisibility(View.VISIBLE);
                    } else {
                        comparativeItem.findViewById(R.id.iv_company1).setVisibility(View.INVISIBLE);
                    }
                    if (trust.size()>=10){
                        Glide.with(getContext()).load(trust.size()>=10?trust.get(9).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company2));
                        comparativeItem.findViewById(R.id.iv_company2).setVisibility(View.VISIBLE);
                    } else {
                        comparativeItem.findViewById(R.id.iv_company2).setVisibility(View.INVISIBLE);
                    }
                    if (trust.size()>=11){
                        Glide.with(getContext()).load(trust.size()>=11?trust.get(10).getImg():null).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company3));
                        comparativeItem.findViewById(R.id.iv_company3).setVisibility(View.VISIBLE);
                    } else {
                        comparativeItem.findViewById(R.id.iv_company3).setVisibility(View.INVISIBLE);
                    }

                    if (trust.size()>=12){
                        Glide.with(getContext()).load(trust.get(11).getImg()).apply(options).into((ImageView) comparativeItem.findViewById(R.id.iv_company4));
                        comparativeItem.findViewById(R.id.iv_company4).setVisibility(View.VISIBLE);
                    } else {
                        comparativeItem.findViewById(R.id.iv_company4).setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Only pages 0 to 2 are drawn. getCount reaches 4 only with more than twelve
                    // logos, and that fourth page gets null.
                    return null;
                }
                return comparativeItem;
            }

            // For example, 10 logos: 10 % 4 = 2, so 10 / 4 + 1 = 3 pages. 8 logos give exactly 2
            // pages, and an empty list gives 0.
            @Override
            public int getCount() {
                // 每页四个，不足一页也算一页
                return trust.size() % 4 == 0 ? trust.size() / 4 : trust.size() / 4 + 1;
            }
        });
        // Case list captured once for the adapter; each page shows one case.
        final List<CaseBean> caseBeans = housePropertyData.getCaseX();
        bannerView_profile.setAdapter(new BannerAdapter() {
            @Override
            public View getView(int position, View view) {
                CaseBean bean = caseBeans.get(position);
                View profileItem = LayoutInflater.from(getContext()).inflate(R.layout.ui_house_property_profile, null);
                TextView tv_user = profileItem.findViewById(R.id.tv_user);
                TextView tv_house_property_tag = profileItem.findViewById(R.id.tv_house_property_tag);
                TextView tv_house_property_local = profileItem.findViewById(R.id.tv_house_property_local);
                TextView tv_house_property_money = profileItem.findViewById(R.id.tv_house_property_money);
                TextView tv_house_property_des = profileItem.findViewById(R.id.tv_house_property_des);
                ImageView iv_house_property_img = profileItem.findViewById(R.id.iv_house_property_img);
                tv_user.setText(bean.getName());
                tv_house_property_tag.setText(bean.getType());
                // Location and rent lines are shown as "name: value", joining each label field to
                // its value.
                tv_house_property_local.setText(bean.getAddress_name() + ": " + bean.getAddress_value());
                tv_house_property_money.setText(bean.getRent_name() + ": " + bean.getRent_value());
                tv_house_property_des.setText(bean.getContent());
                Glide.with(getContext()).load(bean.getImg())
                        .apply(new RequestOptions().placeholder(R.drawable.loading_nopic)
                                .error(R.drawable.loading_nopic)).into(iv_house_property_img);
                profileItem.setOnClickListener((View view1) -> {
                });
                return profileItem;
            }

            @Override
            public int getCount() {
                return caseBeans.size();
            }
        });
        // The banners go into their containers only after both adapters are set.
        rlCompanyContainer.addView(companyView);
        rlProfileContainer.addView(profileView);
    }

    /**
     * One handler for every clickable id wired by the binder, told apart by view id. iv_image,
     * tv_finance_lease and tv_finance_invest reach default and do nothing.
     */
    @OnClick({R.id.iv_image, R.id.ll_add_house_property, R.id.ll_add_house_property_empty,
            R.id.net_error_iv, R.id.tv_finance_lease, R.id.tv_finance_invest,
            R.id.tv_finace_loans, R.id.tv_finace_bank, R.id.tv_add_asset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both add buttons behave the same. A logged-in user gets an analytics event and the
            // add screen; otherwise the login screen opens.
            case R.id.ll_add_house_property:
            case R.id.ll_add_house_property_empty:
                /**
                 * 点击添加房产按钮
                 */
                if (UserSessionUtil.isLogin()) {
                    TCAgent.onEvent(getContext(), "资管 房产", "添加房产");
                    startActivity(new Intent(getContext(), HousePropertyAddActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Retry from the error panel switches back to the loading state and refetches. The
            // fetch result decides which panel shows next.
            case R.id.net_error_iv:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                getHousePropertyData();
                break;
            // Records an analytics event, then opens the loan screen.
            case R.id.tv_finace_loans:
                /**
                 * 统计资管 房产   海外贷款
                 */
                TCAgent.onEvent(getContext(), "资管 房产", "海外贷款");
                startActivity(LoanActivity.class);
                break;
            case R.id.tv_finace_bank:
                /**
                 * 统计资管 房产   银行开户
                 */
                TCAgent.onEvent(getContext(), "资管 房产", "银行开户");
                // The bank button only works once showContent has stored a non-empty URL.
                if (!TextUtils.isEmpty(mBankUrl)) {
                    CommonWebViewActivity.openCommonWebView(getContext(), mBankUrl);
                }
                break;

            // Opens the add screen without the login check used by the two add buttons above.
            case R.id.tv_add_asset:
                /**
                 * 统计资管 房产   添加房产
                 */
                TCAgent.onEvent(getContext(), "资管 房产", "添加房产");
                startActivity(new Intent(getContext(), HousePropertyAddActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus, pairing the registration in initView, so the bus stops delivering
     * to and holding the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and refetches for codes 18 and 21 and for the logout,
     * property-deleted and entrust-success events; any other code is ignored. Because it is
     * sticky, the last such message posted before registration also triggers a fetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getCode() == 18
                || message.getCode() == 21
                || message.getCode() == EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE
                || message.getCode() == EventCodeConstant.EVENT_HOUSE_PROPERTY_DELETE_SUCCESS
                || message.getCode() == EventCodeConstant.EVENT_ENTRUST_SUCCESS) {
            getHousePropertyData();
        }
    }

    /**
     * Layout resource whose ids the binder looks up when binding this fragment's fields and click
     * targets.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_property;
    }
}
