/*
 * Holds one message: the object it points at (obj_id, obj_type, obj_url), its text and cover, two
 * publish times, a price, rent earnings, rental and sale booking ids, and an optional list of
 * related houses. Every field is reached through a getter only, and most number-like values stay
 * Strings. The nested HousesBean describes each house and uses Gson's SerializedName to read the
 * JSON key title into titleX.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageData {

    private String obj_id;
    private String cover;
    /**
     * Both msg_publish_at and msg_publish_time are kept as Strings; this class neither converts
     * nor compares them.
     */
    private String msg_publish_at;
    private String content;
    private String obj_type;
    private String title;
    /**
     * The two booking ids are ints that read 0 when absent, while asset_id and notice_id are
     * Strings that read null, so the check for a missing value differs by field.
     */
    private int rent_booking_id;
    private String asset_id;
    private String url;
    /**
     * A String flag, so tests compare text rather than numbers.
     */
    private String is_in_rent;
    private int sale_booking_id;
    private String obj_url;
    /**
     * Null when the message carries no houses, since the list has no initializer.
     */
    private List<HousesBean> houses;
    private String notice_id;
    private String house_title;
    private String msg_publish_time;
    private String rent_earn;
    private String price;
    private String icon;

    public String getObj_id() {
        return obj_id;
    }

    public String getCover() {
        return cover;
    }

    public String getMsg_publish_at() {
        return msg_publish_at;
    }

    public String getContent() {
        return content;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getTitle() {
        return title;
    }

    public int getRent_booking_id() {
        return rent_booking_id;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public String getUrl() {
        return url;
    }

    public String getIs_in_rent() {
        return is_in_rent;
    }

    public int getSale_booking_id() {
        return sale_booking_id;
    }

    public String getObj_url() {
        return obj_url;
    }

    public List<HousesBean> getHouses() {
        return houses;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getHouse_title() {
        return house_title;
    }

    public String getMsg_publish_time() {
        return msg_publish_time;
    }

    public String getRent_earn() {
        return rent_earn;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }

    public static class HousesBean {

        private String tenement;
        private String room;
        private String size;
        private String id;
        private String img;
        /**
         * Gson fills titleX from the JSON key title; renaming the field keeps the mapping, but
         * changing the annotation value breaks it.
         */
        @SerializedName("title")
        private String titleX;
        private String new_price;

        public String getTenement() {
            return tenement;
        }

        public String getRoom() {
            return room;
        }

        public String getSize() {
            return size;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitleX() {
            return titleX;
        }

        public String getNew_price() {
            return new_price;
        }
    }
}
