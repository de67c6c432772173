package com.dortatia.dortatia.base;

import com.dortatia.dortatia.Host;
import com.dortatia.dortatia.network.DortatiaCookieJar;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.preference.ConfigPreference;

import java.lang.reflect.Field;

/**
 * The app's ContentApplication, started for each test as a new process would start it: the
 * singletons that a process keeps (the settings cache, the HTTP client with its cache, the cookies)
 * start over with the test's new application, and the API server stand-in is up. Named in
 * robolectric.properties.
 */
public class FreshContentApplication extends ContentApplication {

    @Override
    public void onCreate() {
        clear(ConfigPreference.class, "mInstance");
        clear(DortatiaCookieJar.class, "sInstance");
        RetroAdapter.reset();
        Host.startServer();
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
