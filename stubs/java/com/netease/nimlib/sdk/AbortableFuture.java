// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): a pending call that can be aborted.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
