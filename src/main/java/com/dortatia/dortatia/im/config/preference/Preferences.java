/*
 * Stores the IM login account and token in the private "im_login" preferences file, reached
 * through DemoCache's application context; each save is a separate apply().
 */
package com.dortatia.dortatia.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortatia.dortatia.im.DemoCache;

/**
 * The IM login kept between starts: account and token.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        // apply() writes to disk in the background, so the value can be read at once from these
        // preferences but may not be on disk yet.
        getSharedPreferences().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static void saveUserToken(String token) {
        getSharedPreferences().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("im_login", Context.MODE_PRIVATE);
    }
}
