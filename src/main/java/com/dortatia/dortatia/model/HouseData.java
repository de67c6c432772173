/*
 * Flat, read-only record for one house item in HomePageData's house list. Every field, including
 * area, room and price, is a string, so numeric use needs parsing. With no setters, values arrive
 * only by reflection.
 */
package com.dortatia.dortatia.model;

public class HouseData {
    private String id;
    private String img;
    private String title;
    private String area;
    private String room;
    private String label;
    private String val;
    private String price;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getRoom() {
        return room;
    }

    public String getLabel() {
        return label;
    }

    public String getVal() {
        return val;
    }

    public String getPrice() {
        return price;
    }
}
