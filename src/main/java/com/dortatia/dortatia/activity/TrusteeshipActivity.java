/*
 * Shows the property trusteeship screen: a header banner, four selling points and four flow tips,
 * three service entries, a paged banner of trust company logos and a banner of case profiles. For
 * a logged-in user it also shows a banner of their own assets, and each asset's show_type chooses
 * that card's layout. initData first renders the JSON cached under "house_property", then fetches.
 * A response with code 100 redraws everything and replaces the cache. Pull-to-refresh, the retry
 * button and EventBus events all lead to the same fetch, and scrolling fades the title bar in and
 * out.
 */
package com.dortatia.dortatia.activity;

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
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseEstateEntrustmentActivity;
import com.dortatia.dortatia.activity.home.LoanActivity;
import com.dortatia.dortatia.adapter.ProcessIndexAdapter;
import com.dortatia.dortatia.adapter.PropertyIndexAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.HousePropertyData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.bannerview.BannerAdapter;
import com.dortatia.dortatia.widget.bannerview.BannerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrusteeshipActivity extends BaseNewActivity {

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
    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_share_btn_white1)
    View iv_share_btn_white1;
    @Bind(R.id.tv_my_house_property)
    TextView tvMyHouseProperty;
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
    /**
     * errorView and loadingView are the only load-state indicators. Every path through initData,
     * the fetch and the retry click sets both of them, so exactly one of them is left visible
     * until content arrives.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Holds the user's asset banner. setMyHousePropertyBanner replaces its child on each call, and
     * the path with no assets empties it.
     */
    @Bind(R.id.rl_house_property_container)
    RelativeLayout rlHousePropertyContainer;
    @Bind(R.id.rl_company_container)
    RelativeLayout rlCompanyContainer;
    @Bind(R.id.rl_profile_container)
    RelativeLayout rlProfileContainer;
    @Bind(R.id.tlv_scroll_view)
    CustomScrollView scrollView;
    /**
     * Shows the current page of the asset banner as "n/total". It is cleared when the user has no
     * assets.
     */
    @Bind(R.id.tv_house_property_num)
    TextView tvHousePropertyNum;
    @Bind(R.id.cd_empty)
    CardView cd_empty;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * ll_container, iv_contract_white and v_line, together with the two share views, make up the
     * title bar that setTitleAlpha cross-fades while the page scrolls.
     */
    @Bind(R.id.ll_container)
    View ll_container;
    @Bind(R.id.iv_contract_white)
    View iv_contract_white;
    @Bind(R.id.v_line)
    View v_line;
    @Bind(R.id.tv_add_tip1)
    TextView tvAddTip1;
    @Bind(R.id.tv_add_tip2)
    TextView tvAddTip2;
    @Bind(R.id.tv_add_tip3)
    TextView tvAddTip3;
    @Bind(R.id.tv_add_tip4)
    TextView tvAddTip4;
    /**
     * The bank link taken from the response's urls. It stays null until a logged-in response that
     * carries urls arrives, and tv_finace_bank does nothing while it is empty.
     */
    private String mBankUrl;

    /**
     * The layout resource is the one whose ids the binder looks up, so the two must stay in step.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_property;
    }

    /**
     * The loading panel stays up until cached or fetched data is rendered. Because onEvent is a
     * sticky subscriber, registering here can deliver an event that was already posted at once,
     * and that event can start a fetch.
     */
    @Override
    protected void initView() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        EventBus.getDefault().register( this );
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh only refetches. Paging is turned off because the whole screen comes from
        // a single response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getHousePropertyData());
        // The title bar starts fully transparent, which matches scroll position 0 in the listener
        // below.
        ll_container.setAlpha(0);
        v_line.setAlpha(0);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView view, int x, int y, int oldx, int oldy) {

                // The bar fades in over the first 100 dp. On a density-3 screen dip2px(100) is 300
                // px, so y=150 gives alpha 0.5 and anything past 300 gives 1. Math.abs turns a
                // negative overscroll y such as -30 into 0.1, not a negative alpha.
                if(y>DisplayUtil.dip2px(100)){
                    setTitleAlpha(1.0f);
                }else {
                    setTitleAlpha(Math.abs( (float) y / DisplayUtil.dip2px(100)));
                }
                // The status bar is re-applied on every scroll callback. Any offset below the top
                // gives a white bar at full alpha, and the exact top switches back to dark status
                // bar icons.
                if(y>0){
                    ImmersionBar.with(TrusteeshipActivity.this)
                            .statusBarColorTransform(R.color.white)
                            .statusBarAlpha(1.0f)
                            .init();
                }else {
                    ImmersionBar.with(TrusteeshipActivity.this)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        });



        // The white icon in the transparent bar closes the screen.
        iv_contract_white.setOnClickListener(v->finish());
        iv_share_btn_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImUtils.doImAllot(TrusteeshipActivity.this, scrollView);
            }
        });

        // The second white icon starts a phone call through IntentUtils.dailPhone with a fixed
        // number.
        iv_share_btn_white1.setOnClickListener(v-> IntentUtils.dailPhone(this, "4000000000"));
    }

    /**
     * Renders from the cache first, so a returning user sees content while the request runs, and
     * then always fetches. With no cache the loading panel set in initView remains until the
     * response arrives.
     */
    @Override
    protected void initData() {
        // The same key is written by getHousePropertyData after a successful response, so this
        // reads the last good payload.
        String houseProperty = (String) SharedPreferencesUtil.getData("house_property", "");
        if (!TextUtils.isEmpty(houseProperty)) {
            HousePropertyData housePropertyData = new Gson().fromJson(houseProperty, HousePropertyData.class);
            // This block mirrors the success branch of getHousePropertyData. A change to how data
            // is shown has to be made in both places.
            showHeader(housePropertyData);
            cd_empty.setVisibility(View.GONE);
            if (UserSessionUtil.isLogin()) {
                llContent.setVisibility(View.VISIBLE);
                rlContentLogin.setVisibility(View.GONE);
                showContent(housePropertyData);
                //没有房产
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
            // The public sections are filled whatever the login state, so every cached payload
            // must carry at least four points and four flow entries.
            showLogoutData(housePropertyData);

            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
        // Runs even after a cache hit, so that the cache is refreshed and login-dependent sections
        // follow the current session.
        getHousePropertyData();

    }

    /**
     * Dark status bar icons on a light bar at start-up, which matches the unscrolled state set by
     * the scroll listener.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    private void getHousePropertyData() {
        // Fetches on the io scheduler and delivers on the main thread, which the view updates in
        // both callbacks need, until the screen is destroyed. Runs from initData, pull-to-refresh,
        // the retry button and onEvent.
        // The Throwable::printStackTrace consumer is what keeps RxJava 1 from throwing
        // OnErrorNotImplementedException after doOnError has run.
        RetrofitClient.Companion.getInstance().getService().getHousePropertyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .doOnError(throwable -> {
                    // Runs before the error reaches subscribe. Passing false to finishRefresh ends
                    // any pull-to-refresh animation as failed, and the retry panel takes over from
                    // the loading panel.
                    this.errorView.setVisibility(View.VISIBLE);
                    this.loadingView.setVisibility(View.GONE);
                    smartRefreshLayout.finishRefresh(false);
                })
                .subscribe(modelBase -> {
                    // Any delivered response ends the refresh animation, including ones whose code
                    // is not 100. Those show the error panel, as a failed request does, and are
                    // not cached.
                    smartRefreshLayout.finishRefresh();
                    // Only code 100 with a non-null body counts as success. For example, code 100
                    // with null data goes to the error panel, exactly as any other code would.
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        HousePropertyData housePropertyData = modelBase.getData();
                        // The payload is serialized before rendering but written to the cache
                        // last, after the screen has been updated from the same object.
                        String s = new Gson().toJson(housePropertyData);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        showHeader(housePropertyData);
                        cd_empty.setVisibility(View.GONE);
                        //登录
                        if (UserSessionUtil.isLogin()) {
                            llContent.setVisibility(View.VISIBLE);
                            rlContentLogin.setVisibility(View.GONE);
                            showContent(housePropertyData);
                            //没有房产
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
                        // The stored string replaces the whole previous cache entry that initData
                        // reads.
                        SharedPreferencesUtil.putData("house_property", s);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 设置我的房产banner图
     *
     * @param data
     */
    private void setMyHousePropertyBanner(HousePropertyData data) {
        // The counter starts on the first page, so three assets show "1/3" until getCurrentIndex
        // reports a move.
        tvHousePropertyNum.setText("1/" + data.getAsset().size());
        // The phone is captured once here and passed to jumpDetail from every card.
        String phone=data.getPhone();
        List<HousePropertyData.AssetBean> assets = data.getAsset();
        // Cleared first, so repeated refreshes replace the banner instead of stacking another one.
        rlHousePropertyContainer.removeAllViews();
        View houseView = LayoutInflater.from(this).inflate(R.layout.ui_my_house_property_banner_view, null);
        BannerView banner = (BannerView) houseView.findViewById(R.id.banner_view_house_property);
        banner.setAdapter(new BannerAdapter() {

            @Override
            public int getCount() {
                return assets.size();
            }

            @Override
            public View getView(int position, View convertView) {

                // Reads from data.getAsset(), which is the same list as assets, so the position
                // matches getCount.
                final HousePropertyData.AssetBean bean = data.getAsset().get(position);

                // Stays null for a show_type outside the handled values.
                View view=null;
                // show_type 0 is an address card. A tap on the card goes to jumpDetail, and the
                // rent and sale buttons open the entrustment screen in that mode for this asset.
                if (bean.getShow_type() == 0) {
                    view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_containaddress, null);
                    TextView tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
                    TextView tv_feature = (TextView) view.findViewById(R.id.tv_feature);
                    TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
                    TextView tv_rent = (TextView) view.findViewById(R.id.tv_rent);
                    TextView tv_sale = (TextView) view.findViewById(R.id.tv_sale);
                    CardView cd_item = (CardView) view.findViewById(R.id.cd_item);
                    ImageView iv_location = (ImageView) view.findViewById(R.id.iv_location);
                    GlideImageView giv_img = (GlideImageView) view.findViewById(R.id.giv_img);
                    // With no image URL the local default picture is set directly. Otherwise Glide
                    // loads the URL with a loading/error placeholder and corners rounded by 2 px.
                    if (TextUtils.isEmpty(bean.getImg())) {
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                                .apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic))
                                .apply(requestOptions).into(giv_img);
                    }
                    tv_item_title.setText(bean.getTitle());
                    // Joins three attributes with bars, for example tenement "A", size "90" and
                    // layout "3" give "A|90|3".
                    tv_feature.setText(bean.getTenement() + "|" + bean.getSize() + "|" + bean.getLayout());
                    tv_address.setText(bean.getAddress());
                    // With no address, the location pin is hidden along with the empty text.
                    if(TextUtils.isEmpty(bean.getAddress())){
                        iv_location.setVisibility(View.GONE);
                    }
                    cd_item.setOnClickListener(view1->jumpDetail(bean,phone));
                    // The asset id is turned into a string with + "", which is the form openWeituo
                    // takes.
                    tv_rent.setOnClickListener(view1-> HouseEstateEntrustmentActivity.openWeituo(TrusteeshipActivity.this, bean.getAsset_id() + "", "rent"));
                    tv_sale.setOnClickListener(view1->{
                        HouseEstateEntrustmentActivity.openWeituo(TrusteeshipActivity.this, bean.getAsset_id() + "", "sale");
                    });
                } else if (bean.getShow_type() == 1) {
                    view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_process, null);
                    CardView cd_item = (CardView) view.findViewById(R.id.cd_item);
                    TextView tv_process = (TextView) view.findViewById(R.id.tv_process);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    GlideImageView giv_img = (GlideImageView) view.findViewById(R.id.giv_img);



                    TextView tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
                    TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                    tv_status.setVisibility(View.VISIBLE);


                    tv_item_title.setText(bean.getTitle());
                    TextView tv_item_house_num = (TextView) view.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_item_house_deal = (TextView) view.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_item_house_num.setText(bean.getTenement() + "|" + bean.getSize() + "|" + bean.getLayout());
                    tv_item_house_deal.setVisibility(View.GONE);
                    // The status label shows only when the asset has an entrust status, and the
                    // tag only when it has a trade status.
                    if (TextUtils.isEmpty(bean.getEntrust_status())) {
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(bean.getEntrust_status());
                    }
                    if (!TextUtils.isEmpty(bean.getTrade_status())) {
                        tv_tag.setText(bean.getTrade_status());
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(bean.getImg())) {
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                                .apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic))
                                .apply(requestOptions).into(giv_img);
                    }
                    RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
                    // Scrolling is turned off in the nested list, so it lays out at full height
                    // inside the banner page and does not fight the banner's swipe.
                    CustomLinearLayoutManager manager = new CustomLinearLayoutManager(TrusteeshipActivity.this);
                    manager.setScrollEnabled(false);
                    recycler_view.setLayoutManager(manager);
                    PropertyIndexAdapter adapter = new PropertyIndexAdapter(bean.getFlow());
                    recycler_view.setAdapter(adapter);
                    cd_item.setOnClickListener(v -> jumpDetail(bean,phone));
                    adapter.setOnItemClickListener((adapter1, view1, position1) -> jumpDetail(bean,phone));

                }
                else if (bean.getShow_type() == 2) {
                    // show_type 2 shows house number and price, and feeds ProcessIndexAdapter with
                    // an order summary plus the flow list. It ignores jumpDetail: the card, every
                    // flow row and the process label all open HousePropertyNotEntrustmentActivity
                    // for this asset.
                    view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_process, null);
                    CardView cd_item = (CardView) view.findViewById(R.id.cd_item);
                    TextView tv_process = (TextView) view.findViewById(R.id.tv_process);
                    TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                    GlideImageView giv_img = (GlideImageView) view.findViewById(R.id.giv_img);
                    TextView tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);
                    TextView tv_item_house_num = (TextView) view.findViewById(R.id.tv_item_house_num);
                    TextView tv_item_house_deal = (TextView) view.findViewById(R.id.tv_item_house_deal);
                    tv_item_title.setText(bean.getTitle());
                    tv_item_house_num.setText(bean.getHouse_num());
                    tv_item_house_deal.setText(bean.getHouse_price());
                    tv_process.setText("查看房产");   // it opens the property page (the card's 房产详情), not the order's progress
                    if (!TextUtils.isEmpty(bean.getTrade_status())) {
                        tv_tag.setText(bean.getTrade_status());
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(bean.getImg())) {
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                                .apply(requestOptions).into(giv_img);
                    }

                    RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
                    CustomLinearLayoutManager manager = new CustomLinearLayoutManager(TrusteeshipActivity.this);
                    manager.setScrollEnabled(false);
                    recycler_view.setLayoutManager(manager);
                    // The asset's title, order id, house number and house id are copied into an
                    // OrderFlowBean, which is the header object ProcessIndexAdapter expects.
                    UserData.OrderFlowBean orderFlowBean = new UserData.OrderFlowBean();
                    orderFlowBean.setTitle(bean.getTitle());
                    orderFlowBean.setId(bean.getOrder_id());
                    orderFlowBean.setRoom_num(bean.getHouse_num());
                    orderFlowBean.setHouse_id(bean.getHouse_id());


                    ProcessIndexAdapter adapter = new ProcessIndexAdapter(orderFlowBean, bean.getFlow());
                    recycler_view.setAdapter(adapter);

                    cd_item.setOnClickListener(v -> startActivity(HousePropertyNotEntrustmentActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "")));
                    adapter.setOnItemClickListener((adapter1, view12, position1) -> startActivity(HousePropertyNotEntrustmentActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "")));
                    tv_process.setOnClickListener(view1 -> startActivity(HousePropertyNotEntrustmentActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "")));
                }
                else if(bean.getShow_type()==4){
                    view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_process, null);
                    GlideImageView giv_img = (GlideImageView) view.findViewById(R.id.giv_img);
                    CardView cd_item= (CardView) view.findViewById(R.id.cd_item);
                    if (TextUtils.isEmpty(bean.getImg())) {
                        giv_img.setImageResource(R.drawable.property_default_pic);
                    } else {
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                                .apply(requestOptions).into(giv_img);
                    }

                    TextView tv_tag=(TextView)view.findViewById(R.id.tv_tag);
                    tv_tag.setVisibility(View.GONE);
                    TextView tv_item_title=(TextView)view.findViewById(R.id.tv_item_title);
                    LinearLayout lin_add=(LinearLayout)view.findViewById(R.id.lin_add);
                    TextView tv_status=(TextView)view.findViewById(R.id.tv_status);
                    TextView tv_item_house_num_introduce=(TextView)view.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_item_house_deal_introduce=(TextView)view.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_item_title.setText(bean.getTitle());
                    tv_item_house_num_introduce.setText(bean.getTenement()+"|"+bean.getSize()+"|"+bean.getLayout());
                    tv_status.setVisibility(View.VISIBLE);
                    tv_item_house_deal_introduce.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bean.getEntrust_status())) {
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(bean.getEntrust_status());
                    }
                    // lin_add is emptied before the one sale block is added, so the page holds a
                    // single block.
                    lin_add.removeAllViews();
                    View deal = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_propertymodel_item, null);
                    TextView tv_value=(TextView)deal.findViewById(R.id.tv_value);
                    TextView tv_time=(TextView)deal.findViewById(R.id.tv_time);
                    TextView tv_org=(TextView)deal.findViewById(R.id.tv_org);

                    tv_value.setText(bean.getSale().getPrice());
                    tv_time.setText(bean.getSale().getSold_time());
                    tv_org.setText(bean.getSale().getTrusteeship());

                    lin_add.addView(deal);
                    cd_item.setOnClickListener(view1->jumpDetail(bean,phone));
                }
                else if (bean.getShow_type() == 3) {
                    view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_process, null);
                    GlideImageView giv_img = (GlideImageView) view.findViewById(R.id.giv_img);
                    RelativeLayout re_detail=(RelativeLayout)view.findViewById(R.id.re_detail);
                    if (TextUtils.isEmpty(bean.getImg())) {
                        // Unlike the other types, the default picture also goes through Glide, so
                        // it gets the same rounded corners as a loaded image.
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(R.drawable.property_default_pic)
                                .apply(requestOptions).into(giv_img);
                    } else {
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(2));
                        Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                                .apply(requestOptions).into(giv_img);
                    }

                    TextView tv_tag=(TextView)view.findViewById(R.id.tv_tag);
                    TextView tv_process=(TextView)view.findViewById(R.id.tv_process);
                    tv_tag.setVisibility(View.GONE);
                    TextView tv_item_title=(TextView)view.findViewById(R.id.tv_item_title);
                    LinearLayout lin_add=(LinearLayout)view.findViewById(R.id.lin_add);
                    TextView tv_status=(TextView)view.findViewById(R.id.tv_status);
                    TextView tv_item_house_num_introduce=(TextView)view.findViewById(R.id.tv_item_house_num_introduce);
                    TextView tv_item_house_deal_introduce=(TextView)view.findViewById(R.id.tv_item_house_deal_introduce);
                    tv_item_title.setText(bean.getTitle());
                    tv_item_house_num_introduce.setText(bean.getTenement()+"|"+bean.getSize()+"|"+bean.getLayout());
                    tv_status.setVisibility(View.VISIBLE);
                    tv_item_house_deal_introduce.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bean.getEntrust_status())) {
                        tv_status.setVisibility(View.GONE);
                    } else {
                        tv_status.setText(bean.getEntrust_status());
                    }
                    lin_add.removeAllViews();
                    View deal = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.layout_property_deal, null);
                    TextView tv_contact_num=(TextView)deal.findViewById(R.id.tv_contact_num);
                    TextView tv_user_num=(TextView)deal.findViewById(R.id.tv_user_num);
                    TextView tv_fix_record_num=(TextView)deal.findViewById(R.id.tv_fix_record_num);
                    TextView tv_pay_remind_num=(TextView)deal.findViewById(R.id.tv_pay_remind_num);
                    RelativeLayout re_agreement=(RelativeLayout)deal.findViewById(R.id.re_agreement);
                    RelativeLayout re_tenant=(RelativeLayout)deal.findViewById(R.id.re_tenant);
                    RelativeLayout re_service=(RelativeLayout)deal.findViewById(R.id.re_service);
                    RelativeLayout re_charge=(RelativeLayout)deal.findViewById(R.id.re_charge);

                    // The rent list is read by fixed index 0 to 3, one entry per row, so it must
                    // hold at least four entries. A row's badge is made visible and given its
                    // count only when the count is above 0; otherwise the layout's own state is
                    // kept.
                    if(bean.getRent().get(0).getNum()>0){
                        tv_contact_num.setVisibility(View.VISIBLE);
                        tv_contact_num.setText(bean.getRent().get(0).getNum()+"");
                    }
                    if(bean.getRent().get(1).getNum()>0){
                        tv_user_num.setVisibility(View.VISIBLE);
                        tv_user_num.setText(bean.getRent().get(1).getNum()+"");
                    }
                    if(bean.getRent().get(2).getNum()>0){
                        tv_fix_record_num.setVisibility(View.VISIBLE);
                        tv_fix_record_num.setText(bean.getRent().get(2).getNum()+"");
                    }
                    if(bean.getRent().get(3).getNum()>0){
                        tv_pay_remind_num.setVisibility(View.VISIBLE);
                        tv_pay_remind_num.setText(bean.getRent().get(3).getNum()+"");
                    }
                    // Each row opens, in the common web view, the URL of the rent entry at the
                    // same index as its badge.
                    re_agreement.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(TrusteeshipActivity.this, bean.getRent().get(0).getUrl()));
                    re_tenant.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(TrusteeshipActivity.this, bean.getRent().get(1).getUrl()));
                    re_service.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(TrusteeshipActivity.this, bean.getRent().get(2).getUrl()));
                    re_charge.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(TrusteeshipActivity.this, bean.getRent().get(3).getUrl()));

                    tv_process.setOnClickListener(view1->jumpDetail(bean,phone));
                    re_detail.setOnClickListener(view1->jumpDetail(bean,phone));
                    lin_add.addView(deal);

                }
                return view;
            }

            // The reported index may run past the page count, so it is wrapped and turned into a
            // 1-based value. With 3 pages, index 4 becomes 4 % 3 = 1 and then "2/3", while index 2
            // stays below the count and shows "3/3".
            @Override
            public void getCurrentIndex(int currentIndex) {
                if (currentIndex >= getCount()) {
                    currentIndex %= getCount();
                }
                currentIndex = currentIndex + 1;
                tvHousePropertyNum.setText(currentIndex + "/" + getCount());
            }
        });
        rlHousePropertyContainer.addView(houseView);
    }

    /**
     * 跳转详情
     * @param bean
     */
    private void jumpDetail(HousePropertyData.AssetBean bean,String phone){
        if(bean.getRent_booking_id()>0&&bean.getIs_in_rent()==0){
            startActivity(EntrustActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "", bean.getRent_booking_id() + "", 0,phone));
        }
        else if(bean.getRent_booking_id()>0&&bean.getIs_in_rent()>0){
            startActivity(EntrustActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "", bean.getRent_booking_id() + "", 2, phone));
        }else if(bean.getSale_booking_id()>0){
            startActivity(EntrustActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id() + "", bean.getSale_booking_id() + "", 1,phone));
        }else if(bean.getIs_in_rent()==0&&bean.getSale_booking_id()==0){
            startActivity(HousePropertyNotEntrustmentActivity.newIntent(TrusteeshipActivity.this, bean.getAsset_id()+""));
        }
    }

    /**
     * Fills the logged-in service rows from the first three service entries, read by fixed index 0
     * to 2, so fewer than three entries cannot be shown. It also stores the bank link.
     */
    private void showContent(HousePropertyData data) {
        List<HousePropertyData.ServiceBean> service = data.getService();

        tvTaxService.setText(service.get(0).getTitle());
        tvLayerService.setText(service.get(1).getTitle());
        tvBuildingInsurance.setText(service.get(2).getTitle());

        tvTaxServiceTag.setText(service.get(0).getContent());
        tvLayerServiceTag.setText(service.get(1).getContent());
        tvBuildingInsuranceTag.setText(service.get(2).getContent());


        // Without urls in the response, mBankUrl keeps whatever value it already had.
        if (data.getUrls() != null) {
            mBankUrl = data.getUrls().getBank();
        }
    }

    /**
     * The header image uses the same loading/error placeholder as the other remote images, and the
     * label and sub-label come from the same banner object.
     */
    private void showHeader(HousePropertyData data) {
        Glide.with(this).load(data.getBanner().getImg())
                .apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic))
                .into(ivImage);
        tvLable.setText(data.getBanner().getTitle());
        tvLable1.setText(data.getBanner().getDescription());
    }

    /**
     * Fills the sections shown in both login states: points 0 to 3 go to the four title/tag pairs
     * and flow 0 to 3 to the four tips. It then rebuilds the company and case banners from
     * scratch, clearing their containers so that a refresh does not add duplicates.
     */
    private void showLogoutData(HousePropertyData data) {
        tvPraiseTitle.setText(data.getPoint().get(0).getTitle());
        tvPraiseTag.setText(data.getPoint().get(0).getDescription());
        tvDoNotWorryTitle.setText(data.getPoint().get(1).getTitle());
        tvDoNotWorryTag.setText(data.getPoint().get(1).getDescription());
        tvSpecial.setText(data.getPoint().get(2).getTitle());
        tvSpecialTag.setText(data.getPoint().get(2).getDescription());
        tvSaveWorry.setText(data.getPoint().get(3).getTitle());
        tvSaveWorryTag.setText(data.getPoint().get(3).getDescription());
        tvAddTip1.setText(data.getFlow().get(0).getTitle());
        tvAddTip2.setText(data.getFlow().get(1).getTitle());
        tvAddTip3.setText(data.getFlow().get(2).getTitle());
        tvAddTip4.setText(data.getFlow().get(3).getTitle());
        List<HousePropertyData.TrustBean> trust = data.getTrust();
        rlCompanyContainer.removeAllViews();
        rlProfileContainer.removeAllViews();
        View companyView = LayoutInflater.from(this).inflate(R.layout.ui_house_property_company_banner, null);
        BannerView companyBanner = (BannerView) companyView.findViewById(R.id.banner_view);
        View profileView = LayoutInflater.from(this).inflate(R.layout.ui_house_property_profile_banner, null);
        BannerView profileBanner = (BannerView) profileView.findViewById(R.id.banner_view_house_property_profile);
        //每页最多显示四个公司
        companyBanner.setAdapter(new BannerAdapter() {

            @Override
            public int getCount() {
                // Pages hold four logos each, rounded up. For example 10 companies give 10 / 4 = 2
                // with remainder 2, so 3 pages, while 8 companies give exactly 2.
                return trust.size() % 4 == 0 ? trust.size() / 4 : trust.size() / 4 + 1;
            }

            @Override
            public View getView(int position, View convertView) {
                trust.get(position).getImg();
                View view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.ui_house_propert_comparative, null);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic);
                // Pages 0 and 1 always bind all four image views and pass a null model for an
                // empty slot. Page 2 instead loads only the slots that exist and hides the rest as
                // INVISIBLE, so the row keeps its spacing. For example, 9 companies leave slot 1
                // visible and slots 2 to 4 hidden.
                if (position == 0) {
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.get(0) != null ? trust.get(0).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company1));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 2 ? trust.get(1).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company2));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 3 ? trust.get(2).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company3));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 4 ? trust.get(3).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company4));
                } else if (position == 1) {
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 5 ? trust.get(4).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company1));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 6 ? trust.get(5).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company2));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 7 ? trust.get(6).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company3));
                    Glide.with(TrusteeshipActivity.this)
                            .load(trust.size() >= 8 ? trust.get(7).getImg() : null)
                            .apply(options).into((ImageView) view.findViewById(R.id.iv_company4));
                } else if (position == 2) {
                    if (trust.size() >= 9) {
                        Glide.with(TrusteeshipActivity.this).load(trust.get(8).getImg())
                                .apply(options).into((ImageView) view.findViewById(R.id.iv_company1));
                        view.findViewById(R.id.iv_company1).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.iv_company1).setVisibility(View.INVISIBLE);
                    }
                    if (trust.size() >= 10) {
                        Glide.with(TrusteeshipActivity.this).load(trust.get(9).getImg())
                                .apply(options).into((ImageView) view.findViewById(R.id.iv_company2));
                        view.findViewById(R.id.iv_company2).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.iv_company2).setVisibility(View.INVISIBLE);
                    }
                    if (trust.size() >= 11) {
                        Glide.with(TrusteeshipActivity.this).load(trust.get(10).getImg())
                                .apply(options).into((ImageView) view.findViewById(R.id.iv_company3));
                        view.findViewById(R.id.iv_company3).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.iv_company3).setVisibility(View.INVISIBLE);
                    }
                    if (trust.size() >= 12) {
                        Glide.with(TrusteeshipActivity.this).load(trust.get(11).getImg())
                                .apply(options).into((ImageView) view.findViewById(R.id.iv_company4));
                        view.findViewById(R.id.iv_company4).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.iv_company4).setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Only three pages are laid out, so a list that needs a fourth page gets null
                    // for it.
                    return null;
                }
                return view;
            }
        });
        List<HousePropertyData.CaseBean> caseBeans = data.getCaseX();
        profileBanner.setAdapter(new BannerAdapter() {

            @Override
            public int getCount() {
                // One page per case entry.
                return caseBeans.size();
            }

            @Override
            public View getView(int position, View convertView) {
                HousePropertyData.CaseBean bean = caseBeans.get(position);
                View view = LayoutInflater.from(TrusteeshipActivity.this).inflate(R.layout.ui_house_property_profile, null);
                TextView tv_user = (TextView) view.findViewById(R.id.tv_user);
                TextView tv_house_property_tag = (TextView) view.findViewById(R.id.tv_house_property_tag);
                TextView tv_house_property_local = (TextView) view.findViewById(R.id.tv_house_property_local);
                TextView tv_house_property_money = (TextView) view.findViewById(R.id.tv_house_property_money);
                TextView tv_house_property_des = (TextView) view.findViewById(R.id.tv_house_property_des);
                ImageView iv_house_property_img = (ImageView) view.findViewById(R.id.iv_house_property_img);
                tv_user.setText(bean.getName());
                tv_house_property_tag.setText(bean.getType());
                // Each line is "name: value" built from the case's own label fields, for example
                // "Area: Downtown".
                tv_house_property_local.setText(bean.getAddress_name() + ": " + bean.getAddress_value());
                tv_house_property_money.setText(bean.getRent_name() + ": " + bean.getRent_value());
                tv_house_property_des.setText(bean.getContent());
                Glide.with(TrusteeshipActivity.this).load(bean.getImg())
                        .apply(new RequestOptions().placeholder(R.drawable.loading_nopic).error(R.drawable.loading_nopic))
                        .into(iv_house_property_img);
                // The empty listener makes the page clickable, so a tap on it does nothing.
                view.setOnClickListener(v -> {});
                return view;
            }
        });
        rlCompanyContainer.addView(companyView);
        rlProfileContainer.addView(profileView);
    }

    @OnClick({R.id.iv_image, R.id.ll_add_house_property, R.id.ll_add_house_property_empty, R.id.tv_add_asset,
            R.id.net_error_iv, R.id.tv_finance_lease, R.id.tv_finance_invest, R.id.tv_finace_loans, R.id.tv_finace_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_house_property:
            case R.id.ll_add_house_property_empty:
                if (UserSessionUtil.isLogin()) {
                    TCAgent.onEvent(this, "资管 房产", "添加房产");
                    startActivity(new Intent(TrusteeshipActivity.this, HousePropertyAddActivity.class));
                } else {
                    startActivity(new Intent(TrusteeshipActivity.this, LoginActivity.class));
                }
                break;
            // Retry swaps the error panel for the loading panel before fetching, so the user sees
            // progress until the response decides which panel stays.
            case R.id.net_error_iv:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                getHousePropertyData();
                break;
            // Unlike the two add-property entries above, this button does not check the session.
            case R.id.tv_add_asset:
                TCAgent.onEvent(this, "资管 房产", "添加房产");
                startActivity(new Intent(TrusteeshipActivity.this, HousePropertyAddActivity.class));
                break;
            case R.id.tv_finace_bank:
                TCAgent.onEvent(this, "资管 房产", "银行开户");
                // With no bank link received yet, the tap is logged but opens nothing.
                if (!TextUtils.isEmpty(mBankUrl)) {
                    CommonWebViewActivity.openCommonWebView(this, mBankUrl);
                }
                break;
            case R.id.tv_finace_loans:
                TCAgent.onEvent(this, "资管 房产", "海外贷款");
                startActivity(LoanActivity.class);
                break;
        }
    }
    /**
     * Balances the register call in initView, so that no EventBus events reach this screen after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky and delivered on the main thread. Each listed code, such as logout, deletion of a
     * property or a successful entrustment, refetches the whole screen, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 18:
            case 21:
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
            case EventCodeConstant.EVENT_HOUSE_PROPERTY_DELETE_SUCCESS:
            case EventCodeConstant.EVENT_ENTRUST_SUCCESS:
                getHousePropertyData();
                break;
        }
    }

    /**
     * Cross-fades the two title-bar states. The bar and its line take alpha, and the white icons
     * take 1 - alpha, so alpha 0.25 gives the bar 0.25 and the icons 0.75. At 1 the white icons
     * are fully transparent but stay in place.
     */
    public void setTitleAlpha(float alpha) {
        ll_container.setAlpha(alpha);
        iv_contract_white.setAlpha(1f-alpha);
        v_line.setAlpha(alpha);

        iv_share_btn_white.setAlpha(1f-alpha);
        iv_share_btn_white1.setAlpha(1f-alpha);
    }
}
