/*
 * Gathers one article view: the article itself as a NewsItem, plus a separate title, author, view
 * count and content, share data, two comment lists, a comment count, related articles, related
 * MigrateBean projects and a company card. ShareBean and CompanyBean are nested and hold only
 * Strings. Every field is read through a getter, and each list or object stays null when unset.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class NewsDetailData {

    private NewsItem news_detail;
    private ShareBean share;
    /**
     * comments and hot_comments use the same CommentItemData type, so either list can be shown the
     * same way.
     */
    private List<CommentItemData> comments;
    /**
     * An int count kept apart from the comments list, so it can differ from that list's size; it
     * reads 0 when absent.
     */
    private int comment_num;
    /**
     * These fields sit beside the same-named title, author, pv and content inside news_detail;
     * this class does not keep the two sets equal.
     */
    private String title;
    private String author;
    private String pv;
    private String content;
    /**
     * Holds full MigrateBean entries, so each related project carries the same fields as a project
     * offer.
     */
    private List<MigrateBean> relevant_project;
    private List<CommentItemData> hot_comments;
    private List<NewsItem> relates;
    private CompanyBean company;

    public NewsItem getNews_detail() {
        return news_detail;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<CommentItemData> getComments() {
        return comments;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPv() {
        return pv;
    }

    public String getContent() {
        return content;
    }

    public List<MigrateBean> getRelevant_project() {
        return relevant_project;
    }

    public List<CommentItemData> getHot_comments() {
        return hot_comments;
    }

    public List<NewsItem> getRelates() {
        return relates;
    }

    public CompanyBean getCompany() {
        return company;
    }

    /**
     * Share data is a URL, title, description and image, all Strings.
     */
    public static class ShareBean {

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

    /**
     * A company card with name, logo, brief and phone, a subset of the fields in
     * MigrateCompanyBean.
     */
    public static class CompanyBean {

        private String company_name;
        private String company_logo;
        private String brief;
        private String phone;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getBrief() {
            return brief;
        }

        public String getPhone() {
            return phone;
        }
    }
}
