/*
 * Wraps a single list of package-level HouseBean entries, which the getter returns as the stored
 * reference.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class FangSchoolData {
    private List<HouseBean> houses;

    public List<HouseBean> getHouses() {
        return houses;
    }
}
