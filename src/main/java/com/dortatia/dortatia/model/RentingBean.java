/*
 * Gathers a property's title and images, yearly earnings, information links, numbered urls, a
 * reminder and the progress of separate rent and sale processes. is_allow_rent and is_allow_sale
 * are String flags, and rent_progress and sale_progress each hold a current state, reason,
 * backlog, progress name and a list of steps. Every part is read through getters only, null or 0
 * when never written, so each nested getter needs a null check before descending.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class RentingBean {

    private List<EarnBean> earn;
    /**
     * Both flags are Strings, not booleans; nothing here defines which values allow an action, so
     * callers compare them as received.
     */
    private String is_allow_rent;
    private String is_allow_sale;
    private String earn_url;
    private List<InformationBean> information;
    /**
     * imag is a list of image strings while img below is a single one; the two fields are
     * independent.
     */
    private List<String> imag;
    private String img;
    private String title;
    /**
     * feature is a plain list of Strings with no ids attached.
     */
    private List<String> feature;
    private List<UrlsBean> urls;
    /**
     * Two distinct step types back these fields, so rent and sale steps cannot share one list.
     */
    private RentProgressBean rent_progress;
    private SaleProgressBean sale_progress;
    private String remind;

    public List<EarnBean> getEarn() {
        return earn;
    }

    public String getIs_allow_rent() {
        return is_allow_rent;
    }

    public String getIs_allow_sale() {
        return is_allow_sale;
    }

    public String getEarn_url() {
        return earn_url;
    }

    public List<InformationBean> getInformation() {
        return information;
    }

    public List<String> getImag() {
        return imag;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getFeature() {
        return feature;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public RentProgressBean getRent_progress() {
        return rent_progress;
    }

    public SaleProgressBean getSale_progress() {
        return sale_progress;
    }

    public String getRemind() {
        return remind;
    }

    /**
     * One year of earnings: the data holds income and expend lists, with a unit and coord list
     * beside them.
     */
    public static class EarnBean {

        /**
         * An int that reads 0 when never written.
         */
        private int year;
        private DataBean data;
        private String unit;
        private List<String> coord;

        public int getYear() {
            return year;
        }

        public DataBean getData() {
            return data;
        }

        public String getUnit() {
            return unit;
        }

        public List<String> getCoord() {
            return coord;
        }

        public static class DataBean {

            /**
             * income and expend are parallel String lists; nothing here checks that they match
             * each other or coord in length, so indexing by the longer one can run past the
             * shorter.
             */
            private List<String> income;
            private List<String> expend;

            public List<String> getIncome() {
                return income;
            }

            public List<String> getExpend() {
                return expend;
            }
        }
    }

    /**
     * Three Strings per entry; type is not limited to particular values here.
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

    /**
     * Same fields as EntrustProcessDetailBean, but its steps are RentProgressBean.ProgressDataBean,
     * whose progress is an int.
     */
    public static class RentProgressBean {

        private List<ProgressDataBean> progress_data;
        private String progress_name;
        private String backlog;
        /**
         * current_state and reason are free Strings; nothing here links reason to any particular
         * state.
         */
        private String current_state;
        private String reason;

        public List<ProgressDataBean> getProgress_data() {
            return progress_data;
        }

        public String getProgress_name() {
            return progress_name;
        }

        public String getBacklog() {
            return backlog;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public String getReason() {
            return reason;
        }

        public static class ProgressDataBean {

            private String operate_name;
            /**
             * is_complete and is_document are Strings, not booleans, while progress is an int.
             */
            private String is_complete;
            private String material;
            /**
             * Reads 0 when never written, so 0 cannot be told apart from a missing value.
             */
            private int progress;
            private String is_document;
            private String name;
            private String date;

            public String getOperate_name() {
                return operate_name;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public String getMaterial() {
                return material;
            }

            public int getProgress() {
                return progress;
            }

            public String getIs_document() {
                return is_document;
            }

            public String getName() {
                return name;
            }

            public String getDate() {
                return date;
            }
        }
    }

    /**
     * Same fields as EntrustProcessDetailBean, but its steps are ProgressDataBeanX, whose progress
     * is an int.
     */
    public static class SaleProgressBean {

        private List<ProgressDataBeanX> progress_data;
        private String backlog;
        private String progress_name;
        private String current_state;
        private String reason;

        public List<ProgressDataBeanX> getProgress_data() {
            return progress_data;
        }

        public String getBacklog() {
            return backlog;
        }

        public String getProgress_name() {
            return progress_name;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Same fields as RentProgressBean.ProgressDataBean yet a separate type, so a routine
         * written for one step type cannot take the other.
         */
        public static class ProgressDataBeanX {

            private String operate_name;
            private String is_complete;
            private String material;
            private int progress;
            private String is_document;
            private String date;
            private String name;

            public String getOperate_name() {
                return operate_name;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public String getMaterial() {
                return material;
            }

            public int getProgress() {
                return progress;
            }

            public String getIs_document() {
                return is_document;
            }

            public String getDate() {
                return date;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Pairs an int num with a url; num reads 0 when never written.
     */
    public static class UrlsBean {

        private int num;
        private String url;

        public int getNum() {
            return num;
        }

        public String getUrl() {
            return url;
        }
    }
}
