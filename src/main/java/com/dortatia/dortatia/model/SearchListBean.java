package com.dortatia.dortatia.model;

import java.util.List;

/**
 * Answer of the house list search: one page of houses and the total count as the app shows it.
 */
public class SearchListBean {
    private String total;
    private List<HouseBean> houses;

    public String getTotal() {
        return total;
    }

    public List<HouseBean> getHouses() {
        return houses;
    }
}
