/*
 * Read-only order row holding an id, a building_room_id, display strings, an amount with its
 * amount_name label, a date and a state.
 */
package com.dortatia.dortatia.model;

public class FangOrderData {
    private String id;
    private String building_room_id;
    private String img;
    private String title;
    private String feature;
    private String amount;
    private String amount_name;
    private String date;
    /**
     * state is an int that reads 0 when unset and sits beside the state_name string; date stays an
     * unparsed string.
     */
    private int state;
    private String state_name;

    public String getId() {
        return id;
    }

    public String getBuilding_room_id() {
        return building_room_id;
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

    public String getAmount() {
        return amount;
    }

    public String getAmount_name() {
        return amount_name;
    }

    public String getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }
}
