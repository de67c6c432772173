package com.dortatia.dortatia.pickview;

import android.content.Context;

/**
 * The wheel picker of view.pickview under the names the entrust and manager screens use:
 * setOnOptionsSelectListener / onOptionsSelected, the older setOnoptionsSelectListener /
 * onOptionsSelect, and a six-column listener onMultiOptionsSelected. Each hands the index
 * picked in each column.
 */
public class OptionsPickerView<T> extends com.dortatia.dortatia.view.pickview.OptionsPickerView<T> {

    /**
     * Implement either method; onOptionsSelect passes on to onOptionsSelected unless overridden.
     */
    public interface OnOptionsSelectListener {
        default void onOptionsSelected(int option1, int option2, int option3) {
        }

        default void onOptionsSelect(int options1, int option2, int options3) {
            onOptionsSelected(options1, option2, options3);
        }
    }

    public interface OnMultiOptionsSelectListener {
        void onMultiOptionsSelected(int option1, int option2, int option3, int option4, int option5, int option6);
    }

    private OnOptionsSelectListener selectListener;
    private OnMultiOptionsSelectListener multiSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnOptionsSelectListener(OnMultiOptionsSelectListener listener) {
        this.multiSelectListener = listener;
    }

    @Override
    protected void onSubmit(int[] picked) {
        super.onSubmit(picked);
        if (selectListener != null) {
            selectListener.onOptionsSelect(picked[0], picked[1], picked[2]);
        }
        if (multiSelectListener != null) {
            multiSelectListener.onMultiOptionsSelected(picked[0], picked[1], picked[2], picked[3], picked[4], picked[5]);
        }
    }
}
