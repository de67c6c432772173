/*
 * Represents one house entry in a list that can mix data rows with pinned header rows. It
 * implements MultiItemEntity so that a multi-type adapter from the same library can read
 * getItemType to choose each row's layout, and it implements Serializable so an instance can be
 * passed in serialized form. Data rows are filled by reflection through the default constructor,
 * while header rows come from the two-argument constructor. Only type and itemType have setters.
 */
package com.dortatia.dortatia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class HouseBean implements Serializable, MultiItemEntity {
    private String id;
    /**
     * Kept separate from itemType: setType changes this value without changing which layout the
     * adapter picks.
     */
    private int type;
    private int itemType;
    /**
     * Public and mutable, and set only by the two-argument constructor in this class; data rows
     * leave it null.
     */
    public String pinnedHeaderName;
    private String img;
    private String title;
    private String marketing_title;
    private String country_name;
    private String city_name;
    private String area;
    private String feature;
    private String tenement;
    private String month;
    private String opening_time;
    private String price;
    private String price_rmb;
    private String pin_fang_dong_price;
    private String flat_share_house;
    private String sell_condition;
    /**
     * Int flag and id, so an absent value reads as 0, not null.
     */
    private int is_show_vr;
    private int video_id;
    private String payment_scale;
    private String payment_scale_wenan;
    private String rent_earn_now;
    private String rent_earn_now_wenan;
    private String year_change;
    private String year_earn;

    /**
     * Leaves every field at its default of null or 0, so reflective filling can supply the values.
     */
    public HouseBean() {
    }

    /**
     * Builds a header entry. For example, new HouseBean(1, "A") gives itemType 1 and
     * pinnedHeaderName "A", with id, title, prices and every other field left null or 0.
     */
    public HouseBean(int itemType, String pinnedHeaderName) {
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Required by MultiItemEntity. The adapter calls it for each position, so the value must be
     * set before the list is shown.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getMarketing_title() {
        return marketing_title;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea() {
        return area;
    }

    public String getFeature() {
        return feature;
    }

    public String getTenement() {
        return tenement;
    }

    public String getMonth() {
        return month;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_rmb() {
        return price_rmb;
    }

    public String getPin_fang_dong_price() {
        return pin_fang_dong_price;
    }

    public String getFlat_share_house() {
        return flat_share_house;
    }

    public String getSell_condition() {
        return sell_condition;
    }

    public int getIs_show_vr() {
        return is_show_vr;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getPayment_scale() {
        return payment_scale;
    }

    public String getPayment_scale_wenan() {
        return payment_scale_wenan;
    }

    public String getRent_earn_now() {
        return rent_earn_now;
    }

    public String getRent_earn_now_wenan() {
        return rent_earn_now_wenan;
    }

    public String getYear_change() {
        return year_change;
    }

    public String getYear_earn() {
        return year_earn;
    }
}
