/*
 * A review entry with icon, name, content, house_type, a star level, a seller flag and a list of
 * image strings. It is Serializable and read only through getters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {
    private String id;
    private String icon;
    private String name;
    private String content;
    private String house_type;
    /**
     * star_level is an int, so an unset level is 0.
     */
    private int star_level;
    private boolean is_seller;
    private List<String> imgs;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getHouse_type() {
        return house_type;
    }

    public int getStar_level() {
        return star_level;
    }

    /**
     * is_seller is a boolean, so an unset flag reads as false.
     */
    public boolean isIs_seller() {
        return is_seller;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
