/*
 * Starts ApplicationStatus, then registers lifecycle callbacks that replace the Window.Callback of
 * each newly created activity with a dynamic proxy. The proxy passes every call to the original
 * callback, except two. A focus change goes to the original callback first and then to every
 * listener registered with registerWindowFocusChangedListener. A menu key event is offered to the
 * activity first. The listener list is a single field of the application that all proxies share,
 * so one listener hears focus changes from every activity created after onCreate.
 */
package com.dortatia.dortatia.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;

public class BaseApplication extends Application {
    /**
     * Shared by every WindowCallbackProxy created by this application.
     */
    private ObserverList<WindowFocusChangedListener> mWindowFocusListeners = new ObserverList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationStatus.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity's window reports focus changes through the proxy below.
                Window.Callback callback = activity.getWindow().getCallback();
                // The original callback is read before it is replaced, so the proxy can delegate
                // to it; the proxy implements only Window.Callback.
                activity.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                        new Class[]{Window.Callback.class}, new WindowCallbackProxy(activity, callback)));
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public void registerWindowFocusChangedListener(WindowFocusChangedListener listener) {
        mWindowFocusListeners.addObserver(listener);
    }

    public void unregisterWindowFocusChangedListener(WindowFocusChangedListener listener) {
        mWindowFocusListeners.removeObserver(listener);
    }



    /**
     * Notified when a window of an activity gains or loses focus.
     */
    public interface WindowFocusChangedListener {
        public void onWindowFocusChanged(Activity activity, boolean hasFocus);
    }

    /**
     * An inner class rather than a static one, so it can reach the application's listener list.
     */
    private class WindowCallbackProxy implements InvocationHandler {
        private final Window.Callback mCallback;
        private final Activity mActivity;

        public WindowCallbackProxy(Activity activity, Window.Callback callback) {
            mCallback = callback;
            mActivity = activity;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Methods are matched by name and argument shape: onWindowFocusChanged(true) has one
            // Boolean argument and is routed to the handler below.
            if (method.getName().equals("onWindowFocusChanged") && args.length == 1
                    && args[0] instanceof Boolean) {
                onWindowFocusChanged((Boolean) args[0]);
                // This method returns void.
                return null;
            } else if (method.getName().equals("dispatchKeyEvent") && args.length == 1
                    && args[0] instanceof KeyEvent) {
                // The activity gets the first chance to handle the menu key.
                return dispatchKeyEvent((KeyEvent) args[0]);
            } else {
                // All other calls reach the original callback unchanged; an exception it throws
                // comes back wrapped in InvocationTargetException by Method.invoke.
                return method.invoke(mCallback, args);
            }
        }

        /**
         * Calls the original callback before the listeners, so the activity's own handling runs
         * first; each listener receives the activity this proxy was created for.
         */
        public void onWindowFocusChanged(boolean hasFocus) {
            mCallback.onWindowFocusChanged(hasFocus);
            for (Iterator<WindowFocusChangedListener> iterator = mWindowFocusListeners.iterator(); iterator.hasNext();) {
                WindowFocusChangedListener listener = iterator.next();
                listener.onWindowFocusChanged(mActivity, hasFocus);
            }
        }

        /**
         * For KEYCODE_MENU, the event stops here if the activity's dispatchKeyEvent returns true;
         * otherwise, and for every other key, the original callback decides the result.
         */
        public boolean dispatchKeyEvent(KeyEvent keyEvent) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && mActivity.dispatchKeyEvent(keyEvent)) {
                return true;
            }
            return mCallback.dispatchKeyEvent(keyEvent);
        }
    }
}
