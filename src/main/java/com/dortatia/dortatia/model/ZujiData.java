/*
 * Read-only record of a date string alongside a list of DataBean entries.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class ZujiData {

    private String date;
    private List<DataBean> data;

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry holds nine text fields; obj_id and article_type are kept as Strings, so comparing
     * them with numbers needs parsing.
     */
    public static class DataBean {

        private String obj_id;
        private String title;
        private String url;
        private String img;
        /**
         * year_earn, area, price and num are text too; compared as text, "100" sorts before "20",
         * so sort or sum only after parsing.
         */
        private String year_earn;
        private String article_type;
        private String area;
        private String price;
        private String num;

        public String getObj_id() {
            return obj_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getYear_earn() {
            return year_earn;
        }

        public String getArticle_type() {
            return article_type;
        }

        public String getArea() {
            return area;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }
}
