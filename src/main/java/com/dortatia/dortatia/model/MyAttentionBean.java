/*
 * One followed entry with an id, name, description, icon and an int follow state; only that state
 * can change after loading.
 */
package com.dortatia.dortatia.model;

public class MyAttentionBean {

    private String id;
    private int is_attention;
    private String name;
    private String description;
    private String icon;

    public String getId() {
        return id;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Updates the state on this object only; nothing here reports the change elsewhere.
     */
    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }
}
