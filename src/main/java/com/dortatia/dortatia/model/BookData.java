/*
 * Two lists of id and name pairs, one under price and one under tenement, sharing the nested
 * DataBean type.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class BookData {
    private List<DataBean> price;
    private List<DataBean> tenement;

    public List<DataBean> getPrice() {
        return price;
    }

    public List<DataBean> getTenement() {
        return tenement;
    }

    /**
     * Inside BookData this nested DataBean hides the top-level model.DataBean.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
