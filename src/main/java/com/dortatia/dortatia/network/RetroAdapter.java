package com.dortatia.dortatia.network;

import android.content.Context;

import com.dortatia.dortatia.base.ContentApplication;
import com.dortatia.dortatia.base.ServiceManager;
import com.dortatia.dortatia.network.retrofit.NetworkCacheInterceptor;
import com.dortatia.dortatia.network.service_info.ServiceInfo;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Hands out the one RetroApiService of the app, built for the server that ServiceManager has
 * chosen: each request carries that server's common parameters, cookies go through
 * DortatiaCookieJar, responses are cached by NetworkCacheInterceptor and read by the server's
 * converter, calls come back as RxJava Observables.
 */
public class RetroAdapter {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static final int TIMEOUT_SECONDS = 20;

    private static RetroApiService sService;

    public static synchronized RetroApiService getService() {
        if (sService == null) {
            sService = create(ServiceManager.getInstance().getServiceInfo());
        }
        return sService;
    }

    public static RetroApiService instance() {
        return getService();
    }

    public static RetroApiService getApi() {
        return getService();
    }

    public static RetroApiService getInstance() {
        return getService();
    }

    /**
     * Drops the service, so the next call builds it again for the server chosen then.
     */
    public static synchronized void reset() {
        sService = null;
    }

    private static RetroApiService create(final ServiceInfo serviceInfo) {
        Context context = ContentApplication.getInstance();
        NetworkCacheInterceptor cacheInterceptor = new NetworkCacheInterceptor(context);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(DortatiaCookieJar.getInstance())
                .addInterceptor(new CommonParametersInterceptor(serviceInfo))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor);
        if (context != null) {
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
        }
        Interceptor extra = serviceInfo.getExtraInterceptor();
        if (extra != null) {
            builder.addInterceptor(extra);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serviceInfo.getBaseUrl(0))
                .client(builder.build())
                .addConverterFactory(serviceInfo.getConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(RetroApiService.class);
    }

    /**
     * Adds the server's common parameters, then the extra ones for this request, to the query
     * of every request. A parameter the call already sends is left as the call set it.
     */
    private static class CommonParametersInterceptor implements Interceptor {
        private final ServiceInfo mServiceInfo;

        CommonParametersInterceptor(ServiceInfo serviceInfo) {
            mServiceInfo = serviceInfo;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl.Builder urlBuilder = url.newBuilder();
            addAbsent(url, urlBuilder, mServiceInfo.getCommonParameters());
            addAbsent(url, urlBuilder, mServiceInfo.getExtraParameters(request));
            return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
        }

        private static void addAbsent(HttpUrl url, HttpUrl.Builder builder, Map<String, String> parameters) {
            if (parameters == null) {
                return;
            }
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (url.queryParameter(entry.getKey()) == null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
    }
}
