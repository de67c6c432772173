/*
 * Extends LockBean with a tel string, an order_url, a tag list and a nested HouseBean summary, all
 * read-only here.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class FillOrderData extends LockBean {
    private String tel;
    private String order_url;
    private List<String> tags;
    /**
     * Resolves to the nested FillOrderData.HouseBean below, which shadows the package-level
     * HouseBean inside this class.
     */
    private HouseBean house;

    public String getTel() {
        return tel;
    }

    public String getOrder_url() {
        return order_url;
    }

    public List<String> getTags() {
        return tags;
    }

    public HouseBean getHouse() {
        return house;
    }

    /**
     * Serializable on its own as a static nested class; it keeps its prices as two separate
     * strings, price_rmb and price_order.
     */
    public static class HouseBean implements Serializable {
        private String img;
        private String title;
        private String location;
        private String price_rmb;
        private String price_order;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getLocation() {
            return location;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }

        public String getPrice_order() {
            return price_order;
        }
    }
}
