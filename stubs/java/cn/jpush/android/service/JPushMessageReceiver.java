// Stand-in for JPush 3.x (cn.jpush.android): receives the SDK's broadcasts and calls the matching method; here, a tapped notification.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    private static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    private static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub only turns a notification-opened broadcast into a callback; the SDK's own
        // receiver also reports arrived notifications, custom messages, registration and
        // connection changes through further methods.
        if (intent == null || !ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        NotificationMessage message = new NotificationMessage();
        message.notificationId = extras.getInt(EXTRA_NOTIFICATION_ID);
        message.notificationTitle = extras.getString(EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = extras.getString(EXTRA_ALERT);
        message.notificationExtras = extras.getString(EXTRA_EXTRA);
        onNotifyMessageOpened(context, message);
    }

    /** The user tapped a notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
