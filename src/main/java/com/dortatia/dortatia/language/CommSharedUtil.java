/*
 * Lazily created, process-wide wrapper over the private "app_info" preferences file that reads and
 * writes single int, string and boolean values by key. Each write opens its own editor and commits
 * with apply, so the change is visible to later reads at once while the disk write happens in the
 * background.
 */
package com.dortatia.dortatia.language;

import android.content.Context;
import android.content.SharedPreferences;

public class CommSharedUtil {

    private static final String SHARED_PATH = "app_info";

    private SharedPreferences sharedPreferences;


    private static CommSharedUtil helper;

    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file; the context given on any later call is ignored.
     */
    public static CommSharedUtil getInstance(Context context) {
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }


    public void putInt(String key, int value) {
        SharedPreferences.Editor sharedata = sharedPreferences.edit();
        sharedata.putInt(key, value);
        sharedata.apply();

    }

    public int getInt(String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0; the two-argument
        // overload takes a different default.
        return sharedPreferences.getInt(key, 0);
    }


    public void putString(String key, String value) {
        SharedPreferences.Editor sharedata = sharedPreferences.edit();
        sharedata.putString(key, value);
        sharedata.apply();

    }

    public String getString(String key) {
        // A missing key returns null.
        return sharedPreferences.getString(key, null);
    }


    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor sharedata = sharedPreferences.edit();
        sharedata.putBoolean(key, value);
        sharedata.apply();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return sharedPreferences.getBoolean(key, defaultVal);
    }


    public int getInt(String key, int defaultVal) {
        return sharedPreferences.getInt(key, defaultVal);
    }

    public void remove(String key) {
        SharedPreferences.Editor sharedata = sharedPreferences.edit();
        sharedata.remove(key);
        sharedata.apply();
    }
}
