package com.dortatia.dortatia.base;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's event bus: the default EventBus 3 instance, so that subscribers registered
 * here and posts made through EventBus.getDefault() meet.
 */
public class UEventBus {

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
