/*
 * Read-only record holding a DetailBean, a list of ItemsBean entries and its own ShareBean, every
 * value a String.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class VideoDetailData {

    /**
     * With Gson's default naming each field is filled from the JSON key of the same name, so
     * renaming a field here or in a nested class, such as rent_earn or video_id, leaves it null.
     */
    private DetailBean detail;
    private List<ItemsBean> items;
    private ShareBean share;

    public DetailBean getDetail() {
        return detail;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Has no setters, so its values come only from deserialization; video and img are plain
     * strings that nothing here parses or checks.
     */
    public static class DetailBean {

        private String title;
        private String price;
        private String size;
        private String tenement;
        private String rent_earn;
        private String year_change;
        private String id;
        private String img;
        private String video;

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

        public String getRent_earn() {
            return rent_earn;
        }

        public String getYear_change() {
            return year_change;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * Repeats the title, price, size and tenement of DetailBean but is a separate type, and
     * carries a video_id where DetailBean has an id.
     */
    public static class ItemsBean {

        private String subtitle;
        private String img;
        private String title;
        private String price;
        private String size;
        private String tenement;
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

    /**
     * Not the same class as VideoData.ShareBean: this one names its text field desc and that one
     * desp, so a value of one cannot be passed where the other is expected.
     */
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
