/*
 * Serializable record of seven strings with a setter for each, yet image is the only one with a
 * getter; the class gives no accessor for reading the other six back.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class FangcData implements Serializable {
    private String image;
    private String location;
    private String leixing;
    private String size;
    private String rent;
    private String mianji;
    private String address;

    public String getImage() {
        return image;
    }

    /**
     * Each setter stores the reference as given, with no null or format check.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public void setMianji(String mianji) {
        this.mianji = mianji;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
