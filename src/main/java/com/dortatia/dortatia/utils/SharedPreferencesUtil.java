/*
 * Saves and reads typed values in one private preferences file through the application context.
 * putData picks the editor method from the value's runtime type, and getData picks the getter from
 * the default's type, so a reader must pass a default of the type that was written.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the application. A value is read back with the type of the default
 * passed to getData (String, Boolean, Integer, Long or Float).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "dortatia_data";

    private static SharedPreferences getPreferences() {
        return ApplicationContextHolder.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null value removes the key, so a later getData returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as text: a Double 1.5 reads back as the String "1.5".
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getData(String key, Object defValue) {
        SharedPreferences preferences = getPreferences();
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        }
        // A String or null default reads as a String; reading a key stored with another type this
        // way throws ClassCastException.
        return preferences.getString(key, defValue == null ? null : defValue.toString());
    }
}
