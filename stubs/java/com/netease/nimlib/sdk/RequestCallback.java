// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): result of an asynchronous call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
