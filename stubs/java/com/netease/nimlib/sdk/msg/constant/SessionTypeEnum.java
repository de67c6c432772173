// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): kinds of session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team
}
