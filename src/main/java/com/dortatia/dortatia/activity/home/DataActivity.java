/*
 * Shows country data as swipeable tabs, one DataFragment per country, plus a four-column grid of
 * country names that jumps to the matching tab when a cell is tapped. initView wires the click
 * handlers and installs an empty ChannelAdapter. initData then loads the country list on an IO
 * thread, fills strLists and mapSelect, hands the list to that adapter and, if the intent carries
 * "country_id", moves to the matching page. mapSelect is shared by the activity and ToolsAdapter,
 * and grid index and pager position match because both are built from the same country list in the
 * same order. errorView and loadingView switch between the loading, failed and loaded states.
 */
package com.dortatia.dortatia.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.fragment.home.DataFragment;
import com.dortatia.dortatia.model.CountryData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.view.OnItemClick;
import com.dortatia.dortatia.widget.pagerSlidingTab.CustomViewPager;
import com.dortatia.dortatia.widget.pagerSlidingTab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataActivity extends BaseNewActivity implements OnItemClick {
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;
    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip tabStrip;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    //网络异常layout
    @Bind(R.id.net_error_panel)
    View errorView;
    //进度条layout
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.re_more)
    RelativeLayout re_more;
    @Bind(R.id.lin_more)
    LinearLayout lin_more;
    @Bind(R.id.lin_zhanwei)
    LinearLayout lin_zhanwei;
    @Bind(R.id.txt_sq)
    TextView txt_sq;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    //在线咨询
    @Bind(R.id.tv_right)
    TextView tv_right;
    /**
     * Created empty in initViewPager and must exist before initData's callback runs, because that
     * callback calls setChannelList on it.
     */
    private ChannelAdapter mAdapter;
    /**
     * Maps grid position to highlighted flag. ToolsAdapter unboxes mapSelect.get(pos), so every
     * position up to the country count needs an entry before the grid binds.
     */
    private HashMap<Integer, Boolean> mapSelect = new HashMap<>();
    /**
     * Country names in server order; grid cell i shows name i and opens pager page i.
     */
    private List<String> strLists = new ArrayList<>();


    @Override
    protected void initView() {
        // Tapping the error panel reruns the whole request.
        errorView.setOnClickListener(view -> initData());
        initToolBar();
        initTab();
        initViewPager();
        setMore();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons so the icons stay visible against white.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * re_more opens the lin_more panel; txt_sq and the lin_zhanwei area both close it.
     */
    private void setMore() {
        re_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_more.setVisibility(View.VISIBLE);
            }
        });

        txt_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_more.setVisibility(View.GONE);
            }
        });

        lin_zhanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_more.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // Switches to the loading state, including when initData is called again from the error
        // panel.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on Schedulers.io and results arrive on the main thread, so views can be
        // touched. bindUntilEvent(DESTROY) stops delivery once the activity is destroyed. A null
        // response is dropped by the filter and leaves the loading view showing.
        RetroAdapter.getService().getCountryData().subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success; any other response shows
                    // the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        for (CountryData.Country country : base.getData().getCountries()) {
                            strLists.add(country.getName());
                        }
                        GridLayoutManager manager = new GridLayoutManager(this, 4);
                        recycler_view.setLayoutManager(manager);

                        // The first country starts highlighted to match the pager's first page;
                        // for example, five countries give {0:true, 1:false, 2:false, 3:false,
                        // 4:false}.
                        mapSelect.put(0, true);
                        for (int i = 1; i < base.getData().getCountries().size(); i++) {
                            mapSelect.put(i, false);
                        }
                        recycler_view.setAdapter(new ToolsAdapter(strLists));

                        // setChannelList clears cached fragments and notifies; because
                        // getItemPosition returns POSITION_NONE, every existing page is rebuilt
                        // for the new list.
                        mAdapter.setChannelList(base.getData().getCountries());
                        viewPager.setAdapter(mAdapter);
                        tabStrip.setViewPager(viewPager);
                        // When the caller passes "country_id", the page with that id becomes
                        // current and its grid cell takes the highlight; for example, a match at
                        // index 2 while on page 0 gives put(0,false), setCurrentItem(2),
                        // put(2,true). If no id matches, page 0 stays selected.
                        if (getIntent().getStringExtra("country_id") != null) {
                            for (int i = 0; i < base.getData().getCountries().size(); i++) {
                                if (base.getData().getCountries().get(i).getId().equals(getIntent().getStringExtra("country_id"))) {
                                    mapSelect.put(viewPager.getCurrentItem(), false);
                                    viewPager.setCurrentItem(i);
                                    mapSelect.put(i, true);
                                }
                            }
                        }
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, e -> {
                    e.printStackTrace();
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                });
    }

    private void initToolBar() {
        // The navigation icon closes the activity.
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText("全球数据");
        // Both right-hand views show only a background image. tv_right passes itself to
        // ImUtils.doImAllot, and tv_right2 dials the fixed number through IntentUtils.
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);

        tv_right.setOnClickListener(view -> {
            ImUtils.doImAllot(this, tv_right);
        });

        tv_right2.setOnClickListener(view -> {
            IntentUtils.dailPhone(this, "4000000000");
        });
    }

    private void initViewPager() {
        // Starts with a null list, so getCount returns 0 and the pager shows no pages until
        // initData supplies the countries.
        mAdapter = new ChannelAdapter(getSupportFragmentManager(), null);
        viewPager.setAdapter(mAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void initTab() {
        // The indicator and the selected tab text share data_blue, unselected text uses color_333,
        // and both text states are size 14.
        tabStrip.setIndicatorHeight(4);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.data_blue));
        tabStrip.setTextSize(14);
        tabStrip.setTextColor(getResources().getColor(R.color.color_333));
        tabStrip.setSelectedTabTextColor(getResources().getColor(R.color.data_blue));
        tabStrip.setSelectedTabTextSize(14);

        tabStrip.setUnderlineColor(getResources().getColor(R.color.data_blue));
        // Zero underline height and a transparent divider hide both; only the 4px indicator shows.
        tabStrip.setUnderlineHeight(0);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setFullIndicatorWidth(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Pager adapter that builds one DataFragment per country and passes the country's id and name
     * as arguments.
     */
    public class ChannelAdapter extends FragmentStatePagerAdapter {
        private List<CountryData.Country> mChannelList;
        /**
         * Position-to-fragment lookup consulted by getItem; destroyItem and setChannelList remove
         * entries from it.
         */
        private SparseArray<BaseFragment> mFragmentMap = new SparseArray<>();

        public ChannelAdapter(FragmentManager fm, List<CountryData.Country> mListChannels) {
            super(fm);
            this.mChannelList = mListChannels;
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh DataFragment is built whenever nothing is stored for the position, with "id"
            // and "country" taken from that position's country.
            Fragment fragment = mFragmentMap.get(position);
            if (fragment == null) {
                fragment = new DataFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", mChannelList.get(position).getId());
                bundle.putString("country", mChannelList.get(position).getName());
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // A null list, as set in initViewPager, means zero pages.
            return mChannelList == null ? 0 : mChannelList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the stored entry when the page is destroyed, so getItem builds a new fragment
            // next time.
            mFragmentMap.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the country name; it is only asked for positions below getCount, so
            // the list is non-null here.
            return mChannelList.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager to discard every page on notifyDataSetChanged, so
            // a new channel list always yields new fragments.
            return POSITION_NONE;
        }

        public List<CountryData.Country> getChannelList() {
            return mChannelList;
        }

        /**
         * Clearing the map before notifying keeps getItem from returning a fragment stored for the
         * old list.
         */
        public void setChannelList(List<CountryData.Country> mChannelList) {
            this.mChannelList = mChannelList;
            mFragmentMap.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Grid adapter listing country names; each cell's highlight comes from the outer mapSelect,
     * not from this adapter.
     */
    public class ToolsAdapter extends RecyclerView.Adapter {
        private List<String> houseDatas;

        public ToolsAdapter(List<String> houseDatas) {
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_data_tips, parent, false);
            return new HouseItem(rootView);
        }

        /**
         * The last position bound as highlighted; the click handler turns it off before marking
         * the tapped cell.
         */
        private int selectp = 0;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

            HouseItem item = (HouseItem) holder;
            // Unboxes the stored Boolean, so mapSelect must hold an entry for pos.
            if (mapSelect.get(pos)) {
                selectp = pos;
                item.textView.setTextColor(Color.parseColor("#ffffff"));
                item.textView.setBackgroundResource(R.drawable.bg_data_select);
            } else {
                item.textView.setTextColor(Color.parseColor("#333333"));
                item.textView.setBackgroundResource(R.drawable.bg_data_unselect);
            }
            item.textView.setText(houseDatas.get(pos));
            holder.itemView.setOnClickListener(view -> {
                // Sets the old cell off and the new one on, e.g. selectp 0, tap 3: put(0, false),
                // then put(3, true).
                mapSelect.put(selectp, false);
                mapSelect.put(pos, true);
                // Rebinds every cell so each takes its colour from mapSelect, which also moves
                // selectp to the tapped position.
                notifyDataSetChanged();
                lin_more.setVisibility(View.GONE);
                // The pager moves to the same index because the grid and the pager come from the
                // same country list.
                viewPager.setCurrentItem(pos);
            });
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        /**
         * Holds the R.id.where text view, found once per inflated cell.
         */
        public class HouseItem extends RecyclerView.ViewHolder {
            TextView textView;

            public HouseItem(View rootView) {
                super(rootView);
                textView = (TextView) rootView.findViewById(R.id.where);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that DataActivity$$ViewBinder looks up.
        return R.layout.activity_data;
    }

    /**
     * Empty OnItemClick callback; clicks reported through it do nothing here.
     */
    @Override
    public void onClick(int position, int j) {

    }
}
