/*
 * Read-only tree of text values: a list of AssetBean entries sits beside five string fields, each
 * asset holds DataBean entries, and each of those holds a DataBeanX with two string lists.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class WardData {

    private List<AssetBean> asset;
    private String sale_url;
    private String tenancy_url;
    /**
     * total_asset and total_rent are Strings, so any sum or comparison needs parsing first.
     */
    private String total_asset;
    private String total_rent;
    private String earn_url;

    public List<AssetBean> getAsset() {
        return asset;
    }

    public String getSale_url() {
        return sale_url;
    }

    public String getTenancy_url() {
        return tenancy_url;
    }

    public String getTotal_asset() {
        return total_asset;
    }

    public String getTotal_rent() {
        return total_rent;
    }

    public String getEarn_url() {
        return earn_url;
    }

    public static class AssetBean {

        private List<DataBean> data;
        /**
         * A list of year strings kept apart from data; nothing in this class ties their lengths or
         * order together.
         */
        private List<String> year;
        private String title;
        private String tenement;
        private String room;
        private String asset_id;

        public List<DataBean> getData() {
            return data;
        }

        public List<String> getYear() {
            return year;
        }

        public String getTitle() {
            return title;
        }

        public String getTenement() {
            return tenement;
        }

        public String getRoom() {
            return room;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public static class DataBean {

            private String unit;
            private DataBeanX data;
            /**
             * coord is a list of strings too, not numbers; a reader that needs positions must
             * parse each entry.
             */
            private List<String> coord;

            public String getUnit() {
                return unit;
            }

            public DataBeanX getData() {
                return data;
            }

            public List<String> getCoord() {
                return coord;
            }

            /**
             * Named DataBeanX because Java forbids a nested class from sharing the simple name of
             * a class that encloses it, and this one sits inside DataBean.
             */
            public static class DataBeanX {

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
    }
}
