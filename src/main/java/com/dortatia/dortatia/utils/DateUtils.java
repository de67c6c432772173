package com.dortatia.dortatia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the form the server takes.
 */
public class DateUtils {

    /**
     * The day of the date as yyyy-MM-dd.
     */
    public static String getReqDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }
}
