/*
 * Read-only profile of name, image, country, bank and introduce strings; each has a getter, and
 * none is assigned inside the class.
 */
package com.dortatia.dortatia.model;

public class ExpertData {
    private String name;
    private String img;
    private String country;
    private String bank;
    private String introduce;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCountry() {
        return country;
    }

    public String getBank() {
        return bank;
    }

    public String getIntroduce() {
        return introduce;
    }
}
