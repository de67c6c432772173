/*
 * Holds an id/name pair set once by the constructor with no setters; toString returns name.
 */
package com.dortatia.dortatia.model;

public class HouseTypeBean {
    private String id;
    private String name;

    public HouseTypeBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
