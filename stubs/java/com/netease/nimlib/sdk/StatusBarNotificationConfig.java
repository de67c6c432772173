// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): how new messages are announced in the status bar.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
}
