// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): which way a history query runs from its anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
