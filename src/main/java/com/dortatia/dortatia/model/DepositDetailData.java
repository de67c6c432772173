/*
 * Read-only detail of one deposit: the same display strings as a deposit entry, plus order,
 * payment and re_deposit values, and a list of StateDataBean title–time pairs. Every value is
 * reached only through a getter, and nothing in the class writes the fields.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DepositDetailData {
    private String img;
    private String title;
    private String feature;
    private String room_num;
    private String amount;
    /**
     * The only numeric field; it reads 0 when never set, while the state_name text beside it stays
     * null.
     */
    private int state;
    private String state_name;
    private String order_no;
    private String pay_type;
    private String user_house_state;
    private String re_deposit_reason;
    private String re_deposit_introduce;
    private String re_deposit_amount;
    /**
     * Each StateDataBean holds a title and a time as plain strings; nothing here enforces any
     * ordering of the list.
     */
    private List<StateDataBean> state_data;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getFeature() {
        return feature;
    }

    public String getRoom_num() {
        return room_num;
    }

    public String getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }

    public String getState_name() {
        return state_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getUser_house_state() {
        return user_house_state;
    }

    public String getRe_deposit_reason() {
        return re_deposit_reason;
    }

    public String getRe_deposit_introduce() {
        return re_deposit_introduce;
    }

    public String getRe_deposit_amount() {
        return re_deposit_amount;
    }

    public List<StateDataBean> getState_data() {
        return state_data;
    }

    public static class StateDataBean {
        private String title;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
