/*
 * One search result with integer country and city ids, a title, a type string and coordinates kept
 * as text; it is Serializable and offers no setters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class MapSearchData implements Serializable {

    private int country_id;
    private int city_id;
    private String title;
    private String type;
    private String lat;
    private String lng;

    public int getCountry_id() {
        return country_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
