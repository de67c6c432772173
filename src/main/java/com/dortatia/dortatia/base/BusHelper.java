package com.dortatia.dortatia.base;

import de.greenrobot.event.EventBus;

/**
 * Access to the EventBus 2 default bus, whose subscribers name their handlers onEvent*(event).
 */
public class BusHelper {

    private static final BusHelper INSTANCE = new BusHelper();

    private final EventBus mBus = EventBus.getDefault();

    private BusHelper() {
    }

    public static BusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Registering twice is ignored.
     */
    public void register(Object subscriber) {
        if (!mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (mBus.isRegistered(subscriber)) {
            mBus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        mBus.post(event);
    }
}
