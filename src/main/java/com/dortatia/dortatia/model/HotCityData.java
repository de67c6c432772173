/*
 * Read-only record of a city entry: id, name, icon, grade and two year values. All of them are
 * strings, so grade and the year fields need parsing before any comparison or arithmetic.
 */
package com.dortatia.dortatia.model;

public class HotCityData {
    private String id;
    private String name;
    private String icon;
    private String grade;
    private String house_year;
    private String villa_year;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getGrade() {
        return grade;
    }

    public String getHouse_year() {
        return house_year;
    }

    public String getVilla_year() {
        return villa_year;
    }
}
