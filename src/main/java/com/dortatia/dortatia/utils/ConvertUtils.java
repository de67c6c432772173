package com.dortatia.dortatia.utils;

import java.text.DecimalFormat;

/**
 * Number formatting.
 */
public class ConvertUtils {

    /**
     * Groups thousands with commas and drops a zero fraction: 1234.5f gives "1,234.5", 3f gives
     * "3".
     */
    public static String formatToSepara(float value) {
        DecimalFormat format = new DecimalFormat("#,##0.##");
        return format.format(value);
    }
}
