/*
 * Shows one house listing. It fetches the listing for the house_id extra of the launching intent
 * and builds a long scrolling page by appending sections to linArea in a fixed order, with tabbed
 * detail pages below. setupViews wires listeners and starts loadDetail, and the Rx pipeline hands
 * a non-null result to bindDetail. bindDetail calls the add* section builders, then setupPager and
 * bindClicks. The favourite button shares favState and the detail_fav_state flag in AppConfig
 * between bindDetail and the favourite click. The map, the EventBus registration and the view
 * bindings are released in onDestroy.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.OnItemClickListener;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.activity.user.LoginActivity;
import com.dortatia.dortatia.adapter.DetailTabsAdapter;
import com.dortatia.dortatia.adapter.HouseBannerAdapter;
import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.fragment.home.TitleFragment;
import com.dortatia.dortatia.model.HouseDetailData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.swipeback.SwipeBackActivity;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.DragScrollDetailsLayout;
import com.dortatia.dortatia.view.ReservationDialog;
import com.dortatia.dortatia.view.RollHintView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the info window adapter for the map, so the marker placed in addMarker shows the
 * custom window built in getInfoWindow.
 */
public class HouseDetail extends SwipeBackActivity implements AMap.InfoWindowAdapter{

    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.drag_content)
    DragScrollDetailsLayout mDragScrollDetailsLayout;
    @Bind(R.id.lin_add)
    LinearLayout linArea;
    @Bind(R.id.lin_fav)
    LinearLayout lin_fav;
    @Bind(R.id.lin_advance)
    LinearLayout lin_advance;
    @Bind(R.id.lin_zixun)
    LinearLayout lin_zixun;
    @Bind(R.id.lin_call)
    LinearLayout lin_call;
    /**
     * Created in addSurroundings. Until then both are null, which is why onDestroy checks mapView
     * before destroying it.
     */
    private MapView mapView;
    private AMap aMap;
    @Bind(R.id.img_fav)
    ImageView img_fav;
    @Bind(R.id.txt_collect)
    TextView txt_collect;
    private TextView picCountText;
    /**
     * Footer label and icon from addMoreFooter. Both stay null until a listing has loaded, and the
     * slide listener checks for that.
     */
    TextView moreText;
    ImageView moreImage;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView scroll_view;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Gallery image URLs appended by addPics. The whole list is passed to the photo viewer when a
     * gallery page is tapped.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Gallery size kept as text so the counter can be built as "index/total".
     */
    private String picCountTotal;
    private TitleFragment titleFragment;
    /**
     * One-shot flags for the pre-draw checks in addCondition, addAdvantage and addFee. Each is
     * cleared on its first pass, so the line count is measured and the toggle is set up once.
     */
    private boolean conditionTipsPending = true;
    private boolean advantageTipsPending = true;
    private boolean feeTipsPending = true;
    /**
     * Set by bindDetail when the listing has an immigrant block. It must be set before setupPager
     * runs, because setupPager passes it to DetailTabsAdapter.
     */
    private boolean immigrantFlag = false;
    private PicsPagerAdapter picsAdapter;

    private String houseId;
    // 0 while the house is in the favourites list, 1 otherwise; sent with the favourite request
    int favState;
    private ImageView videoIcon;

    @Bind(R.id.lin_why)
    LinearLayout lin_why;
    @Bind(R.id.img_cancle)
    ImageView img_cancle;

    /**
     * Builds the screen. Views are bound first because every later step uses the bound fields.
     * Then the tab sync, the retry tap and the slide prompt are wired, the first load starts and
     * the activity registers for events.
     */
    @Override
    protected void setupViews() {
        setContentView(R.layout.activity_fragment_viewpager_sliding);
        ButterKnife.bind(this);
        // GRAVITY_FILL spreads the tabs over the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tapping the error panel repeats the whole load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDetail();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when pages are swiped. An offset of 0 snaps the
                // indicator onto the selected tab.
                tabLayout.setScrollPosition(position,0,false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mDragScrollDetailsLayout.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(DragScrollDetailsLayout.SlideState state) {
                //状态的切换
                if (moreText == null) return;
                // UPSTAIRS gets the prompt to keep sliding up. Any other state gets the prompt to
                // keep sliding down.
                if (state == DragScrollDetailsLayout.SlideState.UPSTAIRS) {
                    moreText.setText("继续上滑，查看图文详情");

                } else {
                    moreText.setText("继续下滑，查看房源详情");
                }
            }
        });

        loadDetail();


        // Registration lets onEventMainThread receive ActivityCloseEvent. It is paired with the
        // unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Shows the loading panel, hides the error panel and requests the listing by the house_id
     * extra. The extra is also cached in houseId for the intents built later.
     */
    private void loadDetail() {

        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        houseId = getIntent().getStringExtra("house_id");
        // The request runs on the IO scheduler and is dropped when the activity is destroyed. Null
        // responses are skipped, and results are delivered on the main thread. On failure,
        // doOnError swaps the loading panel for the error panel before the stack trace is printed,
        // so the user can tap to retry.
        RetroAdapter.getService().getHouseDetail(getIntent().getStringExtra("house_id")).subscribeOn(rx.schedulers.Schedulers.io()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).filter(HouseDetail::hasData).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLoadError(throwable);
            }

            public void onLoadError(Throwable e) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }).subscribe(this::bindDetail, Throwable::printStackTrace);

    }
    /**
     * Filter predicate for the load: any non-null response passes.
     */
    private static Boolean hasData(ModelBase data) {
        return data != null;
    }
    /**
     * Code 100 with non-null data counts as success. Sections are appended in this order: gallery,
     * title card, banner or loan entry, news, immigrant sections, project info, surroundings,
     * schools or a separator, room types and the footer. News is added only when the item has a
     * title. Each immigrant section is added only when its text is non-empty. Any other code hides
     * both panels without building sections.
     */
    private void bindDetail(ModelBase data) {
        if (data.getCode() == 100 && data.getData() != null) {
        addPics(((HouseDetailData)data.getData()).getPics(),((HouseDetailData)data.getData()).isIs_video());
        addTitleCard((HouseDetailData)data.getData());
        addBanner((HouseDetailData)data.getData());
            if (((HouseDetailData)data.getData()).getHouse_news() != null&&!TextUtils.isEmpty(((HouseDetailData)data.getData()).getHouse_news().getTitle()))
        addNews((HouseDetailData)data.getData());
            // A non-null immigrant block sets immigrantFlag even when all three of its texts are
            // empty.
            if (((HouseDetailData)data.getData()).getImmigrant() != null) {
                immigrantFlag = true;
                if (!TextUtils.isEmpty(((HouseDetailData)data.getData()).getImmigrant().getAdvantage()))
                addAdvantage(((HouseDetailData)data.getData()).getImmigrant().getAdvantage());
                if (!TextUtils.isEmpty(((HouseDetailData)data.getData()).getImmigrant().getCondition()))
                    addCondition(((HouseDetailData)data.getData()).getImmigrant().getCondition());
                if (!TextUtils.isEmpty(((HouseDetailData)data.getData()).getImmigrant().getFee()))
                    addFee(((HouseDetailData)data.getData()).getImmigrant().getFee());
            }
        addHouseInfo(((HouseDetailData)data.getData()).getHouse_info());
        addSurroundings((HouseDetailData)data.getData());
            if (!((HouseDetailData)data.getData()).getSchools().isEmpty()) {
                addSchools(((HouseDetailData)data.getData()).getSchools());
            } else {
                View schools = View.inflate(this,R.layout.layout_home_commonline,null);
                linArea.addView(schools);
            }
        addRooms(((HouseDetailData)data.getData()).getRooms());
        addMoreFooter();
        setupPager((HouseDetailData)data.getData());
            bindClicks((HouseDetailData)data.getData());
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        // Reset on every successful load. handleFavResult flips it after each successful toggle,
        // so it ends true only after an odd number of changes on this page. For example, saving
        // and then unsaving leaves it false.
        AppConfig.getInstance().put("detail_fav_state",false);
            // The icon, the label and favState are set together here. handleFavResult later swaps
            // all three as one unit.
            if (((HouseDetailData)data.getData()).isIs_in_list()) {
                favState = 0;
                img_fav.setImageResource(R.drawable.best_prefer_fill);
                txt_collect.setText("已收藏");
            } else {
                favState = 1;
                img_fav.setImageResource(R.drawable.best_prefer_hollow);
                txt_collect.setText("收藏");
            }
        } else {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the title fragment from the layout and gives the tab adapter the house id and
     * immigrantFlag. It links the tabs to the pager and makes the title bar fade in as the page
     * scrolls.
     */
    private void setupPager(HouseDetailData house) {
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_good_detail_title);
        viewPager.setAdapter(new DetailTabsAdapter(getSupportFragmentManager(),getIntent().getStringExtra("house_id"),immigrantFlag));
        tabLayout.setupWithViewPager(viewPager);
        scroll_view.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Alpha rises linearly over the first 202 dp of scroll and stays at 1 beyond that.
                // For example, if dip2px(202) returns 606, a scroll of y = 303 gives 0.5.
                if (y<=DisplayUtil.dip2px(202)) {
                    float s= (float)y/DisplayUtil.dip2px(202);
                    titleFragment.setAlpha(s);
                }else {
                    titleFragment.setAlpha(1f);
                }
            }
        });
        titleFragment.initTitle(house);
    }

    /**
     * Runs on every resume, including the first. With no connection it shows the error panel and a
     * toast, then closes the page 500 ms later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean netState = com.dortatia.dortatia.utils.WifiUtil.isContent(this);//检查网络是否连接
        if(!netState){
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ToastHelper.toast("似乎网络已断开连接，请检查网络");
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    HouseDetail.this.finish();
                }
            },500);
        }
    }

    /**
     * Appends a separator, a header and a text block with an expand toggle. The line count is only
     * known after layout, so the check runs in a pre-draw listener. The listener stays registered
     * and returns true so drawing always proceeds, while advantageTipsPending limits the work to
     * the first pass.
     */
    private void addAdvantage(String string) {
        View ps = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(ps);
        View head = View.inflate(this,R.layout.layout_home_common_head,null);
        TextView t = (TextView) head.findViewById(R.id.name);
        t.setText("移民项目优势");
        linArea.addView(head);
        View advantage = View.inflate(this,R.layout.layout_imi_tips,null);
        final TextView textView = (TextView) advantage.findViewById(R.id.imi_txt);
        final TextView textView1 = (TextView) advantage.findViewById(R.id.get_more);
        textView.setText(string);
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (advantageTipsPending) {
                    advantageTipsPending = false;
                    // More than 4 lines shows the toggle and clamps the text to 4 lines with an
                    // end ellipsis. With 4 or fewer lines, the full text and the toggle stay as
                    // the layout defines them.
                    if (textView.getLineCount() > 4) {
                        textView1.setVisibility(View.VISIBLE);
                        textView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggle's current label decides the direction. The expand
                                // label raises the limit to 200 lines and switches to the up icon.
                                // The other label restores the 4-line clamp and the down icon.
                                if (textView1.getText().toString().equals("获取更多")) {

                                    textView1.setText("收起");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_up);
                                    // setCompoundDrawables draws with the drawable's current
                                    // bounds, so the bounds are set to its minimum size first.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(200);
                                } else {
                                    textView1.setText("获取更多");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_more);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(4);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                        });
                        textView.setMaxLines(4);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }

                return true;
            }
        });
        linArea.addView(advantage);

    }

    /**
     * Same structure as addAdvantage, using its own heading and conditionTipsPending as the
     * one-shot flag.
     */
    private void addCondition(String string) {
        View ps = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(ps);
        View head = View.inflate(this,R.layout.layout_home_common_head,null);
        TextView t = (TextView) head.findViewById(R.id.name);
        t.setText("申请条件");
        linArea.addView(head);
        View advantage = View.inflate(this,R.layout.layout_imi_tips,null);
        final TextView textView = (TextView) advantage.findViewById(R.id.imi_txt);
        final TextView textView1 = (TextView) advantage.findViewById(R.id.get_more);
        textView.setText(string);
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (conditionTipsPending) {
                    conditionTipsPending = false;
                    // The toggle appears only past 5 lines, while the clamp is 4 lines. A 5-line
                    // text therefore shows in full with no toggle, and a 6-line text collapses to
                    // 4.
                    if (textView.getLineCount() > 5) {
                        textView1.setVisibility(View.VISIBLE);
                        textView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (textView1.getText().toString().equals("获取更多")) {

                                    textView1.setText("收起");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_up);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(200);
                                } else {
                                    textView1.setText("获取更多");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_more);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(4);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                        });
                        textView.setMaxLines(4);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }

                return true;
            }
        });

        linArea.addView(advantage);
    }

    /**
     * Same structure and thresholds as addCondition. The toggle appears past 5 lines and collapses
     * the text to 4, with feeTipsPending keeping the check one-shot.
     */
    private void addFee(String string) {
        View ps = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(ps);
        View head = View.inflate(this,R.layout.layout_home_common_head,null);
        TextView t = (TextView) head.findViewById(R.id.name);
        t.setText("费用概况");
        linArea.addView(head);
        View advantage = View.inflate(this,R.layout.layout_imi_tips,null);
        final TextView textView = (TextView) advantage.findViewById(R.id.imi_txt);
        final TextView textView1 = (TextView) advantage.findViewById(R.id.get_more);
        textView.setText(string);
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (feeTipsPending) {
                    feeTipsPending = false;
                    if (textView.getLineCount()>5) {
                        textView1.setVisibility(View.VISIBLE);
                        textView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (textView1.getText().toString().equals("获取更多")) {

                                    textView1.setText("收起");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_up);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(200);
                                } else {
                                    textView1.setText("获取更多");
                                    Drawable drawable= getResources().getDrawable(R.drawable.detail_more);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    textView1.setCompoundDrawables(drawable, null, null, null);
                                    textView.setMaxLines(4);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                        });
                        textView.setMaxLines(4);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                }

                return true;
            }
        });

        linArea.addView(advantage);
    }

    /**
     * Reached only when the news item and its title exist. The more label loses its text and gets
     * an arrow icon on the right, and tapping the row opens the news URL in the shared web view.
     */
    private void addNews(final HouseDetailData houseDetail) {
        View news = View.inflate(this,R.layout.layout_dongtai,null);
        TextView texts = (TextView) news.findViewById(R.id.dontai_txt);
        texts.setText(houseDetail.getHouse_news().getTitle());
        RelativeLayout relativeLayout = (RelativeLayout) news.findViewById(R.id.re_dongtai);
        TextView text1 = (TextView) news.findViewById(R.id.more);
        text1.setText("");
        Drawable drawable= getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text1.setCompoundDrawables(null, null, drawable, null);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebPage(houseDetail.getHouse_news().getUrl(),"项目动态");
            }
        });
        linArea.addView(news);
    }

    /**
     * A non-empty word list gets a rolling banner 95 dp high that advances every 5000 ms.
     * Otherwise the layout_dai entry is added, which opens in the web view the URL stored under
     * daikuan_url in AppConfig.
     */
    private void addBanner(final HouseDetailData houseDetail) {
        if (houseDetail.getWord() != null&&!houseDetail.getWord().isEmpty()) {
            View banner = View.inflate(this, R.layout.layout_home_banner, null);
            RollPagerView rollPagerView = (RollPagerView) banner.findViewById(R.id.banner);
            ViewGroup.LayoutParams params = rollPagerView.getLayoutParams();
            params.height = DisplayUtil.dip2px(95);
            rollPagerView.setLayoutParams(params);
            rollPagerView.setPlayDelay(5000);
            rollPagerView.setHintView(new RollHintView(this, Color.parseColor("#3370CB"), Color.parseColor("#D7D7D7")));
            rollPagerView.setAdapter(new HouseBannerAdapter(this, rollPagerView, houseDetail,houseId));
            linArea.addView(banner);
        } else {
            View daikuan = View.inflate(this, R.layout.layout_dai, null);
            daikuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebViewActivity.start(HouseDetail.this, AppConfig.getInstance().getString("daikuan_url"), "贷款", false);
                }
            });
            linArea.addView(daikuan);
        }
    }

    /**
     * Keeps references to the footer's image and text so the slide listener can change the prompt
     * after the footer exists.
     */
    private void addMoreFooter() {
        View getMore = View.inflate(this, R.layout.layout_more_up, null);
        RelativeLayout more = (RelativeLayout) getMore.findViewById(R.id.getmore);
        moreImage = (ImageView) more.findViewById(R.id.img_more);
        moreText = (TextView) more.findViewById(R.id.txt_more);
        linArea.addView(getMore);
    }

    /**
     * Adds a header, then a horizontal list of room types. Tapping a room opens the photo viewer
     * with that room's image URLs, and rooms without pictures ignore the tap.
     */
    private void addRooms(final List<HouseDetailData.RoomsBean> rooms) {
        View huxing = View.inflate(this, R.layout.layout_home_common_head, null);
        TextView text = (TextView) huxing.findViewById(R.id.name);
        text.setText("户型介绍");
        TextView more = (TextView) huxing.findViewById(R.id.more);
        // The header's more link gets a no-op listener and empty text, so taps on it do nothing.
        more.setOnClickListener(HouseDetail::doNothing);
        more.setText("");
        linArea.addView(huxing);
        View recycleview = View.inflate(this,R.layout.layout_recycleview_item,null);
        RecyclerView recyclerView = (RecyclerView) recycleview.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        List<String> details = new ArrayList<>();
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                    Intent intent = new Intent(HouseDetail.this,PhotoContentActivity.class);
                    ArrayList<String> urls = new ArrayList<String>();
                    if (!rooms.get(position).getPics().isEmpty())
                    {
                        for (int i = 0; i < rooms.get(position).getPics().size(); i ++) {
                            urls.add(rooms.get(position).getPics().get(i).getImg());
                        }
                        intent.putStringArrayListExtra("pics",urls);
                        // The start position is read from the first picture's index field. The
                        // gallery instead passes its page position plus one.
                        intent.putExtra("position", rooms.get(position).getPics().get(0).getIndex());
                        intent.putExtra("house_id",houseId);
                        HouseDetail.this.startActivity(intent);
                    }
            }
        };
        recyclerView.setAdapter(new RoomsAdapter(rooms,listener));
        linArea.addView(recycleview);

    }
    /**
     * Empty click target used for the room header's more link.
     */
    private static void doNothing(View view) {

    }

    /**
     * Expects at least three groups: indexes 0, 1 and 2 label the university, middle and primary
     * school tabs, each with its list size. For example, four entries in group 1 show (4) on the
     * second tab. Group 0 is listed first. Each tab shows its own indicator, hides the other two
     * and refills the shared area.
     */
    private void addSchools(final List<HouseDetailData.SchoolsBean> schools) {
        View fujin = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(fujin);
        View head = View.inflate(this,R.layout.layout_home_common_head,null);
        TextView t = (TextView) head.findViewById(R.id.name);
        t.setText("周边学校");
        linArea.addView(head);
        View school = View.inflate(this,R.layout.layout_school3,null);
        RelativeLayout sc3 = (RelativeLayout) school.findViewById(R.id.school3);
        RelativeLayout sc2 = (RelativeLayout) school.findViewById(R.id.school2);
        RelativeLayout sc1 = (RelativeLayout) school.findViewById(R.id.school1);
        LinearLayout area = (LinearLayout) school.findViewById(R.id.lin_area);
        TextView school1 = (TextView) school.findViewById(R.id.school_txt1);
        TextView school2 = (TextView) school.findViewById(R.id.school_txt2);
        TextView school3 = (TextView) school.findViewById(R.id.school_txt3);
        ImageView dis1 = (ImageView) school.findViewById(R.id.img_school1);
        final ImageView dis2 = (ImageView) school.findViewById(R.id.img_school2);
        final ImageView dis3 = (ImageView) school.findViewById(R.id.img_school3);
        school1.setText("附近大学("+schools.get(0).getList().size()+")");
        school2.setText("附近中学("+schools.get(1).getList().size()+")");
        school3.setText("附近小学("+schools.get(2).getList().size()+")");
        fillSchoolList(schools,area,0);
        sc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dis1.setVisibility(View.VISIBLE);
                dis2.setVisibility(View.INVISIBLE);
                dis3.setVisibility(View.INVISIBLE);
                fillSchoolList(schools,area,0);
            }
        });
        sc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dis1.setVisibility(View.INVISIBLE);
                dis2.setVisibility(View.VISIBLE);
                dis3.setVisibility(View.INVISIBLE);
                fillSchoolList(schools,area,1);
            }
        });
        sc3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dis1.setVisibility(View.INVISIBLE);
                dis2.setVisibility(View.INVISIBLE);
                dis3.setVisibility(View.VISIBLE);
                fillSchoolList(schools,area,2);
            }
        });
        linArea.addView(school);
        View tips = View.inflate(this,R.layout.layout_notice_tips,null);
        TextView notice = (TextView) tips.findViewById(R.id.desc_pay);
        notice.setText("以上学校信息仅供参考，您可联系安居顾问咨询详情");
        linArea.addView(tips);
    }

    /**
     * Clears the area first, so switching tabs replaces the rows instead of appending to them.
     * Each row shows the English name, name, type and distance. The last row hides its separator
     * line, and an empty group leaves the area empty.
     */
    private void fillSchoolList(List<HouseDetailData.SchoolsBean> schools, LinearLayout area, int type) {
        area.removeAllViews();
        for (int i = 0; i < schools.get(type).getList().size(); i ++) {
            View view = View.inflate(this,R.layout.layout_school_item,null);
            TextView houseEnnname = (TextView) view.findViewById(R.id.house_enname);
            TextView houseName = (TextView) view.findViewById(R.id.house_name);
            TextView schoolType = (TextView) view.findViewById(R.id.school_type);
            TextView distance = (TextView) view.findViewById(R.id.school_distance);
            View line = view.findViewById(R.id.school_line);
            houseEnnname.setText(schools.get(type).getList().get(i).getName_en());
            houseName.setText(schools.get(type).getList().get(i).getName());
            schoolType.setText(schools.get(type).getList().get(i).getNature());
            distance.setText(schools.get(type).getList().get(i).getDistance());
            if (i == schools.get(type).getList().size()-1) {
                line.setVisibility(View.INVISIBLE);
            }
            area.addView(view);
        }
    }

    /**
     * Adds a header that opens ZhoubianActivity, a map centred on the listing with a titled
     * marker, and one row per supporting category.
     */
    private void addSurroundings(final HouseDetailData houseDetail) {
        View ps = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(ps);
        View head = View.inflate(this,R.layout.layout_home_common_head,null);
        TextView t = (TextView) head.findViewById(R.id.name);
        t.setText("周边配套");
        TextView more = (TextView) head.findViewById(R.id.more);
        View nameArea = head.findViewById(R.id.name_area);
        nameArea.setOnClickListener(this::openSurroundings);
        more.setText("");
        Drawable drawable= getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        more.setCompoundDrawables(null, null, drawable, null);
        linArea.addView(head);
        View maps = View.inflate(this,R.layout.layout_house_map,null);
        mapView = (MapView) maps.findViewById(R.id.map);
        TextView t1 = (TextView) maps.findViewById(R.id.peitao_txt);
        t1.setText(houseDetail.getAddress());
        // A MapView needs onCreate before getMap is used. Passing null restores no saved map
        // state.
        mapView.onCreate(null);
        if (aMap == null){
            aMap = mapView.getMap();
        }
        // Any tap on the map opens MapActivity with the raw latitude and longitude strings, the
        // title and the house id.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(HouseDetail.this,MapActivity.class);
                intent.putExtra("lat",houseDetail.getLatitude());
                intent.putExtra("lng",houseDetail.getLongitude());
                intent.putExtra("house_name",houseDetail.getTitle());
                intent.putExtra("house_id",houseId);
                HouseDetail.this.startActivity(intent);
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Latitude and longitude arrive as strings and are parsed here. A value that is not a
        // number makes parseDouble throw NumberFormatException. The camera targets the same point
        // at zoom 18, tilt 30 and bearing 0.
        addMarker(aMap,new LatLng(Double.parseDouble(houseDetail.getLatitude()),Double.parseDouble(houseDetail.getLongitude())),houseDetail.getTitle());
                        moveCamera(CameraUpdateFactory.newCameraPosition(new
                                CameraPosition(new LatLng(Double.parseDouble(houseDetail.getLatitude()),Double.parseDouble(houseDetail.getLongitude())), 18, 30, 0)));
        linArea.addView(maps);
        // Each category shows only its first entry, so every category needs a non-empty val list.
        // The last row hides its dashed line. Each row's more area opens the same ZhoubianActivity
        // page as the header.
        for (int i = 0; i < houseDetail.getSupporting().size(); i ++) {
            View child = View.inflate(this,R.layout.layout_map_info,null);
            TextView title = (TextView) child.findViewById(R.id.map_title);
            TextView name = (TextView) child.findViewById(R.id.map_name);
            TextView distance = (TextView) child.findViewById(R.id.map_distance);
            RelativeLayout more1 = (RelativeLayout) child.findViewById(R.id.more_place);
            View line = child.findViewById(R.id.dash_line);
            title.setText(houseDetail.getSupporting().get(i).getName()+":");
            name.setText(houseDetail.getSupporting().get(i).getVal().get(0).getName());
            distance.setText(houseDetail.getSupporting().get(i).getVal().get(0).getDistance());
            more1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseDetail.this,ZhoubianActivity.class);
                    intent.putExtra("house_id",houseId);
                    HouseDetail.this.startActivity(intent);
                }
            });
            if (i == houseDetail.getSupporting().size() - 1) {
                line.setVisibility(View.INVISIBLE);
            }
            linArea.addView(child);
        }

    }


    /**
     * Method-reference target for the surroundings header; it passes houseId along.
     */
    private void openSurroundings(View view) {
        Intent intent = new Intent(HouseDetail.this,ZhoubianActivity.class);
        intent.putExtra("house_id",houseId);
        HouseDetail.this.startActivity(intent);

    }
    /**
     * Uses the aMap field, so it can only run after addSurroundings has set it.
     */
    private void moveCamera(CameraUpdate update) {
        aMap.moveCamera(update);

    }

    /**
     * Registers this activity as the info window adapter before adding the marker. The window is
     * then opened at once, so the title shows without a tap.
     */
    private void addMarker(AMap aMap, LatLng latLng, String houseName) {
        aMap.setInfoWindowAdapter(this);
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_location)));
        marker.setTitle(houseName);
        marker.showInfoWindow();
    }

    /**
     * URLs are appended to picUrls, so the pages, the counter and the photo viewer share one list.
     * The counter starts at 1/N. For example, with 5 pictures, swiping to page index 2 shows 3/5
     * through pageChangeListener. isVideo only toggles the video icon.
     */
    private void addPics(List<HouseDetailData.PicsBean> pics,boolean isVideo) {
        for (int i = 0; i < pics.size(); i ++) {
            picUrls.add(pics.get(i).getImg());
        }
        View picsView = View.inflate(this,R.layout.layout_detail_pics,null);
        ViewPager pager = (ViewPager) picsView.findViewById(R.id.picpager);
        picCountText = (TextView) picsView.findViewById(R.id.pic_show_txt);
        videoIcon = (ImageView) picsView.findViewById(R.id.house_video);
        if (isVideo) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        picCountTotal = pics.size()+"";
        picCountText.setText("1/" + picCountTotal);
        picsAdapter = new PicsPagerAdapter(buildPicViews(picUrls));
        pager.setAdapter(picsAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        linArea.addView(picsView);
    }


    /**
     * Creates one page view per URL up front, and each view starts loading its image as soon as it
     * is built.
     */
    private List<View> buildPicViews(List<String> urls) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < urls.size(); i ++) {
            View child = View.inflate(this,R.layout.layout_pics_item,null);
            GlideImageView glideImageView = (GlideImageView) child.findViewById(R.id.image);
            glideImageView.loadImage(urls.get(i));
            glideImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
           views.add(child);
        }
        return views;
    }
    /**
     * Adds a title card, a row of figures, and then tags or a separator. datas holds [label,
     * value] pairs and needs at least three. Values lose their unit marks: ￥120万 becomes 120 and
     * 5% becomes 5. A fourth pair fills the fourth slot; with only three pairs, that slot and its
     * divider are hidden.
     */
    private void addTitleCard(final HouseDetailData houseDetail) {
        View cards = View.inflate(this,R.layout.layout_housedetail_title,null);
        TextView title = (TextView) cards.findViewById(R.id.house_title);
        TextView sale = (TextView) cards.findViewById(R.id.house_sale);
        TextView city = (TextView) cards.findViewById(R.id.house_city);
        ImageView isSellOut = (ImageView) cards.findViewById(R.id.is_sellout);
        title.setText(houseDetail.getTitle());
        sale.setText(houseDetail.getSale_condition());
        city.setText(houseDetail.getCity());
        // The sold-out badge appears only when sale_condition equals 售罄 exactly.
        if ("售罄".equals(houseDetail.getSale_condition())) {
            isSellOut.setVisibility(View.VISIBLE);
        }
        linArea.addView(cards);

        View increase = View.inflate(this,R.layout.layout_house_increase,null);

       TextView increase1 = (TextView) increase.findViewById(R.id.house_increase1);
       TextView increase2 = (TextView) increase.findViewById(R.id.house_increase2);
       TextView increase3 = (TextView) increase.findViewById(R.id.house_increase3);

        TextView text1 = (TextView) increase.findViewById(R.id.house_tips1);
        TextView text2 = (TextView) increase.findViewById(R.id.house_tips2);
        TextView text3 = (TextView) increase.findViewById(R.id.house_tips3);
        LinearLayout forth = (LinearLayout) increase.findViewById(R.id.view4);
       increase1.setText(houseDetail.getDatas().get(0).get(1).replace("￥","").replace("万",""));
        increase2.setText(houseDetail.getDatas().get(1).get(1).replace("%",""));
        increase3.setText(houseDetail.getDatas().get(2).get(1).replace("%",""));
        text1.setText(houseDetail.getDatas().get(0).get(0));
        text2.setText(houseDetail.getDatas().get(1).get(0));
        text3.setText(houseDetail.getDatas().get(2).get(0));
        // The close icon for lin_why is wired here; it only hides that panel.
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_why.setVisibility(View.GONE);
            }
        });
        View thrth = increase.findViewById(R.id.view_4);
       if (houseDetail.getDatas().size() > 3) {
           TextView text4 = (TextView) increase.findViewById(R.id.house_tips4);
           TextView increase4 = (TextView) increase.findViewById(R.id.house_increase4);
           text4.setText(houseDetail.getDatas().get(3).get(0));
           increase4.setText(houseDetail.getDatas().get(3).get(1).replace("%",""));
       } else {
           thrth.setVisibility(View.GONE);
           forth.setVisibility(View.GONE);
       }
        linArea.addView(increase);

        View tags = View.inflate(this,R.layout.layout_house_tag,null);
        TextView tag4 = (TextView) tags.findViewById(R.id.house_tag4);
        TextView tag3 = (TextView) tags.findViewById(R.id.house_tag3);
        TextView tag2 = (TextView) tags.findViewById(R.id.house_tag2);
        TextView tag1 = (TextView) tags.findViewById(R.id.house_tag1);

        LinearLayout li4 = (LinearLayout) tags.findViewById(R.id.lin_tag4);
        LinearLayout li3 = (LinearLayout) tags.findViewById(R.id.lin_tag3);
        LinearLayout li2 = (LinearLayout) tags.findViewById(R.id.lin_tag2);

        // Tag slots fill from the first. Unused slots become INVISIBLE, so the filled ones keep
        // their positions. A null list counts as 0, and 0 or more than 4 tags match no case,
        // leaving the layout's defaults.
        switch (houseDetail.getTags() == null ? 0 : houseDetail.getTags().size()) {
            case 1:
                li4.setVisibility(View.INVISIBLE);
                li3.setVisibility(View.INVISIBLE);
                li2.setVisibility(View.INVISIBLE);
                tag1.setText(houseDetail.getTags().get(0));
                break;
            case 2:
                li4.setVisibility(View.INVISIBLE);
                li3.setVisibility(View.INVISIBLE);
                tag1.setText(houseDetail.getTags().get(0));
                tag2.setText(houseDetail.getTags().get(1));
                break;
            case 3:
                li4.setVisibility(View.INVISIBLE);
                tag1.setText(houseDetail.getTags().get(0));
                tag2.setText(houseDetail.getTags().get(1));
                tag3.setText(houseDetail.getTags().get(2));
                break;
            case 4:
                tag1.setText(houseDetail.getTags().get(0));
                tag2.setText(houseDetail.getTags().get(1));
                tag3.setText(houseDetail.getTags().get(2));
                tag4.setText(houseDetail.getTags().get(3));
                break;
        }
        // The tag row is added only with at least one tag; otherwise a plain separator takes its
        // place.
        if (houseDetail.getTags() != null&&!houseDetail.getTags().isEmpty()) {
        linArea.addView(tags);
        } else {
            View line1 = View.inflate(this, R.layout.layout_home_commonline, null);
            linArea.addView(line1);
        }


    }

    /**
     * Adds a header that opens LoupanActivity, then the description and marketing title, then a
     * two-column grid of [label, value] pairs. The description and title are each hidden when
     * empty, and an empty description also hides the dashed line.
     */
    private void addHouseInfo(HouseDetailData.HouseInfoBean houseInfo) {
        View h = View.inflate(this,R.layout.layout_home_commonline,null);
        linArea.addView(h);
        View head = View.inflate(this, R.layout.layout_home_common_head, null);
        TextView title = (TextView) head.findViewById(R.id.name);
        title.setText("项目信息");
        TextView more = (TextView) head.findViewById(R.id.more);
        View nameArea = head.findViewById(R.id.name_area);
        nameArea.setOnClickListener(this::openLoupan);
        more.setText("");
        Drawable drawable= getResources().getDrawable(R.drawable.show_more);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        more.setCompoundDrawables(null, null, drawable, null);
        linArea.addView(head);
        View info = View.inflate(this,R.layout.layout_house_info,null);
        TextView infText = (TextView) info.findViewById(R.id.house_info);
        TextView sellingPoint = (TextView) info.findViewById(R.id.house_sellingpoint);
        View view = info.findViewById(R.id.dash_line);
        if (TextUtils.isEmpty(houseInfo.getDesp())) {
            view.setVisibility(View.INVISIBLE);
            infText.setVisibility(View.GONE);
        } else {
            infText.setText(houseInfo.getDesp());
        }
        if (houseInfo.getMarketing_title() != null&&!TextUtils.isEmpty(houseInfo.getMarketing_title())) {
        sellingPoint.setText(houseInfo.getMarketing_title());
        } else {
            sellingPoint.setVisibility(View.GONE);
        }
        linArea.addView(info);
        View recycleview = View.inflate(this,R.layout.layout_recycleview_item,null);
        RecyclerView recyclerView = (RecyclerView) recycleview.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setAdapter(new HouseInfoAdapter(houseInfo.getDatas()));
        linArea.addView(recycleview);
    }

    /**
     * Each entry is a [label, value] list, and the label is shown with a trailing colon. A null
     * list yields no items.
     */
    private class HouseInfoAdapter extends RecyclerView.Adapter {
        private List<List<String>> datas;
        public HouseInfoAdapter(List<List<String>> datas) {
            this.datas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_house_info_item, parent, false);
            return new HouseInfoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HouseInfoViewHolder houseInfoViewHolder = (HouseInfoViewHolder)holder;
            houseInfoViewHolder.nameText.setText(datas.get(position).get(0)+":");
            houseInfoViewHolder.valueText.setText(datas.get(position).get(1));
        }

        @Override
        public int getItemCount() {
            return datas != null ? datas.size() : 0;
        }

        private class HouseInfoViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView valueText;
            public HouseInfoViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.house_info1);
                valueText = (TextView)itemView.findViewById(R.id.house_info2);
            }
        }
    }

   /**
    * Target of the project info header; it passes houseId to LoupanActivity.
    */
   private void openLoupan(View view) {
        Intent intent = new Intent(HouseDetail.this,LoupanActivity.class);
        intent.putExtra("house_id",houseId);
        HouseDetail.this.startActivity(intent);

    }

    /**
     * getInfoWindow always returns a full custom view, which AMap uses in preference to contents,
     * so null here has no effect.
     */
    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(
                R.layout.layout_map_infowindow, null);

       TextView title = (TextView) infoWindow.findViewById(R.id.map_title);
        title.setText(marker.getTitle());
        return infoWindow;
    }

    /**
     * Serves the prebuilt page views. The page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    private class PicsPagerAdapter extends PagerAdapter {
        private List<View> viewList;
        private PicsPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View iv = viewList.get(position);
            // The view is added back whenever the pager needs it, and the click listener is set
            // again. A tap sends the whole URL list and a 1-based position, so page 0 opens as 1.
            container.addView(iv, 0);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseDetail.this,PhotoContentActivity.class);
                    intent.putStringArrayListExtra("pics", picUrls);
                    intent.putExtra("position",position + 1);
                    intent.putExtra("house_id", getIntent().getStringExtra("house_id"));
                    HouseDetail.this.startActivity(intent);
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in viewList, so the same view returns when the page
            // comes back.
            container.removeView((View)object);

        }
    }

    /**
     * Only page selection matters here: it rewrites the counter as position + 1 over the total, so
     * page index 0 of 5 reads 1/5.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            picCountText.setText((position + 1) + "/" + picCountTotal);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

          /**
           * Releases the map only if it was created and unregisters from EventBus, pairing with
           * setupViews. ButterKnife.unbind nulls the bound fields through
           * HouseDetail$$ViewBinder.unbind.
           */
          @Override
          protected void onDestroy() {
          super.onDestroy();
          if (mapView != null){
              mapView.onDestroy();
          }
          de.greenrobot.event.EventBus.getDefault().unregister(this);
          ButterKnife.unbind(this);
              picUrls = null;
              picsAdapter = null ;
          }

          @Override
          protected void onStop() {
          super.onStop();
          }

    /**
     * EventBus delivers this on the main thread, matched by the method name. A close request goes
     * through onBackPressed, so the return-to-main check below still applies.
     */
    public  void onEventMainThread(ActivityCloseEvent event) {
        if (event.shouldClose())
            onBackPressed();
    }

    /**
     * After the normal back handling, inspects the top running task. If that task has at most one
     * running activity, MainActivity is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(10);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            if (runningTaskInfo.numRunning <= 1) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    private void openWebPage(String url,String webTitle){
        CommonWebViewActivity.start(this, url, webTitle,false);
    }

    /**
     * Wires the four bottom actions once a listing has loaded. lin_call shows a ReservationDialog
     * for this house, and lin_advance opens FillOrderActivity. lin_zixun opens the dialer with
     * tel: plus the listing's ext value, and lin_fav toggles the favourite.
     */
    private void bindClicks(final HouseDetailData house) {
        lin_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReservationDialog(HouseDetail.this, getIntent().getStringExtra("house_id"), "house", "房源预约","").show();

            }
        });
        lin_advance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HouseDetail.this,FillOrderActivity.class);
                intent.putExtra("house_id",getIntent().getStringExtra("house_id"));
                HouseDetail.this.startActivity(intent);
            }
        });
        lin_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+house.getExt()));
                HouseDetail.this.startActivity(intent);
            }
        });
        lin_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the tap only opens LoginActivity. With one, the request sends
                // the house id, the current favState and the type house. A failed request changes
                // nothing on screen, since only a stack trace is printed.
                if (UserSessionUtil.isLogin()) {
                    RetroAdapter.getService().updateFavorite(getIntent().
                            getStringExtra("house_id")
                            + "", favState + "", "house").subscribeOn(rx.schedulers.Schedulers.io()).compose(bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).filter(this::isNotNull).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        public void handleError(Throwable e) {

                        }
                    }).subscribe(this::handleFavResult, Throwable::printStackTrace);
                } else {
                    Intent intent = new Intent(HouseDetail.this, LoginActivity.class);
                    HouseDetail.this.startActivity(intent);
                }
            }
            // Filter predicate for the favourite response, referenced as this::isNotNull from
            // inside the listener.
            Boolean isNotNull(ModelBase modelBase) {
                return modelBase != null;
            }

            // Only code 100 counts as success. The AppConfig flag flip and the favState swap
            // happen together. For example, with favState 1 a success fills the icon, shows the
            // saved label and sets favState to 0, so the next tap sends 0.
            final void handleFavResult(ModelBase modelBase) {
                if (modelBase.getCode() == 100) {
                    if (AppConfig.getInstance().getBoolean("detail_fav_state")) {
                        AppConfig.getInstance().put("detail_fav_state",false);
                    } else {
                        AppConfig.getInstance().put("detail_fav_state",true);
                    }
                    if (favState == 1) {
                        img_fav.setImageResource(R.drawable.best_prefer_fill);
                        ToastHelper.toast("收藏成功");
                        favState = 0;
                        txt_collect.setText("已收藏");
                    } else {
                        img_fav.setImageResource(R.drawable.best_prefer_hollow);
                        ToastHelper.toast("取消收藏成功");
                        favState = 1;
                        txt_collect.setText("收藏");
                    }
                }
            }
        });
    }

    /**
     * Binds room cards from rooms and reports taps by position to the listener given in addRooms.
     * Every bind sets the visibility of both tag views, because recycled holders keep the previous
     * card's state.
     */
    public class RoomsAdapter extends RecyclerView.Adapter {

        private List<HouseDetailData.RoomsBean> rooms;
        private OnItemClickListener itemClickListener;

        public RoomsAdapter(List<HouseDetailData.RoomsBean> datas,OnItemClickListener listener) {
            this.itemClickListener = listener;
            rooms = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_housedetail_huxing, parent, false);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RoomViewHolder roomHolder = (RoomViewHolder) holder;
            // The first picture becomes the card image; an empty picture list shows the
            // placeholder.
            if (!rooms.get(position).getPics().isEmpty()) {
                roomHolder.image.loadImage(rooms.get(position).getPics().get(0).getImg());
            } else {
                roomHolder.image.setImageResource(R.drawable.loading_nopic);
            }
            // An empty name, size or price leaves that line blank; a present value is prefixed
            // with a bullet.
            roomHolder.roomText.setText(TextUtils.isEmpty(rooms.get(position).getName()) ? "" : "•"+rooms.get(position).getName());
            roomHolder.sizeText.setText(TextUtils.isEmpty(rooms.get(position).getSize()) ? "" : "•"+rooms.get(position).getSize());
            roomHolder.priceText.setText(TextUtils.isEmpty(rooms.get(position).getPrice()) ? "" : "•"+rooms.get(position).getPrice());
            // Empty tags hide both chips but keep their space. One tag shows only the first chip
            // and removes the second. Two or more tags show the first two.
            if (rooms.get(position).getTags().isEmpty()) {
                roomHolder.typeTextOne.setVisibility(View.INVISIBLE);
                roomHolder.typeTextTwo.setVisibility(View.INVISIBLE);
            } else {
                if (rooms.get(position).getTags().size() == 1) {
                    roomHolder.typeTextOne.setVisibility(View.VISIBLE);
                    roomHolder.typeTextOne.setText(rooms.get(position).getTags().get(0));
                    roomHolder.typeTextTwo.setVisibility(View.GONE);
                }else {
                    roomHolder.typeTextOne.setVisibility(View.VISIBLE);
                    roomHolder.typeTextTwo.setVisibility(View.VISIBLE);
                    roomHolder.typeTextOne.setText(rooms.get(position).getTags().get(0));
                    roomHolder.typeTextTwo.setText(rooms.get(position).getTags().get(1));
                }
            }
            // The position captured at bind time goes to the listener's onItemClick, which in
            // addRooms indexes rooms.
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        }

        /**
         * Forwards the tap position to the listener given in the constructor.
         */
        final void onItemClicked(int position, View view) {
            itemClickListener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            // A null list shows no cards.
            return rooms != null ? rooms.size() : 0;
        }

        /**
         * Holds the card's views, looked up once per holder and reused on every bind.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {

            GlideImageView image;
            TextView roomText;
            TextView priceText;
            TextView sizeText;
            TextView typeTextOne;
            TextView typeTextTwo;

            public RoomViewHolder(View itemView) {
                super(itemView);
                image = (GlideImageView)itemView.findViewById(R.id.image);
                sizeText = (TextView) itemView.findViewById(R.id.deatali_size);
                roomText = (TextView)itemView.findViewById(R.id.deatali_room);
                priceText = (TextView)itemView.findViewById(R.id.deatali_value);
                typeTextOne = (TextView)itemView.findViewById(R.id.detail_type1);
                typeTextTwo = (TextView)itemView.findViewById(R.id.detail_type2);
            }
        }
    }
}
