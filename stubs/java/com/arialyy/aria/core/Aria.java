// Stand-in for Aria 3.0 (com.arialyy.aria): downloads a URL to a file on a background thread and reports to the listeners registered for the caller.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.DownloadTask;

import java.util.Map;
import java.util.WeakHashMap;

public class Aria {

    private static final Map<Object, DownloadReceiver> sReceivers = new WeakHashMap<>();

    /** The download entry point of obj (an activity, fragment ...); its listeners stay with it. */
    public static synchronized DownloadReceiver download(Object obj) {
        DownloadReceiver receiver = sReceivers.get(obj);
        if (receiver == null) {
            receiver = new DownloadReceiver();
            sReceivers.put(obj, receiver);
        }
        return receiver;
    }

    /** Download callbacks, all on the main thread; override the ones needed. */
    public abstract static class DownloadSchedulerListener {

        public void onTaskStart(DownloadTask task) {
        }

        public void onTaskStop(DownloadTask task) {
        }

        public void onTaskCancel(DownloadTask task) {
        }

        public void onTaskFail(DownloadTask task) {
        }

        public void onTaskComplete(DownloadTask task) {
        }

        public void onTaskRunning(DownloadTask task) {
        }
    }
}
