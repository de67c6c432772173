/*
 * Keeps a module's string, long and boolean settings in a private SharedPreferences file with a
 * HashMap in front of it. Each write goes to both at once: the map right away and the file through
 * apply. Each read fills the map from the file the first time a stored key is asked for. All the
 * accessors are synchronized on the instance, so the map is never used by two threads at once
 * through them.
 */
package com.dortatia.dortatia.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named, versioned store of settings (a module), kept in SharedPreferences with the values
 * read once held in memory. When the version stored for the module differs from the one given,
 * the module is emptied and starts over at the new version.
 */
public class CachedTrayPreferences {

    /**
     * Stored in the same file as the settings, so no setting may use this key.
     */
    private static final String VERSION_KEY = "__module_version";

    private final SharedPreferences mPreferences;
    /**
     * Values are boxed String, Long or Boolean, and each getter casts to its own type, so reading
     * a key as a type other than the one it was written as throws ClassCastException.
     */
    private final Map<String, Object> mCache = new HashMap<>();

    public CachedTrayPreferences(Context context, String module, int version) {
        mPreferences = context.getSharedPreferences(module, Context.MODE_PRIVATE);
        // getInt falls back to the given version, so a file with no stored version passes this
        // test and reaches the else branch; with 2 stored and 3 given, everything is cleared and 3
        // is stored.
        if (mPreferences.getInt(VERSION_KEY, version) != version) {
            mPreferences.edit().clear().putInt(VERSION_KEY, version).apply();
        } else if (!mPreferences.contains(VERSION_KEY)) {
            // First use of the module: the version is recorded and nothing is cleared.
            mPreferences.edit().putInt(VERSION_KEY, version).apply();
        }
    }

    public synchronized void put(String key, String value) {
        mCache.put(key, value);
        mPreferences.edit().putString(key, value).apply();
    }

    public synchronized void put(String key, long value) {
        mCache.put(key, value);
        mPreferences.edit().putLong(key, value).apply();
    }

    public synchronized void put(String key, boolean value) {
        mCache.put(key, value);
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public synchronized String getString(String key, String defaultValue) {
        if (!mCache.containsKey(key)) {
            if (!mPreferences.contains(key)) {
                return defaultValue;
            }
            // Only reached when the file holds the key, so a missing key's default is never cached
            // and is returned fresh on each call.
            mCache.put(key, mPreferences.getString(key, defaultValue));
        }
        return (String) mCache.get(key);
    }

    public synchronized long getLong(String key, long defaultValue) {
        if (!mCache.containsKey(key)) {
            if (!mPreferences.contains(key)) {
                return defaultValue;
            }
            mCache.put(key, mPreferences.getLong(key, defaultValue));
        }
        return (Long) mCache.get(key);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        if (!mCache.containsKey(key)) {
            if (!mPreferences.contains(key)) {
                return defaultValue;
            }
            mCache.put(key, mPreferences.getBoolean(key, defaultValue));
        }
        return (Boolean) mCache.get(key);
    }
}
