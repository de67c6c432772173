/*
 * Read-only model of a listing's progress: title, image and feature lists, rent and sale flags,
 * current-state texts, an OrderProgressBean, a list of ProgressDataBean steps and a list of
 * InformationBean links. OrderProgressBean reaches its flow name only through a nested TopBean, so
 * reading it takes two hops, and either one may be null.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class EntrustBean {
    private String title;
    private List<String> img;
    private List<String> feature;
    /**
     * is_allow_rent and is_allow_sale are strings, not booleans, so callers compare text values
     * rather than test a flag.
     */
    private String is_allow_rent;
    private String is_allow_sale;
    private String progress_name;
    private String current_state;
    private String backlog;
    private String reason;
    private String remind;
    /**
     * The flow name is reached by calling getOrder_progress().getTop().getFlow_name(); a null
     * check is needed at each step if the data may be absent.
     */
    private OrderProgressBean order_progress;
    private List<ProgressDataBean> progress_data;
    private List<InformationBean> information;

    public String getTitle() {
        return title;
    }

    public List<String> getImg() {
        return img;
    }

    public List<String> getFeature() {
        return feature;
    }

    public String getIs_allow_rent() {
        return is_allow_rent;
    }

    public String getIs_allow_sale() {
        return is_allow_sale;
    }

    public String getProgress_name() {
        return progress_name;
    }

    public String getCurrent_state() {
        return current_state;
    }

    public String getBacklog() {
        return backlog;
    }

    public String getReason() {
        return reason;
    }

    public String getRemind() {
        return remind;
    }

    public OrderProgressBean getOrder_progress() {
        return order_progress;
    }

    public List<ProgressDataBean> getProgress_data() {
        return progress_data;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    /**
     * Wraps a single TopBean and nothing else.
     */
    public static class OrderProgressBean {
        private TopBean top;

        public TopBean getTop() {
            return top;
        }

        public static class TopBean {
            private String flow_name;

            public String getFlow_name() {
                return flow_name;
            }
        }
    }

    /**
     * Type, url and title strings; type is free text here, not an enum.
     */
    public static class InformationBean {
        private String type;
        private String url;
        private String title;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ProgressDataBean {
        /**
         * progress is an int and reads 0 when unset, while is_complete and is_document beside it
         * are strings.
         */
        private int progress;
        private String name;
        private String date;
        private String operate_name;
        private String is_complete;
        private String is_document;
        private String material;

        public int getProgress() {
            return progress;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getOperate_name() {
            return operate_name;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getIs_document() {
            return is_document;
        }

        public String getMaterial() {
            return material;
        }
    }
}
