package com.dortatia.dortatia.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's second event bus (session events: login, exit, cookie, country code), apart
 * from EventBus.getDefault(): several screens register the same object on both.
 */
public class UEventBus {

    private static final EventBus BUS = new EventBus();

    public static EventBus getEventBus() {
        return BUS;
    }

    /** Registers the subscriber unless it already is: a view built again registers once. */
    public static void register(Object subscriber) {
        if (!BUS.isRegistered(subscriber)) {
            BUS.register(subscriber);
        }
    }
}
