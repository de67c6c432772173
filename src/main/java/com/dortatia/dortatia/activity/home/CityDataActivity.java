/*
 * Shows the data screen for one city. initView reads the city id from the launching Intent and
 * wires up the toolbar, the star views and the error panel's retry tap, and initData then starts
 * the request with that id. requestData shows a loading layout, runs the call on an IO thread and
 * delivers the result on the main thread. On failure it shows the error panel, which retries when
 * tapped. On success it fills the market figures, star rating, per-tab price figures and line
 * chart, the basic-stats grid, the building ranking and the article list, then scrolls back to the
 * top. The tab radio buttons keep the response's tab list and re-run setRadioData and
 * showLineChart on it. mcountry_id, which is only set by a successful response, decides whether
 * the house list can be opened.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CityBasicAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatterWithUnit;
import com.dortatia.dortatia.model.CityData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImUtils;
import com.dortatia.dortatia.utils.IntentUtils;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.LineMarkerView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityDataActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right2)
    TextView tv_right2;
    @Bind(R.id.tv_right)
    TextView tv_right;

    @Bind(R.id.city_name_tv)
    TextView city_name_tv;
    @Bind(R.id.city_address)
    TextView city_address;
    @Bind(R.id.city_rent)
    TextView city_rent;
    @Bind(R.id.apartment_price)
    TextView apartment_price;
    @Bind(R.id.apartment_chain)
    TextView apartment_chain;
    @Bind(R.id.apartment_year)
    TextView apartment_year;
    @Bind(R.id.villa_price)
    TextView villa_price;
    @Bind(R.id.villa_chain)
    TextView villa_chain;
    @Bind(R.id.villa_year)
    TextView villa_year;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Bind(R.id.city_basic_name_last)
    TextView city_basic_name_last;
    @Bind(R.id.city_basic_data_last)
    TextView city_basic_data_last;

    @Bind(R.id.building_container)
    ViewGroup building_container;
    @Bind(R.id.gonglue_container)
    ViewGroup gonglue_container;

    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_layout;

    @Bind(R.id.star1_iv)
    ImageView star1_iv;
    @Bind(R.id.star2_iv)
    ImageView star2_iv;
    @Bind(R.id.star3_iv)
    ImageView star3_iv;
    @Bind(R.id.star4_iv)
    ImageView star4_iv;
    @Bind(R.id.star5_iv)
    ImageView star5_iv;
    @Bind(R.id.gongyu_zeng1)
    TextView gongyu_nian;
    @Bind(R.id.gongyu_zeng4)
    TextView gongyu_lei;
    @Bind(R.id.gong1yu_zeng1)
    TextView bieshu_nian;
    @Bind(R.id.gong1yu_zeng4)
    TextView bieshu_lei;
    @Bind(R.id.radio_data1)
    RadioButton radio_data1;
    @Bind(R.id.radio_data2)
    RadioButton radio_data2;
    @Bind(R.id.radio_data3)
    RadioButton radio_data3;
    @Bind(R.id.radio_data4)
    RadioButton radio_data4;
    @Bind(R.id.yue_title)
    TextView yue_title;
    @Bind(R.id.yue_title1)
    TextView yue_title1;
    @Bind(R.id.yue_title2)
    TextView yue_title2;
    @Bind(R.id.yue_title3)
    TextView yue_title3;
    @Bind(R.id.city_add)
    LinearLayout city_add;
    @Bind(R.id.scroll_view)
    ScrollView scroll_view;
    @Bind(R.id.line_chart)
    LineChart line_chart;
    @Bind(R.id.lin_basic)
    LinearLayout lin_basic;
    @Bind(R.id.lin_house)
    LinearLayout lin_house;
    @Bind(R.id.lin_intro)
    LinearLayout lin_intro;
    @Bind(R.id.re_more)
    RelativeLayout re_more;
    /**
     * Read from the "city_id" extra in initView; it is reused by every request and retry and is
     * also forwarded to the house list.
     */
    private String city_id;

    /**
     * Filled by initStarViews in star1 to star5 order so that renderCityLevel can address stars by
     * position 0 to 4.
     */
    private ImageView[] stars = new ImageView[5];
    /**
     * Stays null until the first response with data arrives, and getMoreHouse does nothing while
     * it is empty.
     */
    private String mcountry_id;

    /**
     * The extra key written here must match the key read in initView.
     */
    public static void startActivity(Context context, String city_id) {
        Intent starter = new Intent(context, CityDataActivity.class);
        starter.putExtra("city_id", city_id);
        context.startActivity(starter);
    }

    /**
     * No teardown is done here because the request subscription is bound to the DESTROY event
     * inside requestData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_data;
    }

    @Override
    protected void initView() {

        // The id is stored as received, so an Intent without the extra leads to requests with a
        // null id.
        city_id = getIntent().getStringExtra("city_id");
        initToolBar();
        initStarViews();


        // Retrying needs no extra state: requestData itself hides this panel and shows the loading
        // layout again.
        net_error_panel.setOnClickListener(v -> requestData(city_id));
    }

    @Override
    protected void initData() {
        // This relies on city_id having been set in initView first.
        requestData(city_id);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Draws the price-trend chart for one tab. Points are numbered by their position in each line
     * list, and dates maps each position to its label for the X axis. For example, apartment
     * points Jan "100" and Feb "120" give entries (0,100) and (1,120) with dates {0: Jan, 1: Feb}.
     * Villa labels are written to the same keys, so at a shared index the villa label replaces the
     * apartment one. When the house data is null, the house and intro sections are hidden and the
     * chart keeps whatever it showed before.
     */
    private void showLineChart(CityData.DataBeans.DataBean data) {
        Map<Float, String> dates = new HashMap<>();


        ArrayList<Entry> apartmentEntries = new ArrayList<>();

        ArrayList<Entry> villaEntries = new ArrayList<>();
        LineDataSet apartmentSet = null;
        LineDataSet villaSet = null;
        if (data.getHouse() != null) {
            lin_house.setVisibility(View.VISIBLE);
            lin_intro.setVisibility(View.VISIBLE);
            int index = 0;

            for (CityData.DataBeans.DataBean.HouseBean.LineBean item : data.getHouse().getLine()
            ) {
                // Apartment money is a String here and goes through Float.parseFloat, so it must
                // hold a plain number; villa money below is used as a number directly.
                apartmentEntries.add(new Entry(index, Float.parseFloat(item.getMoney())));
                dates.put((float) index, item.getName());
                index++;
            }
            apartmentSet = new LineDataSet(apartmentEntries, "公寓");
            apartmentSet.setColor(Color.rgb(255, 108, 0));
            apartmentSet.setCircleColor(Color.rgb(255, 108, 0));
            apartmentSet.setDrawCircleHole(false);


            // The villa series is only built inside the house branch, so villa data is charted
            // only when house data is also present.
            if (data.getVilla() != null) {
                int index1 = 0;
                for (CityData.DataBeans.DataBean.VillaBean.LineBean item : data.getVilla().getLine()
                ) {
                    villaEntries.add(new Entry(index1, item.getMoney()));
                    dates.put((float) index1, item.getName());
                    index1++;
                }
                villaSet = new LineDataSet(villaEntries, "别墅");
                villaSet.setColor(Color.rgb(122, 206, 132));
                villaSet.setCircleColor(Color.rgb(122, 206, 132));
                villaSet.setDrawCircleHole(false);
            }


            line_chart.getDescription().setEnabled(false);
            line_chart.setScaleEnabled(false);
            line_chart.getAxisRight().setDrawLabels(false);
            // The formatter receives the finished dates map, so every label for this chart has to
            // be added before this point.
            DortatiaAxisValueFormatter dortatiaAxisValueFormatter = new DortatiaAxisValueFormatter(line_chart, dates);
            XAxis xAxis = line_chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setLabelCount(5);
            xAxis.setValueFormatter(dortatiaAxisValueFormatter);
            LineData mLineData;
            // With no villa data the chart holds only the apartment series; otherwise it holds
            // both, apartment first.
            if (villaSet == null) {
                mLineData = new LineData(apartmentSet);
            } else {
                mLineData = new LineData(apartmentSet, villaSet);
            }

            line_chart.setData(mLineData);
            line_chart.getAxisLeft().setDrawGridLines(false);
            line_chart.getAxisRight().setDrawGridLines(false);
            YAxis rightAxis = line_chart.getAxisRight();
            // Left-axis labels carry this tab's money type as a unit, and the right axis is
            // switched off just below.
            line_chart.getAxisLeft().setValueFormatter(new DortatiaAxisValueFormatterWithUnit(data.getMoney_type()));
            rightAxis.setEnabled(false);
            LineMarkerView mv = new LineMarkerView(this, R.layout.data_marker_view);
            line_chart.setMarker(mv);
            line_chart.setVisibility(View.VISIBLE);
            line_chart.invalidate();
            line_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // X values are whole indices, so their string form is turned back into an int.
                    // For example, 3.0 becomes "3.0", then "3" after the replace, then 3.
                    int x = Integer.parseInt(String.valueOf(e.getX()).replace(".0", ""));

                    if (data.getVilla() == null && data.getHouse() == null) {
                        return;
                    } else if (data.getHouse() == null || x >= data.getHouse().getLine().size()) {
                        ConfigPreference.getInstance().saveStringValue("data_content", data.getVilla().getLine().get(x).getName() + "\n别墅：" + data.getVilla().getLine().get(x).getMoney() + data.getMoney_type());
                    } else if (data.getVilla() == null || x >= data.getVilla().getLine().size()) {
                        ConfigPreference.getInstance().saveStringValue("data_content", data.getHouse().getLine().get(x).getName() + "\n公寓：" + data.getHouse().getLine().get(x).getMoney() + data.getMoney_type());
                    } else {
                        ConfigPreference.getInstance().saveStringValue("data_content", data.getVilla().getLine().get(x).getName() + "\n公寓：" + data.getHouse().getLine().get(x).getMoney() + data.getMoney_type() + "\n别墅：" + data.getVilla().getLine().get(x).getMoney() + data.getMoney_type());
                    }

                }

                @Override
                public void onNothingSelected() {

                }
            });
            // With more than 9 house points, for example 12 monthly values, the number labels on
            // each point are turned off.
            if (data.getHouse().getLine().size() > 9) {
                line_chart.getLineData().setDrawValues(false);
            }
        } else {
            lin_house.setVisibility(View.GONE);
            lin_intro.setVisibility(View.GONE);
        }


    }

    /**
     * Must run before any data arrives, because renderCityLevel reads these array slots.
     */
    private void initStarViews() {
        stars[0] = star1_iv;
        stars[1] = star2_iv;
        stars[2] = star3_iv;
        stars[3] = star4_iv;
        stars[4] = star5_iv;
    }

    /**
     * The back arrow closes the screen. The two right-hand views open the IM entry through ImUtils
     * and dial a fixed phone number.
     */
    private void initToolBar() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        toolbar_title.setText("城市数据");
        tv_right.setBackgroundResource(R.drawable.ic_add_im);
        tv_right2.setBackgroundResource(R.drawable.ic_add_400);
        tv_right.setOnClickListener(v -> ImUtils.doImAllot(this, tv_right));
        tv_right2.setOnClickListener(v -> IntentUtils.dailPhone(this, "4000000000"));
    }

    /**
     * Puts the screen into the loading state and then fetches the data.
     */
    public void requestData(String city_id) {
        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        // The call is made on an IO thread. bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed, so no callback touches views after that. Null responses are
        // filtered out, and results are delivered on the main thread because every callback
        // changes views.
        RetroAdapter.getService()
                .getCityData(city_id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(cityDataModelBase -> cityDataModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<CityData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including an error thrown while rendering in onNext, ends
                        // in the error panel, which can be tapped to retry.
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<CityData> cityDataModelBase) {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);
                        // A response without data leaves the loading and error panels hidden and
                        // every section at its layout defaults.
                        if (cityDataModelBase == null || cityDataModelBase.getData() == null)
                            return;
                        // String concatenation turns the country id into text for the house-list
                        // Intent.
                        mcountry_id = cityDataModelBase.getData().getCountry_id() + "";


                        CityData data = cityDataModelBase.getData();
                        // The whole market block is hidden only when the market or its sale-days
                        // value is null. Otherwise each non-empty value replaces its placeholder,
                        // and empty ones keep the layout text.
                        if (data.getMarket() == null || data.getMarket().getSale_days() == null) {
                            city_add.setVisibility(View.GONE);

                        } else {
                            if (!TextUtils.isEmpty(data.getMarket().getSale_days())) {
                                // A suffix is added after the number of sale days.
                                yue_title.setText(data.getMarket().getSale_days() + "天");
                            }
                            if (!TextUtils.isEmpty(data.getMarket().getNew_add())) {
                                yue_title1.setText(data.getMarket().getNew_add());
                            }
                            if (!TextUtils.isEmpty(data.getMarket().getNew_sale())) {
                                yue_title2.setText(data.getMarket().getNew_sale());
                            }
                            if (!TextUtils.isEmpty(data.getMarket().getStock())) {
                                yue_title3.setText(data.getMarket().getStock());
                            }
                        }
                        renderCityLevel(data.base);
                        if (data.getData() != null) {
                            // The first tab (index 0) supplies the initial figures; the chart
                            // always starts from entry 0 inside renderHouseData.
                            renderHouseData(data.getData(), 0);
                        }
                        // Unlike its neighbours, renderBasic does not check for null before
                        // reading the list.
                        renderBasic(data.basic);
                        renderBuilding(data.house);
                        renderGonglue(data.gonglue);

                        // Scrolling back to the top happens after all sections have been filled,
                        // because the inflated rows change the content height.
                        scroll_view.smoothScrollTo(0, 0);
                        //监听更多房源
                        re_more.setOnClickListener(v -> getMoreHouse());
                    }
                });
    }

    /**
     * Adds one inflated row per article, each followed by a 1-pixel divider, so the container ends
     * with a divider. Rows are appended to whatever the container already holds. Tapping a row
     * opens NewsDetailActivity with the article's id and type.
     */
    private void renderGonglue(List<CityData.Gonglue> gonglue) {
        if (null == gonglue) {
            return;
        }
        for (CityData.Gonglue item : gonglue) {
            final View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_gonglue, null);
            gonglue_container.addView(itemView);
            // 添加分割线
            View devide = new View(getBaseContext());
            devide.setBackgroundColor(Color.rgb(221, 224, 232));
            ViewGroup.LayoutParams layoutParas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            gonglue_container.addView(devide, layoutParas);
            ((TextView) itemView.findViewById(R.id.gonglue_title)).setText(item.title);

            itemView.setOnClickListener(v -> NewsDetailActivity.openDetailActivity(this, item.id, item.article_type));
        }

    }

    /**
     * Appends one ranking row per building, each followed by a divider; tapping a row opens
     * HouseDetailActivity with house_id as a string. The badge number shown is the zero-based
     * position. For five items: the first row hides its number, uses grey text on a light
     * background and shows year_earn in rose_tv. Rows 1 to 3 get red, orange and yellow badges
     * with white text. Row 4 keeps the default grey badge and grey text.
     */
    private void renderBuilding(List<CityData.Building> house) {
        if (null == house) {
            return;
        }


        int idx = 0;
        for (final CityData.Building item : house) {

            // 添加新的排名
            final View itemView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_rise, null);
            this.building_container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CityDataActivity.this, HouseDetailActivity.class);
                    i.putExtra("house_id", item.house_id + "");
                    startActivity(i);
                }
            });
            // 添加分割线
            View devide = new View(getBaseContext());
            devide.setBackgroundColor(Color.rgb(221, 224, 232));
            ViewGroup.LayoutParams layoutParas = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            this.building_container.addView(devide, layoutParas);


            TextView num_tv = (TextView) itemView.findViewById(R.id.rank_num_tv);
            TextView name_tv = (TextView) itemView.findViewById(R.id.rank_name_tv);
            TextView price_tv = (TextView) itemView.findViewById(R.id.rank_price_tv);
            // The price column is hidden on every row, although its text and colour are still set
            // below.
            price_tv.setVisibility(View.GONE);
            TextView rose_tv = (TextView) itemView.findViewById(R.id.rank_rose_tv);
            TextView tv_right_rose_tv = (TextView) itemView.findViewById(R.id.tv_rank_rose_tv);
            // 设置颜色
            int cl_bg = Color.rgb(0xee, 0xee, 0xee);
            int cl_txt = Color.rgb(0x80, 0x80, 0x80);
            switch (idx) {
                case 0:
                    cl_txt = Color.rgb(99, 99, 102);
                    num_tv.setVisibility(View.INVISIBLE);
                    name_tv.setTextColor(Color.rgb(99, 99, 102));
                    price_tv.setTextColor(Color.rgb(99, 99, 102));
                    rose_tv.setTextColor(Color.rgb(99, 99, 102));
                    itemView.setBackgroundColor(Color.rgb(247, 247, 247));
                    break;
                case 1:
                    cl_bg = Color.rgb(237, 87, 87);
                    cl_txt = Color.rgb(255, 255, 255);
                    break;
                case 2:
                    cl_bg = Color.rgb(255, 143, 61);
                    cl_txt = Color.rgb(255, 255, 255);
                    break;
                case 3:
                    cl_bg = Color.rgb(244, 189, 57);
                    cl_txt = Color.rgb(255, 255, 255);
                    break;
            }
            num_tv.setBackgroundColor(cl_bg);
            num_tv.setTextColor(cl_txt);
            // 设置内容
            num_tv.setText(String.valueOf(idx));
            name_tv.setText(item.name);
            price_tv.setText(item.price);
            // Only the first row shows year_earn in rose_tv; every other row hides that view and
            // shows the figure in the right-hand tv_rank_rose_tv instead.
            if (idx == 0) {
                rose_tv.setText(item.year_earn);
            } else {
                rose_tv.setVisibility(View.GONE);
                tv_right_rose_tv.setVisibility(View.VISIBLE);
                tv_right_rose_tv.setText(item.year_earn);
            }

            ++idx;
        }
    }

    // 等级：
    private void renderCityLevel(CityData.CityLevel base) {
        // With no level data, name, address, rent and stars all keep their layout defaults.
        if (base == null)
            return;
        city_name_tv.setText(base.name);
        city_address.setText(base.address);
        city_rent.setText(getString(R.string.city_rent, base.rent));

        float level = base.level;
        if (level > 0) {
            // Each position below the level gets a full star, and a half star is drawn where
            // exactly 0.5 remains. Level 3.5: i runs 0 to 3, giving three full stars then a half
            // at i = 3. Level 3.3: i runs 0 to 2, giving three full stars and no half. Level 0.5:
            // a single half star. Stars past the level are not reset, and levels of 0 or below
            // leave all five unchanged.
            for (int i = 0; i <= level - 0.5f; ++i) {
                // This caps the loop at five stars; for example, a level of 7 still fills only
                // star1 to star5.
                if (i >= 5 || i < 0)
                    break;

                if (level - (float) i == 0.5f) {
                    stars[i].setImageResource(R.mipmap.star_half);
                } else {
                    stars[i].setImageResource(R.mipmap.star_one);
                }
            }
        }

    }

    /**
     * tabIndex picks which tab's figures are shown first, while the chart always starts with
     * entry 0. The listeners below capture this list, and each index they use must exist in it.
     */
    private void renderHouseData(List<CityData.DataBeans> data, final int tabIndex) {
        // A null or empty tab list leaves the tabs, figures and chart untouched.
        if (data == null || data.isEmpty())
            return;
        showLineChart(data.get(0).getData());
        // One to four tabs get labels, and unused buttons are hidden so their listeners cannot be
        // chosen. With more than four tabs no case matches: the buttons keep their layout text and
        // only the first four tabs can be reached.
        switch (data.size()) {

            case 1:
                radio_data1.setText(data.get(0).getName());
                radio_data2.setVisibility(View.GONE);
                radio_data3.setVisibility(View.GONE);
                radio_data4.setVisibility(View.GONE);
                break;
            case 2:
                radio_data1.setText(data.get(0).getName());
                radio_data2.setText(data.get(1).getName());
                radio_data3.setVisibility(View.GONE);
                radio_data4.setVisibility(View.GONE);
                break;
            case 3:
                radio_data1.setText(data.get(0).getName());
                radio_data2.setText(data.get(1).getName());
                radio_data3.setText(data.get(2).getName());
                radio_data4.setVisibility(View.GONE);
                break;
            case 4:
                radio_data1.setText(data.get(0).getName());
                radio_data2.setText(data.get(1).getName());
                radio_data3.setText(data.get(2).getName());
                radio_data4.setText(data.get(3).getName());

                break;

        }

        // The only call in this file passes 0, so the first tab's figures are shown with the first
        // tab's chart.
        setRadioData(data, tabIndex);
        radio_data1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The first tab runs 500 ms later through a Handler created on the main
                    // thread, and redraws the chart before the figures. The other tabs do both at
                    // once, figures first.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            showLineChart(data.get(0).getData());
                            setRadioData(data, 0);
                        }
                    };
                    new Handler().postDelayed(runnable, 500);
                }
            }
        });
        radio_data2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setRadioData(data, 1);
                    showLineChart(data.get(1).getData());
                }
            }
        });
        radio_data3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setRadioData(data, 2);
                    showLineChart(data.get(2).getData());
                }
            }
        });
        radio_data4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setRadioData(data, 3);
                    showLineChart(data.get(3).getData());
                }
            }
        });
    }

    /**
     * Fills the apartment and villa price, chain and year figures for one tab; position must be a
     * valid index into data. If a tab has no house or villa part, those views keep the previous
     * tab's text.
     */
    private void setRadioData(List<CityData.DataBeans> data, int position) {
        CityData.DataBeans.DataBean dataBean = data.get(position).getData();
        if (dataBean != null && dataBean.getHouse() != null) {
            String apartment = getString(R.string.house_price2, dataBean.getMoney_type() + dataBean.getHouse().getPrice());
            SpannableStringBuilder spannable = new SpannableStringBuilder(apartment);
            // The red span runs from character 3 to two characters before the end, so the
            // formatted price string must be at least 5 characters long or setSpan rejects the
            // range.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, apartment.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            apartment_price.setText(spannable);

            String gonglv = getString(R.string.house_chain, dataBean.getHouse().getChain());
            spannable = new SpannableStringBuilder(gonglv);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, gonglv.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            apartment_chain.setText(spannable);
            // The chain text is styled and then hidden; the chain figure is shown in gongyu_nian
            // and the year in gongyu_lei.
            apartment_chain.setVisibility(View.GONE);

            String year = getString(R.string.house_year, dataBean.getHouse().getYear());
            gongyu_nian.setText(dataBean.getHouse().getChain());
            gongyu_lei.setText(dataBean.getHouse().getYear());
            spannable = new SpannableStringBuilder(year);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, year.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            apartment_year.setText(spannable);

        }

        if (dataBean != null && dataBean.getVilla() != null) {
            String apartment = getString(R.string.house_price2, dataBean.getMoney_type() + dataBean.getVilla().getPrice());
            SpannableStringBuilder spannable = new SpannableStringBuilder(apartment);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, apartment.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            villa_price.setText(spannable);
            String gonglv = getString(R.string.house_chain, dataBean.getVilla().getChain());
            spannable = new SpannableStringBuilder(gonglv);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, gonglv.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            villa_chain.setText(spannable);
            // The villa figures mirror the apartment ones: the chain view is hidden, bieshu_nian
            // shows the chain and bieshu_lei shows the year.
            villa_chain.setVisibility(View.GONE);
            String year = getString(R.string.house_year, dataBean.getVilla().getYear());
            bieshu_lei.setText(dataBean.getVilla().getYear());
            bieshu_nian.setText(dataBean.getVilla().getChain());
            spannable = new SpannableStringBuilder(year);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), 3, year.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);  //设置指定位置文字的颜色
            villa_year.setText(spannable);
        }


    }

    /**
     * Shows every basic stat except the last in a three-column grid and puts the last one in its
     * own name/data pair. For example, 7 items give 6 grid cells (two rows) plus one separate
     * item; a single item gives an empty grid. An empty list hides the whole section.
     */
    private void renderBasic(List<CityData.CityBasic> basic) {
        if (basic.isEmpty()) {
            lin_basic.setVisibility(View.GONE);
            return;
        }

        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 3);
        recycler_view.setLayoutManager(scrollGridLayoutManager);
        // Scrolling is switched off on the grid's own layout manager.
        scrollGridLayoutManager.setScrollEnabled(false);
        List<CityData.CityBasic> temp = new ArrayList<>();
        // The loop stops one short of the end, so the last item is kept out of the adapter and
        // shown separately below.
        for (int i = 0; i < basic.size() - 1; i++) {
            temp.add(basic.get(i));
        }
        CityBasicAdapter adapter = new CityBasicAdapter(temp);

        recycler_view.setAdapter(adapter);
        city_basic_name_last.setText(basic.get(basic.size() - 1).name);
        city_basic_data_last.setText(basic.get(basic.size() - 1).data);

    }

    /**
     * Has the same effect as tapping re_more.
     */
    public void onClickFindHouse(View v) {
        getMoreHouse();
    }

    /**
     * Does nothing until a response has set mcountry_id. It then opens HouseListActivity with the
     * city id, the country id and the displayed city name under the key "uoolustr".
     */
    private void getMoreHouse() {
        if (!TextUtils.isEmpty(mcountry_id)) {
            Intent i = new Intent(CityDataActivity.this, HouseListActivity.class);
            Bundle bl = new Bundle();
            bl.putString("city_id", city_id);
            bl.putString("country_id", mcountry_id);
            bl.putString("uoolustr", city_name_tv.getText().toString());
            i.putExtras(bl);
            startActivity(i);
        }

    }


}
