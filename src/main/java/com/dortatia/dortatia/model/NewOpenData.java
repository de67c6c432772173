/*
 * Pairs a list of HouseBean entries with one quarter string; the list stays null when unset.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class NewOpenData {

    private List<HouseBean> houses;
    private String quarter;

    public List<HouseBean> getHouses() {
        return houses;
    }

    public String getQuarter() {
        return quarter;
    }
}
