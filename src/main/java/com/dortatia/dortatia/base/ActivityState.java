/*
 * Integer codes for six activity lifecycle stages, numbered in lifecycle order.
 */
package com.dortatia.dortatia.base;

public interface ActivityState {
    int CREATED = 1;
    int STARTED = 2;
    int RESUMED = 3;
    int PAUSED = 4;
    int STOPPED = 5;
    int DESTROYED = 6;
}
