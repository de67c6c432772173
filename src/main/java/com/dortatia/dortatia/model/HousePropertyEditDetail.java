/*
 * Flat read-only holder of many values: location ids with their names, type codes each paired with
 * a *_name string, room counts, size and amount fields, and two string lists. Nothing in the class
 * assigns the fields, so they hold null or 0 until filled from outside, for example by reflection.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class HousePropertyEditDetail {
    private String country_id;
    private String state_id;
    private String city_id;
    private String country_name;
    private String state_name;
    private String city_name;
    private String house_name;
    /**
     * house_type is an int while HouseTypeBean ids are Strings, so matching them needs a
     * conversion: String.valueOf(3) gives "3", which then equals an id of "3".
     */
    private int house_type;
    private String house_type_name;
    private String house_state;
    private String house_state_name;
    private String address;
    private String price_unit;
    private String price_unit_name;
    /**
     * imgs and room_imgs are separate lists, null rather than empty when unset.
     */
    private List<String> imgs;
    private List<String> room_imgs;
    private String house_period;
    private String house_period_name;
    private String build_time;
    private String tenement;
    private String tenement_name;
    private String property;
    private String property_name;
    /**
     * stories and floor are ints defaulting to 0, so a missing value reads as 0 and can't be told
     * from an explicit 0.
     */
    private int stories;
    private int floor;
    /**
     * Room counts are Strings, not ints, so numeric use needs a parse that throws
     * NumberFormatException on non-numeric text.
     */
    private String bed;
    private String hall;
    private String bath;
    private String kitchen;
    private String balcony;
    private String stall;
    /**
     * size and amount each come with a type code and its *_name text; the number string alone
     * carries no sign of which type applies.
     */
    private String size;
    private String size_type;
    private String size_type_name;
    private String amount;
    private String amount_type;
    private String amount_type_name;
    /**
     * buy_date and build_time are plain Strings; no date format is parsed or enforced here.
     */
    private String buy_date;

    public String getCountry_id() {
        return country_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getHouse_name() {
        return house_name;
    }

    public int getHouse_type() {
        return house_type;
    }

    public String getHouse_type_name() {
        return house_type_name;
    }

    public String getHouse_state() {
        return house_state;
    }

    public String getHouse_state_name() {
        return house_state_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getPrice_unit_name() {
        return price_unit_name;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getRoom_imgs() {
        return room_imgs;
    }

    public String getHouse_period() {
        return house_period;
    }

    public String getHouse_period_name() {
        return house_period_name;
    }

    public String getBuild_time() {
        return build_time;
    }

    public String getTenement() {
        return tenement;
    }

    public String getTenement_name() {
        return tenement_name;
    }

    public String getProperty() {
        return property;
    }

    public String getProperty_name() {
        return property_name;
    }

    public int getStories() {
        return stories;
    }

    public int getFloor() {
        return floor;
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

    public String getSize_type() {
        return size_type;
    }

    public String getSize_type_name() {
        return size_type_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public String getAmount_type_name() {
        return amount_type_name;
    }

    public String getBuy_date() {
        return buy_date;
    }
}
