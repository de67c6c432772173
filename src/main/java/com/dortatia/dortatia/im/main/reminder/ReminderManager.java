package com.dortatia.dortatia.im.main.reminder;

/**
 * Holds the number of unread IM sessions, which the conversation list reports as it changes.
 */
public class ReminderManager {
    private static final ReminderManager INSTANCE = new ReminderManager();

    private int unreadSessionNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        unreadSessionNum = unreadNum;
    }
}
