/*
 * Wraps the NimUIKit calls that open a one-to-one chat or a team chat. It also ties four of the
 * app's attachment classes to the view holders that draw them. The ties are made in a static
 * initializer, which runs once, when the class is first initialized. That happens at the latest on
 * the first call to either start method.
 */
package com.dortatia.dortatia.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.dortatia.dortatia.im.session.extension.LinkAttachment;
import com.dortatia.dortatia.im.session.extension.UserDefineAttachment;
import com.dortatia.dortatia.im.session.extension.UserMsgDefineAttachment;
import com.dortatia.dortatia.im.session.extension.UserUnDefineAttachment;
import com.dortatia.dortatia.im.session.viewholder.MsgViewHolderLink;
import com.dortatia.dortatia.im.session.viewholder.MsgViewHolderUserDefine;
import com.dortatia.dortatia.im.session.viewholder.MsgViewHolderUserMsg;
import com.dortatia.dortatia.im.session.viewholder.MsgViewHolderUserUnDefine;

/**
 * Opens IM conversations; the app's own message types are shown by their view holders.
 */
public class SessionHelper {

    static {
        // LinkAttachment extends UserMsgDefineAttachment but is registered on its own line with
        // its own holder, so the two classes get separate entries.
        NimUIKit.registerMsgItemViewHolder(LinkAttachment.class, MsgViewHolderLink.class);
        NimUIKit.registerMsgItemViewHolder(UserDefineAttachment.class, MsgViewHolderUserDefine.class);
        NimUIKit.registerMsgItemViewHolder(UserMsgDefineAttachment.class, MsgViewHolderUserMsg.class);
        NimUIKit.registerMsgItemViewHolder(UserUnDefineAttachment.class, MsgViewHolderUserUnDefine.class);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
