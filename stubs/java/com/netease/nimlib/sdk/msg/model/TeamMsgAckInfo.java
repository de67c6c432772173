// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): who in a team has read a message.
package com.netease.nimlib.sdk.msg.model;

import java.util.ArrayList;
import java.util.List;

public class TeamMsgAckInfo {
    private final String msgId;
    private final List<String> ackAccountList = new ArrayList<>();
    private final List<String> unAckAccountList = new ArrayList<>();

    public TeamMsgAckInfo(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<String> getAckAccountList() {
        return ackAccountList;
    }

    public List<String> getUnAckAccountList() {
        return unAckAccountList;
    }
}
