/*
 * Holds settings: language and coin names, agreement, policy and about texts, and a list of coin
 * options.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class SetBean {

    private String lang_name;
    private String coin_name;
    /**
     * Coin options reuse SelectBean, so marking the current coin means setting one option's
     * selected flag and clearing the others; nothing here keeps just one set.
     */
    private List<SelectBean> coin_config;
    private String user_agreement_url;
    private String policy_url;
    private String about_us;

    public String getLang_name() {
        return lang_name;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public List<SelectBean> getCoin_config() {
        return coin_config;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    public String getPolicy_url() {
        return policy_url;
    }

    public String getAbout_us() {
        return about_us;
    }
}
