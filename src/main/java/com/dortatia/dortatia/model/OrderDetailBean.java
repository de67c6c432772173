/*
 * Models one order's detail: order number, phone, payment state, state name, statement and two
 * time Strings, plus four nested parts. AgreementsBean, CollectionBean and OrderDetail are flat
 * url/title, title/content and value/name pairs, while StockDetailBean groups a titled list of
 * name/value rows. Every member is a getter that returns the field itself, so a caller holding a
 * list sees the same instance this object holds.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class OrderDetailBean {

    private List<AgreementsBean> agreements;
    private String pay_state;
    private String cancel_time;
    /**
     * Nothing here parses or compares now_time with cancel_time; any arithmetic between them needs
     * parsing in the caller first.
     */
    private String now_time;
    private List<CollectionBean> collection;
    private String statement;
    private String order_no;
    private String phone;
    private StockDetailBean stock_detail;
    private String state_name;
    private List<OrderDetail> order_detail;

    public List<AgreementsBean> getAgreements() {
        return agreements;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public List<CollectionBean> getCollection() {
        return collection;
    }

    public String getStatement() {
        return statement;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPhone() {
        return phone;
    }

    public StockDetailBean getStock_detail() {
        return stock_detail;
    }

    public String getState_name() {
        return state_name;
    }

    public List<OrderDetail> getOrder_detail() {
        return order_detail;
    }

    public static class AgreementsBean {

        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class CollectionBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Same name/value shape as StockDetailBean.DataBean but a separate type, so a list of one
     * cannot be passed where a list of the other is expected.
     */
    public static class OrderDetail {

        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Groups a heading with its rows; getData returns null when the data field was never written,
     * so check it before iterating.
     */
    public static class StockDetailBean {

        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Rows of name and value Strings; nothing here checks for duplicate names within one list.
         */
        public static class DataBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
