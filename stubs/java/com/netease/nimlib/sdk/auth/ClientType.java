// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): kinds of client an account is online on.
package com.netease.nimlib.sdk.auth;

public interface ClientType {
    int UNKNOW = 0;
    int Android = 1;
    int iOS = 2;
    int Windows = 4;
    int Web = 16;
    int REST = 32;
    int MAC = 64;
}
