package com.dortatia.dortatia.base;

import android.app.Activity;

import com.dortatia.dortatia.config.AppConfig;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.network.service_info.OnlineServiceInfo;
import com.dortatia.dortatia.network.service_info.ServiceInfo;
import com.dortatia.dortatia.network.service_info.TestServiceInfo;

/**
 * Which server the app talks to: 0 the online server, 1 the test server. The choice is kept
 * in AppConfig, so it holds on the next start too.
 */
public class ServiceManager {
    public static final int SERVICE_ONLINE = 0;
    public static final int SERVICE_TEST = 1;
    private static final String KEY_SERVICE = "service_type";

    private static volatile ServiceManager sInstance;

    private ServiceInfo mServiceInfo;

    public static ServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (ServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceManager();
                }
            }
        }
        return sInstance;
    }

    private ServiceManager() {
    }

    /**
     * The chosen server, read from AppConfig the first time it is asked for.
     */
    public synchronized ServiceInfo getServiceInfo() {
        if (mServiceInfo == null) {
            mServiceInfo = create("1".equals(AppConfig.instance().getValue(KEY_SERVICE)) ? SERVICE_TEST : SERVICE_ONLINE);
        }
        return mServiceInfo;
    }

    /**
     * Keeps the choice, makes the next request go to that server and closes the choosing screen.
     */
    public void switchService(int type, Activity activity) {
        int service = type == SERVICE_TEST ? SERVICE_TEST : SERVICE_ONLINE;
        AppConfig.instance().setValue(KEY_SERVICE, String.valueOf(service));
        synchronized (this) {
            mServiceInfo = create(service);
        }
        RetroAdapter.reset();
        if (activity != null) {
            activity.finish();
        }
    }

    private static ServiceInfo create(int type) {
        return type == SERVICE_TEST ? new TestServiceInfo() : new OnlineServiceInfo();
    }
}
