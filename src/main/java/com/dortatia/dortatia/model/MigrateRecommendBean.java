/*
 * A project entry like MigrateBean, with a cover image, name, investment amount and unit, service
 * price, cycle and advantage list; it is not Serializable and has no identity type name.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MigrateRecommendBean {

    private String id;
    /**
     * Called cover_img here where MigrateBean uses img_str, so data shaped for one does not fill
     * the other's image by name.
     */
    private String cover_img;
    private String invest_price;
    private String invest_price_unit_name;
    private String service_price;
    private String cycle;
    private String name;
    private List<String> advantage;

    public String getId() {
        return id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getInvest_price() {
        return invest_price;
    }

    public String getInvest_price_unit_name() {
        return invest_price_unit_name;
    }

    public String getService_price() {
        return service_price;
    }

    public String getCycle() {
        return cycle;
    }

    public String getName() {
        return name;
    }

    public List<String> getAdvantage() {
        return advantage;
    }
}
