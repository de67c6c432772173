/*
 * Same settings as the online server, plus a logging interceptor that RetroAdapter adds after its
 * own interceptors.
 */
package com.dortatia.dortatia.network.service_info;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The test server. Same address setting as the online one; each request and its result code
 * are logged.
 */
public class TestServiceInfo extends ServiceInfo {
    private static final String TAG = "TestService";

    @Override
    public Map<String, String> getCommonParameters() {
        return getBaseCommonParameters();
    }

    @Override
    public String getBaseUrl(int baseUrlType) {
        return ServiceUrl.get();
    }

    @Override
    public Interceptor getExtraInterceptor() {
        // Added after CommonParametersInterceptor, so the logged url already carries the common
        // parameters; each call returns a new instance.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Logs only after proceed returns, so a call that throws IOException is not logged
                // and the exception passes on.
                Response response = chain.proceed(request);
                Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
                return response;
            }
        };
    }

    @Override
    public Map<String, String> getExtraParameters(Request request) {
        return new HashMap<>();
    }
}
