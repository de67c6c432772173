package com.dortatia.dortatia.view.pickview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortatia.dortatia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wheel picker shown at the bottom of the screen with a cancel and a confirm button. It holds
 * one column, two or three linked columns (the second column lists the entries of the first's
 * pick, the third those of the second's) or up to six independent columns. Confirm hands the
 * index picked in each column to the listener: onOptionsSelect(i1, i2, i3) and, for six
 * columns, the room listener's onOptionsSelect(i1 .. i6).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public interface OnOptionsSelectRoomListener {
        void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, int options6);
    }

    protected static final int MAX_COLUMNS = 6;

    protected final Context context;
    protected final Dialog dialog;
    protected final View topBar;
    protected final View topLine;
    protected final TextView btnCancel;
    protected final TextView btnSubmit;
    protected final TextView tvTitle;
    protected final LinearLayout wheelsLayout;
    protected final List<NumberPicker> wheels = new ArrayList<>();

    /** Selected index of each column, kept between showings. */
    protected final int[] selected = new int[MAX_COLUMNS];
    /** Text put after each entry of a column (null for none). */
    protected final String[] labels = new String[MAX_COLUMNS];
    /** Text put before each entry of a column (null for none). */
    protected final String[] prefixes = new String[MAX_COLUMNS];
    protected final boolean[] cyclic = new boolean[MAX_COLUMNS];

    private final List<List<T>> columns = new ArrayList<>();
    private boolean linked;
    private List<T> linkedItems1;
    private List<List<T>> linkedItems2;
    private List<List<List<T>>> linkedItems3;
    private int linkedCount;

    private OnOptionsSelectListener optionsSelectListener;
    private OnOptionsSelectRoomListener roomSelectListener;

    public OptionsPickerView(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_options_picker, null);
        topBar = root.findViewById(R.id.picker_top);
        topLine = root.findViewById(R.id.picker_top_line);
        btnCancel = (TextView) root.findViewById(R.id.picker_cancel);
        btnSubmit = (TextView) root.findViewById(R.id.picker_submit);
        tvTitle = (TextView) root.findViewById(R.id.picker_title);
        wheelsLayout = (LinearLayout) root.findViewById(R.id.picker_wheels);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            int[] picked = new int[MAX_COLUMNS];
            for (int i = 0; i < wheels.size(); i++) {
                picked[i] = currentIndex(i);
                selected[i] = picked[i];
            }
            dismiss();
            onSubmit(picked);
        });
    }

    // ---------------------------------------------------------------- data

    /** One column. */
    public void setPicker(List<T> options1Items) {
        setColumns(Collections.singletonList(options1Items));
    }

    /** Two linked columns: options2Items.get(i) lists the entries under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, boolean linkage) {
        linked = true;
        linkedCount = 2;
        linkedItems1 = options1Items;
        linkedItems2 = options2Items;
        linkedItems3 = null;
        columns.clear();
    }

    /** Three linked columns: options3Items.get(i).get(j) lists the entries under the pick j of i. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items, boolean linkage) {
        linked = true;
        linkedCount = 3;
        linkedItems1 = options1Items;
        linkedItems2 = options2Items;
        linkedItems3 = options3Items;
        columns.clear();
    }

    /** Six independent columns. */
    public void setPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items,
                          List<T> options4Items, List<T> options5Items, List<T> options6Items) {
        List<List<T>> list = new ArrayList<>();
        list.add(options1Items);
        list.add(options2Items);
        list.add(options3Items);
        list.add(options4Items);
        list.add(options5Items);
        list.add(options6Items);
        setColumns(list);
    }

    protected void setColumns(List<List<T>> newColumns) {
        linked = false;
        linkedItems1 = null;
        linkedItems2 = null;
        linkedItems3 = null;
        columns.clear();
        for (List<T> column : newColumns) {
            columns.add(column != null ? column : new ArrayList<T>());
        }
    }

    // ---------------------------------------------------------------- settings

    /** Whether the wheels wrap around (all columns). */
    public void setCyclic(boolean cyclic) {
        for (int i = 0; i < MAX_COLUMNS; i++) {
            this.cyclic[i] = cyclic;
        }
    }

    /** Whether the first three wheels wrap around. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4, int option5, int option6) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        selected[3] = option4;
        selected[4] = option5;
        selected[5] = option6;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.optionsSelectListener = listener;
    }

    public void setOnoptionsRoomSelectListener(OnOptionsSelectRoomListener listener) {
        this.roomSelectListener = listener;
    }

    /** Whether a tap outside or back closes the picker. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    // ---------------------------------------------------------------- showing

    public void show() {
        buildWheels();
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Hands the picked indexes to the listeners.
     */
    protected void onSubmit(int[] picked) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(picked[0], picked[1], picked[2]);
        }
        if (roomSelectListener != null) {
            roomSelectListener.onOptionsSelect(picked[0], picked[1], picked[2], picked[3], picked[4], picked[5]);
        }
    }

    /**
     * Makes one wheel per column and fills it from the data and the kept selection.
     */
    protected void buildWheels() {
        wheelsLayout.removeAllViews();
        wheels.clear();
        int count = linked ? linkedCount : columns.size();
        for (int i = 0; i < count; i++) {
            wheels.add(addWheel());
        }
        if (linked) {
            fillLinked(0);
            for (int i = 0; i < count; i++) {
                final int column = i;
                wheels.get(i).setOnValueChangedListener((picker, oldVal, newVal) -> {
                    selected[column] = newVal;
                    for (int k = column + 1; k < MAX_COLUMNS; k++) {
                        selected[k] = 0;
                    }
                    fillLinked(column + 1);
                });
            }
        } else {
            for (int i = 0; i < count; i++) {
                fillWheel(i, columns.get(i));
            }
        }
    }

    /** Refills the linked wheels from column `from` on, after the column before it changed. */
    private void fillLinked(int from) {
        for (int i = from; i < wheels.size(); i++) {
            fillWheel(i, linkedColumn(i));
        }
    }

    private List<T> linkedColumn(int column) {
        if (column == 0) {
            return linkedItems1;
        }
        int i1 = currentIndex(0);
        if (column == 1) {
            return linkedItems2 != null && i1 < linkedItems2.size() ? linkedItems2.get(i1) : null;
        }
        int i2 = currentIndex(1);
        if (linkedItems3 != null && i1 < linkedItems3.size()) {
            List<List<T>> sub = linkedItems3.get(i1);
            if (sub != null && i2 < sub.size()) {
                return sub.get(i2);
            }
        }
        return null;
    }

    /** Index shown by the wheel of a column (0 for a column without entries). */
    protected int currentIndex(int column) {
        if (column >= wheels.size()) {
            return 0;
        }
        NumberPicker wheel = wheels.get(column);
        return wheel.isEnabled() ? wheel.getValue() : 0;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheelsLayout.addView(wheel, lp);
        return wheel;
    }

    /**
     * Puts the entries of a column on its wheel and selects the kept index (or the last entry).
     */
    protected void fillWheel(int column, List<T> items) {
        NumberPicker wheel = wheels.get(column);
        String label = labels[column] != null ? labels[column] : "";
        String prefix = prefixes[column] != null ? prefixes[column] : "";
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{" "});
            wheel.setEnabled(false);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = prefix + (item == null ? "" : item.toString()) + label;
        }
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setEnabled(true);
        int index = Math.max(0, Math.min(selected[column], texts.length - 1));
        wheel.setValue(index);
        wheel.setWrapSelectorWheel(cyclic[column]);
    }
}
