/*
 * Holds four strings, up_token, img_domain, url_key and url; the first three have getter and
 * setter pairs, while url has only a getter.
 */
package com.dortatia.dortatia.model;

public class FileTokenData {

    /**
     * Stored and returned unchanged; nothing here checks or refreshes the token.
     */
    private String up_token;
    private String img_domain;
    private String url_key;
    private String url;

    public String getUp_token() {
        return up_token;
    }

    public void setUp_token(String up_token) {
        this.up_token = up_token;
    }

    public String getImg_domain() {
        return img_domain;
    }

    public void setImg_domain(String img_domain) {
        this.img_domain = img_domain;
    }

    public String getUrl_key() {
        return url_key;
    }

    public void setUrl_key(String url_key) {
        this.url_key = url_key;
    }

    public String getUrl() {
        return url;
    }
}
