/*
 * Holds two lists: article entries with img, title and h5_url, and ask entries with title, ask_num
 * and h5_url.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LoanCountryData {
    private List<ArticleBean> article;
    private List<AskBean> ask;

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<AskBean> getAsk() {
        return ask;
    }

    public static class ArticleBean {
        private String img;
        private String title;
        /**
         * Both nested types have an h5_url string but share no common supertype, so code handling
         * both must treat them separately.
         */
        private String h5_url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getH5_url() {
            return h5_url;
        }
    }

    public static class AskBean {
        private String title;
        /**
         * ask_num is a String, so showing it needs no conversion but any arithmetic needs a parse.
         */
        private String ask_num;
        private String h5_url;

        public String getTitle() {
            return title;
        }

        public String getAsk_num() {
            return ask_num;
        }

        public String getH5_url() {
            return h5_url;
        }
    }
}
