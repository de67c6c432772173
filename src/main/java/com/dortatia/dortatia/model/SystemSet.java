package com.dortatia.dortatia.model;

/**
 * Answer of the system settings call: the locale and the currency chosen for the device's country.
 */
public class SystemSet {
    private String locale;
    private String coin;

    public String getLocale() {
        return locale;
    }

    public String getCoin() {
        return coin;
    }
}
