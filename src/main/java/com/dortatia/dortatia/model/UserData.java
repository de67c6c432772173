/*
 * Stores one UserData record as a mutable Serializable bean. It holds a nested UserInfo, free-text
 * and String fields, int counters, one boolean flag, a ShareData object, many String fields whose
 * names end in _url, and lists of AdvertisementBean and OrderFlowBean entries. Every field here
 * and in the nested classes is private and reached only through a getter and setter pair. That
 * pair stores or returns the value exactly as given, with no validation, copying, parsing or
 * derived state. No call order is needed: an unset reference reads as null, an unset int as 0 and
 * the boolean as false.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java object serialization of an instance also walks every non-null reference field, so the held
 * UserInfo, ShareData and list elements take part too.
 */
public class UserData implements Serializable{

    /**
     * Null until setBase_info is called. The getter returns this same instance, so edits made
     * through it change this record.
     */
    private UserInfo base_info;

    /**
     * why and description are free text kept as given; nothing in the class trims or checks them.
     */
    private String help_center_url;
    private String why;
    /**
     * The only boolean field in the class; it reads false when never set, so false cannot be told
     * apart from missing.
     */
    private boolean is_red;
    private String description;

    /**
     * The field name already begins with is, which makes the bean-style accessor isIs_red; keep it
     * paired with setIs_red if the field is renamed.
     */
    public boolean isIs_red() {
        return is_red;
    }

    public void setIs_red(boolean is_red) {
        this.is_red = is_red;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * These accessors come before the my_cooperate field they use. Java resolves fields across the
     * whole class body, so declaration order here has no effect.
     */
    public String getMy_cooperate() {
        return my_cooperate;
    }

    public void setMy_cooperate(String my_cooperate) {
        this.my_cooperate = my_cooperate;
    }

    private String my_cooperate;
    private String my_comment_url;

    public String getMy_comment_url() {
        return my_comment_url;
    }

    public void setMy_comment_url(String my_comment_url) {
        this.my_comment_url = my_comment_url;
    }

    /**
     * account, all and earn are kept as Strings, so this class never parses or adds them; a caller
     * needing numbers must convert and handle bad text itself.
     */
    private String account;
    private String all;
    private String earn;
    /**
     * An int counter that reads 0 when unset. It sits beside fav_url, which is a separate String
     * with no link to the count.
     */
    private int fav;
    private String fav_url;

    public String getHelp_center_url() {
        return help_center_url;
    }

    public void setHelp_center_url(String help_center_url) {
        this.help_center_url = help_center_url;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getFav_url() {
        return fav_url;
    }

    public void setFav_url(String fav_url) {
        this.fav_url = fav_url;
    }

    public String getWhy() {
        return why;
    }

    public void setWhy(String why) {
        this.why = why;
    }

    /**
     * Both lists are held by reference: the setter keeps the caller's list and the getter hands
     * the same object back, so mutating either side changes this record. Each is null until set,
     * so check before iterating.
     */
    private List<AdvertisementBean> advertisement;
    private List<OrderFlowBean> order_flow;

    /**
     * share holds a ShareData object, null until set.
     */
    private ShareData share;
    /**
     * subscribe, foot_print and pay are plain int counts; a 0 may mean zero or never set.
     */
    private int subscribe;
    private int foot_print;
    private int pay;

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getFoot_print() {
        return foot_print;
    }

    public void setFoot_print(int foot_print) {
        this.foot_print = foot_print;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    /**
     * sign, evaluate and refund are ints declared after their accessors. Like the other counters
     * they default to 0 and allow negative values, since no setter checks the range.
     */
    private int sign;
    private int evaluate;
    private int refund;

    /**
     * Link-style Strings stored verbatim; nothing checks that they are well-formed or non-empty.
     * cooperate_img is stored the same way.
     */
    private String order_url;
    private String booking_url;
    private String loan_url;
    private String ask_url;
    private String cooperate_url;
    private String cooperate_img;

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getBooking_url() {
        return booking_url;
    }

    public void setBooking_url(String booking_url) {
        this.booking_url = booking_url;
    }

    public String getLoan_url() {
        return loan_url;
    }

    public void setLoan_url(String loan_url) {
        this.loan_url = loan_url;
    }

    public String getAsk_url() {
        return ask_url;
    }

    public void setAsk_url(String ask_url) {
        this.ask_url = ask_url;
    }

    public String getCooperate_url() {
        return cooperate_url;
    }

    public void setCooperate_url(String cooperate_url) {
        this.cooperate_url = cooperate_url;
    }

    public String getCooperate_img() {
        return cooperate_img;
    }

    public void setCooperate_img(String cooperate_img) {
        this.cooperate_img = cooperate_img;
    }

    /**
     * Returns the live order_flow list rather than a copy, so removing an entry through it removes
     * it here as well.
     */
    public List<OrderFlowBean> getOrder_flow() {
        return order_flow;
    }

    public void setOrder_flow(List<OrderFlowBean> order_flow) {
        this.order_flow = order_flow;
    }

    /**
     * Holds passport_id, name, icon and description with plain accessors. Unlike
     * AdvertisementBean, AdSloganBean and OrderFlowBean, it does not implement Serializable.
     * passport_id is an int, so it is limited to the int range.
     */
    public static class BaseInfoBean {

        private int passport_id;
        private String name;
        private String icon;
        private String description;

        public int getPassport_id() {
            return passport_id;
        }

        public void setPassport_id(int passport_id) {
            this.passport_id = passport_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }


    /**
     * Element type of the advertisement list. Most identifiers and modes are ints, and the two
     * date fields are raw Strings with no parsing.
     */
    public static class AdvertisementBean implements Serializable{

        private int ad_form;
        private String ad_bgcolor;
        private String ad_url;
        /**
         * is_online and is_default_ad are ints rather than booleans, so any value, not just 0 or
         * 1, can be stored.
         */
        private int is_online;
        private int is_default_ad;
        private int place_id;
        private int ad_id;
        private int ad_url_type;
        private String img;
        private String title;
        /**
         * order is only stored and returned; nothing in this class sorts the advertisement list by
         * it.
         */
        private int order;
        /**
         * Kept as text exactly as set. Comparing or checking them against the current time needs
         * the caller to parse them first.
         */
        private String start_date;
        private String end_date;
        /**
         * Nested slogan list, held by reference and null when never set.
         */
        private List<AdSloganBean> ad_slogan;
        private String article_type;

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public int getAd_form() {
            return ad_form;
        }

        public void setAd_form(int ad_form) {
            this.ad_form = ad_form;
        }

        public String getAd_bgcolor() {
            return ad_bgcolor;
        }

        public void setAd_bgcolor(String ad_bgcolor) {
            this.ad_bgcolor = ad_bgcolor;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public int getAd_url_type() {
            return ad_url_type;
        }

        public void setAd_url_type(int ad_url_type) {
            this.ad_url_type = ad_url_type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPlace_id() {
            return place_id;
        }

        public void setPlace_id(int place_id) {
            this.place_id = place_id;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }

        public int getIs_default_ad() {
            return is_default_ad;
        }

        public void setIs_default_ad(int is_default_ad) {
            this.is_default_ad = is_default_ad;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AdSloganBean> getAd_slogan() {
            return ad_slogan;
        }

        public void setAd_slogan(List<AdSloganBean> ad_slogan) {
            this.ad_slogan = ad_slogan;
        }

        /**
         * Pairs a text String with an int px value; both are stored as given with no bounds check
         * on px.
         */
        public static class AdSloganBean implements Serializable{

            private String text;
            private int px;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getPx() {
                return px;
            }

            public void setPx(int px) {
                this.px = px;
            }
        }
    }


    /**
     * Element type of the order_flow list. The int id differs in type from the other identifiers,
     * which are all Strings. The nested flow list holds FlowBean entries.
     */
    public static class OrderFlowBean implements Serializable {


        private String performance_id;

        public String getPerformance_id() {
            return performance_id;
        }

        public void setPerformance_id(String performance_id) {
            this.performance_id = performance_id;
        }


        /**
         * order_no, building_room_id and house_id are Strings, so leading zeros or non-digit
         * characters survive unchanged.
         */
        private String address;
        private String order_no;
        private String building_room_id;
        private String house_id;
        private int id;
        private String flow_name;
        private String img;
        private String title;
        private String room_num;
        /**
         * price is a String, so it keeps whatever format was set and must be parsed before any
         * arithmetic.
         */
        private String price;
        /**
         * current_state and current_date are raw text; nothing here relates them to the entries in
         * flow.
         */
        private String current_state;
        /**
         * Held by reference and null until setFlow is called.
         */
        private List<FlowBean> flow;
        private String current_date;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getBuilding_room_id() {
            return building_room_id;
        }

        public void setBuilding_room_id(String building_room_id) {
            this.building_room_id = building_room_id;
        }

        public String getHouse_id() {
            return house_id;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFlow_name() {
            return flow_name;
        }

        public void setFlow_name(String flow_name) {
            this.flow_name = flow_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRoom_num() {
            return room_num;
        }

        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<FlowBean> getFlow() {
            return flow;
        }

        public void setFlow(List<FlowBean> flow) {
            this.flow = flow;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public void setCurrent_state(String current_state) {
            this.current_state = current_state;
        }

        public String getCurrent_date() {
            return current_date;
        }

        public void setCurrent_date(String current_date) {
            this.current_date = current_date;
        }
    }
    /**
     * The fields from here to the end are more link-style Strings with plain accessors. They are
     * declared after the nested classes, which does not affect how they are stored.
     */
    private String user_agreement_url;

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    public void setUser_agreement_url(String user_agreement_url) {
        this.user_agreement_url = user_agreement_url;
    }

    private String policy_url;

    public String getPolicy_url() {
        return policy_url;
    }

    public void setPolicy_url(String policy_url) {
        this.policy_url = policy_url;
    }

    /**
     * jiajubao_url is kept under that name; its getter and setter follow the same naming.
     */
    private String jiajubao_url;

    public String getJiajubao_url() {
        return jiajubao_url;
    }

    public void setJiajubao_url(String jiajubao_url) {
        this.jiajubao_url = jiajubao_url;
    }

    private String my_collection_url;
    private String my_browsing_url;
    private String my_appointment_url;

    public String getMy_collection_url() {
        return my_collection_url;
    }

    public void setMy_collection_url(String my_collection_url) {
        this.my_collection_url = my_collection_url;
    }

    public String getMy_browsing_url() {
        return my_browsing_url;
    }

    public void setMy_browsing_url(String my_browsing_url) {
        this.my_browsing_url = my_browsing_url;
    }

    public String getMy_appointment_url() {
        return my_appointment_url;
    }

    public void setMy_appointment_url(String my_appointment_url) {
        this.my_appointment_url = my_appointment_url;
    }

    /**
     * Five further String fields, each null until its setter runs.
     */
    private String apply_housing_loan_url;
    private String global_rate_url;
    private String lenders_tool_url;
    private String find_house_url;
    private String property_url;

    public String getApply_housing_loan_url() {
        return apply_housing_loan_url;
    }

    public void setApply_housing_loan_url(String apply_housing_loan_url) {
        this.apply_housing_loan_url = apply_housing_loan_url;
    }

    public String getGlobal_rate_url() {
        return global_rate_url;
    }

    public void setGlobal_rate_url(String global_rate_url) {
        this.global_rate_url = global_rate_url;
    }

    public String getLenders_tool_url() {
        return lenders_tool_url;
    }

    public void setLenders_tool_url(String lenders_tool_url) {
        this.lenders_tool_url = lenders_tool_url;
    }

    public String getFind_house_url() {
        return find_house_url;
    }

    public void setFind_house_url(String find_house_url) {
        this.find_house_url = find_house_url;
    }

    public String getProperty_url() {
        return property_url;
    }

    public void setProperty_url(String property_url) {
        this.property_url = property_url;
    }

    /**
     * Returns the stored UserInfo itself, or null if setBase_info was never called.
     */
    public UserInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(UserInfo base_info) {
        this.base_info = base_info;
    }

    /**
     * Returns the stored advertisement list, not a copy.
     */
    public List<AdvertisementBean> getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(List<AdvertisementBean> advertisement) {
        this.advertisement = advertisement;
    }



}
