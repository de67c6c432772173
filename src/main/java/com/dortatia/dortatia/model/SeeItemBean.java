/*
 * Holds one feed item with its text, images, counts, state and an embedded media block, all
 * Serializable. Most fields are fixed once written, but pv, num, like_count and dis_home have
 * setters.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class SeeItemBean implements Serializable {

    private String id;
    private String z_or_g;
    private String date_type;
    /**
     * Counts such as num, pv and like_count are strings, so raising one after an action means
     * parsing, adding and writing the text back with its setter.
     */
    private String num;
    private String pv;
    private String article_type;
    /**
     * Both int fields read 0 when never written, and their codes are not defined here.
     */
    private int img_num_type;
    /**
     * The nested media object must be Serializable for the whole item to serialize, and it is.
     */
    private PassportMediaBean passport_media;
    private List<String> imageUrl;
    private String title;
    private String return_passport_id;
    private String img;
    /**
     * State comes in two forms, a string and an int, which this class does not keep in step.
     */
    private String state;
    private int state_type;
    private String date;
    private String like_count;
    private String publishAt;
    private String content;
    private String anchor_icon;
    private String anchor_introduce;
    private String anchor;
    private int dis_home;

    public String getId() {
        return id;
    }

    public String getZ_or_g() {
        return z_or_g;
    }

    public String getDate_type() {
        return date_type;
    }

    public String getNum() {
        return num;
    }

    public String getPv() {
        return pv;
    }

    public String getArticle_type() {
        return article_type;
    }

    public int getImg_num_type() {
        return img_num_type;
    }

    public PassportMediaBean getPassport_media() {
        return passport_media;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getReturn_passport_id() {
        return return_passport_id;
    }

    public String getImg() {
        return img;
    }

    public String getState() {
        return state;
    }

    public int getState_type() {
        return state_type;
    }

    public String getDate() {
        return date;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public String getContent() {
        return content;
    }

    public String getAnchor_icon() {
        return anchor_icon;
    }

    public String getAnchor_introduce() {
        return anchor_introduce;
    }

    public String getAnchor() {
        return anchor;
    }

    public int getDis_home() {
        return dis_home;
    }

    /**
     * Setters exist only for dis_home and three counts, so these are the only fields that can be
     * changed after loading without replacing the object.
     */
    public void setDis_home(int dis_home) {
        this.dis_home = dis_home;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public static class PassportMediaBean implements Serializable {

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
