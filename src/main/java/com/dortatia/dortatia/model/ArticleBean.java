/*
 * Summary fields of an article: id, title, author, cover and pv, all strings behind getters.
 */
package com.dortatia.dortatia.model;

public class ArticleBean {
    private String id;
    private String title;
    private String author;
    private String cover;
    /**
     * pv is a string, so callers must parse it before doing any arithmetic.
     */
    private String pv;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getPv() {
        return pv;
    }
}
