package com.dortatia.dortatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dortatia.dortatia.stubserver.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/** The host's part for the tests: the API server stand-in, starting screens, letting the looper run. */
public final class Host {
    private static ApiServer server;

    private Host() {
    }

    /** Starts the API server stand-in once for the test JVM, at the address of the setting. */
    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = new ApiServer();
                server.start(ApiServer.portOfSetting());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a declared activity as Android would, and lets its first requests come back. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        startServer();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Lets the main looper run (clock included) while answers from the stand-in come back. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next screen that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
