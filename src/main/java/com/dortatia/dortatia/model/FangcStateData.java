/*
 * Serializable, read-only booking record of booking_id, title, tel, tenement, size,
 * site_type_name, address, price and price_unit_name, all strings exposed by getters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class FangcStateData implements Serializable {
    private String booking_id;
    private String title;
    private String tel;
    private String tenement;
    private String size;
    private String site_type_name;
    private String address;
    /**
     * price and price_unit_name come as separate strings, so a display must join them and any
     * arithmetic needs parsing first.
     */
    private String price;
    private String price_unit_name;

    public String getBooking_id() {
        return booking_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getTenement() {
        return tenement;
    }

    public String getSize() {
        return size;
    }

    public String getSite_type_name() {
        return site_type_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_unit_name() {
        return price_unit_name;
    }
}
