/*
 * Drives the user profile tab: a header that switches between logged-in and guest forms, a
 * snapping list of order-flow steps with dots and a position counter, an ad pager, and rows that
 * open screens or web pages. initData and refershUserData load UserData, which updateUI and
 * renderViewpage turn into lists, badges and ad pages and which onClick later reads for row URLs.
 * getUserinfo separately fetches UserInfo on each resume to refresh name, avatar and description.
 * Login, logout, cookie and EventMessage events on two buses rerun these loads; the buses are
 * joined in initView and left in onDestroyView.
 */
package com.dortatia.dortatia.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MigrateDetailActivity;
import com.dortatia.dortatia.activity.ModifyProfileActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.ShootMyDetailActivity;
import com.dortatia.dortatia.activity.TrusteeshipActivity;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.home.ScoreSetActivity;
import com.dortatia.dortatia.activity.home.SetActivity;
import com.dortatia.dortatia.activity.user.MessageActivity;
import com.dortatia.dortatia.adapter.DotAdapter;
import com.dortatia.dortatia.adapter.UserProcessAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.DortatiaCookieJar;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.SerializableUtil;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.scrollpage.OnViewpagerChangeListener;
import com.dortatia.dortatia.view.scrollpage.ScrollerViewpager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile tab. It shows a cached copy of the user data first and then refreshes it from the
 * network. The user data and user info requests are bound until DESTROY_VIEW, as they touch
 * the bound views. Other network callbacks are bound until the fragment's DESTROY event, which
 * comes after onDestroyView has cleared the bound views.
 */
public class UserFragment extends BaseNewFragment {
    @Bind(R.id.lin_deal_process)
    LinearLayout lin_deal_process;
    @Bind(R.id.lin_deal_bar)
    LinearLayout lin_deal_bar;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.recycler_view_dot)
    RecyclerView recycler_view_dot;
    @Bind(R.id.recycler_view_ad)
    RecyclerView recycler_view_ad;
    @Bind(R.id.giv_coop)
    GlideImageView giv_coop;
    @Bind(R.id.user_img)
    ImageView comment_userimg;
    @Bind(R.id.user_name)
    TextView user_name;
    //错误界面
    @Bind(R.id.net_error_panel)
    View errorView;
    //加载中界面
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.tv_current_position)
    TextView tv_current_position;
    @Bind(R.id.tv_allsize)
    TextView tv_allsize;
    @Bind(R.id.re_dot)
    RelativeLayout re_dot;
    @Bind(R.id.lin_pro_data)
    LinearLayout lin_pro_data;
    @Bind(R.id.tv_un_login)
    TextView tvUnLogin;
    @Bind(R.id.tv_profile)
    TextView tvProfile;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.lin_ad)
    LinearLayout linAd;
    @Bind(R.id.re_furniture)
    RelativeLayout re_furniture;
    @Bind(R.id.lin_banner_ad)
    LinearLayout lin_banner_ad;
    /**
     * Current order-flow steps, read by the order adapter, the dot adapter and the scroll
     * listener. updateUI replaces this field with the list from UserData instead of filling it, so
     * an adapter built on the earlier list keeps that list until a new adapter is set.
     */
    private List<UserData.OrderFlowBean> mLists = new ArrayList<>();
    private UserProcessAdapter mitemAdapter;
    /**
     * Holds whichever DotAdapter was set last: the order-flow dots from initUI, updateUI or the
     * scroll listener, or the ad dots from renderViewpage, which overwrites it.
     */
    private DotAdapter mdotAdapter;
    /**
     * Kept as a field because the scroll listener reads the first visible position from it to pick
     * the current step.
     */
    private CustomLinearLayoutManager itemlinearLayoutManager;
    private String name;
    /**
     * Avatar URL read back from UserSessionUtil after user info has been saved; written by
     * getUserinfo and setUser.
     */
    private String icon;
    /**
     * Set from the cached user data when initData finds it, and again when getUserData answers with
     * code 100. Until then it is null, and every onClick branch that reads it depends on that.
     */
    private UserData userData;
    @Bind(R.id.tv_message_red)
    TextView tv_message_red;
    @Bind(R.id.tv_img_holder)
    TextView tv_img_holder;

    @Override
    protected void initView(View view) {
        // Registered on two buses here; onDestroyView undoes both, so each new view registers
        // again.
        UEventBus.getEventBus().register(this);
        initUI();
        initRefreshLayout();
        // greenrobot EventBus throws if the same subscriber registers twice, so this depends on
        // onDestroyView having unregistered the previous registration.
        EventBus.getDefault().register(this);
        // Logs an analytics event through TCAgent each time the view is set up.
        TCAgent.onEvent(getContext(), "我的");
        // The loading panel stays up until a refershUserData callback hides it on success or swaps
        // it for the error panel on failure.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // A tap on the error panel retries the whole load, including the cache read.
        errorView.setOnClickListener(v -> initData());
        setAllLists();
    }

    private void setAllLists() {
        // An empty listener still makes lin_deal_bar clickable, so taps on the bar are consumed by
        // it instead of reaching its parent.
        lin_deal_bar.setOnClickListener(v -> {
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColorTransformEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Reached by pull-to-refresh, a tap on the error panel and the login event. The loading panel
     * is shown only on a cache miss; on a hit the cached data is rendered and userData set at
     * once, and the request still goes out without covering that content.
     */
    @Override
    protected void initData() {
        // Reads the object that refershUserData's success path writes under the same file name;
        // null is treated as no cached copy.
        UserData mData = (UserData) SerializableUtil.readSerializableObject(getActivity(), SerializableUtil.SERIALIZABLE_FILENAME_GET_USERDATA);
        if (mData == null) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            refershUserData();
        } else {
            userData = mData;
            updateUI(mData);
            refershUserData();
        }
    }

    private void initRefreshLayout() {
        // Load-more is turned off. A pull reruns initData, and the spinner stops only when
        // refershUserData's onNext or onError calls finishRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            initData();
        });
    }

    /**
     * User info is fetched on every resume, so returning from another screen refreshes the header
     * even when no event was posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserinfo();
    }

    /**
     * Fetches UserInfo and rewrites the header. Failures go to the empty onError, so the header
     * keeps what it showed; only a response with code 100 and non-null data is saved and applied.
     */
    private void getUserinfo() {
        RetroAdapter.getService()
                .updateUserInfo()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(b -> b != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> b) {
                        if (b.getCode() == 100 && b.getData() != null) {
                            // The data is saved first, and the icon below is then read back from
                            // UserSessionUtil rather than taken from b.
                            UserSessionUtil.saveUserInfo(b.getData());
                            icon = UserSessionUtil.getUserIcon();
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.comment_userimg)
                                    .error(R.drawable.comment_userimg);
                            // The placeholder shows while loading and the same drawable on
                            // failure; the second apply adds the CircleCrop transform on top of
                            // those options.
                            Glide.with(getContext()).load(icon).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(comment_userimg);
                            // Even with code 100, the header form follows
                            // UserSessionUtil.isLogin() rather than the response: logged in shows
                            // name, description and the process block, otherwise the guest
                            // greeting and default avatar.
                            if (UserSessionUtil.isLogin()) {
                                tvUnLogin.setVisibility(View.GONE);
                                tvCenter.setVisibility(View.VISIBLE);
                                tvProfile.setVisibility(View.VISIBLE);
                                tvProfile.setText(b.getData().getDescription());
                                user_name.setText(b.getData().getName());
                                lin_deal_process.setVisibility(View.VISIBLE);
                                tv_img_holder.setVisibility(View.VISIBLE);
                            } else {
                                tvUnLogin.setVisibility(View.VISIBLE);
                                tvCenter.setVisibility(View.GONE);
                                tvProfile.setVisibility(View.GONE);
                                user_name.setText(getResources().getString(R.string.hi_come_dortatia));
                                lin_deal_process.setVisibility(View.GONE);
                                comment_userimg.setImageResource(R.drawable.comment_userimg);
                                tv_img_holder.setVisibility(View.GONE);
                            }
                            // Cached under the user-info file name, separate from the UserData
                            // cache that initData reads.
                            SerializableUtil.writeSerializableObject(UserFragment.this.getActivity(), SerializableUtil.SERIALIZABLE_FILENAME_GET_USERINFO, b.getData());
                        } else {
                            // Any other code, or code 100 with null data, resets name and avatar
                            // to the guest form but leaves the login, center and profile widgets
                            // as they were.
                            user_name.setText(getResources().getString(R.string.hi_come_dortatia));
                            comment_userimg.setImageResource(R.drawable.comment_userimg);
                            tv_img_holder.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Branch order is the access rule: ids tested before the isLogin check work for guests, ids
     * tested after it need a login, and for a guest any id not matched above it, including those
     * with branches below, opens LoginActivity and returns.
     */
    @OnClick({R.id.tv_profile, R.id.lin_img_set, R.id.re_apply_mortgage, R.id.re_international_exchange_rate,
            R.id.re_loan_calculator, R.id.re_help_find_house, R.id.re_furniture, R.id.re_hosting, R.id.re_property_inquiry,
            R.id.tv_un_login, R.id.tv_center, R.id.user_img, R.id.user_name, R.id.re_road_shot, R.id.re_browsing,
            R.id.re_collection, R.id.re_appointment_commission, R.id.lin_message, R.id.giv_coop, R.id.tv_more})
    public void onClick(View v) {
        if (v.getId() == R.id.lin_message) {
            startActivity(MessageActivity.class);
        } else if (v.getId() == R.id.tv_profile) {
            if (UserSessionUtil.isLogin()) {
                startActivity(ModifyProfileActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (v.getId() == R.id.tv_un_login) {
            startActivity(LoginActivity.class);
        } else if (v.getId() == R.id.lin_img_set) {
            ScoreSetActivity.openActivity(getContext(), userData.getShare());
        } else if (v.getId() == R.id.re_apply_mortgage) {
            // Rows backed by URLs from userData go through openH5, so a row whose URL is null or
            // empty does nothing on tap.
            openH5(userData.getApply_housing_loan_url());
        } else if (v.getId() == R.id.re_international_exchange_rate) {
            openH5(userData.getGlobal_rate_url());
        } else if (v.getId() == R.id.re_loan_calculator) {
            openH5(userData.getLenders_tool_url());
        } else if (v.getId() == R.id.re_help_find_house) {
            openH5(userData.getFind_house_url());
        } else if (v.getId() == R.id.re_hosting) {
            // Hosting opens its screen directly and needs neither a URL nor a login.
            startActivity(TrusteeshipActivity.class);
        } else if (v.getId() == R.id.re_furniture) {
            openH5(userData.getJiajubao_url());
        } else if (v.getId() == R.id.re_property_inquiry) {
            openH5(userData.getProperty_url());
        } else if (!UserSessionUtil.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        } else if (v.getId() == R.id.tv_center) {
            MyShootActivity.openActivituy(getContext(), "");
        } else if (v.getId() == R.id.user_img || v.getId() == R.id.user_name) {
            Intent intent = new Intent(getContext(), SetActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.re_collection) {
            openH5(userData.getMy_collection_url());
        } else if (v.getId() == R.id.re_browsing) {
            openH5(userData.getMy_browsing_url());
        } else if (v.getId() == R.id.re_road_shot) {
            MyShootActivity.openActivituy(getContext(), "");
        } else if (v.getId() == R.id.re_appointment_commission) {
            openH5(userData.getMy_appointment_url());
        }
    }

    /**
     * A null or empty URL is ignored without any feedback to the user.
     */
    private void openH5(String url) {
        if (url != null && !TextUtils.isEmpty(url)) {
            CommonWebViewActivity.openCommonWebView(getContext(), url);
        }
    }

    /**
     * Builds both order-flow lists before any data has arrived, so both adapters start on the
     * empty mLists; updateUI later sets new adapters over the real list.
     */
    public void initUI() {
        // The furniture row shows only when the stored "local" preference equals "cn"; with
        // nothing stored, the default empty string hides it.
        if (((String) SharedPreferencesUtil.getData("local", "")).equals("cn")) {
            re_furniture.setVisibility(View.VISIBLE);
        } else {
            re_furniture.setVisibility(View.GONE);
        }
        itemlinearLayoutManager = new CustomLinearLayoutManager(getContext());
        itemlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(itemlinearLayoutManager);
        mitemAdapter = new UserProcessAdapter(mLists);
        recycler_view.setAdapter(mitemAdapter);
        CustomLinearLayoutManager dotlinearLayoutManager = new CustomLinearLayoutManager(getContext());
        dotlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The dot list cannot be scrolled by hand; it changes only when a new DotAdapter is set
        // with the current index.
        dotlinearLayoutManager.setScrollEnabled(false);
        recycler_view_dot.setLayoutManager(dotlinearLayoutManager);
        // Dots are drawn only for fewer than 9 steps; with 9 or more the dot row is hidden.
        if (mLists.size() < 9) {
            mdotAdapter = new DotAdapter(mLists, 0);
            recycler_view_dot.setAdapter(mdotAdapter);
        } else {
            re_dot.setVisibility(View.GONE);
        }
        // PagerSnapHelper stops each fling on a single item, so the first visible position is the
        // current step.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler_view);
        //监听滑动
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state updates the indicator, so dots and counter change once per
                // settled swipe, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLists.size() < 9) {
                        mdotAdapter = new DotAdapter(mLists, itemlinearLayoutManager.findFirstVisibleItemPosition());
                        recycler_view_dot.setAdapter(mdotAdapter);
                    } else {
                        re_dot.setVisibility(View.GONE);
                    }
                    // Position is shown 1-based: first visible index 2 shows "3", which next to
                    // tv_allsize "/5" reads 3/5.
                    tv_current_position.setText((itemlinearLayoutManager.findFirstVisibleItemPosition() + 1) + "");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Renders one UserData onto the lists, badges and banner, for both the cached copy and the
     * fresh response. getOrder_flow() and getAdvertisement() must be non-null, as both are
     * dereferenced without a check.
     */
    private void updateUI(UserData mData) {
        mLists = mData.getOrder_flow();
        mitemAdapter = new UserProcessAdapter(mLists);
        recycler_view.setAdapter(mitemAdapter);
        if (mLists.size() < 9) {
            mdotAdapter = new DotAdapter(mLists, 0);
            recycler_view_dot.setAdapter(mdotAdapter);
        } else {
            re_dot.setVisibility(View.GONE);
        }
        // The counter goes back to the first step because the new adapters start at position 0.
        tv_current_position.setText("1");
        // Only the banner container's visibility depends on the ad list here; its pages are built
        // by renderViewpage.
        if (mData.getAdvertisement().isEmpty()) {
            lin_banner_ad.setVisibility(View.GONE);
        } else {
            lin_banner_ad.setVisibility(View.VISIBLE);
        }
        if (mData != null) {
            giv_coop.loadImage(mData.getCooperate_img());
            // Replaces the listener bound to giv_coop, so from now on its taps open the cooperate
            // URL and no longer reach onClick. mData is captured, so the URL is the one from this
            // render.
            giv_coop.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(getContext(), mData.getCooperate_url()));
            // Guests never see the process block; logged-in users see it, with its bar and dots,
            // only when the order flow has entries.
            if (!UserSessionUtil.isLogin()) {
                lin_deal_process.setVisibility(View.GONE);
            } else if (mData.getOrder_flow().isEmpty()) {
                lin_deal_bar.setVisibility(View.GONE);
                lin_deal_process.setVisibility(View.GONE);
                re_dot.setVisibility(View.GONE);
            } else {
                re_dot.setVisibility(View.VISIBLE);
                lin_deal_bar.setVisibility(View.VISIBLE);
                lin_deal_process.setVisibility(View.VISIBLE);
            }
            // The message badge needs both the is_red flag and a non-empty stored "notice_num"
            // string, which becomes the badge text.
            if (mData.isIs_red()) {
                if (TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("notice_num"))) {
                    tv_message_red.setVisibility(View.GONE);
                } else {
                    tv_message_red.setVisibility(View.VISIBLE);
                    tv_message_red.setText(ConfigPreference.getInstance().getStringValue("notice_num"));
                }
            } else {
                tv_message_red.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the login-dependent widgets from UserSessionUtil right away, then requests UserData;
     * the response decides the rest.
     */
    private void refershUserData() {
        if (UserSessionUtil.isLogin()) {
            lin_deal_bar.setVisibility(View.VISIBLE);
            re_dot.setVisibility(View.VISIBLE);
            lin_pro_data.setVisibility(View.VISIBLE);
            tvUnLogin.setVisibility(View.GONE);
            tvCenter.setVisibility(View.VISIBLE);
            tvProfile.setVisibility(View.VISIBLE);
        } else {
            lin_deal_bar.setVisibility(View.GONE);
            re_dot.setVisibility(View.GONE);
            lin_pro_data.setVisibility(View.GONE);
            tvUnLogin.setVisibility(View.VISIBLE);
            tvCenter.setVisibility(View.GONE);
            tvProfile.setVisibility(View.GONE);
        }
        RetroAdapter.getService()
                .getUserData()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(b -> b != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishRefresh(false) ends the pull gesture as failed, and the error
                        // panel then covers the content until a retry.
                        smartRefreshLayout.finishRefresh(false);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<UserData> userDataBaseModelBase) {
                        // The spinner is stopped before the code is checked, so it also stops for
                        // a non-100 code.
                        smartRefreshLayout.finishRefresh();
                        if (userDataBaseModelBase.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            //请求数据
                            userData = userDataBaseModelBase.getData();
                            // An empty order flow hides lin_pro_data here; only the logged-in
                            // branch at the start of this method shows it again.
                            if (userData.getOrder_flow().isEmpty()) {
                                lin_pro_data.setVisibility(View.GONE);
                            }
                            if (!UserSessionUtil.isLogin()) {
                                lin_deal_process.setVisibility(View.GONE);
                            } else if (userData.getOrder_flow().isEmpty()) {
                                lin_deal_bar.setVisibility(View.GONE);
                                lin_deal_process.setVisibility(View.GONE);
                            } else {
                                lin_deal_bar.setVisibility(View.VISIBLE);
                                // tv_allsize holds the total with a leading slash, e.g. 4 steps
                                // give "/4" beside tv_current_position's "1".
                                tv_allsize.setText("/" + userData.getOrder_flow().size());
                            }
                            // Rendering happens before the cache write, so an exception while
                            // rendering skips the write and reaches onError instead.
                            updateUI(userData);
                            renderViewpage(userData);
                            //把数据写入缓存
                            SerializableUtil.writeSerializableObject(UserFragment.this.getActivity(), SerializableUtil.SERIALIZABLE_FILENAME_GET_USERDATA, userData);
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                        } else {
                            // Under RxJava 1 an exception thrown from onNext is passed to this
                            // subscriber's onError, so a non-100 code ends like a network failure:
                            // a failed refresh and the error panel.
                            throw new RuntimeException("");
                        }
                    }
                });
    }

    /**
     * Rebuilds the ad area on each call: linAd is emptied and a fresh pager layout is inflated, so
     * earlier pages and pagers are dropped.
     */
    private void renderViewpage(UserData data) {
        linAd.removeAllViews();
        View view = View.inflate(getActivity(), R.layout.layout_slv, null);
        ScrollerViewpager scrollerViewpager = (ScrollerViewpager) view.findViewById(R.id.slv_page);
        ArrayList<View> list = new ArrayList<>();
        CustomLinearLayoutManager adlinearLayoutManager = new CustomLinearLayoutManager(getContext());
        adlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adlinearLayoutManager.setScrollEnabled(false);
        recycler_view_ad.setLayoutManager(adlinearLayoutManager);
        List<UserData.AdvertisementBean> adList = new ArrayList<>();
        // Holds one empty OrderFlowBean per ad and is used only to size the ad DotAdapter and to
        // decide whether the ad dots show.
        List<UserData.OrderFlowBean> adLists = new ArrayList<>();
        for (int i = 0; i < data.getAdvertisement().size(); i++) {
            adLists.add(new UserData.OrderFlowBean());
        }
        // Pages are repeated for the pager. One ad gives three copies (A, A, A) and two or more
        // ads are listed twice (A, B, A, B). adLists.size() equals the ad count here.
        if (data.getAdvertisement().size() == 1) {
            adList.add(data.getAdvertisement().get(0));
            adList.add(data.getAdvertisement().get(0));
            adList.add(data.getAdvertisement().get(0));
        } else if (adLists.size() >= 2) {
            adList.addAll(data.getAdvertisement());
            adList.addAll(data.getAdvertisement());
        }
        for (int i = 0; i < adList.size(); i++) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_ad_show, null, false);
            TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            // Slogan entries fill the texts: 2 to 4 entries use the first two for title and
            // content, 1 fills only the title, and 0 or more than 4 leave both as inflated.
            switch (adList.get(i).getAd_slogan().size()) {
                case 2:
                case 3:
                case 4:
                    tv_title.setText(adList.get(i).getAd_slogan().get(0).getText());
                    // Text size is the slogan's px value halved and applied as sp, e.g. 28 becomes
                    // 14sp.
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, adList.get(i).getAd_slogan().get(0).getPx() / 2);
                    tv_content.setText(adList.get(i).getAd_slogan().get(1).getText());
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, adList.get(i).getAd_slogan().get(1).getPx() / 2);
                    break;
                case 1:
                    tv_title.setText(adList.get(i).getAd_slogan().get(0).getText());
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, adList.get(i).getAd_slogan().get(0).getPx() / 2);
            }
            list.add(rootView);
            ImageView head = (ImageView) rootView.findViewById(R.id.iv_img);
            GlideUtils.loadImg(getContext(), head, adList.get(i).getImg());
            // finalI is an effectively final copy of i for the lambda, so each page's tap opens
            // its own ad.
            int finalI = i;
            head.setOnClickListener(v -> {
                bannerClick(adList.get(finalI));
            });
            // With a single ad, only the first of its three copies goes straight into linAd, and
            // the pager layout is never added.
            if (data.getAdvertisement().size() == 1) {
                if (i == 0) {
                    linAd.addView(rootView);
                }
            }
        }
        // Ad dots start at position 0, and this assignment replaces whatever order-flow DotAdapter
        // mdotAdapter held.
        mdotAdapter = new DotAdapter(adLists, 0, 2);
        recycler_view_ad.setAdapter(mdotAdapter);
        if (scrollerViewpager.thread != null) {
            scrollerViewpager.thread.interrupt();
        }
        // On each page change the dot list gets a new adapter marking that position; exceptions
        // there are printed and swallowed so the pager keeps running.
        scrollerViewpager.init(list, 5, new OnViewpagerChangeListener() {
            @Override
            public void onChange(int position) {
                try {
                    DotAdapter dotAdapter = new DotAdapter(adLists, position, 2);
                    recycler_view_ad.setAdapter(dotAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With fewer than two ads the dots are hidden, and nothing in this method makes them
        // visible again.
        if (adLists.size() < 2) {
            recycler_view_ad.setVisibility(View.GONE);
        }
        // The pager is attached only for two or more ads; with none, linAd stays empty.
        if (data.getAdvertisement().size() > 1) {
            linAd.addView(view);
        }
    }

    /**
     * Routes by ad_url_type and passes ad_url to the matching screen; types 2 and 6 both open
     * house detail, and a type outside 1 to 7 does nothing.
     */
    private void bannerClick(UserData.AdvertisementBean advertisementBean) {
        switch (advertisementBean.getAd_url_type()) {
            case 1:
                openH5(advertisementBean.getAd_url());
                break;
            case 2:
                HouseDetailActivity.openHouseDetail(getContext(), advertisementBean.getAd_url());
                break;
            case 3:
                NewsDetailActivity.openDetailActivity(getContext(), advertisementBean.getAd_url(), advertisementBean.getArticle_type());
                break;
            case 4:
                LivebroadcastActivity.openLiveActivity(getContext(), advertisementBean.getAd_url());
                break;
            case 5:
                ShootMyDetailActivity.openActivity(getContext(), advertisementBean.getAd_url());
                break;
            case 6:
                HouseDetailActivity.openHouseDetail(getContext(), advertisementBean.getAd_url());
                break;
            case 7:
                MigrateDetailActivity.openDetail(getContext(), advertisementBean.getAd_url());
                break;
        }
    }

    /**
     * Resets only the avatar and process block from the current login state without a request;
     * called on exit before getUserinfo's response arrives.
     */
    private void setUser() {
        if (UserSessionUtil.isLogin()) {
            lin_deal_process.setVisibility(View.VISIBLE);
            user_name.setVisibility(View.VISIBLE);
            icon = UserSessionUtil.getUserIcon();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.comment_userimg)
                    .error(R.drawable.comment_userimg);
            Glide.with(getContext()).load(icon).apply(requestOptions).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(comment_userimg);
        } else {
            lin_deal_process.setVisibility(View.GONE);
            comment_userimg.setImageResource(R.drawable.comment_userimg);
        }
    }

    /**
     * A login reloads UserData, cache first, and refetches UserInfo.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent e) {
        if (e != null) {
            initData();
            getUserinfo();
        }
    }

    /**
     * On exit the "dortatia_alc" cookie is removed from DortatiaCookieJar before the header is
     * reset and user info is refetched.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.ExitEvent e) {
        if (e != null) {
            DortatiaCookieJar.getInstance().deleteCookie("dortatia_alc");
            setUser();
            getUserinfo();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.SetCookie e) {
        if (e != null) {
            // Only a non-empty cookie starts a cookie login. getUserinfo is sent at the same time,
            // so it can answer before the login finishes; cookieLogin posts LoginEvent once it
            // succeeds.
            if (!TextUtils.isEmpty(e.cookie)) {
                cookieLogin(e.cookie);
                getUserinfo();
            }
        }

    }

    /**
     * On code 100, stores the returned user info and posts LoginEvent on UEventBus. Any other code
     * is thrown from onNext, which RxJava routes to the empty onError, so a rejected cookie is
     * dropped silently.
     */
    private void cookieLogin(String cookie) {
        RetroAdapter.getService()
                .cookieLogin(cookie)
                .subscribeOn(Schedulers.io())
                .filter(s -> s != null)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> b) {
                        if (b.getCode() == 100) {
                            UserSessionUtil.saveUserInfo(b.getData());
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                        } else {
                            throw new RuntimeException("");
                        }
                    }
                });
    }

    /**
     * EventMessage code 21 and the logout code both rerun the UserData and UserInfo requests;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 21:
                refershUserData();
                getUserinfo();
                break;
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
                refershUserData();
                getUserinfo();
                break;
        }
    }

    /**
     * Unregisters from both buses before super.onDestroyView, so no handler runs against views
     * that are being cleared; the next initView registers again.
     */
    @Override
    public void onDestroyView() {
        UEventBus.getEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
