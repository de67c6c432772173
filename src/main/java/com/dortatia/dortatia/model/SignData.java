/*
 * Holds a title and a URL as strings.
 */
package com.dortatia.dortatia.model;

public class SignData {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
