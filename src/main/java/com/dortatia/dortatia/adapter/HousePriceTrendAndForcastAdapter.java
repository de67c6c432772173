/*
 * Binds each valuation item to a card with one or two summary labels and a line chart of its
 * series. convert fills the label views, styles the chart axes, builds chart entries from the
 * parallel coord and data string lists, and attaches a marker and a selection listener. The item
 * at adapter position 0 formats prices with new_symbol plus new_symbol_unit, and every other item
 * uses symbol alone, both on the axis and in the selected-point text. Selecting a point writes its
 * label and value text into ConfigPreference under "data_content".
 */
package com.dortatia.dortatia.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.chart.DortatiaAxisValueFormatter;
import com.dortatia.dortatia.model.HousingPriceTrendForecastBean;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.view.LineMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:趋势和预测解析解析数据适配器
 */

public class HousePriceTrendAndForcastAdapter extends BaseQuickAdapter<HousingPriceTrendForecastBean.ValuationBean, BaseViewHolder> {

    /**
     * The context is stored here because convert reads colours and builds the marker view from
     * mContext.
     */
    public HousePriceTrendAndForcastAdapter(Context mContext) {
        super(R.layout.item_house_property_guess_value);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HousingPriceTrendForecastBean.ValuationBean item) {
        helper.setText(R.id.tv_chart_des, item.getFoot_description())
                .setText(R.id.tv_guess_value_title, item.getTitle());
        ((LinearLayout) helper.getView(R.id.lin_all)).setVisibility(View.GONE);
        List<HousingPriceTrendForecastBean.ValuationBean.LabelBean> labelBean = item.getLabel();
        // At least one label is expected. The first always fills the sum slot. With two or more
        // labels, the second fills the average slot; otherwise the average views and divider are
        // hidden.
        helper.setText(R.id.tv_house_sum, labelBean.get(0).getTitle())
                .setText(R.id.tv_sum_state, labelBean.get(0).getDescription());
        if (labelBean.size() > 1) {
            helper.setText(R.id.tv_house_average, labelBean.get(1).getTitle())
                    .setText(R.id.tv_average_state, labelBean.get(1).getDescription());
            helper.setVisible(R.id.tv_house_average, true).setVisible(R.id.view_line_vertical, true)
                    .setVisible(R.id.tv_average_state, true);
        } else {
            helper.setVisible(R.id.tv_house_average, false).setVisible(R.id.tv_average_state, false).setVisible(R.id.view_line_vertical, false);
        }

        // Chart settings are reapplied on every bind because a recycled holder keeps the chart
        // from a previous item. Scaling is off and the right axis is disabled, so only the left
        // axis shows values.
        LineChart chart = helper.getView(R.id.line_chart);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        chart.getAxisRight().setEnabled(false);
        chart.setBorderColor(ContextCompat.getColor(mContext, R.color.color_1682e1));
        chart.setScaleEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_999));
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_999));
        xAxis.setDrawAxisLine(true);
        xAxis.setEnabled(true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.color_999));
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.color_999));
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineWidth(0.5f);
        // Three left-axis labels; their text comes from the formatter chosen below by adapter
        // position.
        leftAxis.setLabelCount(3);
        // Adapter position 0 gets the unit-bearing format. The pattern keeps one decimal and
        // groups thousands, so 1234.56 becomes "1,234.6", shown as new_symbol + "1,234.6" +
        // new_symbol_unit.
        if (helper.getAdapterPosition() == 0) {
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                private DecimalFormat mFormat;

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    mFormat = new DecimalFormat("###,###,###,##0.0");
                    return item.getNew_symbol() + mFormat.format(value) + item.getNew_symbol_unit();
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
        } else {
            // Other positions show symbol followed by the same grouped one-decimal number, with no
            // unit.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                private DecimalFormat mFormat;

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    mFormat = new DecimalFormat("###,###,###,##0.0");
                    return item.getSymbol() + mFormat.format(value);
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
        }
        // Both are raw lists of strings. coord holds the x labels and data holds the matching y
        // values, index for index, so data needs at least as many entries as coord, and each value
        // must parse as a float.
        final List coordXValues = item.getCoord();
        final List coordYValues = item.getData();
        Map<Float, String> xAxis_value = new HashMap<>();
        List<Entry> yValues2 = new ArrayList<>();

        // Each point sits at x equal to its index as a float, and xAxis_value maps that x back to
        // its label. For example, index 2 yields Entry(2.0, value) and the map entry 2.0 ->
        // coord[2], which the axis formatter uses to turn positions into labels.
        for (int i = 0; i < coordXValues.size(); i++) {
            float j = i;
            xAxis_value.put(j, (String) coordXValues.get(i));
            yValues2.add(new Entry(j, Float.parseFloat((String) coordYValues.get(i))));
        }
        LineDataSet set2 = new LineDataSet(yValues2, "");
        set2.setDrawCircleHole(false);
        set2.setColor(ContextCompat.getColor(mContext, R.color.color_1682e1));// 线颜色
        set2.setCircleColor(ContextCompat.getColor(mContext, R.color.color_1682e1));// 点的颜色

        DortatiaAxisValueFormatter formatter = new DortatiaAxisValueFormatter(chart, xAxis_value);
        xAxis.setValueFormatter(formatter);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        LineMarkerView mv = new LineMarkerView(mContext, R.layout.data_marker_view);
        chart.setMarker(mv);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries were placed at whole-number x, so the float text ends in ".0". Removing
                // it gives the list index, e.g. 3.0 -> "3" -> 3, which looks up the same point's
                // label and raw value string.
                String x = String.valueOf(e.getX()).replace(".0", "");
                int index = Integer.parseInt(x);
                // The saved text mirrors this card's axis format: label, newline, line title, then
                // the value with its symbol, plus the unit for position 0 only.
                if (helper.getAdapterPosition() == 0) {
                    ConfigPreference.getInstance().saveStringValue("data_content", (String) coordXValues.get(index) + "\n" + item.getLine_title() + ": " + item.getNew_symbol() + (String) coordYValues.get(index) + item.getNew_symbol_unit());

                } else {
                    ConfigPreference.getInstance().saveStringValue("data_content", (String) coordXValues.get(index) + "\n" + item.getLine_title() + ": " + item.getSymbol() + (String) coordYValues.get(index));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // At most five x labels are shown. The chart gets a single data set and is redrawn with
        // invalidate so the new data appears on a recycled view.
        xAxis.setLabelCount(5);
        LineData data = new LineData(set2);
        chart.setData(data);
        chart.invalidate();
    }

}
