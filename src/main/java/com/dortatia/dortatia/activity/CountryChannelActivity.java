/*
 * Shows a country channel page: one request fetches the country's data, which fills a scrolling
 * list of houses topped by a header. The header holds a banner, hot cities, guides, micro-class
 * items, ads and a property link. The country id arrives as the "id" intent extra and is read
 * again for paging and micro-class navigation. Initial load goes through initData, renderData and
 * renderHeadView. Scrolling to the end runs the adapter's load-more callback, which calls
 * getHouseData and then renderMoreData, all appending to the one shared house list. Ad, guide,
 * article and video taps are routed to other activities, with bannerClick choosing the destination
 * by ad type.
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
import com.dortatia.dortatia.adapter.AttackAdapter;
import com.dortatia.dortatia.adapter.ChannelCityAdapter;
import com.dortatia.dortatia.adapter.DotAdapter;
import com.dortatia.dortatia.adapter.HouseListAdapter;
import com.dortatia.dortatia.adapter.SeeMultipleAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.CountryChannelData;
import com.dortatia.dortatia.model.HouseBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SeeItemBean;
import com.dortatia.dortatia.model.SeeMultipleItemData;
import com.dortatia.dortatia.model.UserData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomLoadMoreView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.scrollpage.OnViewpagerChangeListener;
import com.dortatia.dortatia.view.scrollpage.ScrollerViewpager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CountryChannelActivity extends BaseNewActivity {
    /**
     * Created once in initRecyclerView and then used by every render and paging step, so initView
     * must run before any data arrives.
     */
    private HouseListAdapter mAdapter;
    /**
     * Holds every house shown so far; the adapter and the item click handler both read this same
     * list, so appends must be followed by a notify call.
     */
    private List<HouseBean> mLists = new ArrayList<>();
    /**
     * Page number of the last house page requested; page 1 is the batch delivered with the initial
     * channel data.
     */
    private int mPage = 1;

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
     * The country id travels as the "id" extra, which initData, getHouseData and the micro-class
     * links read back through getIntent.
     */
    public static void openActivity(Context context, String countryId) {
        Intent intent = new Intent(context, CountryChannelActivity.class);
        intent.putExtra("id", countryId);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        // A placeholder title; renderData replaces it with the country name once the channel data
        // loads.
        toolbar_title.setText(getResources().getString(R.string.all_layout));
        toolbar.setNavigationOnClickListener(v -> finish());
        initRecyclerView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, applied on top of whatever the base class sets up first.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }


    private void initRecyclerView() {
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        mAdapter = new HouseListAdapter(mLists);
        recycler_view.setAdapter(mAdapter);
        // Shows the pinned title bar only after the header item has scrolled far enough up.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //随着滑动区域的改变设置toolbar标题的内容
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                //返回值是当前第一个可见view在Adapter中的位置
                int firstItemOnScreenPosition = layoutManager.findFirstVisibleItemPosition();
                // Only position 0, the header, is measured; once the header is fully off screen
                // this branch is skipped and re_title keeps whatever visibility it was last given.
                if (firstItemOnScreenPosition == 0) {
                    View firstView = layoutManager.findViewByPosition(firstItemOnScreenPosition);
                    int measuredHeight = firstView.getHeight();//获取布局高度
                    int top = -firstView.getTop();
                    int mTitleHeight = measuredHeight / 2;
                    Log.e("CountryChannel", top + "-----");
                    // top is how many pixels the header has moved above the list's top edge, e.g.
                    // a header top of -250 gives 250, so the title bar shows; at -150 it stays
                    // hidden.
                    if (top > 200) {
                        re_title.setVisibility(View.VISIBLE);
                    } else {
                        re_title.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    @Override
    protected void initData() {
        // Loading panel shows until the request settles; the error panel is cleared in case this
        // is a retry.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Null replies are filtered out, and any error first swaps in the error panel in
        // doOnError, then reaches the subscribe error handler, which only prints the trace.
        RetroAdapter.getService().getCountryChannel(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }).subscribe(modelBase -> {
                    // Code 100 with non-null data is treated as success; any other code, or null
                    // data, shows the error panel instead.
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        renderData(modelBase.getData());
                        loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                } else {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);

                }

            }, Throwable::printStackTrace);

    }

    private void renderData(CountryChannelData data) {
        // Country name replaces the placeholder title set in initView.
        toolbar_title.setText(data.getCountry_name());
        renderHeadView(data);
        // The first page of houses comes inside the channel data itself, which is why mPage starts
        // at 1 and load-more begins at page 2.
        mLists.addAll(data.getHouse_info());
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseDetailActivity.openHouseDetail(this, mLists.get(position).getId());
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more advances the page before requesting it; getHouseData rolls it back if the
        // request fails, so a retry asks for the same page again.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getHouseData();
            }
        });

    }

    private void renderHeadView(CountryChannelData data) {
        // Passing the list's parent lets the header take its layout params, while attachToRoot
        // false leaves adding it to addHeaderView at the end of this method.
        View head = getLayoutInflater().inflate(R.layout.layout_channel_country, (ViewGroup) recycler_view.getParent(), false);
        ImageView iv_img = head.findViewById(R.id.iv_img);
        ImageView iv_back = head.findViewById(R.id.iv_back);
        GlideUtils.loadImg(this, iv_img, data.getCountry_banber_img());

        iv_back.setOnClickListener(v -> finish());
        TextView tv_num_location = head.findViewById(R.id.tv_num_location);
        TextView tv_num_title = head.findViewById(R.id.tv_num_title);
        TextView tv_num = head.findViewById(R.id.tv_num);
        tv_num_location.setText(data.getCountry_name());
        tv_num_title.setText(getString(R.string.channel_attention_num, data.getCountry_name()));
        tv_num.setText(data.getCountry_notice_number());
        tv_num_location.setOnClickListener(v -> finish());
        RecyclerView recycler_view_city = head.findViewById(R.id.recycler_view_city);
        TextView tv_city_title = head.findViewById(R.id.tv_city_title);
        tv_city_title.setText(data.getCountry_name() + getResources().getString(R.string.search_hot_city));
        renderCity(recycler_view_city, data.getCity_data());
        // A missing or empty ad list hides the whole ad block; one ad shows as a static view, and
        // two or more go to the auto-scrolling pager.
        if (data.getAdvertisement() == null || data.getAdvertisement().isEmpty()) {
            LinearLayout lin_ad = head.findViewById(R.id.lin_ad);
            lin_ad.setVisibility(View.GONE);
        } else {
            ScrollerViewpager slv_page = head.findViewById(R.id.slv_page);
            LinearLayout lin_add = head.findViewById(R.id.lin_add);

            if (data.getAdvertisement().size() == 1) {
                lin_add.setVisibility(View.VISIBLE);
                slv_page.setVisibility(View.GONE);
                renderAdview(lin_add, data.getAdvertisement());
            } else {
                lin_add.setVisibility(View.GONE);
                slv_page.setVisibility(View.VISIBLE);
                renderAd(slv_page, head.findViewById(R.id.recycler_view_ad), data.getAdvertisement());
            }

        }


        RecyclerView recycler_view_gong = head.findViewById(R.id.recycler_view_gong);
        TextView tv_gong_title = head.findViewById(R.id.tv_gong_title);
        RelativeLayout re_channel_gong = head.findViewById(R.id.re_channel_gong);
        // The guides header and every guide item open the same baike URL.
        re_channel_gong.setOnClickListener(v -> CommonWebViewActivity.openCommonWebView(this, data.getBaike_url()));
        tv_gong_title.setText(data.getCountry_name() + getResources().getString(R.string.channel_raiders));
        renderGone(recycler_view_gong, data.getAttack(), data.getBaike_url());
        RecyclerView recycler_view_wei = head.findViewById(R.id.recycler_view_wei);
        TextView tv_we_title = head.findViewById(R.id.tv_we_title);
        TextView tv_view_more = head.findViewById(R.id.tv_view_more);
        LinearLayout lin_wei = head.findViewById(R.id.lin_wei);
        // The micro-class block is hidden for a null or empty list, but its title and click
        // handlers are still set up below.
        if (data.getWei_ke_tang() == null || data.getWei_ke_tang().isEmpty()) {
            lin_wei.setVisibility(View.GONE);
        } else {
            lin_wei.setVisibility(View.VISIBLE);
        }
        tv_we_title.setText(data.getCountry_name() + getResources().getString(R.string.channel_micro_class));
        RelativeLayout re_channel_wei = head.findViewById(R.id.re_channel_wei);
        re_channel_wei.setOnClickListener(v -> MicroClassActivity.openActivity(this, getIntent().getStringExtra("id"), "1", data.getCountry_name()));
        tv_view_more.setOnClickListener(v -> MicroClassActivity.openActivity(this, getIntent().getStringExtra("id"), "1", data.getCountry_name()));
        // renderWei is skipped for null, because it iterates the list; an empty list just yields
        // an empty adapter.
        if (data.getWei_ke_tang() != null) {
            renderWei(recycler_view_wei, data.getWei_ke_tang());
        }

        RelativeLayout re_house = head.findViewById(R.id.re_house);
        TextView tv_house_title = head.findViewById(R.id.tv_house_title);
        re_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CountryChannelActivity.this, PropertyListActivity.class);
                // The country id is sent as a string, e.g. an id of 12 becomes "12".
                intent.putExtra("country_id", data.getCountry_id() + "");
                intent.putExtra("country_name", data.getCountry_name());
                startActivity(intent);
            }
        });
        // The header is added only after all of its sections are filled in.
        mAdapter.addHeaderView(head);
    }

    /**
     * Renders only the first ad of the list into a fresh item view that replaces anything already
     * in lin_add.
     */
    private void renderAdview(LinearLayout lin_add, List<CountryChannelData.AdvertisementBean> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_ad_show, null, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        int slogan = list.get(0).getAd_slogan().size();
        // One slogan fills the title only; two to four fill the title and content from the first
        // two entries; any other count leaves both text views as inflated.
        switch (slogan) {
            case 1:
                tv_title.setText(list.get(0).getAd_slogan().get(0).getText());
                // Slogan sizes are halved and applied as sp, e.g. a px of 28 becomes 14sp.
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(0).getAd_slogan().get(0).getPx() / 2);
                break;
            case 2:
            case 3:
            case 4:
                tv_title.setText(list.get(0).getAd_slogan().get(0).getText());
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(0).getAd_slogan().get(0).getPx() / 2);
                tv_content.setText(list.get(0).getAd_slogan().get(1).getText());
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(0).getAd_slogan().get(1).getPx() / 2);
                break;

        }
        lin_add.removeAllViews();
        lin_add.addView(view);
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        GlideUtils.loadImg(this, iv_img, list.get(0).getImg());
        iv_img.setOnClickListener(v -> {
            bannerClick(this, list.get(0));
        });

    }

    /**
     * Builds one page view per ad for the pager, plus a dot indicator that tracks the current
     * page.
     */
    private void renderAd(ScrollerViewpager slv_page, RecyclerView recycler_view_ad, List<CountryChannelData.AdvertisementBean> list) {
        if (list.isEmpty()) {
            return;
        }

        // Dots are counted before the padding below, so they match the real number of ads.
        List<UserData.OrderFlowBean> dotList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UserData.OrderFlowBean dot = new UserData.OrderFlowBean();
            dotList.add(dot);
        }
        // Short lists are repeated so the pager gets at least three pages, e.g. [a, b] becomes [a,
        // b, a, b] while the dots stay at two.
        if (list.size() == 1) {
            list.add(list.get(0));
            list.add(list.get(0));
        } else if (list.size() == 2) {
            list.addAll(list);
        }
        ArrayList<View> views = new ArrayList<>();
        final CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setScrollEnabled(false);
        recycler_view_ad.setLayoutManager(manager);
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_ad_show, null, false);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            int slogan = list.get(i).getAd_slogan().size();
            switch (slogan) {
                case 1:
                    tv_title.setText(list.get(i).getAd_slogan().get(0).getText());
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(i).getAd_slogan().get(0).getPx() / 2);
                    break;
                case 2:
                case 3:
                case 4:
                    tv_title.setText(list.get(i).getAd_slogan().get(0).getText());
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(i).getAd_slogan().get(0).getPx() / 2);
                    tv_content.setText(list.get(i).getAd_slogan().get(1).getText());
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.get(i).getAd_slogan().get(1).getPx() / 2);
                    break;

            }

            views.add(view);
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            GlideUtils.loadImg(this, iv_img, list.get(i).getImg());
            // Captures the padded-list index, so a repeated page opens the same ad as its
            // original.
            final int position = i;
            iv_img.setOnClickListener(v -> {
                bannerClick(this, list.get(position));
            });
        }

        recycler_view_ad.setAdapter(new DotAdapter(dotList, 0, 2));
        // Interrupts any thread left on the pager before init is called again.
        if (slv_page.thread != null) {
            slv_page.thread.interrupt();
        }
        slv_page.init(views, 5, new OnViewpagerChangeListener() {
            @Override
            public void onChange(int position) {
                // Each page change replaces the dot adapter with a new one built for the new
                // position, and any exception is printed rather than thrown.
                try {
                    DotAdapter adapter = new DotAdapter(dotList, position, 2);
                    recycler_view_ad.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A single dot is hidden because there is nothing to page between.
        if (dotList.size() < 2) {
            recycler_view_ad.setVisibility(View.GONE);
        }
    }

    private void renderCity(RecyclerView recycler_view_city, List<CountryChannelData.CityDataBean> list) {
        // A three-column grid with scrolling off, so the outer house list does the scrolling.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 3);
        recycler_view_city.setLayoutManager(manager);
        manager.setScrollEnabled(false);
        ChannelCityAdapter adapter = new ChannelCityAdapter(list);
        recycler_view_city.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The city id is sent as a string to the city channel page.
                CityChannelActivity.openActivity(CountryChannelActivity.this, list.get(position).getId() + "");
            }
        });
    }

    /**
     * A two-column guide grid where every item opens the same URL, whatever its position.
     */
    private void renderGone(RecyclerView recycler_view_city, List<CountryChannelData.AttackBean> list, final String url) {
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 2);
        recycler_view_city.setLayoutManager(manager);
        manager.setScrollEnabled(false);
        AttackAdapter adapter = new AttackAdapter(list);
        recycler_view_city.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebViewActivity.openCommonWebView(CountryChannelActivity.this, url);
            }
        });
    }

    /**
     * Maps each micro-class entry to a view type for the multi-type adapter and wires taps to the
     * matching detail screen.
     */
    private void renderWei(RecyclerView recycler_view_wei, List<SeeItemBean> list) {
        final List<SeeMultipleItemData> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Live videos ("zhi_bo") map to type 3 and other videos to 7; articles with more than
            // one image map to 2, others to 1; any other date_type is left out of items.
            switch (list.get(i).getDate_type()) {
                case "video":
                    if (list.get(i).getZ_or_g().equals("zhi_bo")) {
                        SeeMultipleItemData item = new SeeMultipleItemData(3, list.get(i));
                        items.add(item);
                    } else {
                        SeeMultipleItemData item = new SeeMultipleItemData(7, list.get(i));
                        items.add(item);
                    }
                    break;
                case "article":
                    SeeMultipleItemData itemXw;
                    if (list.get(i).getImg_num_type() > 1) {
                        itemXw = new SeeMultipleItemData(2, list.get(i));
                    } else {
                        itemXw = new SeeMultipleItemData(1, list.get(i));
                    }
                    items.add(itemXw);
                    break;

            }
        }
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setScrollEnabled(false);
        recycler_view_wei.setLayoutManager(manager);
        final SeeMultipleAdapter adapter = new SeeMultipleAdapter(items);
        recycler_view_wei.setAdapter(adapter);
        // Positions index items, not list, because entries with an unknown type were dropped from
        // items.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            switch (items.get(position).getData().getDate_type()) {
                case "article": // 文章
                    NewsDetailActivity.openDetailActivity(this, items.get
                            (position).getData().getId(), items.get(position).getData().getArticle_type());
                    // The article's view count is bumped locally so the row updates at once, e.g.
                    // "41" becomes "42"; pv must hold a decimal integer.
                    items.get(position).getData().setPv((Integer.parseInt(items.get(position).getData().getPv()) + 1) + "");
                    adapter.notifyItemChanged(position);
                    break;
                case "video": // 视频
                    if (!items.get(position).getData().getZ_or_g().equals("zhi_bo")) {
                        Intent intent = new Intent(this, OpenVideoActivity.class);
                        intent.putExtra("live_id", items.get(position).getData().getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, LivebroadcastActivity.class);
                        intent.putExtra("live_id", items.get(position).getData().getId());
                        startActivity(intent);
                    }
                    // Videos bump num the same way as articles bump pv, and num must also be a
                    // decimal integer.
                    items.get(position).getData().setNum((Integer.parseInt(items.get(position).getData().getNum()) + 1) + "");
                    adapter.notifyItemChanged(position);
                    break;
            }
        });
    }

    /**
     * Requests the page held in mPage, which the load-more listener has already advanced.
     */
    private void getHouseData() {
        RetroAdapter.getService().getCountryMore(getIntent().getStringExtra("id"), mPage + "")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Undoes the increment made before this request, so the failed page is
                        // requested again next time.
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                }).subscribe((ModelBase<List<HouseBean>> modelBase) -> {
            // Replies that are not code 100 or carry null data roll the page back and mark the
            // load as failed.
            if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                renderMoreData(modelBase.getData());
            } else {
                mPage--;
                mAdapter.loadMoreFail();
            }
        }, Throwable::printStackTrace);
    }

    private void renderMoreData(List<HouseBean> data) {
        mLists.addAll(data);
        // A page of fewer than 10 houses is taken as the last one, e.g. 7 results end paging,
        // while exactly 10 lets another load-more run.
        if (data.size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * ad_url holds either a web URL or an id, depending on ad_url_type; types 2 and 6 both open
     * house detail, and types outside 1 to 7 do nothing.
     */
    private void bannerClick(Context context, CountryChannelData.AdvertisementBean bean) {
        switch (bean.getAd_url_type()) {
            case 1: // 外链
                CommonWebViewActivity.openCommonWebView(context, bean.getAd_url());
                break;
            case 2: // 楼盘
                HouseDetailActivity.openHouseDetail(context, bean.getAd_url());
                break;
            case 3: // 资讯
                NewsDetailActivity.openDetailActivity(context, bean.getAd_url(), bean.getArticle_type());
                break;
            case 4: // 直播
                LivebroadcastActivity.openLiveActivity(context, bean.getAd_url());
                break;
            case 5:
                ShootMyDetailActivity.openActivity(context, bean.getAd_url());
                break;
            case 6:
                HouseDetailActivity.openHouseDetail(context, bean.getAd_url());
                break;
            case 7: // 移民详情
                MigrateDetailActivity.openDetail(context, bean.getAd_url());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_channel;
    }
}
