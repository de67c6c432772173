/*
 * Describes one house marker: coordinates, name, price, title, sale condition, feature text, image
 * and house id, plus an int hot flag.
 */
package com.dortatia.dortatia.model;

public class MapData {

    /**
     * Coordinates are Strings, so they must be parsed, for example with Double.parseDouble, before
     * numeric use; that call throws on null.
     */
    private String lat;
    private String lng;
    private String name;
    private String price;
    /**
     * Reads 0 unless set, since int fields default to zero.
     */
    private int is_hot;
    private String title;
    private String sell_condition;
    private String house_id;
    private String img;
    private String feature;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public String getTitle() {
        return title;
    }

    public String getSell_condition() {
        return sell_condition;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getImg() {
        return img;
    }

    public String getFeature() {
        return feature;
    }
}
