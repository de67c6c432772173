/*
 * Pairs a title with a url, both read-only and null until written.
 */
package com.dortatia.dortatia.model;

public class OderContract {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
