package com.dortatia.dortatia.dialog;

import java.io.Serializable;

/**
 * One country of the country dialog: its name and whether it is the picked one.
 */
public class CountryIndexBean implements Serializable {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
