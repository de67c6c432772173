/*
 * One fund record with title, date, amount, state_name and is_red, all strings.
 */
package com.dortatia.dortatia.model;

public class CapitalData {
    private String title;
    private String date;
    private String amount;
    private String state_name;
    /**
     * is_red is a string, not a boolean, so any check on it compares text.
     */
    private String is_red;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getState_name() {
        return state_name;
    }

    public String getIs_red() {
        return is_red;
    }
}
