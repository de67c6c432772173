// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): one coloured form and label per data set, above or below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition {
        BELOW_CHART_LEFT,
        ABOVE_CHART_LEFT
    }

    public enum LegendForm {
        DEFAULT,
        SQUARE,
        CIRCLE,
        LINE
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm form = LegendForm.SQUARE;
    private final float formSize = 8f;

    public Legend() {
        mTextSize = 10f;
        mYOffset = 3f;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    /** Size of the form in dp. */
    public float getFormSize() {
        return formSize;
    }
}
