/*
 * Shows an asset-management screen with a toolbar, a six-entry menu grid, total asset and rent
 * figures, and a line chart of income against expenditure for one asset and one year.
 * initContentView binds the views and then starts two background requests. loadWardData leads to
 * onWardLoaded, which fills wardData, the totals and the first asset's first-year chart;
 * loadAssets leads to onWeituoLoaded, which records dataLoaded and weituoCount. Click listeners
 * read this shared state, and selectedAssetIndex ties the asset picker to the year picker.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jude.rollviewpager.OnItemClickListener;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.BaseSlidingActivity;
import com.dortatia.dortatia.chart.MyXaxisValueFormatter;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.WardData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.pickview.OptionsPickerView;
import com.dortatia.dortatia.util.AppConfig;
import com.dortatia.dortatia.view.MyMarkerView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.recyclerView.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ManagerActivity extends BaseSlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lin_banner)
    LinearLayout linArea;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.txt_zc)
    TextView txt_zc;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.total_asset)
    TextView total_asset;
    @Bind(R.id.total_rent)
    TextView total_rent;
    @Bind(R.id.lin_why)
    LinearLayout lin_why;
    @Bind(R.id.why)
    ImageView why;
    @Bind(R.id.img_cancle)
    ImageView img_cancle;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.name_area)
    RelativeLayout name_area;
    @Bind(R.id.txt_calc)
    TextView txt_calc;
    @Bind(R.id.txt_nodata)
    TextView txt_nodata;
    @Bind(R.id.line_chart)
    LineChart line_chart;

    /**
     * Each tap on the asset name or on the year label builds a new picker, and this field keeps
     * only the latest one.
     */
    private OptionsPickerView assetPicker;

    /**
     * Becomes true only when getWeituoAssets answers with code 100 and non-null data. Menu
     * positions 1 and 2 do nothing while it is false.
     */
    private boolean dataLoaded;
    /**
     * Holds the size of the getWeituoAssets list. A value above zero sends menu positions 1 and 2
     * to SelectWeituoActivity; zero sends them to WeituoActivity.
     */
    private int weituoCount;
    /**
     * Stays null until onWardLoaded accepts a response; it is replaced on each later successful
     * load.
     */
    private WardData wardData;
    /**
     * Index into wardData.getAsset() of the asset being charted. It starts at 0 because
     * onWardLoaded charts asset 0, and the year picker lists the years of this asset.
     */
    private int selectedAssetIndex = 0;

    /**
     * The asset_id of the asset last chosen in the asset picker.
     */
    private String assetId;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks up ids in the
     * inflated layout. Binding must come before the init and load calls, since they touch bound
     * views; loadWardData, for example, changes the visibility of errorView and loadingView. Both
     * responses are delivered through the main thread, so neither can arrive before bindListeners
     * has run in this same call.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_manager);
        ButterKnife.bind(this);
        initToolbar();
        initRecycler();
        TCAgent.onEvent(this,"有路管家");
        loadWardData();
        loadAssets();
        bindListeners();
    }

    /**
     * Runs the request on the io scheduler and ends it when the activity is destroyed. Results are
     * handled on the main thread. Errors only print a stack trace, so on failure dataLoaded stays
     * false and menu positions 1 and 2 stay inert.
     */
    private void loadAssets() {
        RetroAdapter.getService().getWeituoAssets()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(ManagerActivity::hasBase)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // errors are ignored here
                    }
                })
                .subscribe(this::onWeituoLoaded, Throwable::printStackTrace);
    }

    /**
     * Filter predicate that drops a null response. When the response is null, no callback runs and
     * the state stays as it was.
     */
    static Boolean hasBase(ModelBase base) {
        return base != null;
    }

    /**
     * The data is treated as a List and only its size is kept. Any code other than 100 leaves
     * dataLoaded and weituoCount unchanged and shows no error.
     */
    final void onWeituoLoaded(ModelBase base) {
        if (base.getCode() == 100 && base.getData() != null) {
            dataLoaded = true;
            weituoCount = ((List) base.getData()).size();
        }
    }

    private void bindListeners() {
        // The why icon opens the explanation panel lin_why, and img_cancle closes it again;
        // neither action changes any other state.
        why.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(ManagerActivity.this,"有路管家","资产管理-租金收益-名词解释");
                lin_why.setVisibility(View.VISIBLE);
            }
        });

        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_why.setVisibility(View.GONE);
            }
        });
        // Builds the picker labels in the same order as wardData.getAsset(), so the picked
        // position is also the asset index. Each label is the title, tenement and room joined by
        // spaces.
        name_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(ManagerActivity.this,"有路管家","资产管理-租金收益-项目切换");
                if (wardData == null) {
                    return;
                }
                assetPicker = new OptionsPickerView<String>(ManagerActivity.this);
                final ArrayList<String> assetList = new ArrayList<>();
                for (WardData.AssetBean asset : wardData.getAsset()) {
                    assetList.add(asset.getTitle() + " " + asset.getTenement() + " " + asset.getRoom());
                }
                assetPicker.setPicker(assetList);
                assetPicker.setCyclic(false);
                assetPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Keeping the index lets a later tap on the year label list this asset's
                        // years rather than asset 0's.
                        selectedAssetIndex = options1;
                        name.setText(assetList.get(options1));
                        assetId = wardData.getAsset().get(options1).getAsset_id();

                        // The chart is drawn only when the asset has at least one year. Otherwise
                        // the year label is hidden, the no-data text is shown and the chart is set
                        // to GONE.
                        if(wardData.getAsset().get(options1).getYear() != null && !wardData.getAsset().get(options1).getYear().isEmpty()){
                            txt_calc.setVisibility(View.VISIBLE);
                            txt_nodata.setVisibility(View.GONE);

                            // The label is reset to the first year, and the chart below reads
                            // getData().get(0); the code pairs year i with data entry i.
                            txt_calc.setText(wardData.getAsset().get(options1).getYear().get(0));

                            Map params = new HashMap<>();
                            final ArrayList<Entry> yVals = new ArrayList<Entry>();
                            final ArrayList<Entry> y2Vals = new ArrayList<Entry>();

                            // The unit for the chart is stored in AppConfig under "chart_unit"
                            // before the chart is rebuilt.
                            AppConfig.getInstance().put("chart_unit",wardData.getAsset().get(selectedAssetIndex).getData().get(0).getUnit());

                            // Each income string becomes a point whose x value is its position,
                            // and params maps the same x value, boxed as a Float, to the coord
                            // entry at that index. For example, income ["120.5","80"] gives the
                            // points (0,120.5) and (1,80) with params {0.0→coord[0],
                            // 1.0→coord[1]}. A string that does not parse throws
                            // NumberFormatException. coord needs at least as many entries as
                            // income.
                            if(wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getIncome() != null){
                                int  i = 0;
                                for (int j = 0; j < wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getIncome().size(); j++) {
                                    yVals.add(new Entry(i, Float.parseFloat(wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getIncome().get(j))));
                                    params.put((float) i,wardData.getAsset().get(selectedAssetIndex).getData().get(0).getCoord().get(j));
                                    i++;
                                }
                            }

                            // Expenditure points reuse the same x positions 0, 1, 2 and so on, but
                            // add no labels. The x-axis labels come only from the income loop, so
                            // if income is null, params stays empty.
                            if(wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getExpend() != null){
                                int j = 0;
                                for (int i = 0; i < wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getExpend().size(); i++) {
                                    y2Vals.add(new Entry(j, Float.parseFloat(wardData.getAsset().get(selectedAssetIndex).getData().get(0).getData().getExpend().get(i))));
                                    j++;
                                }
                            }

                            // Two datasets go into one chart: income drawn red and expenditure
                            // drawn blue. With the circle hole turned off, each point is drawn as
                            // a solid dot.
                            LineDataSet set1 = new LineDataSet(yVals, "总收入");
                            set1.setColor(Color.rgb(238, 86, 87));
                            set1.setCircleColor(Color.rgb(238, 86, 87));
                            set1.setDrawCircleHole(false);

                            LineDataSet set2 = new LineDataSet(y2Vals, "总支出");
                            set2.setColor(Color.rgb(84, 154, 250));
                            set2.setCircleColor(Color.rgb(84, 154, 250));
                            set2.setDrawCircleHole(false);

                            // The description is hidden, and the right axis is disabled so that
                            // only the left axis shows values.
                            line_chart.getDescription().setEnabled(false);
                            line_chart.setScaleEnabled(true);
                            line_chart.getAxisRight().setDrawLabels(false);
                            line_chart.getAxisRight().setEnabled(false);

                            // The formatter is given params so it can turn an x position into its
                            // coord label.
                            MyXaxisValueFormatter xAxisFormatter = new MyXaxisValueFormatter(line_chart,params);
                            XAxis xAxis = line_chart.getXAxis();
                            xAxis.setDrawGridLines(false);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
                            xAxis.setLabelCount(5);
                            xAxis.setValueFormatter(xAxisFormatter);

                            LineData data = new LineData(set1,set2);

                            // The visible range is set after setData so it applies to the new
                            // data; at most five x positions fit on screen at once.
                            line_chart.setData(data);
                            line_chart.setVisibleXRange(1f,5f);
                            line_chart.getAxisLeft().setDrawGridLines(false);
                            line_chart.getAxisRight().setDrawGridLines(false);

                            // A new marker view is attached for each rebuild, replacing the
                            // previous marker.
                            MyMarkerView mv = new MyMarkerView(ManagerActivity.this, R.layout.custom_marker_view);
                            mv.setChartView(line_chart);
                            line_chart.setMarker(mv);
                            // This overrides the setScaleEnabled(true) above, so the chart always
                            // ends up with zoom disabled.
                            line_chart.setScaleEnabled(false);

                            line_chart.getAxisRight().setDrawLabels(false);
                            Legend legend = line_chart.getLegend();
                            legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
                            legend.setForm(Legend.LegendForm.DEFAULT); //設置顯示图列

                            // The chart must become visible again here, because a no-data
                            // selection set it to GONE; the visibility change also redraws it with
                            // the new data.
                            line_chart.setVisibility(View.INVISIBLE);
                            line_chart.setVisibility(View.VISIBLE);
                        }else{
                            txt_calc.setVisibility(View.GONE);
                            txt_nodata.setVisibility(View.VISIBLE);

                            line_chart.setVisibility(View.GONE);
                        }
                    }
                });
                assetPicker.show();
            }
        });
        // The year label is shown only when the current asset has at least one year, so the loop
        // below normally sees a non-empty list.
        txt_calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(ManagerActivity.this,"有路管家","资产管理-租金收益-日期切换");
                if (wardData == null) {
                    return;
                }
                assetPicker = new OptionsPickerView<>(ManagerActivity.this);
                final ArrayList<String> years = new ArrayList<>();
                for (String year : wardData.getAsset().get(selectedAssetIndex).getYear()) {
                    years.add(year);
                }
                assetPicker.setPicker(years);
                assetPicker.setCyclic(false);
                assetPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes both the years list and getData(), so picking year i
                        // charts data entry i of the selected asset.
                        txt_calc.setText(years.get(options1));

                        Map params = new HashMap<>();
                        final ArrayList<Entry> yVals = new ArrayList<Entry>();
                        final ArrayList<Entry> y2Vals = new ArrayList<Entry>();

                        if(wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getIncome() != null){
                            int  i = 0;
                            for (int j = 0; j < wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getIncome().size(); j++) {
                                yVals.add(new Entry(i, Float.parseFloat(wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getIncome().get(j))));
                                params.put((float) i,wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getCoord().get(j));
                                i++;
                            }
                        }

                        // Here the unit is stored after the income loop; it is still set before
                        // the chart is rebuilt, as in the other two paths.
                        AppConfig.getInstance().put("chart_unit",wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getUnit());

                        if(wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getExpend() != null){
                            int j = 0;
                            for (int i = 0; i < wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getExpend().size(); i++) {
                                y2Vals.add(new Entry(j, Float.parseFloat(wardData.getAsset().get(selectedAssetIndex).getData().get(options1).getData().getExpend().get(i))));
                                j++;
                            }
                        }

                        LineDataSet set1 = new LineDataSet(yVals, "总收入");
                        set1.setColor(Color.rgb(238, 86, 87));
                        set1.setCircleColor(Color.rgb(238, 86, 87));
                        set1.setDrawCircleHole(false);

                        LineDataSet set2 = new LineDataSet(y2Vals, "总支出");
                        set2.setColor(Color.rgb(84, 154, 250));
                        set2.setCircleColor(Color.rgb(84, 154, 250));
                        set2.setDrawCircleHole(false);

                        line_chart.getDescription().setEnabled(false);
                        line_chart.setScaleEnabled(true);
                        line_chart.getAxisRight().setDrawLabels(false);
                        line_chart.getAxisRight().setEnabled(false);

                        MyXaxisValueFormatter xAxisFormatter = new MyXaxisValueFormatter(line_chart,params);
                        XAxis xAxis = line_chart.getXAxis();
                        xAxis.setDrawGridLines(false);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
                        xAxis.setLabelCount(5);
                        xAxis.setValueFormatter(xAxisFormatter);

                        LineData data = new LineData(set1,set2);

                        line_chart.setData(data);
                        line_chart.setVisibleXRange(1f,5f);
                        line_chart.getAxisLeft().setDrawGridLines(false);
                        line_chart.getAxisRight().setDrawGridLines(false);

                        MyMarkerView mv = new MyMarkerView(ManagerActivity.this, R.layout.custom_marker_view);
                        mv.setChartView(line_chart);
                        line_chart.setMarker(mv);
                        line_chart.setScaleEnabled(false);

                        line_chart.getAxisRight().setDrawLabels(false);
                        Legend legend = line_chart.getLegend();
                        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
                        legend.setForm(Legend.LegendForm.DEFAULT); //設置顯示图列

                        // The chart is shown again in case an earlier no-data state had set it to
                        // GONE.
                        line_chart.setVisibility(View.INVISIBLE);
                        line_chart.setVisibility(View.VISIBLE);
                    }


                });
                assetPicker.show();
            }
        });
        // Tapping the error panel retries the load. loadWardData hides the panel itself before it
        // starts.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWardData();
            }
        });
    }

    /**
     * The loading view is shown and the error panel hidden before the request starts. On failure,
     * doOnError reverses both before the error reaches printStackTrace. A null body is dropped by
     * the filter, so no callback runs and the loading view stays visible.
     */
    private void loadWardData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        RetroAdapter.getService().getWardData()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(ManagerActivity::hasBody)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(this::onWardLoaded, Throwable::printStackTrace);
    }

    /**
     * Same null check as hasBase; it is used for the ward request.
     */
    static Boolean hasBody(ModelBase body) {
        return body != null;
    }

    /**
     * Only code 100 with non-null data is accepted; anything else shows the error panel. wardData
     * stays null until this point; both picker listeners and menu positions 3 to 5 ignore taps
     * until then.
     */
    final void onWardLoaded(ModelBase base) {
        if (base.getCode() == 100 && base.getData() != null) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            wardData = (WardData) base.getData();

            // The sale and tenancy URLs are saved under "manager_sale" and "manager_rent" on each
            // successful load.
            AppConfig.getInstance().put("manager_sale",wardData.getSale_url());
            AppConfig.getInstance().put("manager_rent",wardData.getTenancy_url());

            // getAsset() must be non-null here. An empty list hides both the asset name area and
            // the year label.
            if(!wardData.getAsset().isEmpty()){
                // The label uses the same title, tenement, room format as the picker entries, plus
                // a trailing space.
                name.setText(wardData.getAsset().get(0).getTitle() + " " + wardData.getAsset().get(0).getTenement() + " " + wardData.getAsset().get(0).getRoom() + " ");

                name_area.setVisibility(View.VISIBLE);
            }else{
                name_area.setVisibility(View.GONE);
                txt_calc.setVisibility(View.GONE);
            }
            // Appending "" turns each total into its string form whatever its type.
            total_asset.setText(wardData.getTotal_asset() + "");
            total_rent.setText(wardData.getTotal_rent() + "");

            // The chart starts on asset 0, first year, which matches selectedAssetIndex's starting
            // value and the label set just above.
            if (!wardData.getAsset().isEmpty() && wardData.getAsset().get(0).getYear() != null && !wardData.getAsset().get(0).getYear().isEmpty()) {
                txt_calc.setVisibility(View.VISIBLE);
                txt_nodata.setVisibility(View.GONE);

                txt_calc.setText(wardData.getAsset().get(0).getYear().get(0));

                AppConfig.getInstance().put("chart_unit",wardData.getAsset().get(0).getData().get(0).getUnit());

                Map params = new HashMap<>();
                final ArrayList<Entry> yVals = new ArrayList<Entry>();
                final ArrayList<Entry> y2Vals = new ArrayList<Entry>();

                if(wardData.getAsset().get(0).getData().get(0).getData().getIncome() != null){
                    int  i = 0;
                    for (int j = 0; j < wardData.getAsset().get(0).getData().get(0).getData().getIncome().size(); j++) {
                        yVals.add(new Entry(i, Float.parseFloat(wardData.getAsset().get(0).getData().get(0).getData().getIncome().get(j))));
                        params.put((float) i,wardData.getAsset().get(0).getData().get(0).getCoord().get(j));
                        i++;
                    }
                }

                if(wardData.getAsset().get(0).getData().get(0).getData().getExpend() != null){
                    int j = 0;
                    for (int i = 0; i < wardData.getAsset().get(0).getData().get(0).getData().getExpend().size(); i++) {
                        y2Vals.add(new Entry(j, Float.parseFloat(wardData.getAsset().get(0).getData().get(0).getData().getExpend().get(i))));
                        j++;
                    }
                }

                LineDataSet set1 = new LineDataSet(yVals, "总收入");
                set1.setColor(Color.rgb(238, 86, 87));
                set1.setCircleColor(Color.rgb(238, 86, 87));
                set1.setDrawCircleHole(false);

                LineDataSet set2 = new LineDataSet(y2Vals, "总支出");
                set2.setColor(Color.rgb(84, 154, 250));
                set2.setCircleColor(Color.rgb(84, 154, 250));
                set2.setDrawCircleHole(false);

                // Unlike the picker paths, this path never calls setScaleEnabled(true); zoom still
                // ends up disabled by the call below.
                line_chart.getDescription().setEnabled(false);
                line_chart.getAxisRight().setDrawLabels(false);

                MyXaxisValueFormatter xAxisFormatter = new MyXaxisValueFormatter(line_chart,params);
                XAxis xAxis = line_chart.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
                xAxis.setLabelCount(5);
                xAxis.setValueFormatter(xAxisFormatter);

                LineData data = new LineData(set1,set2);

                line_chart.setData(data);
                line_chart.setVisibleXRange(1f,5f);
                line_chart.getAxisLeft().setDrawGridLines(false);
                line_chart.getAxisRight().setDrawGridLines(false);

                MyMarkerView mv = new MyMarkerView(ManagerActivity.this, R.layout.custom_marker_view);
                mv.setChartView(line_chart);
                line_chart.setMarker(mv);
                line_chart.setScaleEnabled(false);

                line_chart.getAxisRight().setDrawLabels(false);
                // The right axis is disabled here, after setData, whereas the picker paths disable
                // it before.
                line_chart.getAxisRight().setEnabled(false);
                Legend legend = line_chart.getLegend();
                legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
                legend.setForm(Legend.LegendForm.DEFAULT); //設置顯示图列

                line_chart.setVisibility(View.INVISIBLE);
                line_chart.setVisibility(View.VISIBLE);
            } else {
                txt_calc.setVisibility(View.GONE);
                txt_nodata.setVisibility(View.VISIBLE);

                line_chart.setVisibility(View.GONE);
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Menu clicks are passed to onMenuItemClick by position.
     */
    private void initRecycler() {
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 3);

        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new MenuAdapter(this::onMenuItemClick));
    }

    /**
     * iconIds and titles are parallel arrays, and an entry's index is both its grid position and
     * its case in onMenuItemClick. getItemCount uses iconIds.length, so titles must be at least as
     * long.
     */
    class MenuAdapter extends RecyclerView.Adapter {
        private int[] iconIds = {R.drawable.fc,
                R.drawable.wtcz,
                R.drawable.wtcs,
                R.drawable.zlgl,
                R.drawable.zjsy,
                R.drawable.wsgl
        };
        private String[] titles = {"我的房产", "委托出租", "委托出售", "租赁管理", "租金收益", "出售管理"};
        private OnItemClickListener listener;

        public MenuAdapter(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * findViewById runs on itemView, so R.id.name finds the title inside this item and not the
         * activity's name field.
         */
        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;

            public MenuViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                title = (TextView) itemView.findViewById(R.id.name);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_table_item, parent, false);
            return new MenuViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder menuHolder = (MenuViewHolder) holder;
            menuHolder.icon.setImageResource(iconIds[position]);
            menuHolder.title.setText(titles[position]);
            // The listener is set again on every bind, so a recycled row reports the position it
            // currently shows.
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        /**
         * Passes only the position to the listener; for this grid that listener is
         * onMenuItemClick.
         */
        final void onItemClick(int position, View v) {
            listener.onItemClick(position);
        }

        @Override
        public int getItemCount() {
            return iconIds.length;
        }
    }

    /**
     * Every case logs the tap before any readiness check. Cases 1 and 2 wait for loadAssets, cases
     * 3 to 5 wait for wardData, and case 0 needs neither.
     */
    private void onMenuItemClick(int position) {
        switch (position) {
            case 0:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","我的房产");
                startActivity(new Intent(this, ProjectNewsActivity.class));
                break;
            case 1:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","委托出租");
                if (!dataLoaded) {
                    return;
                }
                // If weituo entries already exist, the user goes to SelectWeituoActivity;
                // otherwise straight to WeituoActivity. Both get type "rent" and an empty
                // asset_id.
                if (weituoCount > 0) {
                    Intent intent = new Intent(this, SelectWeituoActivity.class);
                    intent.putExtra("type", "rent");
                    intent.putExtra("asset_id", "");
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, WeituoActivity.class);
                intent.putExtra("type", "rent");
                intent.putExtra("asset_id", "");
                startActivity(intent);
                break;
            case 2:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","委托出售");
                if (!dataLoaded) {
                    return;
                }
                // The same branching as case 1, with type "sale".
                if (weituoCount > 0) {
                    Intent sale = new Intent(this, SelectWeituoActivity.class);
                    sale.putExtra("type", "sale");
                    sale.putExtra("asset_id", "");
                    startActivity(sale);
                    return;
                }

                Intent sale = new Intent(this, WeituoActivity.class);
                sale.putExtra("type", "sale");
                sale.putExtra("asset_id", "");
                startActivity(sale);
                break;
            case 3:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","租赁管理");
                // Ignored until onWardLoaded has set wardData.
                if (wardData == null) {
                    return;
                }
                // Opens the tenancy URL from the latest successful ward load in the shared web
                // view screen.
                CommonWebViewActivity.openCommonWebView(this,wardData.getTenancy_url(),"",false);
                break;
            case 4:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","租金收益");
                if (wardData == null) {
                    return;
                }
                // Opens the earnings URL, which is read only from wardData and never stored in
                // AppConfig.
                CommonWebViewActivity.openCommonWebView(this,wardData.getEarn_url(),"",false);
                break;
            case 5:
                TCAgent.onEvent(ManagerActivity.this,"有路管家","出售管理");
                if (wardData == null) {
                    return;
                }
                // Opens the sale URL, the same value that onWardLoaded stored under
                // "manager_sale".
                CommonWebViewActivity.openCommonWebView(this,wardData.getSale_url(),"",false);
                break;
        }
    }

    /**
     * The toolbar's navigation icon calls this to close the screen.
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The title is fixed text and does not depend on any loaded data.
     */
    private void initToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        toolbar_title.setText("资产助手");
    }

    /**
     * unbind sets the bound view fields to null; both requests, bound to DESTROY, also end at
     * destruction, so their callbacks do not reach the cleared views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
