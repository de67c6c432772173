/*
 * Read-only deposit entry whose six values, the amount included, are all strings exposed by
 * getters; nothing in the class assigns them, so each reads null until set from outside.
 */
package com.dortatia.dortatia.model;

public class DepositData {
    private String id;
    private String img;
    private String title;
    private String feature;
    private String room_num;
    private String amount;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getFeature() {
        return feature;
    }

    public String getRoom_num() {
        return room_num;
    }

    public String getAmount() {
        return amount;
    }
}
