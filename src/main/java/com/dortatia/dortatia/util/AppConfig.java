package com.dortatia.dortatia.util;

/**
 * The same settings store as {@link com.dortatia.dortatia.config.AppConfig}, under the package
 * name that older screens import.
 */
public class AppConfig {
    private static final AppConfig sInstance = new AppConfig();

    public static AppConfig getInstance() {
        return sInstance;
    }

    private AppConfig() {
    }

    public void put(String key, Object value) {
        com.dortatia.dortatia.config.AppConfig.instance().put(key, value);
    }
}
