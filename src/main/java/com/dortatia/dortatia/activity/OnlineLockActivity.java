/*
 * Shows a sand-table image with a marker for each building in one sale category, alongside a
 * horizontal card list of those buildings, the house types of the selected building and that
 * type's rooms. getData runs on every resume and from the retry panel, fetches the data for the
 * house_id extra and fills the views through rendPoint, rendUnit, rendType and rendNum, then
 * installs the category tabs. The fields type, selectIndex, mSandBean, mrooms and mnums are shared
 * state: tab clicks, card snaps and marker taps all rewrite them, and the lock button reads mnums
 * together with the room adapter's selection to open LockHouseActivity. Scrolling the page fades
 * the top bar in and the white icons out.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CardUnitAdapter;
import com.dortatia.dortatia.adapter.SelectTagAdapter;
import com.dortatia.dortatia.adapter.SelectTagMoreAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SandBean;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.GlideUtils;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.CustomLinearLayoutManager;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.FixLinearSnapHelper;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineLockActivity extends BaseNewActivity {


    /**
     * By the adapters attached to them, recycler_view_unit lists buildings as cards,
     * recycler_view_type lists the selected building's house types, and recycler_view_num lists
     * one house type's rooms.
     */
    @Bind(R.id.recycler_view_num)
    RecyclerView recycler_view_num;
    @Bind(R.id.recycler_view_type)
    RecyclerView recycler_view_type;
    @Bind(R.id.recycler_view_unit)
    RecyclerView recycler_view_unit;
    /**
     * All three adapters are replaced by a new instance each time their list is re-rendered, so
     * only the current field value is attached to a view.
     */
    private CardUnitAdapter mRvAdapter;
    private SelectTagMoreAdapter moreAdapter;
    private SelectTagAdapter mtagAdapter;

    /**
     * house_type_list holds the buildings of the current category, mrooms the house types of the
     * selected building and mnums the rooms of one house type. The rend methods swap in new list
     * references, so these empty lists only serve until the first response.
     */
    private List<SandBean.BuildingsBean.OnSaleBean> house_type_list = new ArrayList<>();
    private List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean> mrooms = new ArrayList<>();
    private List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean.RoomsBean> mnums = new ArrayList<>();
    /**
     * Index of the selected building within the current category's list; set by a card snap or a
     * marker tap, reset to 0 by a tab click, and read by rendPoint to choose the focused marker
     * layout.
     */
    private int selectIndex;

    /**
     * The values held by type.
     */
    public static final int TYPE_ON_SALE = 1;//租售
    public static final int TYPE_WAIT_SALE = 2;//待售
    public static final int TYPE_SOLD_OUT = 3;//已售
    @Bind(R.id.nsv_view)
    CustomScrollView nsvView;
    @Bind(R.id.tv_lock)
    TextView tvLock;

    @Bind(R.id.ll_container)
    View ll_container;
    @Bind(R.id.iv_contract_white)
    View iv_contract_white;
    @Bind(R.id.iv_share_btn)
    View iv_share_btn;
    @Bind(R.id.iv_share_btn_white)
    View iv_share_white;
    @Bind(R.id.iv_share_btn_white1)
    View iv_share_white1;

    @Bind(R.id.v_line)
    View v_line;


    @Bind(R.id.re_point)
    RelativeLayout re_point;
    /**
     * Set only after a response with code 100 and non-null data; the snap listener checks it for
     * null, while the marker handler reads it without a check.
     */
    private SandBean mSandBean;

    /**
     * Chooses which of on_sale, waiting_sale or sold_out the snap and marker handlers index with
     * selectIndex, so it must stay in step with the list last passed to rendUnit and rendPoint.
     */
    private int  type=TYPE_ON_SALE;

    @Bind(R.id.tv_sold_out)
    TextView tv_sold_out;
    @Bind(R.id.tv_for_sale)
    TextView tv_for_sale;
    @Bind(R.id.tv_on_sale)
    TextView tv_on_sale;

    @Bind(R.id.net_error_panel)
    View net_error_panel;


    @Bind(R.id.loading_layout)
    View loading_layout;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;


    /**
     * The house_id extra is read back later by getData, the lock button and the chat button.
     */
    public static void openLock(Context context, String house_id) {
        Intent intent = new Intent(context, OnlineLockActivity.class);
        intent.putExtra("house_id", house_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_lock;
    }

    @Override
    protected void initView() {
        // Only listeners and empty lists are set up here; data arrives later, when onResume calls
        // getData.
        setEvents();
        setList();
    }

    private void setList() {

        setHouseTypeList();
        setUnitList();
        setNumList();
    }

    /**
     * Sets up the house-type grid with two columns; its click listener only moves the highlight
     * and is replaced as soon as rendType installs a new adapter.
     */
    private void setUnitList() {
        ScrollGridLayoutManager linearLayoutManager = new ScrollGridLayoutManager(this, 2);
        recycler_view_type.setLayoutManager(linearLayoutManager);
        mtagAdapter = new SelectTagAdapter(mrooms);
        recycler_view_type.setAdapter(mtagAdapter);
        mtagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mtagAdapter.setSelect(position);
                mtagAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up the room grid with three columns; only rooms whose status is 1 can be selected, and
     * taps on any other room are ignored.
     */
    private void setNumList() {
        ScrollGridLayoutManager Manager = new ScrollGridLayoutManager(this, 3);
        recycler_view_num.setLayoutManager(Manager);
        moreAdapter = new SelectTagMoreAdapter(mnums);
        recycler_view_num.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mnums.get(position).getStatus()==1){
                    moreAdapter.setSelect(position);
                    moreAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets up the horizontal building cards with a snap helper, so the card that settles under the
     * snap becomes the selected building.
     */
    private void setHouseTypeList() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        recycler_view_unit.setLayoutManager(linearLayoutManager);
        FixLinearSnapHelper mSnap = new FixLinearSnapHelper();
        mRvAdapter = new CardUnitAdapter(this, house_type_list);
        recycler_view_unit.setAdapter(mRvAdapter);
        mSnap.attachToRecyclerView(recycler_view_unit);
        recycler_view_unit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops, so a fling passing over several cards reloads
                // the types and rooms just once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // A snap position past the end of the current list is ignored and nothing
                        // is reloaded.
                        if (mSnap.getCurrentPosition() < house_type_list.size()) {

                            try {
                                // Scrolls the list to the snapped position.
                                recycler_view_unit.scrollToPosition(mSnap.getCurrentPosition());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (mSandBean != null) {

                                // Example: the snap settles on card 2 with type TYPE_WAIT_SALE, so
                                // mrooms becomes waiting_sale[2]'s house types, mnums the rooms of
                                // its first house type, and the markers are redrawn with marker 2
                                // focused.
                                selectIndex = mSnap.getCurrentPosition();
                                if (type == TYPE_ON_SALE) {
                                    {
                                        mrooms = mSandBean.getBuildings().getOn_sale().get(selectIndex).getHouse_type();
                                        mnums = mSandBean.getBuildings().getOn_sale().get(selectIndex).getHouse_type().get(0).getRooms();
                                        rendPoint(mSandBean, mSandBean.getBuildings().getOn_sale());
                                    }
                                } else if (type == TYPE_WAIT_SALE) {
                                    {
                                        mrooms = mSandBean.getBuildings().getWaiting_sale().get(selectIndex).getHouse_type();
                                        mnums = mSandBean.getBuildings().getWaiting_sale().get(selectIndex).getHouse_type().get(0).getRooms();
                                        rendPoint(mSandBean, mSandBean.getBuildings().getWaiting_sale());
                                    }
                                } else if (type == TYPE_SOLD_OUT) {
                                    {
                                        mrooms = mSandBean.getBuildings().getSold_out().get(selectIndex).getHouse_type();
                                        mnums = mSandBean.getBuildings().getSold_out().get(selectIndex).getHouse_type().get(0).getRooms();
                                        rendPoint(mSandBean, mSandBean.getBuildings().getSold_out());
                                    }
                                }
                                rendType(mrooms);
                                rendNum(mnums);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void setEvents() {
        // Opens the lock screen for the room currently selected in the room grid.
        tvLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnlineLockActivity.this, LockHouseActivity.class);
                intent.putExtra("house_id",getIntent().getStringExtra("house_id"));
                // Relies on mnums and moreAdapter referring to the same list; rendNum and the
                // house-type click handler always replace them together. The empty-string
                // concatenation turns the id into a String extra.
                intent.putExtra("room_id",""+mnums.get(moreAdapter.getSelect()).getId());


                // Request code 1001 is matched in onActivityResult, where result 1002 also closes
                // this screen.
                startActivityForResult(intent,1001);
            }
        });
        // The top bar and divider start fully transparent and only appear through the scroll
        // listener below.
        ll_container.setAlpha(0f);
        v_line.setAlpha(0f);
        nsvView.setScrollListener((view, x, y, oldx, oldy) -> {
            // Alpha grows linearly up to a scroll of 150dp; if 150dp is 450px, y = 225 gives 0.5
            // and any y above 450 gives 1.
            if (y > DisplayUtil.dip2px(150)) {
                setAlpha(1f);

            } else {

                float alpha = (float) y / DisplayUtil.dip2px(150);
                setAlpha(alpha);
            }
        });
        iv_contract_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The retry panel puts the screen back into its loading state, then fetches again.
        net_error_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                getData();
            }
        });

    }

    /**
     * Installs the three tab listeners, capturing bean, and is called again after each successful
     * fetch to replace them. Each listener sets type, resets selectIndex to 0, renders the
     * category's first building and that building's first house type, then restyles all three tabs
     * so only the clicked one is highlighted.
     */
    private void setSaleCondition(SandBean bean) {
        tv_on_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = TYPE_ON_SALE;
                selectIndex = 0;
                if (bean.getBuildings().getOn_sale() != null) {

                    rendUnit(bean.getBuildings().getOn_sale());
                    rendType(bean.getBuildings().getOn_sale().get(0).getHouse_type());
                    rendNum(bean.getBuildings().getOn_sale().get(0).getHouse_type().get(0).getRooms());
                }
                rendPoint(bean, bean.getBuildings().getOn_sale());


                // The selected tab gets the bg_circle_white6 dot, white text and the
                // bg_shape_1682e1_conrer5 background. Unselected tabs get color_666 text,
                // bg_shape_f4f4f4, and their own resting dot: bg_circle_fca2376 for for_sale and
                // bg_circle_bfbfbf6 for the other two.
                Drawable on = getResources().getDrawable(R.drawable.bg_circle_white6);
                tv_on_sale.setCompoundDrawablesWithIntrinsicBounds(on, null,
                        null, null);
                Drawable for_sale = getResources().getDrawable(R.drawable.bg_circle_fca2376);
                tv_for_sale.setCompoundDrawablesWithIntrinsicBounds(for_sale, null,
                        null, null);

                Drawable sold_out = getResources().getDrawable(R.drawable.bg_circle_bfbfbf6);
                tv_sold_out.setCompoundDrawablesWithIntrinsicBounds(sold_out, null,
                        null, null);


                tv_on_sale.setTextColor(getResources().getColor(R.color.white));
                tv_for_sale.setTextColor(getResources().getColor(R.color.color_666));
                tv_sold_out.setTextColor(getResources().getColor(R.color.color_666));

                tv_on_sale.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
                tv_for_sale.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
                tv_sold_out.setBackgroundResource(R.drawable.bg_shape_f4f4f4);

            }
        });
        tv_for_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the on-sale tab, using the waiting_sale list and highlighting
                // tv_for_sale.
                type = TYPE_WAIT_SALE;
                selectIndex = 0;

                if (bean.getBuildings().getWaiting_sale() != null) {

                    rendUnit(bean.getBuildings().getWaiting_sale());
                    rendType(bean.getBuildings().getWaiting_sale().get(0).getHouse_type());
                    rendNum(bean.getBuildings().getWaiting_sale().get(0).getHouse_type().get(0).getRooms());
                }
                rendPoint(bean, bean.getBuildings().getWaiting_sale());


                Drawable on = getResources().getDrawable(R.drawable.bg_circle_bfbfbf6);
                tv_on_sale.setCompoundDrawablesWithIntrinsicBounds(on, null,
                        null, null);
                Drawable for_sale = getResources().getDrawable(R.drawable.bg_circle_white6);
                tv_for_sale.setCompoundDrawablesWithIntrinsicBounds(for_sale, null,
                        null, null);

                Drawable sold_out = getResources().getDrawable(R.drawable.bg_circle_bfbfbf6);
                tv_sold_out.setCompoundDrawablesWithIntrinsicBounds(sold_out, null,
                        null, null);


                tv_on_sale.setTextColor(getResources().getColor(R.color.color_666));
                tv_for_sale.setTextColor(getResources().getColor(R.color.white));
                tv_sold_out.setTextColor(getResources().getColor(R.color.color_666));

                tv_on_sale.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
                tv_for_sale.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
                tv_sold_out.setBackgroundResource(R.drawable.bg_shape_f4f4f4);

            }
        });
        tv_sold_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the on-sale tab, using the sold_out list and highlighting
                // tv_sold_out.
                type = TYPE_SOLD_OUT;
                selectIndex = 0;

                if (bean.getBuildings().getSold_out() != null) {

                    rendUnit(bean.getBuildings().getSold_out());
                    rendType(bean.getBuildings().getSold_out().get(0).getHouse_type());
                    rendNum(bean.getBuildings().getSold_out().get(0).getHouse_type().get(0).getRooms());
                }
                rendPoint(bean, bean.getBuildings().getSold_out());


                Drawable on = getResources().getDrawable(R.drawable.bg_circle_bfbfbf6);
                tv_on_sale.setCompoundDrawablesWithIntrinsicBounds(on, null,
                        null, null);
                Drawable for_sale = getResources().getDrawable(R.drawable.bg_circle_fca2376);
                tv_for_sale.setCompoundDrawablesWithIntrinsicBounds(for_sale, null,
                        null, null);

                Drawable sold_out = getResources().getDrawable(R.drawable.bg_circle_white6);
                tv_sold_out.setCompoundDrawablesWithIntrinsicBounds(sold_out, null,
                        null, null);


                tv_on_sale.setTextColor(getResources().getColor(R.color.color_666));
                tv_for_sale.setTextColor(getResources().getColor(R.color.color_666));
                tv_sold_out.setTextColor(getResources().getColor(R.color.white));

                tv_on_sale.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
                tv_for_sale.setBackgroundResource(R.drawable.bg_shape_f4f4f4);
                tv_sold_out.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);

            }
        });
    }

    @Override
    protected void initData() {
        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
    }

    private void getData() {
        // The request runs on the io scheduler and its results arrive on the main thread. Delivery
        // stops once the activity is destroyed, and null responses are filtered out before
        // reaching subscribe.
        RetroAdapter.getService().getSandIndex(getIntent().getStringExtra("house_id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SandBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(base -> {
                    // Success requires code 100 and non-null data; any other code, or null data,
                    // shows the error panel instead.
                    if (base.getCode() == 100 && base.getData() != null) {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);
                        setShare(base.getData());
                        mSandBean = base.getData();
                        GlideUtils.loadImg(this,iv_bg,base.getData().getSand_table().getImg());
                        // Tabs for empty categories are hidden; none of the lines here makes them
                        // visible again.
                        if (base.getData().getBuildings().getOn_sale().isEmpty()) {
                            tv_on_sale.setVisibility(View.GONE);
                        }
                        if (base.getData().getBuildings().getWaiting_sale().isEmpty()) {
                            tv_for_sale.setVisibility(View.GONE);
                        }
                        if (base.getData().getBuildings().getSold_out().isEmpty()) {
                            tv_sold_out.setVisibility(View.GONE);
                        }

                        // Renders the first non-empty category, checked in the order on sale,
                        // waiting sale, sold out. selectIndex is not reset here, so the tab click
                        // further below repeats this rendering with selectIndex set to 0 and also
                        // styles the tabs.
                        if (!base.getData().getBuildings().getOn_sale().isEmpty()) {
                            type = TYPE_ON_SALE;

                            rendPoint(base.getData(), base.getData().getBuildings().getOn_sale());
                            rendUnit(base.getData().getBuildings().getOn_sale());
                            rendType(base.getData().getBuildings().getOn_sale().get(0).getHouse_type());
                            rendNum(base.getData().getBuildings().getOn_sale().get(0).getHouse_type().get(0).getRooms());
                        }else if (!base.getData().getBuildings().getWaiting_sale().isEmpty()) {

                            type = TYPE_WAIT_SALE;
                            rendPoint(base.getData(), base.getData().getBuildings().getWaiting_sale());
                            rendUnit(base.getData().getBuildings().getWaiting_sale());
                            rendType(base.getData().getBuildings().getWaiting_sale().get(0).getHouse_type());
                            rendNum(base.getData().getBuildings().getWaiting_sale().get(0).getHouse_type().get(0).getRooms());

                        }else if (!base.getData().getBuildings().getSold_out().isEmpty()) {

                            type = TYPE_SOLD_OUT;
                            rendPoint(base.getData(), base.getData().getBuildings().getSold_out());
                            rendUnit(base.getData().getBuildings().getSold_out());
                            rendType(base.getData().getBuildings().getSold_out().get(0).getHouse_type());
                            rendNum(base.getData().getBuildings().getSold_out().get(0).getHouse_type().get(0).getRooms());

                        }
                        // Has to come before callOnClick, because the tab listeners it triggers
                        // are installed here.
                        setSaleCondition(base.getData());
                        if (!base.getData().getBuildings().getOn_sale().isEmpty()) {
                            tv_on_sale.callOnClick();
                        } else if (!base.getData().getBuildings().getWaiting_sale().isEmpty()) {
                            tv_for_sale.callOnClick();
                        } else if (!base.getData().getBuildings().getSold_out().isEmpty()) {
                            tv_sold_out.callOnClick();
                        }
                    }else {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    // A failed request hides the loading layout and shows the retry panel.
                    loading_layout.setVisibility(View.GONE);
                    net_error_panel.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Rebinds both buttons on every successful fetch, so the share dialog always uses the share
     * block of the latest response.
     */
    private void setShare(SandBean sandBean) {
        iv_share_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes tvLock and the house_id extra to ImUtils.doImAllotHouse.
                ImUtils.doImAllotHouse(OnlineLockActivity.this, tvLock,getIntent().getStringExtra("house_id"));
            }
        });

        iv_share_white1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a ShareInfo from the response's share url, title, description and image,
                // then shows it through ShareManager.
                ShareInfo shareInfo = new ShareInfo(sandBean.getShare().getUrl(),
                        sandBean.getShare().getTitle(),
                        sandBean.getShare().getDesp(),
                        sandBean.getShare().getImg());
                ShareManager sharedDialog = new ShareManager.Builder(OnlineLockActivity.this, shareInfo).build();
                sharedDialog.show();
            }
        });
    }

    /**
     * Clears the marker layer and adds one marker per building in listBeans, using the focused
     * layout for index selectIndex. Each marker's top-left margin comes from scaling the
     * building's x and y on the sand table to a full-screen-wide, 300dp-high area.
     */
    private void rendPoint(SandBean sandBean, List<SandBean.BuildingsBean.OnSaleBean> listBeans) {
        re_point.removeAllViews();
        int raw_h = 300;
        int h = DisplayUtil.dip2px(raw_h);
        int w = DisplayUtil.getScreenWidth();
        for (int i = 0; i < listBeans.size(); i++) {
            View childView = null;
            if (selectIndex == i) {
                childView = View.inflate(this, R.layout.layout_sale_focus, null);
            } else {
                childView = View.inflate(this, R.layout.layout_sale, null);
            }
            SandBean.BuildingsBean.OnSaleBean info = listBeans.get(i);
            TextView tvName = (TextView) childView.findViewById(R.id.tv_name);
            tvName.setText(info.getName());
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // scale the building's position on the sand table to the displayed image size
            float xface = listBeans.get(i).getX();
            float yface = listBeans.get(i).getY();
            float a =xface/sandBean.getSand_table().getWidth();
            float b = yface/sandBean.getSand_table().getHeight();
            // Example at 3x density on a 1080px screen: a 1000x600 table with a building at (500,
            // 300) gives a = b = 0.5, left = 540 - 96 = 444 and top = 450 - 114 = 336. A point
            // near the top-left edge produces a negative margin.
            double positonLeft1= a * w - DisplayUtil.dip2px(32);
            double positionTop1= b * h - DisplayUtil.dip2px(38);

            // Passing through a string and back leaves the value unchanged, so each margin is just
            // the floor of the computed position.
            lp1.setMargins((int) Math.floor(Double.parseDouble(positonLeft1 + "")), (int) Math.floor(Double.parseDouble(positionTop1 + "")), 0, 0);
            childView.setLayoutParams(lp1);

            re_point.addView(childView);
            int finalI = i;
            // Tapping a marker selects that building and redraws every marker so the focus moves.
            // It then scrolls the cards to the building and reloads its house types and its first
            // house type's rooms from mSandBean, according to type.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectIndex = finalI;
                    rendPoint(sandBean,listBeans);


                    recycler_view_unit.scrollToPosition(selectIndex);
                    if (type == TYPE_ON_SALE) {
                        mrooms = mSandBean.getBuildings().getOn_sale().get(selectIndex).getHouse_type();
                        mnums = mSandBean.getBuildings().getOn_sale().get(selectIndex).getHouse_type().get(0).getRooms();
                    } else if (type == TYPE_WAIT_SALE) {
                        mrooms = mSandBean.getBuildings().getWaiting_sale().get(selectIndex).getHouse_type();
                        mnums = mSandBean.getBuildings().getWaiting_sale().get(selectIndex).getHouse_type().get(0).getRooms();
                    } else if (type == TYPE_SOLD_OUT) {
                        mrooms = mSandBean.getBuildings().getSold_out().get(selectIndex).getHouse_type();
                        mnums = mSandBean.getBuildings().getSold_out().get(selectIndex).getHouse_type().get(0).getRooms();
                    }
                    rendType(mrooms);
                    rendNum(mnums);
                }
            });
        }
    }

    /**
     * Replaces the building list and its adapter; the snap helper stays attached to the
     * RecyclerView and keeps working with the new adapter.
     */
    private void rendUnit(List<SandBean.BuildingsBean.OnSaleBean> house_type_list) {
        this.house_type_list = house_type_list;
        mRvAdapter = new CardUnitAdapter(this, this.house_type_list);
        recycler_view_unit.setAdapter(mRvAdapter);
    }

    /**
     * Replaces the house-type list and adapter. Tapping a house type highlights it and swaps in
     * that type's rooms with a new room adapter that has the same status-1 selection rule.
     */
    private void rendType(List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean> mrooms) {
        this.mrooms = mrooms;
        mtagAdapter = new SelectTagAdapter(this.mrooms);
        recycler_view_type.setAdapter(mtagAdapter);
        mtagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mtagAdapter.setSelect(position);
                mtagAdapter.notifyDataSetChanged();
                // The parameter mrooms shadows the field, so the outer field is named explicitly
                // and read when the click happens.
                mnums = OnlineLockActivity.this.mrooms.get(position).getRooms();
                moreAdapter = new SelectTagMoreAdapter(mnums);
                recycler_view_num.setAdapter(moreAdapter);
                moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (mnums.get(position).getStatus()==1){
                            moreAdapter.setSelect(position);
                            moreAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


        });
    }

    /**
     * Replaces the room list and its adapter; only rooms with status 1 can become the selection
     * that the lock button reads.
     */
    private void rendNum(List<SandBean.BuildingsBean.OnSaleBean.HouseTypeBean.RoomsBean> mnums) {
        this.mnums = mnums;
        moreAdapter = new SelectTagMoreAdapter(this.mnums);
        recycler_view_num.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (OnlineLockActivity.this.mnums.get(position).getStatus()==1){
                    moreAdapter.setSelect(position);
                    moreAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, including the return from the lock screen, so markers,
        // lists and tab listeners are rebuilt from fresh data.
        getData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent and uses dark status-bar icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public void setAlpha(float alpha) {
        // The top bar and divider take alpha directly, while the white icons take 1 - alpha.
        ll_container.setAlpha(alpha);
        v_line.setAlpha(alpha);
        // Alphas between 0.1 and 0.5 (exclusive) are raised by 0.5 first, so the icons fade
        // faster. Example: alpha 0.3 gives the bar 0.3 and the icons 0.2; alpha 0.05 gives the
        // icons 0.95.
        if (0.1 < alpha && alpha < 0.5) {
            alpha = (float) (alpha + 0.5);
        }
        iv_contract_white.setAlpha(1 - alpha);
        iv_share_white.setAlpha(1 - alpha);
        iv_share_white1.setAlpha(1 - alpha);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes this screen only for request 1001 when the lock screen returns result 1002; any
        // other result leaves it open.
        if(requestCode == 1001 && resultCode == 1002){
            finish();
        }
    }
}
