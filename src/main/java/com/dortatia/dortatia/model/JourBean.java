/*
 * Holds year and month strings, a name string, and two lists: banner entries and data entries.
 * BannerBean carries the only mutable state, a select flag written through setSelect; everything
 * else is read through getters only. JourMultipleItemData wraps a DataBean so it can be shown by a
 * multi-type list adapter.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class JourBean {
    private String year;
    private String month;
    private String month_en;
    private String lanmu_name;
    private List<BannerBean> banner;
    private List<DataBean> data;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getMonth_en() {
        return month_en;
    }

    public String getLanmu_name() {
        return lanmu_name;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class BannerBean {
        private String id;
        private String article_type;
        private String title;
        private String cover;
        private String cover_mini;
        private String country_name;
        private String passport_name;
        private String passport_icon;
        /**
         * select defaults to false and changes only through setSelect; nothing here resets it, so
         * a caller marking one banner selected must clear the others itself.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getArticle_type() {
            return article_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getCover_mini() {
            return cover_mini;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getPassport_name() {
            return passport_name;
        }

        public String getPassport_icon() {
            return passport_icon;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class DataBean {
        private String id;
        private String title;
        private String cover;
        /**
         * date stays as the received String; no parsing happens here.
         */
        private String date;
        /**
         * pv is a String and needs parsing before numeric use.
         */
        private String pv;
        private String passport_name;
        private String passport_icon;
        /**
         * pics is a list of strings that is null, not empty, when unset, so check it before
         * reading its size.
         */
        private List<String> pics;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getDate() {
            return date;
        }

        public String getPv() {
            return pv;
        }

        public String getPassport_name() {
            return passport_name;
        }

        public String getPassport_icon() {
            return passport_icon;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
