/*
 * Shows the details of one room. Started with a house id and a room id, it requests the room
 * detail over the network and fills a picture pager, the title texts, the tags, a facility grid
 * and two cost tables (trade and hold) from the response. The load goes through initData, which
 * switches between the loading view and the error panel; clicking the error panel runs it again.
 * The full-payment and loan radio buttons keep the response object in their listeners and redraw
 * both tables from its full or loan section. initView makes the header fade in as the scroll view
 * moves, and wires the click handlers.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.FacilityAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.RoomDetailBean;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.view.AppointmentDialog;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.view.SearchTipsGroupView;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LayoutDetailActivity extends BaseNewActivity implements OnItemClick {
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.ll_good_detail_header_main_container)
    View mMainContainer;
    @Bind(R.id.iv_good_detail_oval_back_btn)
    View mOvalBackBtn;
    @Bind(R.id.iv_share_btn_white)
    View iv_share_btn_white;
    @Bind(R.id.iv_im_btn_white)
    View iv_im_btn_white;
    @Bind(R.id.v_good_detail_header_divider)
    View mDivider;
    @Bind(R.id.iv_good_detail_oval_back_bg)
    ImageView iv_good_detail_oval_back_bg;
    @Bind(R.id.iv_good_detail_oval_back_bgs)
    ImageView iv_good_detail_oval_back_bgs;
    @Bind(R.id.iv_good_detail_oval_back_bgss)
    ImageView iv_good_detail_oval_back_bgss;
    @Bind(R.id.iv_share_btn)
    ImageView iv_share_btn;
    @Bind(R.id.sl_view)
    CustomScrollView sl_view;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_construction_area)
    TextView tvConstructionArea;
    @Bind(R.id.tv_land_area)
    TextView tvLandArea;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.lin_zixun)
    LinearLayout linZixun;
    @Bind(R.id.lin_call)
    LinearLayout linCall;
    @Bind(R.id.iv_good_detail_normal_back_btn)
    ImageView ivGoodDetailNormalBackBtn;
    @Bind(R.id.tv_house_title)
    TextView tvHouseTitle;
    @Bind(R.id.iv_im_btn)
    ImageView ivImBtn;

    @Bind(R.id.vp_page)
    ViewPager viewPager;
    /**
     * A new adapter is created each time setViewPage runs, replacing the previous one on the
     * pager.
     */
    private ViewPagerAdapters viewAdapter;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    /**
     * The picture count kept as a string so the page listener can build the "current/total" text.
     */
    private String picSize;
    @Bind(R.id.tags)
    SearchTipsGroupView search_tags;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private FacilityAdapter mAdapter;

    @Bind(R.id.radio1)
    RadioButton rbFull;
    @Bind(R.id.radio2)
    RadioButton rbLoan;
    @Bind(R.id.lin_trade)
    LinearLayout linTrade;
    @Bind(R.id.lin_hold)
    LinearLayout linHold;
    @Bind(R.id.re_dai)
    RelativeLayout reDai;
    @Bind(R.id.tv_hold_price)
    TextView tvHoldPrice;
    @Bind(R.id.tv_trade_price)
    TextView tvTradePrice;
    @Bind(R.id.rg_btn_group)
    RadioGroup rg_btn_group;

    @Bind(R.id.vw_head)
    View vw_head;
    @Bind(R.id.tv_title_facility)
    TextView tv_title_facility;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_detail;
    }

    /**
     * The "house_id" and "room_id" extras are read back in initData, and "house_id" is also used
     * by the share, call and appointment actions. A null id is passed through into the request map
     * as it is.
     */
    public static void openLayout(Context context, String house_id, String room_id) {
        Intent intent = new Intent(context, LayoutDetailActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("room_id", room_id);
        context.startActivity(intent);
    }

    /**
     * After the base setup, makes the status bar transparent with dark icons and turns on keyboard
     * handling for the immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Shows loading and hides the error panel before each request, so a retry from the error panel
     * starts from the loading state. The request map uses the keys "house_id" and "room_id".
     */
    @Override
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Map<String, String> requestData = new HashMap<>();
        requestData.put("house_id", getIntent().getStringExtra("house_id"));
        requestData.put("room_id", getIntent().getStringExtra("room_id"));
        // Requested on the io scheduler and delivered on the main thread so views are only touched
        // there. bindUntilEvent(DESTROY) drops a response that arrives after the activity is
        // destroyed. A null response is filtered out and the loading view stays visible. A failed
        // request prints the stack trace and shows the error panel.
        RetroAdapter.getService().getRoomDetail(requestData)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<RoomDetailBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(roomDetailBeanBaseRes -> roomDetailBeanBaseRes != null)
                .subscribe(roomDetailBeanBaseRes -> {
                    // Only code 100 with non-null data counts as success. Any other code, or null
                    // data, hides loading and shows the error panel.
                    if (roomDetailBeanBaseRes.getCode() == 100 && roomDetailBeanBaseRes.getData() != null) {
                        // The full/loan switch stays visible only when is_loan equals 1. Otherwise
                        // only the full-payment figures drawn by setRadioEvents are shown.
                        if (roomDetailBeanBaseRes.getData().getIs_loan() != 1) {
                            rg_btn_group.setVisibility(View.GONE);
                        }
                        // If any of these calls throws, the two visibility lines below are skipped
                        // and the error handler shows the error panel.
                        setViewPage(roomDetailBeanBaseRes.getData().getBase_info().getPics());
                        rendTitle(roomDetailBeanBaseRes.getData().getBase_info());
                        // setRadioEvents draws both cost tables from the full section first and
                        // then attaches the radio listeners.
                        setRadioEvents(roomDetailBeanBaseRes.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    private void setRadioEvents(RoomDetailBean data) {
        // The full button is checked before any listener is attached, so no listener fires for
        // this first check. That is why the full figures and tables are drawn explicitly on the
        // lines that follow.
        rbFull.setChecked(true);
        tvTradePrice.setText(data.getFull_trade_outlay_yb());
        tvHoldPrice.setText(data.getFull_hold_outlay_yb());
        rendTrade(data.getFull().getTrade());
        rendHold(data.getFull().getHold());
        // A radio button's listener fires on both check and uncheck. The isChecked test lets only
        // the newly checked button redraw, so each switch renders the tables once. Calling
        // setRadioEvents again replaces both listeners with ones that hold the new data.
        rbFull.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbFull.isChecked()) {
                    tvTradePrice.setText(data.getFull_trade_outlay_yb());
                    tvHoldPrice.setText(data.getFull_hold_outlay_yb());
                    rendTrade(data.getFull().getTrade());
                    rendHold(data.getFull().getHold());
                }
            }
        });

        rbLoan.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rbLoan.isChecked()) {
                    tvTradePrice.setText(data.getLoad_trade_outlay_rmb());
                    tvHoldPrice.setText(data.getLoad_hold_outlay_yb());
                    rendTrade(data.getLoan().getTrade());
                    rendHold(data.getLoan().getHold());
                }
            }
        });
    }

    /**
     * Rebuilds the trade table from scratch. It uses a title row, a three-column row for every
     * entry except the last two, and two two-column bottom rows for the last two entries. The list
     * must hold at least two entries.
     */
    private void rendTrade(RoomDetailBean.FullBean.TradeBeanX trade) {
        // Clearing first makes a switch between full and loan replace the table instead of
        // appending a second copy.
        linTrade.removeAllViews();
        View tradeView = View.inflate(this, R.layout.layout_room_trade_title, null);
        linTrade.addView(tradeView);
        // The bound size minus 2 leaves out the last two entries. For example, with 5 entries,
        // indices 0 to 2 become three-column rows with name, RMB amount and amount.
        for (int i = 0; i < trade.getList().size() - 2; i++) {
            View view = View.inflate(this, R.layout.layout_room_trade, null);
            TextView dname = (TextView) view.findViewById(R.id.trad_1);
            TextView rm_price = (TextView) view.findViewById(R.id.trad_2);
            TextView dk_price = (TextView) view.findViewById(R.id.trad_3);
            dname.setText(trade.getList().get(i).getName());
            rm_price.setText(trade.getList().get(i).getMoney_rmb());
            dk_price.setText(trade.getList().get(i).getMoney());
            linTrade.addView(view);
        }
        // With 5 entries this loop covers indices 3 and 4. The first of the two gets the top-left
        // and no-bottom backgrounds, and the last gets the no-right and plain text backgrounds, so
        // the pair draws as one closed block.
        for (int i = trade.getList().size() - 2; i < trade.getList().size(); i++) {
            View view = View.inflate(this, R.layout.layout_room_bottom, null);
            TextView dname = (TextView) view.findViewById(R.id.trad_1);
            TextView dk_price = (TextView) view.findViewById(R.id.trad_2);
            if (i == trade.getList().size() - 2) {
                dname.setBackgroundResource(R.drawable.bg_table_top_left);
                dk_price.setBackgroundResource(R.drawable.bg_table_no_bottom);
                dname.setText(trade.getList().get(i).getName());
                dk_price.setText(trade.getList().get(i).getMoney());
            } else {
                dname.setText(trade.getList().get(i).getName());
                dk_price.setText(trade.getList().get(i).getMoney());
                dname.setBackgroundResource(R.drawable.bg_table_no_right);
                dk_price.setBackgroundResource(R.drawable.bg_table_txt);
            }
            linTrade.addView(view);
        }
    }

    /**
     * Rebuilds the hold table as a layout_hollow view, a title row, an outlay section, an income
     * section and two summary rows. Outlay and income may be empty, but count must hold at least
     * two entries, because indices 0 and 1 are read directly.
     */
    private void rendHold(RoomDetailBean.FullBean.HoldBeanX hold) {
        linHold.removeAllViews();
        View view = View.inflate(this, R.layout.layout_hollow, null);
        linHold.addView(view);
        //标题栏
        View titleView = View.inflate(this, R.layout.layout_room_trade_title, null);
        // The title layout is the same one rendTrade uses, but here its text is replaced with the
        // holding-stage string.
        TextView trad_title = (TextView) titleView.findViewById(R.id.trad_title);
        trad_title.setText(getResources().getString(R.string.holding_stage));
        linHold.addView(titleView);
        // Each section is a layout_hold_item with its own heading. Its rows go into that item's
        // lin_chiyou container, and the whole item is added to linHold only after its rows are
        // filled.
        View outlayView = View.inflate(this, R.layout.layout_hold_item, null);
        TextView title_name = (TextView) outlayView.findViewById(R.id.title_name);
        title_name.setText(getResources().getString(R.string.expenditure_year_zhi));
        LinearLayout linChiyou = (LinearLayout) outlayView.findViewById(R.id.lin_chiyou);
        for (int i = 0; i < hold.getOutlay().size(); i++) {
            View view1 = View.inflate(this, R.layout.layout_room_trade, null);
            TextView d_name = (TextView) view1.findViewById(R.id.trad_1);
            TextView r_price = (TextView) view1.findViewById(R.id.trad_2);
            TextView d_price = (TextView) view1.findViewById(R.id.trad_3);
            d_name.setText(hold.getOutlay().get(i).getName());
            r_price.setText(hold.getOutlay().get(i).getMoney_rmb());
            d_price.setText(hold.getOutlay().get(i).getMoney());
            linChiyou.addView(view1);
        }
        linHold.addView(outlayView);
        View incomeView = View.inflate(this, R.layout.layout_hold_item, null);
        TextView title_names = (TextView) incomeView.findViewById(R.id.title_name);
        title_names.setText(getResources().getString(R.string.income_year));
        LinearLayout linChiyous = (LinearLayout) incomeView.findViewById(R.id.lin_chiyou);
        for (int i = 0; i < hold.getIncome().size(); i++) {
            View view1 = View.inflate(this, R.layout.layout_room_trade, null);
            TextView d_name = (TextView) view1.findViewById(R.id.trad_1);
            TextView r_price = (TextView) view1.findViewById(R.id.trad_2);
            TextView d_price = (TextView) view1.findViewById(R.id.trad_3);
            d_name.setText(hold.getIncome().get(i).getName());
            r_price.setText(hold.getIncome().get(i).getMoney_rmb());
            d_price.setText(hold.getIncome().get(i).getMoney());
            linChiyous.addView(view1);
        }
        linHold.addView(incomeView);
        // Exactly two summary rows are drawn, from count[0] and count[1], in red text. They use
        // the same background pairing as the last two rows of the trade table.
        for (int i = 0; i < 2; i++) {
            View bottomView = View.inflate(this, R.layout.layout_room_bottom, null);
            TextView dname = (TextView) bottomView.findViewById(R.id.trad_1);
            TextView dk_price = (TextView) bottomView.findViewById(R.id.trad_2);
            if (i == 0) {
                dname.setTextColor(Color.parseColor("#ED5757"));
                dk_price.setTextColor(Color.parseColor("#ED5757"));
                dname.setBackgroundResource(R.drawable.bg_table_top_left);
                dk_price.setBackgroundResource(R.drawable.bg_table_no_bottom);
                dname.setText(hold.getCount().get(0).getName());
                dk_price.setText(hold.getCount().get(0).getMoney());
            } else {
                dname.setText(hold.getCount().get(1).getName());
                dk_price.setText(hold.getCount().get(1).getMoney());
                dname.setTextColor(Color.parseColor("#ED5757"));
                dk_price.setTextColor(Color.parseColor("#ED5757"));
                dname.setBackgroundResource(R.drawable.bg_table_no_right);
                dk_price.setBackgroundResource(R.drawable.bg_table_txt);
            }
            linHold.addView(bottomView);
        }
    }

    /**
     * The room name fills both the body name and the header title. The two area texts are a label
     * string followed by the raw size value.
     */
    private void rendTitle(RoomDetailBean.BaseInfoBean baseInfo) {
        tvName.setText(baseInfo.getName());
        tvHouseTitle.setText(baseInfo.getName());
        tvPrice.setText(baseInfo.getRmb_price());
        tvConstructionArea.setText(getResources().getString(R.string.construction_area) + baseInfo.getStructure_size());
        tvLandArea.setText(getResources().getString(R.string.land_area) + baseInfo.getAcreage_size());

        // The tags are copied into a new list before being handed to the tips view.
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < baseInfo.getTags().size(); i++) {
            tags.add(baseInfo.getTags().get(i));
        }
        search_tags.initViews(tags, 58, this);
        // renderFacility is called from here, so the facility grid is rebuilt every time the title
        // is rendered.
        renderFacility(baseInfo.getRoom_facility());
    }

    private void renderFacility(List<SelectBean> room_facility) {
        // An empty facility list only hides the section title. An adapter is still set with that
        // empty list, so the grid shows no cells.
        if (room_facility.isEmpty()) {
            tv_title_facility.setVisibility(View.GONE);
        } else {
            tv_title_facility.setVisibility(View.VISIBLE);
        }

        // The grid has three columns, and scrolling is turned off on its layout manager.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 3);
        recycler_view.setLayoutManager(scrollGridLayoutManager);
        scrollGridLayoutManager.setScrollEnabled(false);
        mAdapter = new FacilityAdapter(room_facility);
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * Collects the image URLs in order, so page index i shows pics[i]. For example, with 4
     * pictures the counter starts at "1/4".
     */
    private void setViewPage(List<RoomDetailBean.BaseInfoBean.PicsBean> pics) {
        List<String> image_urls = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            image_urls.add(pics.get(i).getImg());
        }
        picSize = image_urls.size() + "";

        tvIndex.setText("1/" + picSize);
        viewAdapter = new ViewPagerAdapters(getViewList(image_urls));
        viewPager.setAdapter(viewAdapter);
        // setOnPageChangeListener holds a single listener, so calling this again replaces the old
        // one instead of adding a second.
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Created once with the activity. It reads picSize when a page is selected, so it always uses
     * the total from the latest setViewPage. For example, selecting position 2 of 4 shows "3/4".
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tvIndex.setText((position + 1) + "/" + picSize);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Sets the header layers to fully transparent to match scroll position 0, before the first
     * scroll event arrives.
     */
    @Override
    protected void initView() {
        mMainContainer.setAlpha(0);
        mDivider.setAlpha(0);
        vw_head.setAlpha(0);
        setSrollListener();
        setEvents();
    }

    private void setEvents() {
        // The white share button and the call row both run the same ImUtils call with the house id
        // and iv_share_btn.
        mOvalBackBtn.setOnClickListener(view -> finish());
        iv_share_btn_white.setOnClickListener(view -> ImUtils.doImAllotHouse(this, iv_share_btn, getIntent().getStringExtra("house_id")));
        // Clicking the error panel retries the whole load, which shows loading again.
        errorView.setOnClickListener(view -> initData());
        linZixun.setOnClickListener(view -> doAgent());
        linCall.setOnClickListener(view -> ImUtils.doImAllotHouse(this, iv_share_btn, getIntent().getStringExtra("house_id")));
    }

    /**
     * Opens an appointment dialog for this house, with type "house" and the agent title and
     * contact strings.
     */
    private void doAgent() {
        AppointmentDialog dialog = new AppointmentDialog(this, getIntent().getStringExtra("house_id"), "house", getResources().getString(R.string.appointment_agent), getResources().getString(R.string.appointment_agent_contact), "");
        dialog.show();
    }

    /**
     * The fraction passed on is y divided by 202dp in pixels, capped at 1. For example, at half
     * that distance the header shows at alpha 0.5.
     */
    private void setSrollListener() {
        sl_view.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // fade the header in over the first 202dp of scrolling
                if (y > DisplayUtil.dip2px(202F)) {
                    process(1);
                } else {
                    process((float) y / (float) DisplayUtil.dip2px(202F));
                }
            }
        });
    }

    /**
     * Receives the scroll fraction from the listener and forwards it to setAlpha.
     */
    public void process(float process) {
        if (!TextUtils.isEmpty(process + "")) {
            setAlpha(process);
        }
    }

    /**
     * Cross-fades two layers: the solid header group takes alpha, and the white buttons with their
     * oval backgrounds take 1 - alpha. For example, 0.25 gives the header 0.25 and the white layer
     * 0.75.
     */
    public void setAlpha(float alpha) {
        mMainContainer.setAlpha(alpha);
        mDivider.setAlpha(alpha);
        vw_head.setAlpha(alpha);
        mOvalBackBtn.setAlpha(1 - alpha);
        iv_share_btn_white.setAlpha(1 - alpha);
        iv_im_btn_white.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bg.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgs.setAlpha(1 - alpha);
        iv_good_detail_oval_back_bgss.setAlpha(1 - alpha);
    }

    /**
     * Builds one page view per URL in advance, and each image starts loading here rather than when
     * its page is shown.
     */
    private List<View> getViewList(List<String> image_urls) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < image_urls.size(); i++) {
            View view = View.inflate(this, R.layout.layout_pics_item, null);
            GlideImageView imageView = (GlideImageView) view.findViewById(R.id.image);
            imageView.loadImage(image_urls.get(i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            list.add(view);
        }

        return list;
    }

    /**
     * Pages are the views built in advance. instantiateItem adds the stored view itself to the
     * container and returns it as the page key, which is why isViewFromObject compares by
     * identity.
     */
    private class ViewPagerAdapters extends PagerAdapter {

        private List<View> viewPagerList;

        private ViewPagerAdapters(List<View> list) {
            this.viewPagerList = list;
        }

        @Override
        public int getCount() {
            return viewPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewPagerList.get(position);
            // A page's view can be added again after destroyItem removes it, because it is
            // detached from the container by then.
            container.addView(view, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view detaches it so that a later instantiateItem for the same position
            // can attach it again.
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(int position, int layout) {

    }
}
