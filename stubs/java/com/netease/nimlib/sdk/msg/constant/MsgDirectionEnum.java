// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): sent or received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
