// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): a pending call that answers its callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
