/*
 * Read-only holder of three strings, an icon, a title and a url, with no setters or constructor.
 */
package com.dortatia.dortatia.model;

public class ToolsData {

    private String icon;
    private String title;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
