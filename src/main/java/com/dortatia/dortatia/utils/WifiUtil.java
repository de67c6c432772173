/*
 * Reports whether any network is connected, Wi-Fi or not, through the ConnectivityManager's active
 * network.
 */
package com.dortatia.dortatia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class WifiUtil {

    /**
     * True when the device has a connected network.
     */
    public static boolean isContent(Context context) {
        // A null context gives false instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network info is null, which also gives false.
        return info != null && info.isConnected();
    }
}
