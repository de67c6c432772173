package com.dortatia.dortatia.event;

/**
 * Posted on the EventBus 2 bus when the login screen closes; open screens that listen finish
 * themselves when the event asks for it.
 */
public class ActivityCloseEvent {

    private final boolean close;

    public ActivityCloseEvent(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }

    public boolean shouldClose() {
        return close;
    }

    public boolean shouldFinish() {
        return close;
    }

    /**
     * Tells a screen that it has been closed.
     */
    public static class Closed {
    }
}
