package com.dortatia.dortatia.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.HotDestinationActivity;
import com.dortatia.dortatia.activity.home.SearchActivity;
import com.dortatia.dortatia.activity.user.MessageActivity;
import com.dortatia.dortatia.adapter.DiscoveryAdapter;
import com.dortatia.dortatia.adapter.UpdateAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.DiscoveryBean;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.MultiDiscovery;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.PackageUtil;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.update.UpdateInfo;
import com.dortatia.dortatia.view.BaseDialog;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.ObservableScrollView;
import com.dortatia.dortatia.widget.textview.MyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryFragment extends BaseNewFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.re_top_bo)
    RelativeLayout re_top_bo;
    @Bind(R.id.re_top_se)
    RelativeLayout re_top_se;
    @Bind(R.id.iv_country)
    ImageView iv_country;
    @Bind(R.id.tv_country_name)
    TextView tv_country_name;
    @Bind(R.id.iv_countrys)
    ImageView iv_countrys;
    @Bind(R.id.tv_country_names)
    TextView tv_country_names;
    @Bind(R.id.tv_search_white)
    TextView tv_search_white;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_messages)
    TextView tv_messages;
    @Bind(R.id.osl_view)
    ObservableScrollView nslView;

    private DiscoveryAdapter mAdapter;
    private List<MultiDiscovery> mList = new ArrayList<>();
    private String discoveryStr;
    /**
     * The cache key is this prefix plus the stored "local" value: for "cn" it is
     * "discovery_datascn", and for the default "" it is the bare prefix. Each region keeps its own
     * cached page.
     */
    private static final String DISCOVERY_DATA_KEY = "discovery_datas";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so each created view registers once.
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initSmartView();
        toolbarCollspasingListener();
    }

    @OnClick({R.id.re_left_country, R.id.iv_country, R.id.iv_countrys, R.id.tv_country_name, R.id.tv_country_names,
            R.id.re_message, R.id.re_messages, R.id.tv_search_whites, R.id.re_search_top, R.id.re_search_tops})
    public void selectCountry(View view) {
        switch (view.getId()) {
            case R.id.iv_country:
            case R.id.iv_countrys:
            case R.id.re_left_country:
            case R.id.tv_country_name:
            case R.id.tv_country_names:
                startActivity(HotDestinationActivity.class);
                break;
            case R.id.re_message:
            case R.id.re_messages:
                //消息中心
                startActivity(MessageActivity.class);
                break;
            case R.id.re_search_top:
            case R.id.re_search_tops:
            case R.id.tv_search_whites:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    private void initSmartView() {
        smartRefreshLayout.setOnRefreshListener(p -> {
            // An empty string can never equal the JSON of a response bean, so this forces the
            // refreshed data to be saved and re-rendered.
            discoveryStr = "";
            getDiscoverData();
        });
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        // The outer ObservableScrollView does the scrolling. The list neither scrolls nor nests
        // its own scroll, so scroll offsets reach the top-bar listener.
        manager.setScrollEnabled(false);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new DiscoveryAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Order matters: the cache is read first so the page shows at once, and it sets
        // discoveryStr, which getDiscoverData compares each response against.
        initDataFromCache();
        getDiscoverData();
        getUpdate();
        errorView.setOnClickListener(view -> {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            getDiscoverData();
        });

    }

    private void getUpdate(){
        RetroAdapter.getService().checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ModelBase<UpdateInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelBase<UpdateInfo> updateInfoModelBase) {
                        // 100 is the success code checked on every response in this class. The
                        // activity checks keep the dialog off a finishing or detached screen.
                        if (updateInfoModelBase != null && updateInfoModelBase.getCode() == 100 && getActivity() != null && !getActivity().isFinishing()) {
                            UpdateInfo data = updateInfoModelBase.getData();
                            int versionCodeC = PackageUtil.getVersionCode();
                            // An update is offered only when the server's version_code is strictly
                            // greater than a non-negative local code. Integer.parseInt throws on a
                            // non-numeric version_code.
                            if (versionCodeC >= 0 && Integer.parseInt(data.version_code) > versionCodeC) {
                                DownloadBuilder builder = AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(crateUIData(data));
                                // level above 1 is treated as a forced update both here and in the
                                // custom dialog.
                                if (data.level > 1) {
                                    builder.setForceUpdateListener(() -> {
                                    });
                                }
                                builder.setCustomVersionDialogListener(createCustomDialogTwo(data));
                                builder.setShowDownloadingDialog(false);
                                builder.setForceRedownload(true);
                                builder.excuteMission(getContext());
                            }
                        }
                    }
                });
    }

    private UIData crateUIData(UpdateInfo upData) {
        UIData uiData = UIData.create();
        uiData.setTitle(upData.apk_name);
        uiData.setDownloadUrl(upData.apk);
        uiData.setContent(getUpdateContent(upData));
        return uiData;
    }

    private String getUpdateContent(UpdateInfo upData) {
        // Returns null when there are no lines. Otherwise the lines are joined with "\n" and the
        // trailing newline is dropped: ["a", "b"] gives "a\nb".
        if (upData == null || upData.content == null || upData.content.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> newfeatures = upData.content;
        if (newfeatures != null) {
            for (int i = 0; i < newfeatures.size(); i++) {
                stringBuilder.append(newfeatures.get(i));
                // 换行
                stringBuilder.append("\n");
            }
        }
        if (stringBuilder.length() > 0) {
            // 删除最后一个换行
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    private CustomVersionDialogListener createCustomDialogTwo(UpdateInfo upData) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.layout_update_dialog);
            MyTextView contentText = baseDialog.findViewById(R.id.tv_msg);
            RecyclerView recyclerView = baseDialog.findViewById(R.id.recycler_view);
            TextView textView = baseDialog.findViewById(R.id.version_name);
            LinearLayout linear = baseDialog.findViewById(R.id.lin_update);
            TextView cancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);

            textView.setText("V" + upData.version_name);
            contentText.setText(versionBundle.getContent());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new UpdateAdapter(upData.content));

            // For a forced update the cancel view is hidden and back presses with repeat count 0
            // are consumed, so back cannot close the dialog.
            if (upData.level > 1) {
                //强制更新
                cancel.setVisibility(View.INVISIBLE);
                baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
                    }
                });
            } else {
                // Only a click on the lin_update container cancels a non-forced dialog.
                linear.setOnClickListener(v -> baseDialog.cancel());
            }
            return baseDialog;
        };

    }

    private void initDataFromCache() {
        String currentDiscoveryLocal = (String) SharedPreferencesUtil.getData("local", "");
        discoveryStr = ConfigPreference.getInstance().getStringValue(DISCOVERY_DATA_KEY + currentDiscoveryLocal);
        // With nothing cached the loading view stays visible until the network result arrives.
        if (!TextUtils.isEmpty(discoveryStr)) {
            renderDiscoveryBean(new Gson().fromJson(discoveryStr, DiscoveryBean.class));
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    private void toolbarCollspasingListener() {
        nslView.setScrollViewListener(new ObservableScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x,
                                        int y, int x2, int y2) {
                // Past 50dp of scroll the re_top_bo bar replaces re_top_se, and scrolling back
                // restores it.
                if (y > DisplayUtil.dip2px(50)) {
                    //滑动到顶部开始有背景
                    re_top_se.setVisibility(View.GONE);
                    re_top_bo.setVisibility(View.VISIBLE);
                } else {
                    re_top_se.setVisibility(View.VISIBLE);
                    re_top_bo.setVisibility(View.GONE);
                }
            }
        });

        tv_search_white.setOnClickListener(view -> {
            TCAgent.onEvent(getContext(), "发现", "房源搜索");
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
    }

    private void getDiscoverData() {
        RetrofitClient.Companion.getInstance().getService().getDiscovery()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(p -> p != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    smartRefreshLayout.finishRefresh(false);
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(discoveryBeanModelBase -> {
                    // The refresh indicator ends on every non-null response. When the code is not
                    // 100 or data is null, the loading and error views are left as they were.
                    smartRefreshLayout.finishRefresh();
                    if (discoveryBeanModelBase.getCode() == 100 && discoveryBeanModelBase.getData() != null) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        DiscoveryBean discoveryBean = discoveryBeanModelBase.getData();
                        SharedPreferencesUtil.putData("data_url", discoveryBean.getData_url());
                        SharedPreferencesUtil.putData("jiaju_url", discoveryBean.getJiaju_url());
                        SharedPreferencesUtil.putData("find_house_url", discoveryBean.getHelp_me_buy_house_url());
                        String currentDiscoveryData = new Gson().toJson(discoveryBean);
                        // The cached JSON loaded at start sits in discoveryStr, so a response that
                        // serializes to the same JSON skips both the save and the full list
                        // rebuild. A pull-to-refresh clears discoveryStr first, so its response
                        // always re-saves and re-renders.
                        if (discoveryStr != null && discoveryStr.equals(currentDiscoveryData)) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            String currentDiscoveryLocal = (String) SharedPreferencesUtil.getData("local", "");
                            ConfigPreference.getInstance().saveStringValue(DISCOVERY_DATA_KEY + currentDiscoveryLocal, currentDiscoveryData);
                            renderDiscoveryBean(discoveryBean);
                        }

                    }
                }, Throwable::printStackTrace);
    }

    private void renderDiscoveryBean(DiscoveryBean discoveryBean) {
        // Both lists are cleared before rebuilding, so sections never pile up across renders.
        mList.clear();
        mAdapter.getData().clear();
        renderCountry(discoveryBean);
        List<DiscoveryBean.BannerBean> banner = discoveryBean.getBanner();
        // banner and advertisement are read without a null check, so the response must carry both
        // lists, empty or not. The order of these blocks is the order of the sections on screen.
        if (banner.size() > 0) {
            MultiDiscovery multiDiscovery = new MultiDiscovery(banner, 1);
            mList.add(multiDiscovery);
        }
        List<DiscoveryBean.HotDestinationBean> hot_destination = discoveryBean.getHot_destination();
        if (hot_destination != null && hot_destination.size() > 0) {
            MultiDiscovery multiDiscovery = new MultiDiscovery(hot_destination);
            mList.add(multiDiscovery);
        }
        List<DiscoveryBean.HouseBean> house = discoveryBean.getHouse();
        if (house != null && house.size() > 0) {
            MultiDiscovery multiDiscovery = new MultiDiscovery(house);
            mList.add(multiDiscovery);
        }
        List<DiscoveryBean.BannerBean> advertisement = discoveryBean.getAdvertisement();
        if (advertisement.size() > 0) {
            MultiDiscovery multiDiscovery = new MultiDiscovery(advertisement, 0);
            mList.add(multiDiscovery);
        }
        List<DiscoveryBean.LupaiBean> lupai = discoveryBean.getLupai();
        if (lupai != null && lupai.size() > 0) {
            MultiDiscovery multiDiscovery = new MultiDiscovery(lupai);
            mList.add(multiDiscovery);
        }
        // This section is added only when the stored "local" value is exactly "cn".
        if (((String) SharedPreferencesUtil.getData("local", "")).equals("cn"))
            mList.add(new MultiDiscovery(discoveryBean));
        if (discoveryBean.getOur_service() != null && discoveryBean.getOur_service().size() > 0) {
            mList.add(new MultiDiscovery(discoveryBean.getOur_service()));
        }
        if (discoveryBean.getBottom() != null && discoveryBean.getBottom().size() > 0) {
            mList.add(new MultiDiscovery(discoveryBean.getBottom()));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void renderCountry(DiscoveryBean discoveryBean) {
        // The country icon and short name are set on both top bars, so the two stay in step while
        // they swap.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_nopic)
                .error(R.drawable.loading_nopic);
        Glide.with(getContext()).load(discoveryBean.getCountry_icon())
                .apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_country);
        Glide.with(getContext()).load(discoveryBean.getCountry_icon())
                .apply(options).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_countrys);
        tv_country_name.setText(discoveryBean.getCountry_short());
        tv_country_names.setText(discoveryBean.getCountry_short());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is re-fetched each time the fragment resumes.
        getNoticeNum();
    }

    private void getNoticeNum() {
        RetroAdapter.getService().getNoticeNum()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(m -> m != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    if (m.getCode() == 100) {
                        if (m.getData() != null) {
                            ConfigPreference.getInstance().saveStringValue("notice_num", m.getData().getNum());
                            initMessageNum(m.getData().getNum());
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Codes 21, 25 and 69 reload both the page data and the message count. Any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 21:
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
            case EventCodeConstant.EVENT_REFERSH_COIN:
                getDiscoverData();
                getNoticeNum();
                break;
        }
    }

    /**
     * net_error_panel also gets a listener in initData, and a view keeps only the last click
     * listener set on it.
     */
    @OnClick({R.id.net_error_iv, R.id.net_error_panel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_iv:
            case R.id.net_error_panel:
                getDiscoverData();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void initMessageNum(String num) {
        // null, "", "0" and "0+" hide both badges. Any other string shows them, and the text
        // itself is never displayed.
        if (num == null || TextUtils.isEmpty(num)) {
            tv_message.setVisibility(View.GONE);
            tv_messages.setVisibility(View.GONE);
        } else if ("0".equals(num) || "0+".equals(num)) {
            tv_message.setVisibility(View.GONE);
            tv_messages.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.VISIBLE);
            tv_messages.setVisibility(View.VISIBLE);
        }
    }
}
