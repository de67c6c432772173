/*
 * Holds one ZhiboData entry as a mutable bean with plain getters and setters. Its fields are
 * mostly Strings (title, image, state, count, time, video, anchor details, house_id), plus an int
 * live_type and a nested ShareBean. SerializedName appears only inside ShareBean. The outer fields
 * have no annotation, so under Gson's default naming each field name is also its JSON key. Nothing
 * is validated or derived.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

public class ZhiboData {

    private String title;
    private String img;
    private String state;

    /**
     * num is a String, so no counting or number formatting happens here.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Field declarations are interleaved with accessors; Java resolves fields class-wide, so their
     * position changes nothing.
     */
    private String time;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    private String video;

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public String getLive_type_id() {
        return live_type_id;
    }

    public void setLive_type_id(String live_type_id) {
        this.live_type_id = live_type_id;
    }

    public String getLive_type_url() {
        return live_type_url;
    }

    public void setLive_type_url(String live_type_url) {
        this.live_type_url = live_type_url;
    }

/**
 * live_type is the only int field. It reads 0 when unset, while live_type_id and live_type_url
 * stay null.
 */
private int live_type;
    private String live_type_id;
    private String live_type_url;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    private String url;
    private String state_name;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getAnchor_icon() {
        return anchor_icon;
    }

    public void setAnchor_icon(String anchor_icon) {
        this.anchor_icon = anchor_icon;
    }

    public String getAnchor_introduce() {
        return anchor_introduce;
    }

    public void setAnchor_introduce(String anchor_introduce) {
        this.anchor_introduce = anchor_introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * is_booking is a String rather than a boolean, so callers compare it as text.
     */
    public String getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(String is_booking) {
        this.is_booking = is_booking;
    }



    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }




    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    private String anchor;
    private String anchor_icon;
    private String anchor_introduce;
    private String introduce;
    private String is_booking;
    /**
     * Null when no share object was set.
     */
    private ShareBean share;

    private String house_id;

    /**
     * The annotations map the JSON keys title, url and img onto titleX, urlX and imgX. Renaming
     * those Java fields keeps the keys, but changing an annotation value breaks the mapping. desc
     * has no annotation, so its field name is its key.
     */
    public static class ShareBean {

        @SerializedName(value = "title")
        private String titleX;
        @SerializedName(value = "url")
        private String urlX;
        @SerializedName(value = "img")
        private String imgX;
        private String desc;

        public String getTitleX() {
            return titleX;
        }

        public void setTitleX(String titleX) {
            this.titleX = titleX;
        }

        public String getUrlX() {
            return urlX;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }

        public String getImgX() {
            return imgX;
        }

        public void setImgX(String imgX) {
            this.imgX = imgX;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
