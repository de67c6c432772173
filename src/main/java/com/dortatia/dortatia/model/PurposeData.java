/*
 * Offers four option lists for country, prices, buyer purpose and tenement, all of the same
 * id/name DataBean rows, so one routine typed on List<DataBean> can take any of them.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class PurposeData {

    private List<DataBean> country;
    private List<DataBean> prices;
    private List<DataBean> buyer_purpose;
    private List<DataBean> tenement;

    public List<DataBean> getCountry() {
        return country;
    }

    public List<DataBean> getPrices() {
        return prices;
    }

    public List<DataBean> getBuyer_purpose() {
        return buyer_purpose;
    }

    public List<DataBean> getTenement() {
        return tenement;
    }

    /**
     * Both values are Strings; nothing here checks that names are unique within a list.
     */
    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
