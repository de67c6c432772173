/*
 * A Serializable map point with an int id, a name, text coordinates, an int hot flag and a num
 * string; only its coordinates can change after loading.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class MapPoint implements Serializable {

    private int id;
    private String name;
    private String lat;
    private String lng;
    private int is_hot;
    private String num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public String getNum() {
        return num;
    }

    /**
     * Set lat and lng together; changing one alone leaves the pair describing a different spot.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
