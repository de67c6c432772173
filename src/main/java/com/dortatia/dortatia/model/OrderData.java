/*
 * Wraps one UserInfo under the field name passport, read-only.
 */
package com.dortatia.dortatia.model;

public class OrderData {

    private UserInfo passport;

    public UserInfo getPassport() {
        return passport;
    }
}
