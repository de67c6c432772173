/*
 * Read-only holder of five strings for a home notice. With no setters or constructor, its fields
 * get values only by reflection, such as a JSON mapper, and any unset field returns null.
 */
package com.dortatia.dortatia.model;

public class HomeNoticeBean {
    private String yigong;
    private String notice_1;
    private String notice_2;
    private String user_agreement_url;
    private String policy_url;

    public String getYigong() {
        return yigong;
    }

    public String getNotice_1() {
        return notice_1;
    }

    public String getNotice_2() {
        return notice_2;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }
}
