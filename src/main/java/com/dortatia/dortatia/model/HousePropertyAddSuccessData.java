/*
 * Wraps a single id string with a getter and no setter.
 */
package com.dortatia.dortatia.model;

public class HousePropertyAddSuccessData {
    private String id;

    public String getId() {
        return id;
    }
}
