// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): a one-wheel picker over a list; submit hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {

    protected final List<T> items = new ArrayList<>();
    private int selectedIndex = 0;
    private String label = "";
    private OnItemPickListener<T> onItemPickListener;
    private android.widget.NumberPicker wheel;

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /** Text shown right of the wheel (a unit). */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        // This stub shows the platform NumberPicker, so the offset, divider colour and unfocused
        // text colour set on the picker have no effect on it; the library draws its own wheel with
        // those settings.
        wheel = makeWheel(labels, selectedIndex);
        layout.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(textColorFocus);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            layout.addView(labelView);
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener == null || items.isEmpty()) {
            return;
        }
        selectedIndex = wheel != null ? wheel.getValue() : selectedIndex;
        onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }
}
