/*
 * Mutable holder for two account ids, a token and an is_seller int flag, all set and read through
 * plain accessors with no checks.
 */
package com.dortatia.dortatia.model;

public class SellerIdBean {

    private String crm_accid;
    private String crm_token;
    /**
     * This is an int rather than a boolean, so it reads 0 when never set, and callers decide which
     * values count as true.
     */
    private int is_seller;
    private String staff_accid;

    public String getCrm_accid() {
        return crm_accid;
    }

    public void setCrm_accid(String crm_accid) {
        this.crm_accid = crm_accid;
    }

    public String getCrm_token() {
        return crm_token;
    }

    public void setCrm_token(String crm_token) {
        this.crm_token = crm_token;
    }

    public int getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public String getStaff_accid() {
        return staff_accid;
    }

    public void setStaff_accid(String staff_accid) {
        this.staff_accid = staff_accid;
    }
}
