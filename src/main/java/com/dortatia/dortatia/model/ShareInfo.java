/*
 * Holds what a share action needs: a link, title, text, an image URL and a local image path. The
 * link and image URL are fixed at construction, while title, content and image path can be
 * replaced later.
 */
package com.dortatia.dortatia.model;

public class ShareInfo {

    private String title;
    private String imgUrl;
    private String url;
    private String content;
    private String imgPath;

    /**
     * The parameters run url, title, content, imgUrl, not field order, so swapped string arguments
     * compile without error.
     */
    public ShareInfo(String url, String title, String content, String imgUrl) {
        this.url = url;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    /**
     * Not set by the constructor, so it stays null until setImgPath is called.
     */
    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
