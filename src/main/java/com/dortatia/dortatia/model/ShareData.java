/*
 * Serializable holder of share text and links, with the same four fields as SandBean.ShareBean.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class ShareData implements Serializable {

    private String url;
    private String title;
    private String desp;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getImg() {
        return img;
    }
}
