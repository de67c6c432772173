// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework): a year + month picker within a date range; submit hands "yyyy" and "MM" to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    /** Year and month wheels. */
    public static final int YEAR_MONTH = 1;

    private final int mode;
    private int startYear;
    private int startMonth = 1;
    private int endYear;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private OnDatePickListener onDatePickListener;
    private android.widget.NumberPicker yearWheel;
    private android.widget.NumberPicker monthWheel;

    /** Marker for the listener kinds; this picker calls OnYearMonthPickListener. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        // This stub builds only the year-month mode and throws for any other; the library's
        // DatePicker also offers YEAR_MONTH_DAY and MONTH_DAY, which show a day wheel.
        if (mode != YEAR_MONTH) {
            throw new IllegalArgumentException("only YEAR_MONTH is supported");
        }
        this.mode = mode;
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        startYear = selectedYear - 10;
        endYear = selectedYear + 10;
    }

    /**
     * startDay, like endDay in setRangeEnd, is ignored here because this stub has no day wheel;
     * the library uses both in its modes that show days.
     */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int year = Math.max(startYear, Math.min(selectedYear, endYear));
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(startYear + i);
        }
        yearWheel = makeWheel(years, year - startYear);
        monthWheel = makeWheel(new String[0], 0);
        fillMonths(year, selectedMonth);
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                fillMonths(startYear + newVal, currentMonth());
            }
        });
        layout.addView(yearWheel);
        layout.addView(monthWheel);
        return layout;
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int currentMonth() {
        int year = startYear + yearWheel.getValue();
        return firstMonth(year) + monthWheel.getValue();
    }

    private void fillMonths(int year, int month) {
        int first = firstMonth(year);
        int last = lastMonth(year);
        String[] months = new String[Math.max(0, last - first + 1)];
        for (int i = 0; i < months.length; i++) {
            months[i] = twoDigits(first + i);
        }
        setLabels(monthWheel, months, Math.max(first, Math.min(month, last)) - first);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthPickListener && mode == YEAR_MONTH) {
            int year = startYear + yearWheel.getValue();
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(String.valueOf(year), twoDigits(currentMonth()));
        }
    }
}
