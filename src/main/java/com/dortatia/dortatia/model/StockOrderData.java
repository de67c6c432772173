/*
 * Holds a list of orders and three summary amounts: invested, earned and total. The amounts are
 * strings kept as received; nothing here adds up the orders or checks the total against invested
 * plus earned.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class StockOrderData {

    /**
     * A null order list is possible because nothing here initializes it, so callers that loop over
     * it need a null check.
     */
    private List<OrderDataBean> order_data;
    private String invest_amount;
    private String earn_amount;
    private String total_amount;

    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public String getInvest_amount() {
        return invest_amount;
    }

    public String getEarn_amount() {
        return earn_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Each order keeps its amount, apply time and time limit as strings, so sorting by time or
     * summing amounts means parsing first.
     */
    public static class OrderDataBean {

        private String id;
        private String apply_time;
        private String order_no;
        private String amount;
        private String time_limit;
        /**
         * The state is only a display name; no state code is kept beside it for logic to branch
         * on.
         */
        private String state_name;
        private String title;

        public String getId() {
            return id;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public String getState_name() {
            return state_name;
        }

        public String getTitle() {
            return title;
        }
    }
}
