// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): a confirm popup whose centre holds one or more wheels, with their colours and looping.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

import cn.qqtheme.framework.popup.ConfirmPopup;

public abstract class WheelPicker extends ConfirmPopup<View> {

    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF0288CE;
    protected int dividerColor = 0xFF83CDE6;
    protected boolean dividerVisible = true;
    protected boolean cycleDisable = true;
    protected int offset = 2;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    public void setTextColor(int textColor) {
        this.textColorFocus = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    /** true: the wheels stop at both ends; false: they wrap around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** How many items show above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** One wheel over the given labels, styled with this picker's settings. */
    protected android.widget.NumberPicker makeWheel(String[] labels, int selected) {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setLabels(wheel, labels, selected);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColorFocus);
            wheel.setSelectionDividerHeight(dividerVisible ? Math.max(1, (int) activity.getResources().getDisplayMetrics().density) : 0);
        }
        return wheel;
    }

    protected void setLabels(android.widget.NumberPicker wheel, String[] labels, int selected) {
        String[] values = labels.length == 0 ? new String[]{""} : labels;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable && values.length > 2);
    }
}
