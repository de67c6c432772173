// Stand-in for Aria 3.0 (com.arialyy.aria): one caller's downloads and the listeners told about them.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.Aria;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver {

    private final List<Aria.DownloadSchedulerListener> mListeners = new CopyOnWriteArrayList<>();

    public DownloadReceiver addSchedulerListener(Aria.DownloadSchedulerListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        return this;
    }

    public DownloadTarget load(String downloadUrl) {
        return new DownloadTarget(downloadUrl, mListeners);
    }
}
