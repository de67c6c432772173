/*
 * Describes one project offer: id, image, name, service price, investment amount with its unit
 * name, cycle, identity type name and a list of advantage lines. It is Serializable and exposes
 * getters only.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class MigrateBean implements Serializable {

    private String id;
    private String img_str;
    private String service_price;
    private String cycle;
    private String identity_type_name;
    private String invest_price_unit_name;
    /**
     * The amount and its unit name are separate Strings, so showing a full price means joining the
     * two.
     */
    private String invest_price;
    private String name;
    /**
     * Java serialization of this object also writes this list, so the list instance held here must
     * itself be serializable.
     */
    private List<String> advantage;

    public String getId() {
        return id;
    }

    public String getImg_str() {
        return img_str;
    }

    public String getService_price() {
        return service_price;
    }

    public String getCycle() {
        return cycle;
    }

    public String getIdentity_type_name() {
        return identity_type_name;
    }

    public String getInvest_price_unit_name() {
        return invest_price_unit_name;
    }

    public String getInvest_price() {
        return invest_price;
    }

    public String getName() {
        return name;
    }

    public List<String> getAdvantage() {
        return advantage;
    }
}
