// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): a y axis (left or right), its labels outside or inside the chart; 10% space above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private final float spacePercentTop = 10f;
    private final float spacePercentBottom = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
        mXOffset = 5f;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** Sets the range from the data's min and max, with the space above and below. */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        computeAxis(min - range / 100f * spacePercentBottom, max + range / 100f * spacePercentTop);
    }
}
