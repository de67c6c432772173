/*
 * Pairs a price unit id with its name, both held as Strings, unlike the int id in
 * ParamsData.ParamsBean, so matching the two needs a conversion.
 */
package com.dortatia.dortatia.model;

public class PriceData {

    private String price_unit_id;

    private String price_unit_name;

    public String getPrice_unit_id() {
        return price_unit_id;
    }

    public void setPrice_unit_id(String price_unit_id) {
        this.price_unit_id = price_unit_id;
    }

    public String getPrice_unit_name() {
        return price_unit_name;
    }

    public void setPrice_unit_name(String price_unit_name) {
        this.price_unit_name = price_unit_name;
    }
}
