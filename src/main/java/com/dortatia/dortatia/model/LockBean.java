/*
 * Carries the data for one lock record: price and room strings, a protocol link, a nested passport
 * with its own mobile bean, an order number, now_time and expire_time as ints and a
 * repeat-purchase flag. Every field is a String, int, boolean or one of the nested Serializable
 * beans, so Java serialization of a LockBean reaches only Serializable types. The nested classes
 * are static, so they carry no reference to an outer instance and can be built on their own.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class LockBean implements Serializable {

    private String down_payment;
    private String room_info;
    private String protocol_url;
    private PassportBean passport;
    private String order_no_to_pay;
    /**
     * now_time and expire_time are separate ints set by the caller; nothing here compares them or
     * checks that expire_time is the later one.
     */
    private int now_time;
    private int expire_time;
    /**
     * sale_price and down_payment are strings, so any arithmetic on them needs parsing first.
     */
    private String sale_price;
    private String house_name;
    private String house_type_pic;
    /**
     * The boolean getter is named isIs_buy_again, following the field name, not getIs_buy_again.
     */
    private boolean is_buy_again;

    public String getHouse_type_pic() {
        return house_type_pic;
    }

    public void setHouse_type_pic(String house_type_pic) {
        this.house_type_pic = house_type_pic;
    }

    public String getHouse_name() {
        return house_name;
    }

    public void setHouse_name(String house_name) {
        this.house_name = house_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public void setDown_payment(String down_payment) {
        this.down_payment = down_payment;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }

    public PassportBean getPassport() {
        return passport;
    }

    public void setPassport(PassportBean passport) {
        this.passport = passport;
    }

    public String getOrder_no_to_pay() {
        return order_no_to_pay;
    }

    public void setOrder_no_to_pay(String order_no_to_pay) {
        this.order_no_to_pay = order_no_to_pay;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public boolean isIs_buy_again() {
        return is_buy_again;
    }

    public void setIs_buy_again(boolean is_buy_again) {
        this.is_buy_again = is_buy_again;
    }

    public static class PassportBean implements Serializable{

        private String real_name;
        /**
         * mobile is a MobileBean rather than a string; the number itself sits in MobileBean.mobile
         * alongside country and code.
         */
        private MobileBean mobile;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public MobileBean getMobile() {
            return mobile;
        }

        public void setMobile(MobileBean mobile) {
            this.mobile = mobile;
        }

        public static class MobileBean implements Serializable{

            /**
             * Three separate strings; nothing here joins country, code and mobile into one number.
             */
            private String country;
            private String code;
            private String mobile;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
