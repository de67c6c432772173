/*
 * Keeps the signed-in user's profile and session flag in ConfigPreference and exposes them through
 * static getters. saveUserInfo writes the profile after login and sets is_login, which isLogin
 * reads, while delUserInfo blanks the same keys and clears the flag. The token is also kept in
 * SharedPreferencesUtil and mirrored onto ContentApplication. Both saving and clearing end with
 * PushUtil.setAlias.
 */
package com.dortatia.dortatia.utils;

import android.text.TextUtils;

import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.push.PushUtil;

public class UserSessionUtil {

    /**
     * Id and description are written only when non-null, and the token only when non-empty, so an
     * update lacking them keeps the stored values. Icon and name are written as given. getMobile()
     * must be non-null, or this throws before is_login is set.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if(userInfo.getId() != null){
            ConfigPreference.getInstance().saveStringValue("userid", userInfo.getId());
        }
        if(userInfo.getDescription() != null){
            ConfigPreference.getInstance().saveStringValue("intro", userInfo.getDescription());
        }
        ConfigPreference.getInstance().saveStringValue("icon", userInfo.getIcon());
        if(!TextUtils.isEmpty(userInfo.getToken())) {
            SharedPreferencesUtil.putData("usertoken",userInfo.getToken());
            ContentApplication.getInstance().setUserToken(userInfo.getToken());
        }
        ConfigPreference.getInstance().saveStringValue("userName", userInfo.getName());
        ConfigPreference.getInstance().saveStringValue("mobile", userInfo.getMobile().getMobile());
        ConfigPreference.getInstance().saveStringValue("code", userInfo.getMobile().getCode());
        ConfigPreference.getInstance().saveStringValue("country", userInfo.getMobile().getCountry());
        // The login flag and push alias come last, after every profile field has been stored.
        ConfigPreference.getInstance().saveBooleanValue("is_login", true);
        PushUtil.setAlias();
    }

    /**
     * The token is blanked in both SharedPreferencesUtil and ConfigPreference. The application
     * token is then set from the ConfigPreference value just cleared. The language and coin keys
     * are left untouched.
     */
    public static void delUserInfo() {
        ConfigPreference.getInstance().saveStringValue("userid", "");
        ConfigPreference.getInstance().saveStringValue("icon", "");
        ConfigPreference.getInstance().saveStringValue("userName", "");
        ConfigPreference.getInstance().saveStringValue("mobile", "");
        ConfigPreference.getInstance().saveStringValue("code", "");
        ConfigPreference.getInstance().saveStringValue("country", "");
        SharedPreferencesUtil.putData("usertoken","");
        ConfigPreference.getInstance().saveStringValue("usertoken", "");
        ConfigPreference.getInstance().saveStringValue("intro", "");
        ConfigPreference.getInstance().saveBooleanValue("is_login", false);
        PushUtil.setAlias();
        ContentApplication.getInstance().setUserToken(ConfigPreference.getInstance().getStringValue("usertoken"));

    }

    /**
     * Reads the flag written by saveUserInfo and delUserInfo. UriUtil uses it to gate login and
     * favourite links.
     */
    public static boolean isLogin() {
        return ConfigPreference.getInstance().getBooleanValue("is_login");
    }

    public static String getUserId() {
        return ConfigPreference.getInstance().getStringValue("userid");
    }

    public static String getUserIcon() {
        return ConfigPreference.getInstance().getStringValue("icon");
    }

    public static String getUserName() {
        return ConfigPreference.getInstance().getStringValue("userName");
    }

    /**
     * Falls back to an empty string when intro is missing or empty. getLocale and getCoin follow
     * the same pattern, with defaults en and 2.
     */
    public static String getIntroduce(){
        return ConfigPreference.getInstance().getStringValue("intro") != null &&
                !TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("intro"))
                ? ConfigPreference.getInstance().getStringValue("intro") : "";
    }

    public static String getCountry() {
        return ConfigPreference.getInstance().getStringValue("country");
    }

    public static String getCode() {
        return ConfigPreference.getInstance().getStringValue("code");
    }

    public static String getMobile() {
        return ConfigPreference.getInstance().getStringValue("mobile");
    }

    public static String getLocale() {
        return ConfigPreference.getInstance().getStringValue("language") != null &&
                !TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("language"))
                ? ConfigPreference.getInstance().getStringValue("language") : "en";
    }

    public static String getCoin() {
        return ConfigPreference.getInstance().getStringValue("coin") != null &&
                !TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("coin"))
                ? ConfigPreference.getInstance().getStringValue("coin") : "2";
    }
}
