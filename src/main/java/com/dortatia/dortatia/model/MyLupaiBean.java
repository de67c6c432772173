/*
 * Mutable data holder for one profile view: icon, name and description, follow and fan counts,
 * favourite counts, and a list of LupaiBean entries with a count of its own. Each field has a
 * plain getter and setter with no checks, so an unset int reads 0 and an unset string or list
 * reads null.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MyLupaiBean {

    /**
     * This count is held as a String while the other counts are ints, so a caller that does
     * arithmetic on it must parse it and handle null or non-numeric text.
     */
    private String my_article_num;

    private String icon;
    private String name;
    private String description;
    private int attention_num;
    private int fans_num;

    /**
     * This is also a String, and its getter is named getGet_fav_num because the field name itself
     * starts with get_.
     */
    private String get_fav_num;

    private int my_fav_num;
    private int is_attention;
    /**
     * This count is stored apart from my_lupai, so nothing keeps it equal to that list's size.
     */
    private int my_lupai_num;
    private List<LupaiBean> my_lupai;


    public String getMy_article_num() {
        return my_article_num;
    }

    public void setMy_article_num(String my_article_num) {
        this.my_article_num = my_article_num;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public String getGet_fav_num() {
        return get_fav_num;
    }

    public void setGet_fav_num(String get_fav_num) {
        this.get_fav_num = get_fav_num;
    }

    public int getMy_fav_num() {
        return my_fav_num;
    }

    public void setMy_fav_num(int my_fav_num) {
        this.my_fav_num = my_fav_num;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getMy_lupai_num() {
        return my_lupai_num;
    }

    public void setMy_lupai_num(int my_lupai_num) {
        this.my_lupai_num = my_lupai_num;
    }

    public List<LupaiBean> getMy_lupai() {
        return my_lupai;
    }

    public void setMy_lupai(List<LupaiBean> my_lupai) {
        this.my_lupai = my_lupai;
    }

}
