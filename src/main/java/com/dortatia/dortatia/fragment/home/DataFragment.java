/*
 * Loads one country's data by id and builds the screen from it inside data_container. Each request
 * first shows the loading view. On success, the investment section and then the price-rise section
 * are inflated and appended; on failure, the error panel is shown and tapping it asks again. The
 * investment section holds a price-index line chart, a four-column grid of hot cities and a bar
 * chart of investment amounts, each hidden or filled depending on what the response holds. Both
 * charts map float x positions back to list indices and store the tapped point's text in
 * ConfigPreference under "data_content". The id "0" hides the price index and gets a fixed
 * investment heading.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.CityDataActivity;
import com.dortatia.dortatia.activity.home.HotCityActivity;
import com.dortatia.dortatia.adapter.HotCountryAdapter;
import com.dortatia.dortatia.adapter.RiseFragmentPagerAdapter;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.chart.DortatiaIValueFormatter;
import com.dortatia.dortatia.model.CountryDetail;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.DataMarkerView;
import com.dortatia.dortatia.view.LineMarkerView;
import com.dortatia.dortatia.view.ScroHorizontalScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataFragment extends BaseNewFragment {

    @Bind(R.id.data_container)
    ViewGroup data_container;

    @Bind(R.id.net_error_panel)
    View net_error_panel;

    @Bind(R.id.loading_layout)
    View loading_layout;

    /**
     * Country id from the "id" argument. It is sent with the request, passed on to
     * HotCityActivity, and compared with "0" to choose what is shown.
     */
    private String id;
    /**
     * Country name from the "country" argument, filled into the hot-city and investment headings.
     */
    private String countryne;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            Bundle b = getArguments();
            id = b.getString("id");
            countryne = b.getString("country");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initView(View v) {
        // Tapping the error panel, which onError makes visible, repeats the whole request.
        net_error_panel.setOnClickListener(v1 -> {
            requestData();
        });
    }

    @Override
    protected void initData() {
        // The first request starts here; later ones come from the error panel's click.
        requestData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives a white status bar with dark icons, and fitsSystemWindows keeps the content below
        // it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .init();
    }

    public void requestData() {
        // The loading view is shown and the error panel hidden before each request, so a retry
        // starts from the loading state.
        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        // The call runs on the io scheduler and is dropped once the fragment reaches DESTROY. Null
        // responses are skipped, and results are delivered on the main thread, where views may be
        // touched.
        RetroAdapter.getService().getCountryData(id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<CountryDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The views are checked for null because ButterKnife.unbind in onDestroy
                        // sets them to null.
                        if (loading_layout != null) {
                            loading_layout.setVisibility(View.GONE);
                        }
                        if (net_error_panel != null) {
                            net_error_panel.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ModelBase<CountryDetail> countryDetailModelBase) {
                        try {
                            if (loading_layout != null) {
                                loading_layout.setVisibility(View.GONE);
                            }
                            if (net_error_panel != null) {
                                net_error_panel.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // A response with null data only hides the loading view; nothing is added
                        // to data_container.
                        CountryDetail countryDetail = countryDetailModelBase.getData();
                        if (countryDetail != null) {
                            // The investment section is inflated before the rise section, so it
                            // sits above it in data_container.
                            renderInve(countryDetail.hotcity,countryDetail,countryDetail.getInvest());
                            renderRise(countryDetail.rise);
                        }

                    }
                });
    }

    /**
     * 渲染投资
     */
    private void renderInve(List<CountryDetail.City> hotCity, CountryDetail contry, List<CountryDetail.InvestBean> investBeen) {
        // When the invest list is null nothing is shown, hot cities included.
        if (investBeen != null) {
            // inflate with a non-null root attaches the layout to data_container and returns
            // data_container itself, so the lookups below search the whole container.
            View laout = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_invest, data_container);
            TextView txt_zhishu = laout.findViewById(R.id.txt_zhishu);
            RelativeLayout re_morecity = laout.findViewById(R.id.re_morecity);

            re_morecity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), HotCityActivity.class);
                    intent.putExtra("country_id", id);
                    startActivity(intent);
                }
            });
            // A null or empty city list leaves the grid, the price-index chart and the hot-city
            // heading as the layout defines them.
            if (hotCity != null && hotCity.size() > 0) {
                LinearLayout lin_jiage = laout.findViewById(R.id.lin_jiage);
                RecyclerView recyclerView = laout.findViewById(R.id.recycler_view);
                LineChart linecharts = laout.findViewById(R.id.line_chart);
                // The price-index block is hidden when the id is "0" or there are no indices;
                // otherwise its title is set and setChart draws them.
                if ("0".equals(id) || contry.getIndices().isEmpty()) {

                    lin_jiage.setVisibility(View.GONE);
                    txt_zhishu.setVisibility(View.GONE);
                } else {
                    txt_zhishu.setVisibility(View.VISIBLE);
                    lin_jiage.setVisibility(View.VISIBLE);
                    txt_zhishu.setText(contry.getIndices_title());


                    setChart(linecharts, contry.getIndices());
                }

                TextView hot_city_tv = (TextView) laout.findViewById(R.id.hot_city_tv);
                hot_city_tv.setText(getString(R.string.hot_city, countryne));


                // Four columns with scrolling turned off, so the RecyclerView must be tall enough
                // for every row, which the height below provides.
                ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getContext(), 4);
                recyclerView.setLayoutManager(gridLayoutManager);
                gridLayoutManager.setScrollEnabled(false);


                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
                layoutParams.width = -1;

                if (hotCity.size() > 0) {
                    // The row count is the integer quotient plus one when there is a remainder: 5
                    // cities give 5 / 4 + 1 = 2 rows, and 8 cities give 8 / 4 = 2 rows.
                    if (hotCity.size() % 4 > 0) {
                        int height = (int) Math.ceil(hotCity.size() / 4 + 1);  //获取行数，每排最多4条，余数归到最后一排
                        // Each row is a quarter of (getScreenWidth() minus 18dp) high, so cells
                        // come out square. With a width of 1080px and 18dp as 54px, 2 rows give
                        // (1080 - 54) * 2 / 4 = 513px.
                        layoutParams.height = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(18)) * height / 4;

                    } else {
                        int height = (int) Math.ceil(hotCity.size() / 4); //获取行数
                        layoutParams.height = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(18)) * height / 4;
                    }
                }
                recyclerView.setLayoutParams(layoutParams);
                HotCountryAdapter adapter = new HotCountryAdapter(hotCity);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes hotCity, the same list the adapter was built from.
                        CityDataActivity.startActivity(getContext(), hotCity.get(position).id);
                    }
                });

            }


            ScroHorizontalScrollView roView = laout.findViewById(R.id.scrollview);
            View bar_view = laout.findViewById(R.id.bar_view);
            RelativeLayout re_bar = laout.findViewById(R.id.re_bar);

            TextView hot_area_tv = laout.findViewById(R.id.hot_area_tv);//热门投资不动产
            TextView txt_money = laout.findViewById(R.id.txt_money);
            // With no investments, the amount label, scroll view, bar block and bar_view are
            // hidden, and setChartData returns early.
            if (contry.getInvest().isEmpty()) {
                txt_money.setVisibility(View.GONE);
                roView.setVisibility(View.GONE);
                re_bar.setVisibility(View.GONE);
                bar_view.setVisibility(View.GONE);
            } else {
                txt_money.setText("(" + contry.getInvest_money() + ")");
            }
            // For "0" a fixed heading is used; any other id puts the country name into the
            // hot_touzi string.
            if ("0".equals(id)) {
                hot_area_tv.setText("中国人在海外投资不动产");
            } else {
                hot_area_tv.setText(getString(R.string.hot_touzi,
                        countryne));
            }
            BarChart chart = (BarChart) laout.findViewById(R.id.barchart);
            chart.setScaleEnabled(false);
            chart.getLegend().setEnabled(false);   //不显示说明线
            chart.getDescription().setEnabled(false);  //是否显示右下角描述
            chart.getAxisRight().setDrawLabels(false);  //隐藏Y轴右边的值
            chart.getXAxis().setDrawGridLines(false);


            // This is set before any data exists; setChartData supplies the data later.
            chart.setVisibleXRange(1, 5);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisRight().setEnabled(false);
            // setChartData scales the bar chart's minimum width from this width.
            int screenWidth = data_container.getWidth();
            // Resets the horizontal scroll to the start.
            roView.scrollTo(0, 0);

            setChartData(chart, contry.getInvest(), screenWidth);
        }

    }

    /**
     * Builds a smooth line chart with one point per index entry at x = 0, 1, 2 and so on. It also
     * builds a map from each x to that entry's year, which DortatiaAxisValueFormatter uses for the
     * axis labels.
     */
    private void setChart(LineChart chart, List<CountryDetail.IndicesBean> indicesBeans) {
        Map<Float, String> labelMaps = new HashMap<>();
        List<Entry> yVals1 = new ArrayList<>();
        if (indicesBeans != null) {
            int i = 0;
            for (CountryDetail.IndicesBean indicesBean : indicesBeans) {
                // getIndices() is turned into text and parsed as an int, so that text must be an
                // integer.
                yVals1.add(new Entry(i, Integer.parseInt(indicesBean.getIndices() + "")));    //set1为第一组数据
                labelMaps.put((float) i, indicesBean.getYear());
                i++;
            }
        }

        LineDataSet set1 = new LineDataSet(yVals1, "价格指数");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER); //设置平滑曲线
        set1.setColor(Color.rgb(255, 108, 0));
        set1.setCircleColor(Color.rgb(255, 108, 0)); //圆点颜色
        set1.setDrawCircleHole(false);

        chart.getDescription().setEnabled(false);//是否显示说明
        chart.setScaleEnabled(false);
        chart.getAxisRight().setDrawLabels(false);  //隐藏Y轴右边的值
        DortatiaAxisValueFormatter formatter = new DortatiaAxisValueFormatter(chart, labelMaps);


        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X轴数据显示在屏幕的底部,默认是显示在上部
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(formatter);
        LineData data = new LineData(set1);  //设置折线图数据


        chart.setData(data);

        chart.getAxisLeft().setDrawGridLines(false);  //不绘制Y轴上的网格线
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.setMarker(new LineMarkerView(getContext(), R.layout.data_marker_view));

        // Value labels are drawn for up to 9 points; with 10 or more years only the line and dots
        // show.
        if (data.getEntryCount() > 9) { //大于9个点就隐藏掉
            chart.getLineData().setDrawValues(false); //设置是否绘制Y值
        }

        chart.setVisibility(View.VISIBLE);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // x arrives as a float such as 3.0; its text "3.0" loses ".0" to give index 3 into
                // indicesBeans.
                int index = Integer.parseInt(String.valueOf(e.getX()).replace(".0",""));
                // Stores the year and the index value, separated by a newline, under
                // "data_content".
                ConfigPreference.getInstance().saveStringValue("data_content",indicesBeans.get(index).getYear()+
                        "\n指数："+indicesBeans.get(index).getIndices());

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 价格涨幅 页面渲染
     */
    private void renderRise(CountryDetail.Rise rise) {
        // A null rise adds nothing to the screen.
        if (rise != null) {
            if (rise.price != null) {
                rise.price.size();
            }
            if (rise.rent != null) {
                rise.rent.size();
            }
            RiseFragmentPagerAdapter adapter
                    = new RiseFragmentPagerAdapter(getChildFragmentManager(), rise);


            // Inflated without a parent and added to data_container after setup, so it is appended
            // after the investment section.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_rise, null);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            FrameLayout frameLayout = view.findViewById(R.id.frame_tabadd);

            viewPager.setAdapter(adapter);

            // The price list is shown first. commit only schedules the transaction, and by the
            // time it runs, the view holding frame_tabadd has been added to data_container below.
            getChildFragmentManager().beginTransaction().add(R.id.frame_tabadd,
                    RiseFragment.newInstance(rise.price)).commit();

            // setupWithViewPager builds the tabs from the adapter's pages.
            tabLayout.setupWithViewPager(viewPager);


            data_container.addView(view);

            // Tab 0 swaps in a RiseFragment for prices and any other tab one for rents; re-tapping
            // the current tab does nothing.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_tabadd,
                                RiseFragment.newInstance(rise.price)).commit();
                    } else
                        getChildFragmentManager().beginTransaction().replace(R.id.frame_tabadd,
                                RiseFragment.newInstance(rise.rent)).commit();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * 渲染热门城市
     *
     * @param hotCity
     * @param countryne
     */
    private void renderHotCity(List<CountryDetail.City> hotCity, String countryne) {
        // Builds the hot-city grid by hand in a GridLayout, placing each inflated cell by its
        // index: index 5 goes to row 5 / 4 = 1, column 5 % 4 = 1.
        if (hotCity != null && hotCity.size() > 0) {
            View laout = LayoutInflater.from(getContext()).inflate(R.layout.layout_data_hotcity, data_container);
            LinearLayout lin_jiage = laout.findViewById(R.id.lin_jiage);
            // The id "0" hides lin_jiage.
            if ("0".equals(id)) {
                lin_jiage.setVisibility(View.GONE);
            } else {
                lin_jiage.setVisibility(View.VISIBLE);
            }

            TextView hot_city_tv = laout.findViewById(R.id.hot_city_tv);
            hot_city_tv.setText(getString(R.string.hot_city, countryne));
            GridLayout grid_hot_city = laout.findViewById(R.id.grid_hot_city);
            int i = 0;
            for (CountryDetail.City city : hotCity) {
                Log.e("DataFragment", "hotCity: " + city.name);
                View hot_city = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_city, null);
                // Only the name text reacts to taps, opening that city's data.
                hot_city.findViewById(R.id.hot_city_name).setOnClickListener(v -> {
                    CityDataActivity.startActivity(getContext(), city.id);
                });
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                int row = i / 4;
                int col = i % 4;
                layoutParams.rowSpec = GridLayout.spec((row));
                layoutParams.columnSpec = GridLayout.spec(col); //所在列
                grid_hot_city.addView(hot_city, layoutParams);
                ((TextView) hot_city.findViewById(R.id.hot_city_name)).setText(city.name);
                GlideImageView giv = (GlideImageView) hot_city.findViewById(R.id.image_giv);
                // The icon is loaded with all corners rounded by 3dp.
                Glide.with(getContext()).load(city.icon)
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                                DisplayUtil.dip2px(3), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(giv);
                i++;
            }
        }

    }


    /**
     * Builds a bar chart with one single-bar data set per investment whose investX is not "0".
     * Each bar keeps its list index as x, so the labels, the marker and taps map straight back
     * into invest.
     */
    private void setChartData(BarChart mChart, List<CountryDetail.InvestBean> invest, int screenWidth) {
        if (invest == null || invest.size() == 0) {
            return;
        }
        int column = invest.size();
        // The width grows with the entry count so that about six bars fit one container width: 12
        // entries at 1080px give 12 / 6.0 * 1080 = 2160px.
        mChart.setMinimumWidth((int) (column / 6.0f * screenWidth));

        List<IBarDataSet> bars = new ArrayList<>();

        Map<Float, String> labelMaps = new HashMap<>();
        for (int i = 0; i < invest.size(); i++) {
            // Entries with investX "0" get no bar and no label, but their index still counts, so
            // later bars keep their list position as x.
            if (!"0".equals(invest.get(i).getInvestX())) {
                CountryDetail.InvestBean ibean = invest.get(i);
                // Labels keep at most the first 5 characters of the tip.
                labelMaps.put((float) i, ibean.getInvest_tips().substring(0, Math.min(5, ibean.getInvest_tips().length())));
                // investX must parse as a float.
                BarEntry entry1 = new BarEntry((float) i, Float.parseFloat(ibean.getInvestX()));
                List<BarEntry> yVals1 = new ArrayList<>();
                yVals1.add(entry1);
                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setColor(Color.rgb(84, 140, 223));
                set1.setHighLightColor(Color.rgb(51, 112, 203));
                bars.add(set1);

            }
        }


        BarData barData = new BarData(bars);
        barData.setHighlightEnabled(true);
        barData.setValueTextSize(12);
        barData.setValueTextColor(Color.rgb(82, 82, 82));
        barData.setValueFormatter(new DortatiaIValueFormatter());
        barData.setBarWidth(0.6f);


        DortatiaAxisValueFormatter formatter = new DortatiaAxisValueFormatter(mChart, labelMaps);
        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置X轴数据显示在屏幕的底部,默认是显示在上部
        // The label count starts at the full size and drops by one when any entry is "0", however
        // many such entries there are: 6 entries with two zeros give 5.
        xAxis.setLabelCount(invest.size());

        for (CountryDetail.InvestBean ib : invest) {
            if ("0".equals(ib.getInvestX())) {
                xAxis.setLabelCount(invest.size() - 1);
            }
        }
        xAxis.setValueFormatter(formatter);
        xAxis.setTextColor(Color.rgb(153, 153, 153));
        YAxis yAxis = mChart.getAxisLeft();

        yAxis.setTextColor(Color.rgb(125, 125, 125));
        yAxis.setDrawLabels(true);
        mChart.setData(barData);


        mChart.invalidate();
        mChart.highlightValue(0, -1);


        // Returning true consumes the event, so the chart does not handle it. A move (action 2) is
        // consumed when the text of its x has no ".0", such as 120.5; at 120.0 the chart handles
        // it.
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return 2 == event.getAction() && !(event.getX() + "").contains(".0") &&
                        !(event.getX() + "").contains(".00") && !(event.getX() + "").contains(".000") ? true : false;
            }
        });
        // The marker is given the number of entries.
        DataMarkerView mv = new DataMarkerView(getContext(), R.layout.data_marker_view, invest.size());
        mChart.setMarker(mv);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The same float-to-index step as the line chart. Because x is the list index,
                // entries skipped for "0" do not shift it.
                int index = Integer.parseInt(String.valueOf(e.getX()).replace(".0",""));
                // Stores the tip and the growth, separated by a newline, under "data_content".
                ConfigPreference.getInstance().saveStringValue("data_content",invest.get(index).getInvest_tips()+
                        "\n"+invest.get(index).getGrowth());
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views, which the request callbacks check for.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
