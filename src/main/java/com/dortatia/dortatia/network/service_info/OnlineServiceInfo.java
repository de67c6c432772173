/*
 * Supplies the online server's settings to RetroAdapter: base parameters, the ServiceUrl address,
 * no extra interceptor and no per-request parameters.
 */
package com.dortatia.dortatia.network.service_info;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The online server. Its address is the one setting of the network layer.
 */
public class OnlineServiceInfo extends ServiceInfo {

    @Override
    public Map<String, String> getCommonParameters() {
        return getBaseCommonParameters();
    }

    @Override
    public String getBaseUrl(int baseUrlType) {
        // baseUrlType is ignored, so every type gets the same address.
        return ServiceUrl.get();
    }

    @Override
    public Interceptor getExtraInterceptor() {
        return null;
    }

    @Override
    public Map<String, String> getExtraParameters(Request request) {
        return new HashMap<>();
    }
}
