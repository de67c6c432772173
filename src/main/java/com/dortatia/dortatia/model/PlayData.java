/*
 * Holds one video entry: time, title, introduction, cover image, video link, share details and a
 * list of houses tied to it. HousesBean rows carry display text, price, size, tenement and their
 * own video_id, while ShareBean carries url, title, desc and img for sharing. Every part is read
 * through getters only and is null when never written, including the houses list, which needs a
 * null check before iterating.
 */
package com.dortatia.dortatia.model;

import java.util.List;

/**
 * A played video with its houses. Its outer fields match ZhiboData, but share here is
 * PlayData.ShareBean (url, title, desc, img), which ZhiboData's share field cannot hold.
 */
public class PlayData {

    private String time;
    private String title;
    private String introduce;
    private String img;
    private String video;
    private ShareBean share;
    private List<HousesBean> houses;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImg() {
        return img;
    }

    public String getVideo() {
        return video;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<HousesBean> getHouses() {
        return houses;
    }

    public static class HousesBean {

        private String subtitle;
        private String img;
        private String title;
        /**
         * price and size are Strings shown as delivered, with no unit handling or parsing here.
         */
        private String price;
        private String size;
        private String tenement;
        /**
         * Each house keeps its own video_id String; nothing here checks it against the enclosing
         * entry's video field.
         */
        private String video_id;

        public String getSubtitle() {
            return subtitle;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSize() {
            return size;
        }

        public String getTenement() {
            return tenement;
        }

        public String getVideo_id() {
            return video_id;
        }
    }

    public static class ShareBean {

        private String url;
        private String title;
        private String desc;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }
    }
}
