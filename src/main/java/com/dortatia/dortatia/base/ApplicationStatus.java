/*
 * Registers one set of activity lifecycle callbacks on the application and records, for each live
 * activity, the code of its most recent stage in a static map. The map is keyed weakly, so it
 * never keeps an activity alive, and a destroyed activity is removed at once. Nothing is recorded
 * before initialize runs, and activities created earlier are recorded only from their next stage
 * on.
 */
package com.dortatia.dortatia.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Follows every activity of the application through its life cycle, keeping each one's latest
 * stage as an ActivityState code.
 */
public class ApplicationStatus {

    /**
     * WeakHashMap matches keys by equals, which for activities is identity. Entries also vanish
     * once their activity is garbage-collected.
     */
    private static final Map<Activity, Integer> sActivityStates = new WeakHashMap<>();
    private static boolean sInitialized;

    private ApplicationStatus() {
    }

    /**
     * Starts following the activities of the application; later calls do nothing.
     */
    public static void initialize(Application application) {
        if (sInitialized) {
            return;
        }
        // Set before registering, so a second call cannot register the callbacks twice.
        sInitialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onStateChange(activity, ActivityState.CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStateChange(activity, ActivityState.STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onStateChange(activity, ActivityState.RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onStateChange(activity, ActivityState.PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStateChange(activity, ActivityState.STOPPED);
            }

            // Saving instance state is not recorded as a stage, so the stored code stays as it
            // was.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onStateChange(activity, ActivityState.DESTROYED);
            }
        });
    }

    /**
     * Synchronized so that updates to the shared map happen one at a time.
     */
    private static synchronized void onStateChange(Activity activity, int newState) {
        // Removing the entry, rather than storing DESTROYED, keeps finished activities out of the
        // map.
        if (newState == ActivityState.DESTROYED) {
            sActivityStates.remove(activity);
        } else {
            sActivityStates.put(activity, newState);
        }
    }
}
