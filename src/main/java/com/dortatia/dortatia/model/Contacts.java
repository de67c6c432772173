/*
 * A contact entry in which name, top and resId are public mutable fields, while header and icon
 * are private with getters only.
 */
package com.dortatia.dortatia.model;

public class Contacts {
    public String name;
    public boolean top;
    public int resId;
    private String header;
    private String icon;

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }
}
