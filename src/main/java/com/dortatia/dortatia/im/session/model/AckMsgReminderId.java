/*
 * Integer codes marking a reminder as unread (0) or read (1).
 */
package com.dortatia.dortatia.im.session.model;

public class AckMsgReminderId {
    public static final int UNREAD = 0;
    public static final int READ = 1;
}
