/*
 * Holds a named place with address, phone and coordinates. Because lat and lng are strings,
 * callers must parse them before any numeric use.
 */
package com.dortatia.dortatia.model;

public class HomeSubs {
    private String name;
    private String address;
    private String tel;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
