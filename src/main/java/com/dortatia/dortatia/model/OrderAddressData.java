/*
 * Carries an order's address as Strings: a contact name and mobile with a region code, the free
 * address text, and separate area, country, state and city parts.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, which is itself serializable, so any
 * instance can go through Java serialization whole.
 */
public class OrderAddressData implements Serializable {

    private String region_code;
    private String name;
    private String mobile;
    private String address;
    private String area;
    private String country;
    private String state;
    private String city;

    public String getRegion_code() {
        return region_code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }
}
