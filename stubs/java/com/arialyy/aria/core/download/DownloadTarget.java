// Stand-in for Aria 3.0 (com.arialyy.aria): one download being set up: where from, where to; start() runs it.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

import java.util.List;

public class DownloadTarget {

    private final String mUrl;
    private final List<Aria.DownloadSchedulerListener> mListeners;
    private String mPath;

    DownloadTarget(String url, List<Aria.DownloadSchedulerListener> listeners) {
        this.mUrl = url;
        this.mListeners = listeners;
    }

    public DownloadTarget setDownloadPath(String downloadPath) {
        this.mPath = downloadPath;
        return this;
    }

    public void start() {
        new DownloadTask(mUrl, mPath, mListeners).start();
    }
}
