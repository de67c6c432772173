/*
 * Carries a url, an int obj_type with a String obj_id, an order number and an int notice_type;
 * unset ints read as 0. Unlike NoticeData, notice_type here is an int.
 */
package com.dortatia.dortatia.model;

public class PushInfo {

    private String url;
    private int obj_type;
    private String obj_id;
    private String order_no;
    private int notice_type;

    public String getUrl() {
        return url;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getNotice_type() {
        return notice_type;
    }
}
