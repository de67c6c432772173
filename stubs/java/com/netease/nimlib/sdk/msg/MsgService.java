// Stand-in for the NetEase NIM SDK 5.x (com.netease.nimlib.sdk): the message service: send, query by uuid, the recent-contact list, a session's messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    List<RecentContact> queryRecentContactsBlock();

    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);
}
