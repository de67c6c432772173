/*
 * Read-only holder of ten fields: nine strings and a nested ShareBean of url, title, desp and img
 * strings.
 */
package com.dortatia.dortatia.model;

public class LiveData {
    private String title;
    private String url;
    /**
     * cover_app is a separate field from url; the class does not derive one from the other.
     */
    private String cover_app;
    /**
     * live_state and live_start_time are kept as received Strings; no state values or time format
     * are checked here, so comparisons are plain text matches.
     */
    private String live_state;
    private String live_start_time;
    private String anchor;
    private String anchor_icon;
    private String anchor_introduce;
    private String introduce;
    /**
     * share is null when unset, so reading getShare().getUrl() without a check would throw
     * NullPointerException.
     */
    private ShareBean share;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_app() {
        return cover_app;
    }

    public String getLive_state() {
        return live_state;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getAnchor() {
        return anchor;
    }

    public String getAnchor_icon() {
        return anchor_icon;
    }

    public String getAnchor_introduce() {
        return anchor_introduce;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ShareBean getShare() {
        return share;
    }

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
}
