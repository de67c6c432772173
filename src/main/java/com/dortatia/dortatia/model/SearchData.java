/*
 * Holds one search hit as a title, a name, an int type and several id strings for country, city,
 * school and dev, any of which may be null.
 */
package com.dortatia.dortatia.model;

public class SearchData {

    private String title;
    private String country_id;
    /**
     * The int type reads 0 when never written, which callers cannot tell apart from a sent 0.
     */
    private int type;
    private String city_id;
    private String id;
    private String name;
    private String school_id;
    private String dev_id;

    public String getTitle() {
        return title;
    }

    public String getCountry_id() {
        return country_id;
    }

    public int getType() {
        return type;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getDev_id() {
        return dev_id;
    }
}
