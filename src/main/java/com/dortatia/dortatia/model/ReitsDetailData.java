/*
 * Carries one detail page: title, cover image, five detail images in separate fields, a list of
 * label/value rows, an advantage list of Strings and several descriptive text fields. Every value
 * is a String or a list of them, read through getters only and null when never written.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class ReitsDetailData {

    private List<DetailsBean> details;
    private List<String> advantage;
    private String flow;
    /**
     * Five images are five fields rather than a list, so showing them means checking each getter
     * for null in turn, and a sixth image needs a new field and getter.
     */
    private String detail_img1;
    private String detail_img2;
    private String detail_img3;
    private String detail_img4;
    private String detail_img5;
    private String img;
    private String title;
    private String declare;
    private String foot_comment;
    private String start;
    private String time_limit;
    /**
     * year_earn and time_limit are Strings; any figure or unit inside them is not parsed here.
     */
    private String year_earn;
    private String performance;
    private String real_estate;
    private String id;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public List<String> getAdvantage() {
        return advantage;
    }

    public String getFlow() {
        return flow;
    }

    public String getDetail_img1() {
        return detail_img1;
    }

    public String getDetail_img2() {
        return detail_img2;
    }

    public String getDetail_img3() {
        return detail_img3;
    }

    public String getDetail_img4() {
        return detail_img4;
    }

    public String getDetail_img5() {
        return detail_img5;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDeclare() {
        return declare;
    }

    public String getFoot_comment() {
        return foot_comment;
    }

    public String getStart() {
        return start;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public String getYear_earn() {
        return year_earn;
    }

    public String getPerformance() {
        return performance;
    }

    public String getReal_estate() {
        return real_estate;
    }

    public String getId() {
        return id;
    }

    /**
     * Label/value rows kept in list order; nothing here checks for duplicate labels.
     */
    public static class DetailsBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
