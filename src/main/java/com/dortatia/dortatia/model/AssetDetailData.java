/*
 * Location and layout details of one asset: country, state and city names, address, tenement name,
 * room counts and size with size_type_name. Every field is a string with a getter and no setter.
 */
package com.dortatia.dortatia.model;

public class AssetDetailData {
    private String country_name;
    private String state_name;
    private String city_name;
    private String address;
    private String tenement_name;
    /**
     * Room counts such as bed, hall and bath are strings, so numeric use needs parsing and a null
     * check.
     */
    private String bed;
    private String hall;
    private String bath;
    private String kitchen;
    private String balcony;
    private String stall;
    private String size;
    private String size_type_name;

    public String getCountry_name() {
        return country_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTenement_name() {
        return tenement_name;
    }

    public String getBed() {
        return bed;
    }

    public String getHall() {
        return hall;
    }

    public String getBath() {
        return bath;
    }

    public String getKitchen() {
        return kitchen;
    }

    public String getBalcony() {
        return balcony;
    }

    public String getStall() {
        return stall;
    }

    public String getSize() {
        return size;
    }

    public String getSize_type_name() {
        return size_type_name;
    }
}
