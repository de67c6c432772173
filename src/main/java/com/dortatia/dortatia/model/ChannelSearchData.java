/*
 * A search filter holding title, class, country_id and city_id strings.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

public class ChannelSearchData {
    private String title;
    /**
     * The key is class, a Java keyword, so Gson maps it to classX through this annotation.
     */
    @SerializedName("class")
    private String classX;
    private String country_id;
    private String city_id;

    public String getTitle() {
        return title;
    }

    public String getClassX() {
        return classX;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCity_id() {
        return city_id;
    }
}
