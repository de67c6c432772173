// Stand-in for TalkingData analytics (com.tendcloud.tenddata): records the app's events in memory (and the log) instead of sending them.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {

    private static final String TAG = "TCAgent";
    private static final int MAX_EVENTS = 1000;

    private static final List<String> sEvents = new ArrayList<>();
    private static String sAppId;
    private static String sChannel;

    public static synchronized void init(Context context, String appId, String channelId) {
        sAppId = appId;
        sChannel = channelId;
        Log.d(TAG, "init appId=" + appId + " channel=" + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String eventLabel) {
        String event = eventLabel == null ? eventId : eventId + "/" + eventLabel;
        // Events never leave the device: the list keeps at most 1000 and drops the oldest first,
        // whereas TalkingData reports them to its servers.
        if (sEvents.size() >= MAX_EVENTS) {
            sEvents.remove(0);
        }
        sEvents.add(event);
        Log.d(TAG, "event " + event + (sAppId == null ? " (before init)" : "") + (sChannel == null ? "" : " channel=" + sChannel));
    }
}
