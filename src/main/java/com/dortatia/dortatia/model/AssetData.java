/*
 * An asset reduced to its id and house_name strings.
 */
package com.dortatia.dortatia.model;

public class AssetData {
    private String id;
    private String house_name;

    public String getId() {
        return id;
    }

    public String getHouse_name() {
        return house_name;
    }
}
