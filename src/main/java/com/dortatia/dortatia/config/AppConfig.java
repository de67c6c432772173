package com.dortatia.dortatia.config;

import com.dortatia.dortatia.utils.preference.ConfigPreference;

/**
 * Key-value store of the app's own settings and form drafts, kept in {@link ConfigPreference}'s
 * store, where the screens that use ConfigPreference directly read and write the same keys.
 * Absent keys read as "" and false.
 */
public class AppConfig {
    private static volatile AppConfig sInstance;

    public static AppConfig instance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    public static AppConfig getInstance() {
        return instance();
    }

    private AppConfig() {
    }

    private static ConfigPreference store() {
        return ConfigPreference.getInstance();
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void setValue(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        try {
            return store().getString(key, "");
        } catch (ClassCastException e) {
            // The key holds a boolean.
            return String.valueOf(store().getBoolean(key, false));
        }
    }

    public void putString(String key, String value) {
        store().put(key, value);
    }

    /**
     * A Boolean is kept as a boolean, anything else as its text; null empties the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            putString(key, "");
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }

    public boolean getBoolean(String key) {
        try {
            return store().getBoolean(key, false);
        } catch (ClassCastException e) {
            // The key holds text.
            return Boolean.parseBoolean(store().getString(key, "false"));
        }
    }

    public void putBoolean(String key, boolean value) {
        store().put(key, value);
    }
}
