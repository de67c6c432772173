// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): log in and out.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
