/*
 * Fetches the read-receipt details of a team message from the NIM SDK and exposes them as LiveData
 * that is filled in asynchronously once the request succeeds.
 */
package com.dortatia.dortatia.im.session.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {
    public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage message) {
        // This is returned empty at once and gets a value only from onSuccess, so on failure or
        // exception observers never receive one.
        final MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData = new MutableLiveData();
        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(message).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo teamMessageAckInfo) {
                teamMsgAckInfoLiveData.setValue(teamMessageAckInfo);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        return teamMsgAckInfoLiveData;
    }
}
