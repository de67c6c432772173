package com.dortatia.dortatia.network.service_info;

/**
 * The API server's address: the system property {@code dortatia.api.url}, by default the
 * server stand-in on this machine. Always ends with "/", as Retrofit wants of a base URL.
 */
public final class ServiceUrl {
    public static final String PROPERTY = "dortatia.api.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765/";

    private ServiceUrl() {
    }

    public static String get() {
        String url = System.getProperty(PROPERTY, DEFAULT_URL);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
