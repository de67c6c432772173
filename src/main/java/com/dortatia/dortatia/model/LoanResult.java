/*
 * Holds a vx_url string and a UserInfo passport object, both read-only.
 */
package com.dortatia.dortatia.model;

public class LoanResult {
    private String vx_url;
    private UserInfo passport;

    public String getVx_url() {
        return vx_url;
    }

    public UserInfo getPassport() {
        return passport;
    }
}
