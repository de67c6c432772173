package com.dortatia.dortatia.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The one cookie store of the app's HTTP client. Cookies the server sets are kept in memory and
 * sent back with later requests; the web views read them from here to log the page in.
 */
public class DortatiaCookieJar implements CookieJar {
    private static volatile DortatiaCookieJar sInstance;

    private final List<Cookie> mCookies = new ArrayList<>();

    public static DortatiaCookieJar getInstance() {
        if (sInstance == null) {
            synchronized (DortatiaCookieJar.class) {
                if (sInstance == null) {
                    sInstance = new DortatiaCookieJar();
                }
            }
        }
        return sInstance;
    }

    private DortatiaCookieJar() {
    }

    /**
     * A cookie replaces the stored one of the same name, domain and path; an expired one only
     * removes it.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                mCookies.add(cookie);
            }
        }
    }

    /**
     * The unexpired cookies that match the url. A null url (HttpUrl.parse of a bad address)
     * matches none.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        if (url == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /**
     * Removes every stored cookie of that name, whatever its domain.
     */
    public synchronized void deleteCookie(String name) {
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
            if (it.next().name().equals(name)) {
                it.remove();
            }
        }
    }
}
