/*
 * Holds a phone string, two summary strings and six lists: banners, countries, bank strings, two
 * lists of title/description entries named cost and refund, and a material string list.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LoanData {
    private String phone;
    /**
     * loan_num and loan_money are Strings kept exactly as received; nothing here formats or parses
     * them.
     */
    private String loan_num;
    private String loan_money;
    private List<BannerBean> banner;
    private List<CountryBean> country;
    /**
     * bank and material are plain string lists, null rather than empty when unset.
     */
    private List<String> bank;
    /**
     * cost reuses RefundBean, so cost and refund entries share one type and can go through the
     * same rendering code.
     */
    private List<RefundBean> cost;
    private List<RefundBean> refund;
    private List<String> material;

    public String getPhone() {
        return phone;
    }

    public String getLoan_num() {
        return loan_num;
    }

    public String getLoan_money() {
        return loan_money;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<String> getBank() {
        return bank;
    }

    public List<RefundBean> getCost() {
        return cost;
    }

    public List<RefundBean> getRefund() {
        return refund;
    }

    public List<String> getMaterial() {
        return material;
    }

    public static class BannerBean {
        private String img;
        private String description;

        public String getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class CountryBean {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class FlowBean {
        private String name;
        private String title;
        private String description;
        private String url;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Only title and description; the same shape as HousePropertyData.PointBean but a distinct
     * type, so the two can't be swapped.
     */
    public static class RefundBean {
        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
