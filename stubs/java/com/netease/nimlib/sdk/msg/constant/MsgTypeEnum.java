// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): kinds of message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    tip,
    custom
}
