/*
 * A feed item with id, title, content, url, article_type, feed_name, time_at, state and a list of
 * icon strings. It is Serializable and read only through getters. Nested classes named DataBean in
 * BookData, CityData and CountryList hide this type inside them, so there it must be named in
 * full.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {
    private String id;
    /**
     * type is an int, so an unset type is 0 rather than null.
     */
    private int type;
    private String title;
    private String content;
    private String url;
    private String article_type;
    private String feed_name;
    private String time_at;
    private String state;
    private List<String> icons;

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

    public String getUrl() {
        return url;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getFeed_name() {
        return feed_name;
    }

    public String getTime_at() {
        return time_at;
    }

    public String getState() {
        return state;
    }

    public List<String> getIcons() {
        return icons;
    }
}
