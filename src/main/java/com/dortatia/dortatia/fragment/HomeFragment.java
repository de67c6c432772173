/*
 * Builds the app's home screen from one network request. onCreateView binds the views, wires the
 * scroll-driven toolbar fade and the retry panel, and calls loadData. loadData fetches the
 * home-page model on an IO thread. On a successful reply it clears contentView and appends
 * sections in a fixed order: banner, four top entries, headlines, ads, online services,
 * recommended houses, guides and hot questions, each inflated from its own layout. The reply is
 * kept in the data field, which several click handlers read when tapped, and its URLs and an asset
 * flag are written to AppConfig. Clicks log an event through TCAgent and then open an activity or
 * a web page.
 */
package com.dortatia.dortatia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.home.DataActivity;
import com.dortatia.dortatia.activity.home.FangActivity;
import com.dortatia.dortatia.activity.home.HouseDetail;
import com.dortatia.dortatia.activity.home.InvestActivity;
import com.dortatia.dortatia.activity.home.ManagerActivity;
import com.dortatia.dortatia.activity.home.NewsActivity;
import com.dortatia.dortatia.activity.home.NewsDetailActivity;
import com.dortatia.dortatia.activity.home.DortatiaManagerActivity;
import com.dortatia.dortatia.activity.home.ZhaofangActivity;
import com.dortatia.dortatia.adapter.BannerAdapter;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.model.BannerData;
import com.dortatia.dortatia.model.HomePageData;
import com.dortatia.dortatia.model.HomePageData.Ask;
import com.dortatia.dortatia.model.HomePageData.HotCountriesBean;
import com.dortatia.dortatia.model.HomePageData.HotGuideNews;
import com.dortatia.dortatia.model.HomePageURL;
import com.dortatia.dortatia.model.HouseData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.update.UpdateChecker;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.RollHintView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.transformation.RoundedCornersTransformation;

import java.util.List;

import rx.Subscriber;

/**
 * The bound fields are filled by ButterKnife in onCreateView and nulled in onDestroy, so they are
 * only usable between those two calls.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.content)
    LinearLayout contentView;

    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.toolbar_layout)
    View toolbar_layout;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.scrollView)
    CustomScrollView scrollView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not bound by ButterKnife. It is set in addHeadlines and stays null until the first
     * successful load, which is why setUserVisibleHint checks it before starting or stopping it.
     */
    ViewFlipper headlineFlipper;
    private ViewGroup rootView;

    /**
     * Latest successful home-page model. The finance entry, the loan tool, the asks and experts
     * links and the big guide image read it when tapped, so they see whatever the last load
     * stored, not the data present when the listener was made.
     */
    private HomePageData data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false; the view is returned and attached by the framework.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home, container, false);

        // Must run before any bound field is used below, because ButterKnife fills those fields
        // from rootView.
        ButterKnife.bind(this, rootView);
        toolbar_title.setText("上有路，做全球房东");
        // The toolbar starts fully transparent over the banner and fades in as the page scrolls.
        toolbar_layout.setAlpha(0.0f);
        toolbar.setNavigationIcon(null);
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha grows linearly with the vertical offset up to 220dp and stays at 1 past
                // it. For example, if dip2px(220) were 660 px, y = 330 gives 0.5 and y = 800 gives
                // 1.
                if (y > DisplayUtil.dip2px(220)) {
                    toolbar_layout.setAlpha(1.0f);
                } else {
                    toolbar_layout.setAlpha((float) y / DisplayUtil.dip2px(220));
                }
            }
        });

        // Tapping the error panel reruns loadData, which shows the loading view again and hides
        // the panel.
        errorView.setOnClickListener(this::onRetryClick);

        // Runs on each onCreateView, so a recreated view always starts a fresh request.
        loadData();

        return rootView;
    }

    final void onRetryClick(View view) {
        loadData();
    }

    /**
     * Shows the loading view, requests the home page, and ends with either the content or the
     * error panel visible. The request runs on an IO thread and results arrive on the main thread.
     * bindUntilEvent(DESTROY) unsubscribes when the fragment is destroyed, so callbacks do not
     * touch released views.
     */
    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The filter drops null replies, so onNext only ever receives a non-null response.
        RetroAdapter.getService().getHomePage().subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY))
                .filter(HomeFragment::isValidResponse)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<HomePageData>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the stream swaps the loading view for the retry
                            // panel.
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(ModelBase<HomePageData> response) {
                            handleResponse(response);
                        }

                        public void handleResponse(ModelBase<HomePageData> response) {
                            // A reply counts as success only when its code is 100 and it carries
                            // data. Any other code goes to the else branch and shows the retry
                            // panel, the same as a network error.
                            if (response.getCode() == 100 && response.getData() != null) {
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.GONE);
                                // Must be assigned before the section builders run, because
                                // addHeadlines, addGuides and addHotQuestions read this field
                                // instead of taking arguments.
                                data = response.getData();


                                // Clears the sections from an earlier load, so a retry does not
                                // append a second copy of every section.
                                contentView.removeAllViews();
                                // Sections are appended to contentView in call order, which is
                                // also their top-to-bottom order on screen.
                                addBanner(data.getBanners());
                                addTopMenu(data.getAsset_num());
                                addHeadlines();
                                addImmigrateAds(data.getAds());
                                addOnlineServices(data.getUrls());
                                addGoodHouses(data.getHot_countries(), data.getHouse());

                                // The column id is turned into a string here, because it is later
                                // sent as a string intent extra by the guides' more link.
                                addGuides("" + data.getLanmu_id());
                                addHotQuestions();
                                // An update check starts on every successful load, including
                                // retries.
                                new UpdateChecker(getActivity()).startCheck();

                                // Stores the page URLs in AppConfig under fixed keys. The values
                                // are copied once per successful load, so they only change after
                                // another load.
                                AppConfig.getInstance().putString("fund_url_list", data.getUrls().getFund_list());
                                AppConfig.getInstance().putString("fund_url", data.getUrls().getFund());
                                AppConfig.getInstance().putString("find_url", data.getUrls().getFind());
                                AppConfig.getInstance().putString("daikuan_url", data.getUrls().getLoan());
                                AppConfig.getInstance().putString("asks_url", data.getUrls().getAsks_url());
                                AppConfig.getInstance().putString("experts_url", data.getUrls().getExperts_url());
                                AppConfig.getInstance().putString("finance_url", data.getUrls().getFinance_url());
                                AppConfig.getInstance().putString("baike_url", data.getUrls().getBaike_url());
                                AppConfig.getInstance().putString("finance_url", data.getUrls().getFinance_url());
                                AppConfig.getInstance().putString("rate_url", data.getUrls().getRate_url());
                                AppConfig.getInstance().putString("loan_tools_url", data.getUrls().getLoan_tools_url());
                                AppConfig.getInstance().putString("activity_url", data.getUrls().getActivity_url());

                            } else {
                                loadingView.setVisibility(View.GONE);
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                );
    }

    /**
     * Used as the stream filter. It returns false only for a null reply, so replies with any code
     * still reach handleResponse, which checks the code itself.
     */
    private static Boolean isValidResponse(ModelBase response) {
        if (response == null) {
            return false;
        }

        return true;
    }

    /**
     * Adds the four top entry buttons and a divider. The asset count is reduced to the is_asset
     * flag before the panel is built; for example, 3 stores true and 0 stores false. The third
     * button reads this flag when it is tapped.
     */
    private void addTopMenu(int asset_num) {
        if (asset_num > 0){
            AppConfig.getInstance().putBoolean("is_asset", true);
        }
        else{
            AppConfig.getInstance().putBoolean("is_asset", false);
        }
        // Inflated without a parent, so the root's layout attributes are not applied and
        // contentView supplies default params when the panel is added.
        View panel = View.inflate(getActivity(), R.layout.layout_home_top4, null);
        TextView homeTop1 = (TextView) panel.findViewById(R.id.home_top1);
        TextView homeTop2 = (TextView) panel.findViewById(R.id.home_top2);
        TextView homeTop3 = (TextView) panel.findViewById(R.id.home_top3);
        TextView homeTop4 = (TextView) panel.findViewById(R.id.home_top4);

        homeTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry logs a TCAgent event with a fixed category and label before it
                // navigates.
                TCAgent.onEvent(getActivity(), "首页", "海外购房");
                Intent intent = new Intent(getActivity() , InvestActivity.class);
                getActivity().startActivity(intent);
            }
        });
        homeTop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "帮我找房");
                startActivity(new Intent(getContext(), ZhaofangActivity.class));
            }
        });
        homeTop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "房屋托管");
                // A positive asset count opens ManagerActivity, and zero or a negative count opens
                // DortatiaManagerActivity.
                if (AppConfig.getInstance().getBoolean("is_asset")) {
                    startActivity(new Intent(getActivity(), ManagerActivity.class));
                }
                else {
                    Intent intent = new Intent(getActivity() , DortatiaManagerActivity.class);
                    getActivity().startActivity(intent);
                }
            }

        });
        homeTop4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "海外理财");
                // Reads the finance URL from data when tapped, not from a value captured at build
                // time.
                CommonWebViewActivity.start(getActivity(), data.getUrls().getFinance_url(),"海外理财",false);
            }
        });

        contentView.addView(panel);

        View line = View.inflate(getActivity(), R.layout.layout_home_commonline, null);
        contentView.addView(line);
    }

    /**
     * Adds the online services header, the tool grid and a divider. The header reuses the
     * good-house layout with a new title. The three tools that call openWebPage capture the urls
     * argument, while the loan tool reads data when tapped; after handleResponse both refer to the
     * same reply.
     */
    private void addOnlineServices(final HomePageURL urls) {
        View onlineServiceHeader = View.inflate(getActivity(), R.layout.layout_homepage_goodhouse, null);
        TextView name = (TextView) onlineServiceHeader.findViewById(R.id.name);
        name.setText("在线服务");
        contentView.addView(onlineServiceHeader);

        View panel = View.inflate(getActivity(), R.layout.layout_home_tools, null);
        TextView homeTool1 = (TextView) panel.findViewById(R.id.txt_zn);
        TextView homeTool2 = (TextView) panel.findViewById(R.id.txt_sj);
        TextView homeTool4 = (TextView) panel.findViewById(R.id.txt_bk);
        TextView homeTool5 = (TextView) panel.findViewById(R.id.txt_hl);
        TextView homeTool6 = (TextView) panel.findViewById(R.id.txt_dk);
        TextView homeTool7 = (TextView) panel.findViewById(R.id.txt_daikuan);

        homeTool7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务-贷款");
                CommonWebViewActivity.start(getActivity(), data.getUrls().getLoan(),"贷款",false);
            }
        });

        homeTool1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务-指南");
                // The guide and data tools open native activities rather than web pages.
                getActivity().startActivity(new Intent(getActivity(), NewsActivity.class));
            }
        });
        homeTool2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务-数据");
                getActivity().startActivity(new Intent(getActivity(), DataActivity.class));
            }
        });

        homeTool4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务- 百科");
                openWebPage(getActivity(), urls.getBaike_url(),"百科");
            }
        });
        homeTool5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务-汇率");
                openWebPage(getActivity(), urls.getRate_url(),"汇率");
            }
        });

        homeTool6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getActivity(), "首页", "在线服务-活动报名");
                openWebPage(getActivity(), urls.getActivity_url(),"活动报名");
            }
        });

        contentView.addView(panel);

        View line = View.inflate(getActivity(), R.layout.layout_home_commonline, null);
        contentView.addView(line);
    }

    /**
     * Adds the auto-rolling banner. Its height is forced to 188dp, converted to pixels, on the
     * pager's existing layout params before the adapter is set.
     */
    private void addBanner(final List<BannerData> banners) {
        View banner = View.inflate(getActivity(), R.layout.layout_home_banner, null);
        RollPagerView rollPagerView = (RollPagerView) banner.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = rollPagerView.getLayoutParams();
        layoutParams.height = DisplayUtil.dip2px(188);
        rollPagerView.setLayoutParams(layoutParams);

        rollPagerView.setAnimationDurtion(2000);
        //设置viewpager ui
        rollPagerView.setHintView(new RollHintView(getActivity(), Color.WHITE, Color.parseColor("#ABACB1")));
        //设置viewpager 适配器
        rollPagerView.setAdapter(new BannerAdapter(rollPagerView, banners));

        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TCAgent.onEvent(getActivity(), "首页", "首页banner");
                // The position indexes the same list given to BannerAdapter, so it depends on the
                // adapter keeping the list's page order.
                onBannerClick(banners.get(position));
            }
        });

        contentView.addView(banner);
    }

    /**
     * Adds the headline flipper section. Tapping anywhere on the section opens the news list.
     */
    private void addHeadlines() {
        View headLineLayout = View.inflate(getActivity(), R.layout.layout_homepage_headline, null);
        headlineFlipper = (ViewFlipper) headLineLayout.findViewById(R.id.flipper);
        TextView text1 = (TextView) headLineLayout.findViewById(R.id.headline_text1);
        TextView text2 = (TextView) headLineLayout.findViewById(R.id.headline_text2);
        TextView text3 = (TextView) headLineLayout.findViewById(R.id.headline_text3);
        TextView text4 = (TextView) headLineLayout.findViewById(R.id.headline_text4);
        TextView text5 = (TextView) headLineLayout.findViewById(R.id.headline_text5);
        TextView text6 = (TextView) headLineLayout.findViewById(R.id.headline_text6);
        // Fills up to six headline texts. With fewer entries, the remaining texts keep their
        // layout defaults. A null list throws NullPointerException before the section is added.
        TextView[] texts = {text1, text2, text3, text4, text5, text6};
        for (int i = 0; i < texts.length && i < data.getHead_line().size(); i++) {
            texts[i].setText(data.getHead_line().get(i).getTitle());
        }
        // Auto start lets the flipper begin on its own, and setUserVisibleHint then starts or
        // stops it as the page is shown or hidden.
        headlineFlipper.setAutoStart(true);

        headLineLayout.setOnClickListener(this::onHeadlineClick);
        contentView.addView(headLineLayout);
    }

    final void onHeadlineClick(View view) {
        TCAgent.onEvent(getActivity(), "首页", "有路头条");
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        startActivity(intent);
    }

    /**
     * Adds the recommended-houses block: a five-column country grid above a horizontal row of
     * houses, then a divider. The header area opens the full house list.
     */
    private void addGoodHouses(List<HotCountriesBean> countries, final List<HouseData> messageList) {
        View layout = View.inflate(getActivity(), R.layout.layout_homepage_goodhouse, null);
        TextView titleTextView = (TextView) layout.findViewById(R.id.name);
        View name_area = layout.findViewById(R.id.name_area);
        titleTextView.setText("好房推荐");

        TextView moreTextView = (TextView) layout.findViewById(R.id.more);
        name_area.setOnClickListener(this::onGoodHousesMoreClick);
        // The more text is blanked and replaced by the show_more drawable on its right. setBounds
        // is required because setCompoundDrawables draws with the drawable's own bounds, which are
        // empty until set.
        moreTextView.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreTextView.setCompoundDrawables(null, null, drawable, null);

        RecyclerView recyclerViewBar = (RecyclerView) layout.findViewById(R.id.recycler_view_bar);
        // Five columns, so more than five countries wrap onto further grid rows.
        ScrollGridLayoutManager layoutManagerBar = new ScrollGridLayoutManager(getActivity(), 5);
        layoutManagerBar.setScrollEnabled(false);
        recyclerViewBar.setLayoutManager(layoutManagerBar);
        recyclerViewBar.setAdapter(new CountryAdapter(countries));

        RecyclerView mRecyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Adapter positions index messageList, so a click opens the house at the same position.
        OnItemClickListener clickListener = position -> openHouseDetail(messageList, position);

        mRecyclerView.setAdapter(new GoodHouseAdapter(messageList, clickListener));

        // lastVisibleItemPosition is updated on every scroll step and read once scrolling stops.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // All four conditions must hold: rows are laid out, scrolling has stopped, the
                // last visible position has reached the final index, and the row can no longer
                // scroll right. With 6 houses, index 5 must be visible and the row must be pinned
                // at its right edge.
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // open the full list once the user has swiped past the last item
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1 && !recyclerView.canScrollHorizontally(1)) {
                    TCAgent.onEvent(getActivity(), "首页", "好房推荐-左滑后点击查看更多");
                    Intent intent = new Intent(getActivity(), FangActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on each scroll step, so the idle check sees where the row came to
                // rest.
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        contentView.addView(layout);

        View line = View.inflate(getActivity(), R.layout.layout_home_commonline, null);
        contentView.addView(line);
    }

    final void onGoodHousesMoreClick(View view) {
        TCAgent.onEvent(getActivity(), "首页", "好房推荐");
        startActivity(new Intent(getActivity(), FangActivity.class));
    }

    /**
     * The click listener only passes a position, so the element is cast back to HouseData; the
     * position must be within the list.
     */
    private void openHouseDetail(List houseData, int position) {
        HouseData data = (HouseData) houseData.get(position);
        Intent intent = new Intent(getActivity(), HouseDetail.class);
        intent.putExtra("house_id", data.getId());
        startActivity(intent);
    }

    /**
     * Adds the guide section. When the guide list is null it returns without adding anything,
     * including the trailing divider. The first guide becomes a large image card and every later
     * guide a small row. With 4 guides that gives one card and three rows, and the row for index 3
     * hides its line.
     */
    private void addGuides(final String lanmu_id) {
        if (data.getHot_guide() == null) {
            return;
        }
        View guideLayout = View.inflate(getActivity(), R.layout.layout_homepage_guide, null);
        TextView titleTextView = (TextView) guideLayout.findViewById(R.id.name);
        TextView moreTextView = (TextView) guideLayout.findViewById(R.id.more);
        View name_area = guideLayout.findViewById(R.id.name_area);

        TextView underline = (TextView) guideLayout.findViewById(R.id.underline);
        underline.setVisibility(View.GONE);

        name_area.setOnClickListener(v -> onGuideMoreClick(lanmu_id, v));

        moreTextView.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreTextView.setCompoundDrawables(null, null, drawable, null);

        titleTextView.setText("什么值得买");

        final ViewGroup guideArea = (ViewGroup) guideLayout.findViewById(R.id.guide_area);

        // The card is skipped when the list is empty or its first entry is null. The rows below
        // still start at index 1, so that entry is never shown as a row either.
        if (data.getHot_guide() != null && !data.getHot_guide().isEmpty() && data.getHot_guide().get(0) != null) {
            View headImgLayout = View.inflate(getActivity(), R.layout.layout_homepage_guide_headimg, null);

            GlideImageView image = (GlideImageView) headImgLayout.findViewById(R.id.image);
            TextView title = (TextView) headImgLayout.findViewById(R.id.title_text);
            image.loadImage(data.getHot_guide().get(0).getImg());
            title.setText(data.getHot_guide().get(0).getTitle());
            headImgLayout.setOnClickListener(this::onGuideBigImageClick);

            guideArea.addView(headImgLayout);
        }


        if (data.getHot_guide() != null) {
            // Starts at 1 because index 0 is shown as the large card.
            for (int i = 1; i < data.getHot_guide().size(); ++i) {
                HotGuideNews newsInfo = data.getHot_guide().get(i);
                View layout = View.inflate(getActivity(), R.layout.layout_homepage_guide_item, null);
                GlideImageView image = (GlideImageView) layout.findViewById(R.id.image);
                TextView title = (TextView) layout.findViewById(R.id.title_text);
                TextView line = (TextView) layout.findViewById(R.id.line);
                image.loadImage(newsInfo.getImg());
                title.setText(newsInfo.getTitle());

                // Only the final row hides its separator, so the list ends without a trailing
                // line.
                if (i == data.getHot_guide().size() - 1) {
                    line.setVisibility(View.GONE);
                }

                // newsInfo is a fresh local on each iteration, so each row's lambda keeps its own
                // guide.
                layout.setOnClickListener(v -> onGuideItemClick(newsInfo, v));
                guideArea.addView(layout);
            }
        }

        contentView.addView(guideLayout);

        View commonline = View.inflate(getActivity(), R.layout.layout_home_commonline, null);
        contentView.addView(commonline);
    }

    /**
     * newsId carries the column id passed in from handleResponse and is sent as the lanmu_id
     * extra.
     */
    private void onGuideMoreClick(String newsId, View view) {
        TCAgent.onEvent(getActivity(), "首页", "什么值得买-更多");
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("lanmu_id", newsId);
        startActivity(intent);
    }

    final void onGuideBigImageClick(View view) {
        TCAgent.onEvent(getActivity(), "首页", "什么值得买-大图");
        // Reads the first guide from data when tapped.
        NewsDetailActivity.start(getActivity(), data.getHot_guide().get(0).getId());
    }

    private void onGuideItemClick(HotGuideNews newsInfo, View view) {
        TCAgent.onEvent(getActivity(), "首页", "什么值得买-小图");
        NewsDetailActivity.start(getActivity(), newsInfo.getId());
    }

    /**
     * Adds the hot questions section. Content is built only when there are at least two asks: the
     * first two fill the head item with rounded images, and any asks from index 2 onward become
     * rows. With a null list or fewer than two asks, the section shows only its header, and unlike
     * the other sections no divider follows it.
     */
    private void addHotQuestions() {
        View layout = View.inflate(getActivity(), R.layout.layout_homepage_wenda, null);
        TextView titleTextView = (TextView) layout.findViewById(R.id.name);
        titleTextView.setText("热门问答");

        TextView moreView = (TextView) layout.findViewById(R.id.more);
        View name_area = layout.findViewById(R.id.name_area);
        name_area.setOnClickListener(this::onAsksMoreClick);

        TextView showExpertsTip = (TextView) layout.findViewById(R.id.show_experts);
        showExpertsTip.setOnClickListener(this::onExpertsClick);

        moreView.setText("");
        Drawable drawable = getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreView.setCompoundDrawables(null, null, drawable, null);

        ViewGroup wendaArea = (ViewGroup) layout.findViewById(R.id.wenda_area);
        final List<Ask> asks = data.getAsks();
        View headView = View.inflate(getActivity(), R.layout.layout_homepage_wenda_headitem, null);



        TextView title1 = (TextView) headView.findViewById(R.id.title1);
        TextView title2 = (TextView) headView.findViewById(R.id.title2);

        if (asks != null && asks.size() >= 2) {
            GlideImageView image1 = (GlideImageView) headView.findViewById(R.id.img1);
            GlideImageView image2 = (GlideImageView) headView.findViewById(R.id.img2);
            title1.setText(asks.get(0).getAsk());
            title2.setText(asks.get(1).getAsk());

            // Both head images load through a callback that receives Glide's request builder and
            // the target view, so the rounded-corner transform can be applied before the image is
            // loaded into the view.
            image1.loadImage(asks.get(0).getImg(), this::loadRoundedImage);
            image2.loadImage(asks.get(1).getImg(), this::setRoundedImage);

            title1.setOnClickListener(v -> onAskFirstClick(asks, v));
            title2.setOnClickListener(v -> onAskSecondClick(asks, v));

            wendaArea.addView(headView);

            for (int i = 2; i < asks.size(); ++i) {
                View askItem = View.inflate(getActivity(), R.layout.layout_homepage_wenda_item, null);
                TextView title = (TextView) askItem.findViewById(R.id.answer_text);
                SpannableString spanStr;
                // The text starts with a placeholder character and two spaces. The span below
                // replaces that one character with the ask drawable, and the spaces keep a gap
                // before the question.
                spanStr = new SpannableString("问" + "  " + asks.get(i).getAsk());
                CenteredImageSpan span = new CenteredImageSpan(getActivity(), R.drawable.ask);
                spanStr.setSpan(span, 0, "问".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                title.setText(spanStr);

                TextView where = (TextView) askItem.findViewById(R.id.where);
                TextView type = (TextView) askItem.findViewById(R.id.type);
                TextView line = (TextView) askItem.findViewById(R.id.line);
                // Tag 0 fills the place label, and tag 1 fills the type label, whose separator
                // line is made visible only when tag 1 is shown. A missing or null tag hides its
                // label; a null tag list leaves both labels as inflated.
                if (asks.get(i).getTags() != null) {
                    if (asks.get(i).getTags().size() > 0 && asks.get(i).getTags().get(0) != null) {
                        where.setText(asks.get(i).getTags().get(0));
                    } else {
                        where.setVisibility(View.GONE);
                    }
                    if (asks.get(i).getTags().size() > 1 && (asks.get(i).getTags().get(1) != null)) {
                        type.setText(asks.get(i).getTags().get(1));
                        line.setVisibility(View.VISIBLE);
                    } else {
                        type.setVisibility(View.GONE);
                    }
                }
                TextView view = (TextView) askItem.findViewById(R.id.pv);
                view.setText(asks.get(i).getNum());
                TextView date = (TextView) askItem.findViewById(R.id.date);
                date.setText(asks.get(i).getDate());
                // Copies the loop index into a final local, so each row's lambda opens its own
                // ask.
                final int index = i;
                askItem.setOnClickListener(v -> onAskItemClick(asks, index, v));
                wendaArea.addView(askItem);
            }
        }

        contentView.addView(layout);
    }

    private void onAsksMoreClick(View view) {
        TCAgent.onEvent(getActivity(), "首页", "热门问答");
        CommonWebViewActivity.start(getActivity(), data.getUrls().getAsks_url());
    }

    private void onExpertsClick(View view) {
        TCAgent.onEvent(getActivity(), "首页", "热门问题-有问题找专家");
        CommonWebViewActivity.start(getActivity(), data.getUrls().getExperts_url(),"热门问答",false);
    }

    /**
     * Applies a RoundedCornersTransformation with value 5 and loads the result into the view;
     * setRoundedImage below applies the same transform.
     */
    private void loadRoundedImage(com.bumptech.glide.RequestBuilder requestBuilder, ImageView imageView) {
        requestBuilder
                .apply(new com.bumptech.glide.request.RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(getActivity(), 5)}))
                .into(imageView);
    }

    private void setRoundedImage(com.bumptech.glide.RequestBuilder requestBuilder, ImageView imageView) {
        requestBuilder
                .apply(new com.bumptech.glide.request.RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(getActivity(), 5)}))
                .into(imageView);
    }

    private void onAskFirstClick(List<Ask> asks, View view) {
        TCAgent.onEvent(getActivity(), "首页", "热门问答-话题");
        CommonWebViewActivity.start(getActivity(), asks.get(0).getUrl(), "" + asks.get(0).getAsk(),false);
    }

    private void onAskSecondClick(List<Ask> asks, View view) {
        TCAgent.onEvent(getActivity(), "首页", "热门问答-话题");
        CommonWebViewActivity.start(getActivity(), asks.get(1).getUrl(), "" + asks.get(1).getAsk(),false);
    }

    private void onAskItemClick(List<Ask> asks, int index, View view) {
        TCAgent.onEvent(getActivity(), "首页", "热门问题-单个话题");
        CommonWebViewActivity.start(getActivity(), asks.get(index).getUrl(), "" + asks.get(index).getAsk(),false);
    }

    /**
     * Adds the three-slot ad block. Texts, images and click handlers are set only when there are
     * at least three ads. Otherwise the block is still added but shows its layout defaults and
     * does nothing when tapped. Ads past the third are not shown.
     */
    private void addImmigrateAds(final List<BannerData> ads) {
        View ad = View.inflate(getActivity(), R.layout.layout_immigrate_img, null);
        GlideImageView ad_image1 = (GlideImageView) ad.findViewById(R.id.image1);

        TextView ad_title1 = (TextView) ad.findViewById(R.id.title_ad_sub1);
        TextView ad_title2 = (TextView) ad.findViewById(R.id.title_ad_sub2);
        TextView ad_title3 = (TextView) ad.findViewById(R.id.title_ad_sub3);
        TextView ad_title4 = (TextView) ad.findViewById(R.id.title_ad1);
        TextView ad_title5 = (TextView) ad.findViewById(R.id.title_ad2);
        TextView ad_title6 = (TextView) ad.findViewById(R.id.title_ad3);
        LinearLayout lin1 = (LinearLayout) ad.findViewById(R.id.lin_ad1);
        RelativeLayout lin2 = (RelativeLayout) ad.findViewById(R.id.lin_ad2);
        RelativeLayout lin3 = (RelativeLayout) ad.findViewById(R.id.lin_ad3);

        if (ads != null && !ads.isEmpty() && ads.size() >= 3) {
            ad_title4.setText(ads.get(0).getTitle());
            ad_title5.setText(ads.get(1).getTitle());
            ad_title6.setText(ads.get(2).getTitle());

            ad_title1.setText(ads.get(0).getContent());
            ad_title2.setText(ads.get(1).getContent());
            ad_title3.setText(ads.get(2).getContent());

            ad_image1.loadImage(ads.get(0).getImg());
            lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImmigrateClick(ads.get(0));
                }
            });
            GlideImageView ad_image2 = (GlideImageView) ad.findViewById(R.id.image2);
            ad_image2.loadImage(ads.get(1).getImg());
            lin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImmigrateClick(ads.get(1));
                }
            });
            GlideImageView ad_image3 = (GlideImageView) ad.findViewById(R.id.image3);
            ad_image3.loadImage(ads.get(2).getImg());
            lin3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImmigrateClick(ads.get(2));
                }
            });
        }

        contentView.addView(ad);
    }

    /**
     * Routes by ad type: 1 opens a news detail, 3 opens a house detail, and any other value opens
     * a web page with the ad's URL and title. The id is turned into a string for both native
     * targets.
     */
    private void onImmigrateClick(BannerData ad) {
        if (ad.getType() == 1) {
            NewsDetailActivity.start(getActivity(),"" +ad.getId());
        }
        else if (ad.getType() == 3) {
            Intent intent = new Intent(getActivity(), HouseDetail.class);
            intent.putExtra("house_id", "" + ad.getId());
            startActivity(intent);
        }
        else {
            CommonWebViewActivity.start(getActivity(), ad.getUrl(),ad.getTitle(),false);
        }
    }

    /**
     * Only a click on the net_error_panel id does anything here, and it reloads the same way
     * onRetryClick does.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.net_error_panel:
                loadData();
                break;
        }
    }

    /**
     * Adapter for the horizontal house row. It keeps the list it is given, and a null list shows
     * no items.
     */
    class GoodHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HouseData> houses;
        private OnItemClickListener clickListener;

        private GoodHouseAdapter(final List<HouseData> houses, final OnItemClickListener listener) {
            clickListener = listener;
            this.houses = houses;
        }

        @Override
        public GoodHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goodhouse_item, parent, false);
            return new GoodHouseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GoodHouseViewHolder viewHolder = (GoodHouseViewHolder) holder;
            // The show-more marker is set on every bind and is visible only at the last position,
            // because recycled holders keep the state from their previous bind.
            HouseData data = houses.get(position);
            viewHolder.image.loadImage(data.getImg());
            viewHolder.location.setText(data.getArea());
            viewHolder.title.setText(data.getTitle());
            // The room text and its divider are shown together or hidden together.
            if (!TextUtils.isEmpty(data.getRoom())) {
                viewHolder.room.setText("" + data.getRoom());
                viewHolder.room.setVisibility(View.VISIBLE);
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.room.setVisibility(View.GONE);
                viewHolder.divider.setVisibility(View.GONE);
            }
            viewHolder.profit.setText(data.getLabel());
            viewHolder.profitNum.setText(data.getVal());
            viewHolder.priceNum.setText(data.getPrice());
            viewHolder.priceUnit.setText("万");

            // Delegates to the listener from addGoodHouses, which opens the house at this
            // position.
            viewHolder.itemView.setOnClickListener(v -> onHouseClick(position, v));
            if (position == houses.size() - 1) {
                viewHolder.showMore.setVisibility(View.VISIBLE);
            } else {
                viewHolder.showMore.setVisibility(View.GONE);
            }
        }

        final void onHouseClick(int position, View view) {
            clickListener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            return this.houses != null ? houses.size() : 0;
        }

        private class GoodHouseViewHolder extends RecyclerView.ViewHolder {
            GlideImageView image;
            TextView title;
            TextView location;
            TextView room;
            TextView profit;
            TextView profitNum;
            TextView priceNum;
            TextView priceUnit;
            TextView divider;
            View showMore;

            private GoodHouseViewHolder(View view) {
                super(view);
                image = (GlideImageView) view.findViewById(R.id.image);
                location = (TextView) view.findViewById(R.id.where);
                room = (TextView) view.findViewById(R.id.house_sescirbe);
                profit = (TextView) view.findViewById(R.id.houseprofit);
                profitNum = (TextView) view.findViewById(R.id.profit_num);
                priceNum = (TextView) view.findViewById(R.id.price_num);
                priceUnit = (TextView) view.findViewById(R.id.price_text);
                divider = (TextView) view.findViewById(R.id.line);
                showMore = view.findViewById(R.id.show_more);
                title = (TextView) view.findViewById(R.id.local);
            }
        }
    }

    /**
     * Adapter for the country grid; a null list shows no items.
     */
    class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HomePageData.HotCountriesBean> countries;

        private CountryAdapter(final List<HomePageData.HotCountriesBean> countries) {
            this.countries = countries;
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_haofang_bar, parent, false);
            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CountryViewHolder viewHolder = (CountryViewHolder) holder;

            final HomePageData.HotCountriesBean country = countries.get(position);
            viewHolder.icon.loadImage(country.getIcon());
            viewHolder.name.setText(country.getName());

            holder.itemView.setOnClickListener(v -> onCountryClick(country, v));
        }

        /**
         * Opens the house list filtered by the first condition's value, sent as the country_id
         * string extra. Each country must carry at least one condition, because an empty list
         * throws IndexOutOfBoundsException.
         */
        final void onCountryClick(HomePageData.HotCountriesBean country, View view) {
            Intent intent = new Intent(getActivity() , FangActivity.class);
            Bundle bundle = new Bundle();
            final HotCountriesBean.ConditionBean conditionBean = country.getCondition().get(0);
            bundle.putString("country_id", "" + conditionBean.getVal());
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public int getItemCount() {
            return this.countries != null ? countries.size() : 0;
        }

        private class CountryViewHolder extends RecyclerView.ViewHolder {

            GlideImageView icon;
            TextView name;

            public CountryViewHolder(View itemView) {
                super(itemView);
                this.icon = (GlideImageView) itemView.findViewById(R.id.image);
                this.name = (TextView) itemView.findViewById(R.id.txt_name);
            }
        }
    }

    /**
     * ImageSpan that centres its drawable vertically in the text line instead of resting it on the
     * baseline.
     */
    private class CenteredImageSpan extends ImageSpan {
        private CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // When fm is supplied, the line metrics are spread evenly around the drawable's
            // middle. For a 40 px drawable and a 32 px font, top = 20 - 8 = 12 and bottom = 20 + 8
            // = 28, so ascent is -28 and descent is 12, giving a 40 px line.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The reserved width is rect.right, which equals the drawable width when its bounds
            // start at 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();

            Rect rect = b.getBounds();
            // Offset that centres the drawable between the line's top and bottom. For a line from
            // 10 to 50 and a 30 px drawable, transY = (40 - 30) / 2 + 10 = 15.
            int transY = ((bottom - top) - rect.bottom) / 2 + top;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Starts the headline flipper when the page becomes visible and stops it when it is hidden.
     * Before the first successful load the flipper is null and nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (headlineFlipper != null) {
            if (isVisibleToUser) {
                headlineFlipper.startFlipping();
            } else {
                headlineFlipper.stopFlipping();
            }
        }
    }

    /**
     * Routes a banner by its type converted to a string: "1" opens a news detail, "3" opens a
     * house detail with its id, and "2" or any other value opens the banner's URL and title in the
     * web page screen.
     */
    private void onBannerClick(BannerData value) {
        TCAgent.onEvent(getActivity(), "首页", "banner");
        if (value != null && !TextUtils.isEmpty(value.getType() + "")) {
            switch (value.getType() + "") {
                case "1"://文章
                    NewsDetailActivity.start(getActivity(), value.getId());
                    break;
                case "3"://海外房源
                    Intent intent = new Intent(getActivity(), HouseDetail.class);
                    intent.putExtra("house_id", value.getId());
                    startActivity(intent);
                    break;
                case "2":
                    CommonWebViewActivity.start(getActivity(), value.getUrl(),value.getTitle(),false);
                    break;
                default://外链
                    CommonWebViewActivity.start(getActivity(), value.getUrl(),value.getTitle(),false);
                    break;
            }
        }
        else if (TextUtils.isEmpty(value.getType() + "")) {
            CommonWebViewActivity.start(getActivity(), value.getUrl(),value.getTitle(),false);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields before the superclass teardown; headlineFlipper and
        // rootView are not cleared here.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Shared by the three online tools that open a web page with a fixed title.
     */
    private void openWebPage(Context context,String url,String title) {
        CommonWebViewActivity.start(context, url,title,false);
    }
}
