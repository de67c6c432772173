/*
 * Keeps the user's IM notification choices in the private "im_user" preferences file: a master
 * toggle that defaults to on, and the ring and vibrate flags of the status-bar config.
 */
package com.dortatia.dortatia.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.dortatia.dortatia.im.DemoCache;

/**
 * The user's IM notification settings: whether new messages are announced at all, and how.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_RING = "status_ring";
    private static final String KEY_STATUS_VIBRATE = "status_vibrate";

    /**
     * On until the user turns it off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null until a config has been stored.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        // Only the ring key is checked; setStatusConfig writes ring and vibrate together, so the
        // presence of ring marks a stored config.
        if (!sp.contains(KEY_STATUS_RING)) {
            return null;
        }
        // Starts from DemoCache's defaults so the entrance screen and icon stay as set there; only
        // ring and vibrate are overridden.
        StatusBarNotificationConfig config = DemoCache.getNotificationConfig();
        config.ring = sp.getBoolean(KEY_STATUS_RING, true);
        config.vibrate = sp.getBoolean(KEY_STATUS_VIBRATE, true);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit()
                .putBoolean(KEY_STATUS_RING, config.ring)
                .putBoolean(KEY_STATUS_VIBRATE, config.vibrate)
                .apply();
    }

    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("im_user", Context.MODE_PRIVATE);
    }
}
