// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): a one-wheel picker over a range of numbers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;

public class NumberPicker extends SinglePicker<Number> {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    public NumberPicker(Activity activity) {
        super(activity, new ArrayList<Number>());
    }

    /** The numbers from start to end (both included), step apart. */
    public void setRange(int startNumber, int endNumber, int step) {
        items.clear();
        for (int i = startNumber; i <= endNumber; i += step) {
            items.add(i);
        }
    }

    public void setSelectedItem(int number) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).intValue() == number) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public void setOnNumberPickListener(final OnNumberPickListener listener) {
        setOnItemPickListener(new OnItemPickListener<Number>() {
            @Override
            public void onItemPicked(int index, Number item) {
                listener.onNumberPicked(index, item);
            }
        });
    }
}
