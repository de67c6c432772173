/*
 * Read-only record of an id, a list of info strings and a list of package-level HouseBean entries;
 * each list getter returns the stored reference.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DingFang {
    private String id;
    private List<String> info;
    private List<HouseBean> houses;

    public String getId() {
        return id;
    }

    public List<String> getInfo() {
        return info;
    }

    public List<HouseBean> getHouses() {
        return houses;
    }
}
