/*
 * Read-only record of one video entry, with a list of DataBean sub-entries and a ShareBean, every
 * value a String. The class and both nested classes are Serializable, so a whole entry, including
 * its list and share block, can be written with Java serialization.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class VideoData implements Serializable {

    /**
     * Null, not empty, when nothing set it; callers must check before iterating.
     */
    private List<DataBean> data;
    private String state;
    private String id;
    private String type;
    private String title;
    private ShareBean share;
    /**
     * Numeric-looking values such as num, price, live_num, rent_earn and size are kept as Strings;
     * anything that computes with them must parse them and deal with empty or malformed text.
     */
    private String num;
    private String date;
    private String video_id;
    private String url;
    private String price;
    private String cover_app;
    private String author;
    private String live_num;
    private String video_img;
    private String img;
    private String rent_earn;
    private String size;

    public List<DataBean> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getNum() {
        return num;
    }

    public String getDate() {
        return date;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getCover_app() {
        return cover_app;
    }

    public String getAuthor() {
        return author;
    }

    public String getLive_num() {
        return live_num;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getImg() {
        return img;
    }

    public String getRent_earn() {
        return rent_earn;
    }

    public String getSize() {
        return size;
    }

    /**
     * Serializable because VideoData holds a list of these; a single non-serializable element type
     * would make writing a VideoData fail.
     */
    public static class DataBean implements Serializable {

        private String price;
        private String state;
        private String date;
        private String num;
        private String title;
        private String id;
        private String img;

        public String getPrice() {
            return price;
        }

        public String getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Its text field is desp; the ShareBean in VideoDetailData is a separate type with desc
     * instead, so the two are not interchangeable.
     */
    public static class ShareBean implements Serializable {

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
}
