// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): another client the account is online on.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();
}
