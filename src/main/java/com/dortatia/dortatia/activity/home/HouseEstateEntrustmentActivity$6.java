/*
 * Fills the purchase-date field from the time picker's chosen date as a year and a two-digit
 * month, and sets the field's text colour to #333333.
 */
package com.dortatia.dortatia.activity.home;

import android.graphics.Color;

import com.dortatia.dortatia.view.pickview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

class HouseEstateEntrustmentActivity$6 implements TimePickerView.OnTimeSelectListener {
    final HouseEstateEntrustmentActivity this$0;

    HouseEstateEntrustmentActivity$6(HouseEstateEntrustmentActivity this$0) {
        this.this$0 = this$0;
    }

    public void onTimeSelect(Date date) {
        this.this$0.house_buy_date.setTextColor(Color.parseColor("#333333"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int years = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based
        int m = calendar.get(Calendar.MONTH) + 1;
        // Months below 10 get a leading zero, so the text is always year-MM: month index 2 gives m
        // = 3 and Y-03, and month index 11 gives m = 12 and Y-12.
        if (m < 10) {
            this.this$0.house_buy_date.setText(years + "-0" + m);
        } else {
            this.this$0.house_buy_date.setText(years + "-" + m);
        }
    }
}
