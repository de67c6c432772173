/*
 * Builds the query parameters that network requests share in every environment, and declares what
 * each environment subclass must supply: common parameters, a base URL per type, an extra
 * interceptor and per-request extra parameters. getBaseCommonParameters is a protected helper that
 * subclasses can build on. The Gson converter factory is the default and can be overridden.
 */
package com.dortatia.dortatia.network.service_info;

import android.os.Build;
import android.text.TextUtils;

import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.network.fixedgson.FixedGsonConverterFactory;
import com.dortatia.dortatia.utils.PackageUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Converter;

/**
 * Application 用来配置不同环境中Network用到的公共参数
 */

public abstract class ServiceInfo {
    /**
     * Builds a new map from the current app and preference state on each call, so a changed token,
     * language or coin shows up on the next call.
     */
    protected static Map<String, String> getBaseCommonParameters() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("os", Build.DISPLAY);
        parameters.put("os_ver", String.valueOf(android.os.Build.VERSION.SDK_INT));
        parameters.put("v", "" + PackageUtil.getVersionCode());
        parameters.put("platform", "android");
        // The user token is used when present; if it is null or empty, the default token is sent
        // instead.
        parameters.put("access_token", TextUtils.isEmpty(ContentApplication.getInstance().getUserToken()) ? ContentApplication.getInstance().getDefaultToken() : ContentApplication.getInstance().getUserToken());
        // A missing or empty language preference falls back to "en".
        if (!TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("language"))) {
            parameters.put("locale",ConfigPreference.getInstance().getStringValue("language"));
        } else {
            parameters.put("locale","en");
        }
        // A missing coin preference still adds the key, with an empty string value.
        if (!TextUtils.isEmpty(ConfigPreference.getInstance().getStringValue("coin"))) {
            parameters.put("coin",ConfigPreference.getInstance().getStringValue("coin"));
        } else {
            parameters.put("coin","");
        }
        return parameters;
    }

    public abstract Map<String, String> getCommonParameters();

    /**
     * The meaning of each baseUrlType value is left to the subclass.
     */
    public abstract String getBaseUrl(int baseUrlType);

    public abstract Interceptor getExtraInterceptor();

    public abstract Map<String, String> getExtraParameters(Request request);

    public Converter.Factory getConverterFactory() {
        return FixedGsonConverterFactory.create();
    }
}
