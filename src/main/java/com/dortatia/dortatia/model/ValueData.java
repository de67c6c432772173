/*
 * Read-only holder of a name, an id and a country_id, whose underscore is kept in the getter name.
 */
package com.dortatia.dortatia.model;

public class ValueData {

    private String name;
    private String id;
    private String country_id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCountry_id() {
        return country_id;
    }
}
