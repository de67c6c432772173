/*
 * Feeds six string lists into the base picker's six independent columns. The look setters for the
 * title bar and padding change views at once. The wheel colours, text size and divider are only
 * kept in fields and are put on the wheels each time buildWheels runs, which is on show. On
 * confirm, the base listeners get the picked indexes first, then onPickListener gets all six.
 */
package com.dortatia.dortatia.view.pickview;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Six independent wheels (rooms, halls, baths, kitchens, balconies, parking) on
 * OptionsPickerView, with the look settings of the house forms. Confirm hands the six picked
 * indexes to onPicked.
 */
public class SixPickerView extends OptionsPickerView<String> {

    public interface OnPickListener {
        void onPicked(int first, int second, int third, int fourth, int fifth, int sixth);
    }

    private OnPickListener onPickListener;
    /**
     * Zero in these fields means "not set", so a colour value of 0 or a size of 0 leaves the
     * wheels as the theme draws them.
     */
    private int textColorFocus = 0;
    private int textColorNormal = 0;
    private int textSizeSp = 0;
    private boolean dividerVisible = true;

    public SixPickerView(Context context, ArrayList<String> first, ArrayList<String> second,
                         ArrayList<String> third, ArrayList<String> fourth,
                         ArrayList<String> fifth, ArrayList<String> sixth) {
        super(context);
        // The base picker turns any null list into an empty column, shown as a blank, disabled
        // wheel whose picked index is 0.
        setPicker(first, second, third, fourth, fifth, sixth);
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    public void setSelectedIndex(int first, int second, int third, int fourth, int fifth, int sixth) {
        // The indexes are kept and clamped into each column's range when the wheels are built, so
        // a too-large index shows the last entry.
        setSelectOptions(first, second, third, fourth, fifth, sixth);
    }

    public void setFirstLabel(String prefix, String suffix) {
        setLabel(0, prefix, suffix);
    }

    public void setSecondLabel(String prefix, String suffix) {
        setLabel(1, prefix, suffix);
    }

    public void setThirdLabel(String prefix, String suffix) {
        setLabel(2, prefix, suffix);
    }

    public void setFourLabel(String prefix, String suffix) {
        setLabel(3, prefix, suffix);
    }

    public void setfifthLabel(String prefix, String suffix) {
        setLabel(4, prefix, suffix);
    }

    public void setSixthLabel(String prefix, String suffix) {
        setLabel(5, prefix, suffix);
    }

    /**
     * Takes effect on the next show, where each entry becomes prefix + entry + suffix; with a null
     * prefix and the suffix " rooms", entry "2" shows as "2 rooms".
     */
    private void setLabel(int column, String prefix, String suffix) {
        prefixes[column] = prefix;
        labels[column] = suffix;
    }

    /** False makes every wheel wrap around. */
    public void setCycleDisable(boolean cycleDisable) {
        // Applies the same setting to all six wheels.
        setCyclic(!cycleDisable);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setTitleTextSize(int sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setSubmitText(int resId) {
        btnSubmit.setText(resId);
    }

    public void setSubmitTextColor(int color) {
        btnSubmit.setTextColor(color);
    }

    public void setSubmitTextSize(int sp) {
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setCancelTextColor(int color) {
        btnCancel.setTextColor(color);
    }

    public void setCancelTextSize(int sp) {
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    /** Colour of the picked entry and of the other entries of the wheels. */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    /** Entry text size, in sp. */
    public void setTextSize(int sp) {
        this.textSizeSp = sp;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    /**
     * The framework wheels draw their divider in the theme's colour; only its visibility
     * (setDividerVisible) can be set on them.
     */
    public void setDividerColor(int color) {
    }

    /** Padding around the wheels, in dp. */
    public void setContentPadding(int leftRight, int topBottom) {
        // dp to pixels: at density 2, 16 dp becomes 32 px; applied right away to the wheel row.
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (leftRight * density);
        int v = (int) (topBottom * density);
        wheelsLayout.setPadding(h, v, h, v);
    }

    @Override
    protected void buildWheels() {
        super.buildWheels();
        // The NumberPicker text colour, text size and divider height setters are used only on
        // Android 10 and later; on older versions the stored look settings are not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scaled density turns sp into the pixels setTextSize takes here: 18 sp at 3.0 gives
            // 54 px.
            float density = context.getResources().getDisplayMetrics().scaledDensity;
            for (NumberPicker wheel : wheels) {
                // With only a focus colour set, every entry gets it.
                if (textColorFocus != 0) {
                    wheel.setTextColor(textColorFocus);
                }
                // With both colours set, the normal colour goes on the whole wheel and the focus
                // colour on the picker's EditText child, which shows the current entry.
                if (textColorNormal != 0) {
                    wheel.setTextColor(textColorNormal);
                    for (int i = 0; textColorFocus != 0 && i < wheel.getChildCount(); i++) {
                        if (wheel.getChildAt(i) instanceof EditText) {
                            ((EditText) wheel.getChildAt(i)).setTextColor(textColorFocus);
                        }
                    }
                }
                if (textSizeSp > 0) {
                    wheel.setTextSize(textSizeSp * density);
                }
                // The divider is about one sp thick and never under 1 px when shown: 2.75 gives 2
                // px, 0.75 gives 1 px; 0 hides it.
                wheel.setSelectionDividerHeight(dividerVisible ? Math.max(1, (int) density) : 0);
            }
        }
    }

    @Override
    protected void onSubmit(int[] picked) {
        // The base listeners run first with the same array; empty columns report 0.
        super.onSubmit(picked);
        if (onPickListener != null) {
            onPickListener.onPicked(picked[0], picked[1], picked[2], picked[3], picked[4], picked[5]);
        }
    }
}
