/*
 * Provides one shared store of configuration values, built lazily with the application instance as
 * context, and wraps typed reads and writes with fixed defaults.
 */
package com.dortatia.dortatia.utils.preference;

import com.dortatia.dortatia.base.ContentApplication;

public class ConfigPreference extends CachedTrayPreferences {

	public static final String PREF_SAVED_CONFIG_DATA = "config_data";
	private static final int VERSION = 2;

	/**
	 * Volatile lets double-checked locking in getInstance publish a fully constructed instance to
	 * other threads.
	 */
	private volatile static ConfigPreference mInstance;

	public static ConfigPreference getInstance() {
		if (mInstance == null) {
			synchronized (ConfigPreference.class) {
				if (mInstance == null) {
					mInstance = new ConfigPreference();
				}
			}
		}

		return mInstance;
	}

	private ConfigPreference() {
		super(ContentApplication.getInstance(), PREF_SAVED_CONFIG_DATA, VERSION);
	}

	public void saveLongValue(String key, Long value) {
		put(key, value.longValue());
	}

	public Long getLongValue(String key) {
		// A missing key reads as 0L.
		return getLong(key, 0L);
	}

	public void saveStringValue(String key, String value) {
		put(key, value);
	}

	public String getStringValue(String key) {
		return getString(key, "");
	}

	public void saveBooleanValue(String key, Boolean value) {
		try {
			// Any exception here, including unboxing a null value, is printed and swallowed rather
			// than thrown to the caller.
			put(key, value.booleanValue());
		}catch (Exception e){
			e.printStackTrace();
		}

	}


	public Boolean getBooleanValue(String key) {
			return getBoolean(key, false);

	}
}
