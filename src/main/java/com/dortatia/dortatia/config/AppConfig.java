package com.dortatia.dortatia.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortatia.dortatia.base.ContentApplication;

/**
 * Key-value store of the app's own settings and form drafts, kept in SharedPreferences.
 * Absent keys read as "" and false.
 */
public class AppConfig {
    private static final String PREFS_NAME = "app_config";

    private static volatile AppConfig sInstance;

    private final SharedPreferences mPreferences;

    public static AppConfig instance() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig(ContentApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public static AppConfig getInstance() {
        return instance();
    }

    private AppConfig(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public void setValue(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        try {
            return mPreferences.getString(key, "");
        } catch (ClassCastException e) {
            // The key holds a boolean.
            return String.valueOf(mPreferences.getBoolean(key, false));
        }
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * A Boolean is kept as a boolean, anything else as its text; null removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).apply();
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }

    public boolean getBoolean(String key) {
        try {
            return mPreferences.getBoolean(key, false);
        } catch (ClassCastException e) {
            // The key holds text.
            return Boolean.parseBoolean(mPreferences.getString(key, "false"));
        }
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
