/*
 * Shows a city channel screen. initData fetches the channel for the id passed through
 * openActivity; renderData then sets the toolbar title and the first houses, and renderHeadView
 * builds a list header with a banner, price comparison, ad slot, micro-class list and a
 * property-list link. The house list and its adapter share mLists, and getHouseData appends
 * further pages when the adapter asks for more, with mPage holding the last requested page.
 * Network calls run on the io scheduler, deliver on the main thread and are bound to the
 * activity's DESTROY event. Ad and micro-class taps open other activities chosen by item type.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.HouseDetailActivity;
import com.dortatia.dortatia.activity.home.LivebroadcastActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.adapter.DotAdapter;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.CityChannelData;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.scrollpage.OnViewpagerChangeListener;
import com.dortatia.dortatia.view.scrollpage.ScrollerViewpager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityChannelActivity extends BaseNewActivity {
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.re_title)
    RelativeLayout re_title;
    /**
     * Backing list shared by mAdapter and the item click handler, so a click position indexes
     * straight into it.
     */
    private List<HouseBean> mLists = new ArrayList<>();
    private HouseListAdapter mAdapter;
    /**
     * Page 1 arrives with the channel data from initData, so the first load-more request asks for
     * page 2.
     */
    private int mPage = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_channel;
    }

    /**
     * The "id" extra is read again later by initData, getHouseData and the micro-class links, so
     * every screen entry must supply it.
     */
    public static void openActivity(Context context,String id){
        Intent intent = new Intent(context,CityChannelActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        toolbar.setNavigationOnClickListener(v -> finish());
        initRecyclerView();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void initRecyclerView() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        mAdapter = new HouseListAdapter(mLists);
        recycler_view.setAdapter(mAdapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Toggles the floating title bar by how far the header, the item at position 0,
                // has scrolled above the top edge.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                int firstVisibilePosition = layoutManager.findFirstVisibleItemPosition();
                //获取当前position可见item的View, 由于有多个View, 所以我们取第一个View
                if (firstVisibilePosition == 0) {
                    View firstView = layoutManager.findViewByPosition(firstVisibilePosition);
                    int measuredHeight = firstView.getHeight();// 获取View的高度
                    // getTop is zero or negative while scrolling up, so negating it gives the
                    // scrolled distance: a top of -250 gives 250.
                    int height = -firstView.getTop();// 当前View的顶部滚出的距离
                    int halfHeight = measuredHeight / 2;
                    Log.e("tang",height+"-----");
                    // More than 200 px shows the title bar, so 250 shows it and 150 hides it; once
                    // the header leaves the screen this branch is skipped and the bar keeps its
                    // last state.
                    if (height > 200) {
                        re_title.setVisibility(View.VISIBLE);
                    }else {
                        re_title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Shows the loading view and hides the error panel before the request, so a retry starts
        // from a clean state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The null filter means the subscriber below never sees a null model. A network error
        // prints a stack trace, hides the loading view and shows the error panel.
        RetroAdapter.getService().getCityChannel(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<CityChannelData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<CityChannelData>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<CityChannelData> cityChannelDataModelBase) {
                        return cityChannelDataModelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(new Action1<ModelBase<CityChannelData>>() {
                    @Override
                    public void call(ModelBase<CityChannelData> cityChannelDataModelBase) {
                        // Only code 100 with non-null data counts as success; any other code, or
                        // missing data, ends in the error panel.
                        if (cityChannelDataModelBase.getCode() == 100 && cityChannelDataModelBase.getData() != null) {
                            // The header and the first houses are rendered before the loading view
                            // is hidden.
                            renderData(cityChannelDataModelBase.getData());
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Runs once per successful channel load; it adds the header, the first houses and the
     * load-more listener to mAdapter.
     */
    private void renderData(final CityChannelData bean) {
        toolbar_title.setText(bean.getCity_name());
        renderHeadView(bean);
        // Appends rather than replaces, so the first houses sit ahead of any pages loaded later.
        mLists.addAll(bean.getHouse_info());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            HouseDetailActivity.openHouseDetail(CityChannelActivity.this, mLists.get(position).getId());
        });
        // Load-more is set up only after the first data arrives, so paging cannot begin before the
        // channel has loaded.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request and is rolled back if the
                // request fails or returns a code other than 100.
                mPage++;
                getHouseData();
            }
        });
    }

    private void renderHeadView(final CityChannelData bean) {
        // Inflated against the list's parent so layout params resolve, but not attached, since
        // addHeaderView at the end places it in the list.
        View headView = getLayoutInflater().inflate(R.layout.layout_channel_city, (ViewGroup) recycler_view.getParent(), false);
        ImageView iv_img = headView.findViewById(R.id.iv_img);
        ImageView iv_back = headView.findViewById(R.id.iv_back);
        GlideUtils.loadImg(CityChannelActivity.this, iv_img, bean.getCity_banber_img());
        iv_back.setOnClickListener((view -> {
            finish();
        }));

        TextView tv_num_location = headView.findViewById(R.id.tv_num_location);
        TextView tv_title_yugu = headView.findViewById(R.id.tv_title_yugu);
        TextView tv_yugu = headView.findViewById(R.id.tv_yugu);
        TextView tv_title_guanzhu = headView.findViewById(R.id.tv_title_guanzhu);
        TextView tv_guanzhu = headView.findViewById(R.id.tv_guanzhu);

        tv_num_location.setOnClickListener((view -> {
            finish();
        }));
        tv_num_location.setText(bean.getCity_name());

        tv_title_guanzhu.setText(getString(R.string.channel_attention_num,bean.getCity_name()));
        tv_guanzhu.setText(bean.getCity_notice_number());
        tv_title_yugu.setText(getResources().getString(R.string.channel_yugu));
        tv_yugu.setText(bean.getCity_rent_earn_num());

        TextView tv_gy_value = headView.findViewById(R.id.tv_gy_value);
        TextView tv_bs_value = headView.findViewById(R.id.tv_bs_value);
        TextView tv_gy_unit = headView.findViewById(R.id.tv_gy_unit);
        TextView tv_bs_unit = headView.findViewById(R.id.tv_bs_unit);
        TextView tv_gy_per = headView.findViewById(R.id.tv_gy_per);
        TextView tv_bs_per = headView.findViewById(R.id.tv_bs_per);

        // Fills the apartment and villa columns from the entries of matching type; any other type
        // is ignored, and a repeated type overwrites the earlier values.
        for (int i = 0; i < bean.getOntrast().size(); i++) {
            switch (bean.getOntrast().get(i).getType()) {
                //公寓
                case "apartment":
                    tv_gy_value.setText(bean.getOntrast().get(i).getPrice());
                    tv_gy_unit.setText(bean.getOntrast().get(i).getUnit());
                    tv_gy_per.setText(bean.getOntrast().get(i).getGain());
                    break;
                //别墅
                case "villa":
                    tv_bs_value.setText(bean.getOntrast().get(i).getPrice());
                    tv_bs_unit.setText(bean.getOntrast().get(i).getUnit());
                    tv_bs_per.setText(bean.getOntrast().get(i).getGain());
                    break;
            }
        }

        //广告
        if (bean.getAdvertisement() != null && !bean.getAdvertisement().isEmpty()) {
            // 自动轮播的ViewPage
            final ScrollerViewpager viewPager = headView.findViewById(R.id.slv_page);
            final RecyclerView dotRecycle = headView.findViewById(R.id.recycler_view_ad);
            final LinearLayout lin_add = headView.findViewById(R.id.lin_add);
            if (bean.getAdvertisement().size() == 1){
                lin_add.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                renderAdview(lin_add,bean.getAdvertisement());
            } else {
                lin_add.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);

                renderAd(viewPager,dotRecycle,bean.getAdvertisement());
            }
        } else {
            LinearLayout lin_ad = headView.findViewById(R.id.lin_ad);
            lin_ad.setVisibility(View.GONE);
        }

        RecyclerView recycler_view_wei = headView.findViewById(R.id.recycler_view_wei);
        TextView tv_we_title = headView.findViewById(R.id.tv_we_title);
        TextView tv_view_more = headView.findViewById(R.id.tv_view_more);
        LinearLayout lin_wei = headView.findViewById(R.id.lin_wei);
        // The micro-class section is hidden for a null or empty list, though its title and links
        // are still set up.
        if (bean.getWei_ke_tang() == null || bean.getWei_ke_tang().isEmpty()) {
            lin_wei.setVisibility(View.GONE);
        }else {
            lin_wei.setVisibility(View.VISIBLE);
        }
        tv_we_title.setText(bean.getCity_name()+getResources().getString(R.string.channel_micro_class));
        RelativeLayout re_channel_wei = headView.findViewById(R.id.re_channel_wei);
        // The section header and the "more" link open the same micro-class screen with this
        // channel's id and city name.
        re_channel_wei.setOnClickListener(v -> {
            MicroClassActivity.openActivity(this, getIntent().getStringExtra("id"),"2", bean.getCity_name());
        });
        tv_view_more.setOnClickListener(v -> {
            MicroClassActivity.openActivity(this, getIntent().getStringExtra("id"),"2", bean.getCity_name());
        });
        //微课堂
        if (bean.getWei_ke_tang() != null) {
            renderWei(recycler_view_wei,bean.getWei_ke_tang());
        }

        RelativeLayout re_house = headView.findViewById(R.id.re_house);
        TextView tv_house_title = headView.findViewById(R.id.tv_house_title);
        re_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CityChannelActivity.this,PropertyListActivity.class);
                // Prefixing the empty string turns the city id into a String extra whatever its
                // declared type.
                intent.putExtra("city_id",""+bean.getCity_id());
                intent.putExtra("city_name",bean.getCity_name());
                startActivity(intent);
            }
        });
        // Added last, once every header view has its content and listeners.
        mAdapter.addHeaderView(headView);
    }
    /**
     * Renders the first ad into the static slot, with the same slogan rules that renderAd applies
     * to each pager page.
     */
    private void renderAdview(LinearLayout linearLayout, List<CityChannelData.AdvertisementBean> advertisementBean) {
        View viewItem = LayoutInflater.from(this).inflate(R.layout.item_ad_show, null, false);
        TextView title = (TextView) viewItem.findViewById(R.id.tv_title);
        TextView content = (TextView) viewItem.findViewById(R.id.tv_content);
        // One slogan fills only the title; two to four fill the title from the first and the
        // content from the second; any other count leaves both texts as the layout has them.
        switch (advertisementBean.get(0).getAd_slogan().size()){
            case 1:
                title.setText(advertisementBean.get(0).getAd_slogan().get(0).getText());
                // The text size is half the px value, read as sp: a px of 32 gives 16 sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisementBean.get(0).getAd_slogan().get(0).getPx()/2);
                break;
            case 2:
            case 3:
            case 4:
                title.setText(advertisementBean.get(0).getAd_slogan().get(0).getText());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisementBean.get(0).getAd_slogan().get(0).getPx()/2);
                content.setText(advertisementBean.get(0).getAd_slogan().get(1).getText());
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisementBean.get(0).getAd_slogan().get(1).getPx()/2);
                break;
        }
        // Removing earlier children first keeps exactly one ad view in the slot.
        linearLayout.removeAllViews();
        linearLayout.addView(viewItem);
        ImageView img = viewItem.findViewById(R.id.iv_img);
        GlideUtils.loadImg(this,img,advertisementBean.get(0).getImg());
        img.setOnClickListener(v->bannerClick(this,advertisementBean.get(0)));
    }

    /**
     * Requests page mPage of houses for this channel; the page number is sent as a string.
     */
    private void getHouseData() {
        RetroAdapter.getService().getCityMore(getIntent().getStringExtra("id"), mPage + "")
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<HouseBean>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<List<HouseBean>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<HouseBean>> listModelBase) {
                        return listModelBase != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }).subscribe(new Action1<ModelBase<List<HouseBean>>>() {
            @Override
            public void call(ModelBase<List<HouseBean>> listModelBase) {
                // Any other code rolls the page back and marks the load as failed.
                if (listModelBase.getCode() == 100 && listModelBase.getData() != null) {
                    renderMoreData(listModelBase.getData());
                } else {
                    // The adapter's load-more failure state lets the user retry the same page,
                    // since mPage has been rolled back.
                    mPage--;
                    mAdapter.loadMoreFail();
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mPage--;
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Appends a loaded page, then reports to the adapter whether more pages may follow.
     */
    private void renderMoreData(List<HouseBean> houseBeans) {
        mLists.addAll(houseBeans);
        // A page with fewer than 10 houses is taken as the last one: 7 results end paging, while
        // 10 let the adapter ask for the next page. The true flag hides the load-more footer.
        if (houseBeans.size() < 10) {
            // 数据全部加载完毕
            mAdapter.loadMoreEnd(true);
        } else {
            // 成功获取更多数据
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each micro-class entry in a typed item for SeeMultipleAdapter and sets up the click
     * routing; entries whose date type is neither article nor video are dropped.
     */
    private void renderWei(RecyclerView mRvWei, List<SeeItemBean> weikts) {
        List<SeeMultipleItemData> seeItems = new ArrayList<>();
        // item types: 1 single image article, 2 multi image article, 3 live, 7 video
        for (int i = 0; i < weikts.size(); i++) {
            switch (weikts.get(i).getDate_type()) {
                case "article":
                    // An article whose img_num_type is above 1 becomes type 2, for example 3
                    // images, and one with 1 or fewer becomes type 1.
                    if (weikts.get(i).getImg_num_type() > 1) {
                        seeItems.add(new SeeMultipleItemData(2, weikts.get(i)));
                    } else {
                        seeItems.add(new SeeMultipleItemData(1, weikts.get(i)));
                    }
                    break;
                case "video":
                    // A video marked "zhi_bo" becomes a live item (type 3); any other video
                    // becomes type 7.
                    if (weikts.get(i).getZ_or_g().equals("zhi_bo")) {
                        seeItems.add(new SeeMultipleItemData(3, weikts.get(i)));
                    } else {
                        seeItems.add(new SeeMultipleItemData(7, weikts.get(i)));
                    }
                    break;
            }
        }
        CustomLinearLayoutManager seeItemsLayoutManager = new CustomLinearLayoutManager(this);
        seeItemsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Scrolling is switched off on this nested list's layout manager, which sits inside the
        // outer house list.
        seeItemsLayoutManager.setScrollEnabled(false);
        mRvWei.setLayoutManager(seeItemsLayoutManager);
        SeeMultipleAdapter seeItemAdapter = new SeeMultipleAdapter(seeItems);
        mRvWei.setAdapter(seeItemAdapter);
        seeItemAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            switch (seeItems.get(position).getData().getDate_type()) {
                case "article":
                    // After opening the article, the view count held as a string is raised by one
                    // locally, so "12" shows as "13"; Integer.parseInt throws on a non-numeric
                    // value.
                    NewsDetailActivity.openDetailActivity(this, seeItems.get(position).getData().getId(), seeItems.get(position).getData().getArticle_type());
                    seeItems.get(position).getData().setPv((Integer.parseInt(seeItems.get(position).getData().getPv()) + 1) + "");
                    // Redraws only the tapped row so the new count appears.
                    seeItemAdapter.notifyItemChanged(position);
                    break;
                case "video":
                    // Non-live videos open OpenVideoActivity and live ones open
                    // LivebroadcastActivity; both get the item id as "live_id", and the item's num
                    // count is then raised by one in the same way as an article's pv.
                    if (!seeItems.get(position).getData().getZ_or_g().equals("zhi_bo")) {
                        Intent intent = new Intent(this, OpenVideoActivity.class);
                        intent.putExtra("live_id", seeItems.get(position).getData().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, LivebroadcastActivity.class);
                        intent.putExtra("live_id", seeItems.get(position).getData().getId());
                        startActivity(intent);
                    }
                    seeItems.get(position).getData().setNum((Integer.parseInt(seeItems.get(position).getData().getNum()) + 1) + "");
                    seeItemAdapter.notifyItemChanged(position);
                    break;
            }
        });
    }

    /**
     * Builds one pager page per ad and a dot row, then restarts the pager's auto-scroll with a
     * listener that moves the highlighted dot.
     */
    private void renderAd(ScrollerViewpager viewPager, RecyclerView dotRecycle, List<CityChannelData.AdvertisementBean> advertisement) {
        // The dot list is sized from the ad count before any padding, so the dots match the
        // distinct ads, not the pager pages.
        final List<UserData.OrderFlowBean> adDotLists = new ArrayList<>();
        for (int i = 0; i < advertisement.size(); i++) {
            adDotLists.add(new UserData.OrderFlowBean());
        }
        // Short lists are padded with repeated ads: one ad becomes three pages, and two ads are
        // followed by their own copies.
        if (advertisement.size() == 1) {
            advertisement.add(advertisement.get(0));
            advertisement.add(advertisement.get(0));
        } else if (advertisement.size() == 2){
            advertisement.addAll(advertisement);
        }
        final ArrayList<View> viewList = new ArrayList<>();
        CustomLinearLayoutManager adDotLayoutMnager = new CustomLinearLayoutManager(this);
        adDotLayoutMnager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adDotLayoutMnager.setScrollEnabled(false);
        dotRecycle.setLayoutManager(adDotLayoutMnager);
        for (int i = 0; i < advertisement.size(); i++) {
            View viewItem = LayoutInflater.from(this).inflate(R.layout.item_ad_show, null, false);
            TextView title = (TextView) viewItem.findViewById(R.id.tv_title);
            TextView content = (TextView) viewItem.findViewById(R.id.tv_content);
            // Same slogan rules as renderAdview, applied to each page, with half-px text sizes.
            switch (advertisement.get(i).getAd_slogan().size()){
                case 1:
                    title.setText(advertisement.get(i).getAd_slogan().get(0).getText());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisement.get(i).getAd_slogan().get(0).getPx()/2);
                    break;
                case 2:
                case 3:
                case 4:
                    title.setText(advertisement.get(i).getAd_slogan().get(0).getText());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisement.get(i).getAd_slogan().get(0).getPx()/2);
                    content.setText(advertisement.get(i).getAd_slogan().get(1).getText());
                    content.setTextSize(TypedValue.COMPLEX_UNIT_SP,advertisement.get(i).getAd_slogan().get(1).getPx()/2);
                    break;
            }
            viewList.add(viewItem);

            ImageView img = viewItem.findViewById(R.id.iv_img);
            GlideUtils.loadImg(this, img, advertisement.get(i).getImg());
            // The loop index is copied into a final local so each click handler keeps its own ad.
            final int index = i;
            img.setOnClickListener(v -> {
                bannerClick(CityChannelActivity.this, advertisement.get(index));
            });
        }

        dotRecycle.setAdapter(new DotAdapter(adDotLists, 0, 2));
        // Any auto-scroll thread from an earlier setup is interrupted before init starts a new
        // one.
        if (viewPager.thread != null) {
            viewPager.thread.interrupt();
        }
        viewPager.init(viewList, 5, new OnViewpagerChangeListener() {
            @Override
            public void onChange(int position) {
                try {
                    // Each page change builds a new DotAdapter with the current position, and any
                    // exception from doing so is printed and ignored.
                    DotAdapter adapter = new DotAdapter(adDotLists, position, 2);
                    dotRecycle.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Fewer than two dots hides the dot row.
        if (adDotLists.size() < 2) {
            dotRecycle.setVisibility(View.GONE);
        }
    }

    /**
     * Routes an ad tap by ad_url_type, passing ad_url as the target: 1 web view, 2 and 6 house
     * detail, 3 news detail with the article type, 4 live broadcast, 5 ShootMyDetailActivity, 7
     * MigrateDetailActivity; any other value does nothing.
     */
    private void bannerClick(Context mContext, CityChannelData.AdvertisementBean itemBean) {
        switch (itemBean.getAd_url_type()){
            case 1:
                CommonWebViewActivity.openCommonWebView(mContext,itemBean.getAd_url());
                break;
            case 2:
                HouseDetailActivity.openHouseDetail(mContext,itemBean.getAd_url());
                break;
            case 3:
                NewsDetailActivity.openDetailActivity(mContext,itemBean.getAd_url(),itemBean.getArticle_type());
                break;
            case 4:
                LivebroadcastActivity.openLiveActivity(mContext,itemBean.getAd_url());
                break;
            case 5:
                ShootMyDetailActivity.openActivity(mContext,itemBean.getAd_url());
                break;
            case 6:
                HouseDetailActivity.openHouseDetail(mContext,itemBean.getAd_url());
                break;
            case 7:
                MigrateDetailActivity.openDetail(mContext,itemBean.getAd_url());
                break;
        }
    }
}
