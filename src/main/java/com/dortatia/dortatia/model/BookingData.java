/*
 * Holds one booking's details as a plain mutable object with no logic: contact and link strings, a
 * UserInfo record and a numeric customer id, each read and written only through its getter and
 * setter pair.
 */
package com.dortatia.dortatia.model;

public class BookingData {
    private String booking_tel;
    /**
     * The passport field here is typed UserInfo, not a nested bean as in LockBean.
     */
    private UserInfo passport;
    private String booking_url;
    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int customer_id;
    private String my_appointment_url;

    public String getMy_appointment_url() {
        return my_appointment_url;
    }

    public void setMy_appointment_url(String my_appointment_url) {
        this.my_appointment_url = my_appointment_url;
    }

    public String getBooking_tel() {
        return booking_tel;
    }

    public void setBooking_tel(String booking_tel) {
        this.booking_tel = booking_tel;
    }

    public UserInfo getPassport() {
        return passport;
    }

    public void setPassport(UserInfo passport) {
        this.passport = passport;
    }

    public String getBooking_url() {
        return booking_url;
    }

    public void setBooking_url(String booking_url) {
        this.booking_url = booking_url;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }
}
