/*
 * Runs a short-video tab with two parts: a horizontal strip of experts with follow toggles, and a
 * paged set of category tabs. Both are filled first from a cached JSON copy of the last index
 * response and then from the network. initView wires the list and listeners, and initData shows
 * the loading view and applies the cache. getData runs on every resume, pull-to-refresh, retry and
 * refresh event, and saves a good response back to the cache. The fields select and isPause and
 * the "is_ym" preference carry state between these calls and decide whether the tabs are rebuilt
 * and which tab is shown.
 */
package com.dortatia.dortatia.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.MyShootActivity;
import com.dortatia.dortatia.activity.PublishVideoActivity;
import com.dortatia.dortatia.activity.RoadPadsActivity;
import com.dortatia.dortatia.adapter.FamousAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.LupaiBean;
import com.dortatia.dortatia.model.LupaiIndexBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.rxpermissions.RxPermissions;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.titles.ColorTransitionPagerTitleView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShortVideoFragment extends BaseNewFragment {

    @Bind(R.id.iv_publish)
    ImageView ivPublish;

    @Bind(R.id.recycler_view_famous)
    RecyclerView recyclerViewFamous;

    @Bind(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @Bind(R.id.vp_pin)
    ViewPager vp_pin;

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Bind(R.id.tv_more)
    TextView tv_more;

    /**
     * Created once in initFamous; setFamous swaps its data in place instead of creating a new
     * adapter.
     */
    private FamousAdapter mfamousAdapter;

    /**
     * Tab labels, rebuilt by every setRecommendData call; null until the cache or the network
     * first supplies data, which is why onResume checks it before use.
     */
    private ArrayList<String> titleDatas;

    /**
     * Starts empty so the adapter has a list before any data arrives. setFamous replaces it with
     * the response's list, and the click handlers read this field when clicked, so they index the
     * list that is currently shown.
     */
    private List<LupaiIndexBean.LupaiExpertBean> mlupai_expert = new ArrayList<>();

    /**
     * Sets up the expert strip and navigator and attaches listeners; no data is loaded here.
     */
    @Override
    protected void initView(View view) {

        initFamous();

        setEvents();

    }


    private void initFamous() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFamous.setLayoutManager(layoutManager);
        mfamousAdapter = new FamousAdapter(mlupai_expert);
        recyclerViewFamous.setAdapter(mfamousAdapter);

        // position indexes the current mlupai_expert, and the expert's passport id opens their
        // page.
        mfamousAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyShootActivity.openActivituy(getContext(), mlupai_expert.get(position).getPassport_id());
        });

        mfamousAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Guests are sent to login, and no request is made.
                    case R.id.tv_tip:
                       if(UserSessionUtil.isLogin()){
                           // 0 = follow, 1 = unfollow
                           if(mlupai_expert.get(position).getIs_attention() == 0){
                               // Both branches send the same request for the same passport id.
                               // Only state differs: it picks the value written back on success,
                               // so 0 becomes 1 and anything else becomes 0.
                               doAttention(position, 0, mlupai_expert.get(position).getPassport_id());
                           }else{
                               doAttention(position, 1, mlupai_expert.get(position).getPassport_id());
                           }
                       }else{
                           startActivity(LoginActivity.class);
                       }
                        break;
                }
            }
        });
        // The navigator is created once; setRecommendData only swaps its adapter, so it must exist
        // before any data is shown.
        commonNavigator = new CommonNavigator(getContext());
    }


    private void setEvents() {

        // Retry shows the loading view, re-reads the cache and requests the index again.
        errorView.setOnClickListener(v -> {
            initData();
            getData();
        });

        // Only pull-to-refresh is offered; load-more is switched off.
        smartRefreshLayout.setEnableLoadMore(false);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing isPause lets the answer rebuild the tab pager. Without it, a refresh
                // after the fragment had been paused would update only the expert strip.
                isPause = false;
                getData();
            }
        });

        ivPublish.setOnClickListener(v -> {
            // Publishing requires a login first, then the camera, storage and audio permissions.
            if(UserSessionUtil.isLogin()){
                requestPermissions();
            }else{
                startActivity(LoginActivity.class);
            }

        });

        tv_more.setOnClickListener(view -> {
            startActivity(RoadPadsActivity.class);
        });
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // On refusal only a toast is shown, and the publish screen is not opened.
                        if (granted) {
                            startActivity(PublishVideoActivity.class);
                        } else {
                            ToastHelper.toast(getResources().getString(R.string.open_storage_permit));
                        }
                    }
                });
    }


    @Override
    protected void initData() {
        // Reset to the loading state and hide the error panel, so a retry from that panel starts
        // from a clean screen.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // With no cached response the loading view stays up until getData answers.
        initDatafromCache();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The index is fetched again on every resume, not only on first creation.
        getData();
        // Jumps to the last tab when "is_ym" is set. The null and empty checks cover a resume
        // before any data was applied, where size() - 1 would be -1.
        if(titleDatas !=null && !titleDatas.isEmpty() && ConfigPreference.getInstance().getBooleanValue("is_ym")){
            vp_pin.setCurrentItem(titleDatas.size() - 1);
        }
    }

    // Shows the last cached index response until fresh data arrives.
    private void initDatafromCache() {
        // The cache holds the Gson JSON of the last response whose code was 100, as written by
        // getData.
        String shootStrs = ConfigPreference.getInstance().getStringValue("shoot_strs");
        if (!TextUtils.isEmpty(shootStrs)) {
            Gson gson = new Gson();
            // It is parsed back into the same bean, so the cached path and the network path share
            // setFamous and setRecommendData.
            LupaiIndexBean data = gson.fromJson(shootStrs, LupaiIndexBean.class);
            setFamous(data.getLupai_expert());
            setRecommendData(data.getRecommend(), data.getLupai_type());
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The request runs on an IO thread and is handled on the main thread.
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so a late answer
        // does not reach its views.
        RetroAdapter.getService().getLupaiIndex()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<LupaiIndexBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(result -> result != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh indicator is reset on error, and the loading view gives way
                        // to the error panel.
                        smartRefreshLayout.finishRefresh(true);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(result -> {
                    // The refresh spinner stops for every answer, whether good or bad.
                    smartRefreshLayout.finishRefresh(true);
                    // Code 100 means success. Any other code shows the error panel, even over
                    // cached data already on screen.
                    if (result.getCode() == 100) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);

                        // Saved so that the next initData can show this data before the network
                        // answers.
                        String lupaiDatas = new Gson().toJson(result.getData());
                        ConfigPreference.getInstance().saveStringValue("shoot_strs", lupaiDatas);

                        setFamous(result.getData().getLupai_expert());
                        // While isPause is true, only the experts update. isPause is cleared in
                        // onCreate, onRefresh and onDestroy but not on resume, so after a pause
                        // only a pull-to-refresh rebuilds the tabs.
                        if (!isPause) {
                            setRecommendData(result.getData().getRecommend(), result.getData().getLupai_type());
                        }

                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * A new adapter over titleDatas. The navigator builds its title views when an adapter is set,
     * so a fresh one is set whenever the bold tab must move.
     */
    private CommonNavigatorAdapter newTitleAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from titleDatas when the navigator builds, so the list must
                // already be filled.
                return titleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleDatas.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the page listener then updates select
                        // and rebuilds the titles.
                        vp_pin.setCurrentItem(index);
                    }
                });
                // Only the title whose index equals select is bold. For example, with three tabs
                // and select 2, titles 0 and 1 are plain and title 2 is bold.
                if (select == index) {
                    simplePagerTitleView.getPaint().setFakeBoldText(true);
                } else {
                    simplePagerTitleView.getPaint().setFakeBoldText(false);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below, rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#1682e1"));
                return indicator;
            }
        };
    }

    /**
     * Builds one tab title and one page for each type, in the order the response gives them.
     */
    private void setRecommendData(List<LupaiBean> lupai, List<LupaiIndexBean.LupaiTypeBean> lupai_type) {

        titleDatas = new ArrayList<>();
        ArrayList<Fragment> mDatas = new ArrayList<>();
        for(int i=0;i<lupai_type.size();i++){
            // Each name is padded with two spaces on each side, which widens the tab; for example
            // "X" becomes "  X  ".
            titleDatas.add("  " + lupai_type.get(i).getName() + "  ");
            // Each page is a FamousFragment for its type. This list and titleDatas are both read
            // by position, so their order must match.
            mDatas.add(FamousFragment.newInstance(lupai_type.get(i).getType()));
        }

        // A new pager adapter replaces the old one on each rebuild. The child fragment manager
        // makes the pages belong to this fragment.
        MyViewPageAdapter adapter = new MyViewPageAdapter(getChildFragmentManager(), titleDatas,mDatas);
        vp_pin.setAdapter(adapter);
        magic_indicator.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // 0.65 is the point across the navigator's width, as a fraction, that the selected title
        // is scrolled toward.
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdapter(newTitleAdapter());

        magic_indicator.setNavigator(commonNavigator);

        // Binding forwards the pager's scrolling and selection to the indicator, so the line and
        // the title colors follow swipes.
        ViewPagerHelper.bind(magic_indicator, vp_pin);

        // setOnPageChangeListener holds a single listener, so each rebuild replaces the previous
        // one instead of adding another.
        vp_pin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mpage = position;

                select = position;

                // Leaving the last tab clears "is_ym", so later rebuilds and resumes go back to
                // select. With four tabs, selecting 0, 1 or 2 clears the flag; selecting 3 leaves
                // it as it is.
                if(select!= (titleDatas.size()-1)){
                    ConfigPreference.getInstance().saveBooleanValue("is_ym", false);
                }

                // Rebuild the titles so the bold state follows the selected page
                commonNavigator.setAdapter(newTitleAdapter());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With "is_ym" set, the last tab opens, for example index 3 of four. Otherwise the tab
        // that was selected before is restored, which is 0 on the first build.
        if(ConfigPreference.getInstance().getBooleanValue("is_ym")){
            vp_pin.setCurrentItem((titleDatas.size() - 1));
        }else{
            vp_pin.setCurrentItem(select);
        }
    }

    /**
     * The navigator created in initFamous; each rebuild changes only its adapter.
     */
    private CommonNavigator commonNavigator;
    /**
     * Index of the selected tab. Title views read it to choose bold, and setRecommendData reads it
     * to restore the page after a rebuild.
     */
    private int select;
    private int mpage;

    private void setFamous(List<LupaiIndexBean.LupaiExpertBean> lupai_expert){
        // The field reference is replaced along with the adapter's data, so click positions
        // resolve against the list now shown.
        mlupai_expert = lupai_expert;
        mfamousAdapter.setNewData(mlupai_expert);
        mfamousAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles follow for one expert behind a progress dialog. The local is_attention flag flips
     * only when the server answers with code 100, and the dialog closes on both success and error.
     */
    private void doAttention(int position, int state, String passportId) {
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(getContext(), "加载数据中...");
        progressDialog.show();
        RetroAdapter.getService().getAttention(passportId).subscribeOn(Schedulers.io())
                .compose(this.<ModelBase>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(result -> result != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(result -> {
                    progressDialog.dismiss();
                    // Any other code leaves the flag unchanged and shows no message.
                    if (result.getCode() == 100) {
                        if(state == 0){
                            mlupai_expert.get(position).setIs_attention(1);
                            mfamousAdapter.notifyDataSetChanged();
                        }else{
                            mlupai_expert.get(position).setIs_attention(0);
                            mfamousAdapter.notifyDataSetChanged();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Pager adapter over two parallel lists: titles for getPageTitle and pages for getItem. The
     * count comes from the page list, so both lists must have the same length.
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<String> titleList;
        private ArrayList<Fragment> fragmentList;

        public MyViewPageAdapter(FragmentManager fragmentManager, ArrayList<String> titleList, ArrayList<Fragment> fragmentList) {
            super(fragmentManager);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status-bar text and icons are drawn dark for this tab.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // A refresh event reloads the index. It does not clear isPause, so the tabs are rebuilt
        // only if the fragment is not paused.
        if (eventMessage.getCode() == EventCodeConstant.EVENT_REFERSH_LUPAI) {
           getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    /**
     * True from onPause until the next onCreate, pull-to-refresh or onDestroy; while it is true,
     * answers update only the expert strip.
     */
    private boolean isPause;

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isPause = false;
        // Clearing "is_ym" here means a new instance does not jump to the last tab unless the flag
        // is set true again before it builds its tabs.
        ConfigPreference.getInstance().saveBooleanValue("is_ym", false);
    }
}
