/*
 * Holds an order's sum, coupon number and notice text as Strings, with no numeric parsing here.
 */
package com.dortatia.dortatia.model;

public class OrderDetailData {

    private String sum;
    private String coupon_no;
    private String notice;

    public String getSum() {
        return sum;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getNotice() {
        return notice;
    }
}
