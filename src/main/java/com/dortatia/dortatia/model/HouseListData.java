/*
 * Carries a subscription flag string and a list of HouseBean entries, both exposed read-only.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class HouseListData {
    private String is_subscribe;
    private List<HouseBean> houses;

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public List<HouseBean> getHouses() {
        return houses;
    }
}
