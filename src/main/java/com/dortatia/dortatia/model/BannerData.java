/*
 * One banner item with id, title, content, img and url strings.
 */
package com.dortatia.dortatia.model;

public class BannerData {
    private String id;
    /**
     * Unlike id, type is an int, so an unset type is 0 rather than null.
     */
    private int type;
    private String title;
    private String content;
    private String img;
    private String url;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
