/*
 * Groups thirteen string values into one Serializable object with no logic beyond getter and
 * setter pairs. Because every field is a String, Java serialization of an instance needs no other
 * type to be serializable. Values are stored and returned as given: nothing here checks that a
 * field holds a well-formed link or is non-null.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class HomePageURL implements Serializable{

    /**
     * Only some field names end in _url; the accessors mirror each field name exactly, such as
     * getFund_list and getLoan_tools_url, so callers must use these spellings.
     */
    private String fund_list;
    private String find;
    private String loan;
    private String fund;
    private String baike_url;
    private String finance_url;
    private String rate_url;
    private String loan_tools_url;
    private String activity_url;
    private String yiqigou;
    private String asks_url;
    private String experts_url;
    /**
     * smart_config is a plain String like the rest; any structure in it must be parsed by the
     * caller.
     */
    private String smart_config;

    public String getSmart_config() {
        return smart_config;
    }

    public void setSmart_config(String smart_config) {
        this.smart_config = smart_config;
    }

    public String getBaike_url() {
        return baike_url;
    }

    public void setBaike_url(String baike_url) {
        this.baike_url = baike_url;
    }

    public String getFinance_url() {
        return finance_url;
    }

    public void setFinance_url(String finance_url) {
        this.finance_url = finance_url;
    }

    public String getRate_url() {
        return rate_url;
    }

    public void setRate_url(String rate_url) {
        this.rate_url = rate_url;
    }

    public String getLoan_tools_url() {
        return loan_tools_url;
    }

    public void setLoan_tools_url(String loan_tools_url) {
        this.loan_tools_url = loan_tools_url;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getYiqigou() {
        return yiqigou;
    }

    public void setYiqigou(String yiqigou) {
        this.yiqigou = yiqigou;
    }

    public String getAsks_url() {
        return asks_url;
    }

    public void setAsks_url(String asks_url) {
        this.asks_url = asks_url;
    }

    public String getExperts_url() {
        return experts_url;
    }

    public void setExperts_url(String experts_url) {
        this.experts_url = experts_url;
    }

    public String getFund_list() {
        return fund_list;
    }

    public void setFund_list(String fund_list) {
        this.fund_list = fund_list;
    }

    public String getFind() {
        return find;
    }

    public void setFind(String find) {
        this.find = find;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }
}
