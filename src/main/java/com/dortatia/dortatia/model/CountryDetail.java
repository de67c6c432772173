/*
 * Gathers country-level figures into one mutable object: titled yearly index entries, two lists of
 * investment entries, a country record, rising-city lists and popular cities. The scalar values
 * are strings, apart from CityInvest.num, so any numeric use needs parsing by the caller. Some
 * fields are private with accessors, while country, rise, country_name, invest_money and hotcity
 * are public and can be written directly as well as through setters. The inner classes City,
 * CityInvest, Country and Rise are not static, so creating one needs an enclosing CountryDetail
 * instance; IndicesBean and InvestBean are static and need none.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryDetail {
    private String indices_title;
    private List<IndicesBean> indices;
    private List<InvestBean> invest;
    /**
     * invest and investX are separate lists of the same InvestBean type; setting one leaves the
     * other unchanged.
     */
    private List<InvestBean> investX;
    public Country country;
    public Rise rise;
    public String country_name;
    public String invest_money;
    /**
     * Kept as strings, so comparing the range numerically needs parsing first.
     */
    private String invest_max;
    private String invest_min;
    public List<City>hotcity;


    public String getIndices_title() {
        return indices_title;
    }

    public void setIndices_title(String indices_title) {
        this.indices_title = indices_title;
    }

    public String getInvest_max() {
        return invest_max;
    }

    public void setInvest_max(String invest_max) {
        this.invest_max = invest_max;
    }

    public String getInvest_min() {
        return invest_min;
    }

    public void setInvest_min(String invest_min) {
        this.invest_min = invest_min;
    }

    public String getInvest_money() {
        return invest_money;
    }

    public void setInvest_money(String invest_money) {
        this.invest_money = invest_money;
    }

    public List<InvestBean> getInvestX() {
        return investX;
    }

    public void setInvestX(List<InvestBean> investX) {
        this.investX = investX;
    }


    public List<City> getHotcity() {
        return hotcity;
    }

    public void setHotcity(List<City> hotcity) {
        this.hotcity = hotcity;
    }

    public List<IndicesBean> getIndices() {
        return indices;
    }

    public void setIndices(List<IndicesBean> indices) {
        this.indices = indices;
    }

    public List<InvestBean> getInvest() {
        return invest;
    }

    public void setInvest(List<InvestBean> invest) {
        this.invest = invest;
    }

    public static class IndicesBean {

        private String year;
        private String indices;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getIndices() {
            return indices;
        }

        public void setIndices(String indices) {
            this.indices = indices;
        }
    }

    public static class InvestBean {

        private String invest;
        private String invest_tips;
        private String growth;

        /**
         * These accessors read and write the private invest field; InvestBean has no getInvest or
         * setInvest.
         */
        public String getInvestX() {
            return invest;
        }

        public void setInvestX(String investX) {
            this.invest = investX;
        }

        public String getInvest_tips() {
            return invest_tips;
        }

        public void setInvest_tips(String invest_tips) {
            this.invest_tips = invest_tips;
        }

        public String getGrowth() {
            return growth;
        }

        public void setGrowth(String growth) {
            this.growth = growth;
        }
    }

    public class City implements Serializable {
        public String id;
        public String icon;
        public String name;
        public String price;
        public String num;
        public String rose;
    }

    public class CityInvest {
        public String id;
        public String name;
        public int num;
        public String symbol;
    }

    public class Country {

        /**
         * Every field here is a public String, including numeric-looking ones such as lat, lng and
         * displayorder.
         */
        public String id, upid, name, name_en, level, displayorder, lat, lng, is_xuequ_show, is_yimin_show, rise,
                icon, icon_app, url_param, is_show, money, house, invest, is_top, admin_id, created_at, updated_at,
                deleted_at, price_rose, rent_rose;
        public String ad;


    }


    public class Rise {
        /**
         * Both lists reuse the City type, so a city entry has the same fields whether it appears
         * under price or rent.
         */
        public ArrayList<City> price;
        public ArrayList<City> rent;


    }
}
