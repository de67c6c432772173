// Stand-in for Aria 3.0 (com.arialyy.aria): a running download (HTTP GET into a file on its own thread), as handed to the listeners.
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.arialyy.aria.core.Aria;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadTask {

    private static final long RUNNING_INTERVAL_MS = 500;

    private final String mUrl;
    private final String mPath;
    private final List<Aria.DownloadSchedulerListener> mListeners;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    DownloadTask(String url, String path, List<Aria.DownloadSchedulerListener> listeners) {
        this.mUrl = url;
        this.mPath = path;
        this.mListeners = listeners;
    }

    void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "aria-download");
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        post(EVENT_START);
        if (mUrl == null || mPath == null) {
            post(EVENT_FAIL);
            return;
        }
        File file = new File(mPath);
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long last = SystemClock.uptimeMillis();
            // Each run writes the file from its first byte, and a failure deletes it, so an
            // interrupted download starts over. Aria itself resumes a download from where the last
            // run stopped.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    long now = SystemClock.uptimeMillis();
                    if (now - last >= RUNNING_INTERVAL_MS) {
                        last = now;
                        post(EVENT_RUNNING);
                    }
                }
            }
            post(EVENT_COMPLETE);
        } catch (IOException | RuntimeException e) {
            // a partial file would look like a finished one to the caller
            file.delete();
            post(EVENT_FAIL);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static final int EVENT_START = 0;
    private static final int EVENT_RUNNING = 1;
    private static final int EVENT_COMPLETE = 2;
    private static final int EVENT_FAIL = 3;

    private void post(final int event) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Aria.DownloadSchedulerListener listener : mListeners) {
                    switch (event) {
                        case EVENT_START:
                            listener.onTaskStart(DownloadTask.this);
                            break;
                        case EVENT_RUNNING:
                            listener.onTaskRunning(DownloadTask.this);
                            break;
                        case EVENT_COMPLETE:
                            listener.onTaskComplete(DownloadTask.this);
                            break;
                        default:
                            listener.onTaskFail(DownloadTask.this);
                            break;
                    }
                }
            }
        });
    }
}
