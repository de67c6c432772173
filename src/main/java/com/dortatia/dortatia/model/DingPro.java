/*
 * Read-only triple of id, title and date, with the date kept as a plain string rather than a
 * parsed time.
 */
package com.dortatia.dortatia.model;

public class DingPro {
    private String id;
    private String title;
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
