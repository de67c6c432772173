/*
 * A name paired with a URL, both kept as Strings.
 */
package com.dortatia.dortatia.model;

public class MusicBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
