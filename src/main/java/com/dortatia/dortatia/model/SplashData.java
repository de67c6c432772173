/*
 * Holds a splash entry with an int type, id, URL and image; type reads 0 if never written.
 */
package com.dortatia.dortatia.model;

public class SplashData {

    private int type;
    private String id;
    private String url;
    private String img;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
