/*
 * Read-only holder of display strings, an int flag and a tag list, with no setters.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class HousesBean {
    private String img;
    private String title;
    private String area;
    private String feature;
    private String price_rmb;
    private String sell_condition;
    private int is_fav;
    private List<String> tags;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getFeature() {
        return feature;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }

    public String getSell_condition() {
        return sell_condition;
    }

    /**
     * Despite the is-prefix this getter returns an int, not a boolean, so callers compare it
     * numerically; it is 0 when never set.
     */
    public int isIs_fav() {
        return is_fav;
    }

    public List<String> getTags() {
        return tags;
    }
}
