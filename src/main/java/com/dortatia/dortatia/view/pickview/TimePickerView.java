/*
 * Shows one to three number wheels picked by Type (years 1900 to 2100, months 1 to 12, then the
 * days of the chosen month) and turns the wheel indexes back into a Date on submit. The selected
 * array holds indexes, not values: year minus START_YEAR, the zero-based Calendar month, and day
 * minus one.
 */
package com.dortatia.dortatia.view.pickview;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker on the wheels of OptionsPickerView: year, year and month, or year, month and day
 * (the day wheel follows the month's length). It opens on today; confirm hands the picked date
 * (at midnight, day 1 / January where those wheels are absent) to onTimeSelect.
 */
public class TimePickerView extends OptionsPickerView<String> {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Type type;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        labels[0] = "年";
        labels[1] = "月";
        labels[2] = "日";
        Calendar today = Calendar.getInstance();
        // Indexes, not values: year 2024 gives index 124, March gives 2 (Calendar months count
        // from 0, matching the 1-to-12 wheel's index), and day 15 gives 14.
        selected[0] = today.get(Calendar.YEAR) - START_YEAR;
        selected[1] = today.get(Calendar.MONTH);
        selected[2] = today.get(Calendar.DAY_OF_MONTH) - 1;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    @Override
    protected void buildWheels() {
        List<List<String>> columns = new ArrayList<>();
        columns.add(numbers(START_YEAR, END_YEAR));
        if (type != Type.YEAR) {
            columns.add(numbers(1, 12));
        }
        if (type == Type.YEAR_MONTH_DAY) {
            // The first day column is sized from the starting year and month; e.g. year index 124
            // and month 1 give daysIn(2024, 1) = 29 entries.
            columns.add(numbers(1, daysIn(START_YEAR + selected[0], selected[1])));
        }
        setColumns(columns);
        super.buildWheels();
        if (type == Type.YEAR_MONTH_DAY) {
            // Only the year (0) and month (1) wheels change the month's length, so only they
            // refill the day wheel.
            for (int i = 0; i < 2; i++) {
                final int column = i;
                wheels.get(i).setOnValueChangedListener((picker, oldVal, newVal) -> {
                    selected[column] = newVal;
                    selected[2] = currentIndex(2);
                    int days = daysIn(START_YEAR + currentIndex(0), currentIndex(1));
                    fillWheel(2, numbers(1, days));
                });
            }
        }
    }

    @Override
    protected void onSubmit(int[] picked) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int year = START_YEAR + picked[0];
        int month = type == Type.YEAR ? 0 : picked[1];
        // Absent wheels fall back to January and day 1; e.g. picked {124, 1, 28} in day mode gives
        // year 2024, month 1 (February), day 29, at 00:00:00 with zero milliseconds since the
        // calendar was cleared first.
        int day = type == Type.YEAR_MONTH_DAY ? picked[2] + 1 : 1;
        calendar.set(year, month, day, 0, 0, 0);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // month is zero-based; e.g. daysIn(1900, 1) is 28, as 1900 is no leap year in the
        // Gregorian calendar.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
