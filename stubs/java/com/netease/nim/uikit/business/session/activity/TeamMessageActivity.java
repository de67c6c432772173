// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): a team conversation: the same screen as P2PMessageActivity over a team session.
package com.netease.nim.uikit.business.session.activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class TeamMessageActivity extends P2PMessageActivity {
    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }
}
