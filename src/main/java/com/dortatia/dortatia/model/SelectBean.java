/*
 * Describes one selectable option with an id, name, type, value, icon and a selected flag. The id,
 * name and flag can be set, so a list of these can serve as mutable filter state.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class SelectBean implements Serializable {

    private String id;
    private String name;
    /**
     * A boolean with no initializer, so it starts as false until written.
     */
    private boolean selected;
    private String type;
    private String value;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * type, value and icon have no setters, so options built through these setters leave them
     * null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
