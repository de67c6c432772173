package com.dortatia.dortatia.im;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.MainActivity;
import com.dortatia.dortatia.base.ContentApplication;

/**
 * What the IM part keeps for the whole app: the context it draws with, the logged-in IM account
 * and the default status-bar notification settings.
 */
public class DemoCache {

    private static String account;

    public static Context getContext() {
        return ContentApplication.getInstance();
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Kept here and handed to the UI kit, which marks one's own messages with it.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }

    /**
     * Used until the user has stored settings of his own: ring and vibrate, a tap opens the main
     * screen.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        config.ring = true;
        config.vibrate = true;
        return config;
    }
}
