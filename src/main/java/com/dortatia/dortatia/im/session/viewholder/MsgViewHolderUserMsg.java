/*
 * Shows a UserMsgDefineAttachment's title as plain text with no avatar and no click action. It
 * uses the msg_user_define layout that MsgViewHolderUserDefine also uses, but unlike that holder
 * it reports itself as not a middle item.
 */
package com.dortatia.dortatia.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.im.session.extension.UserMsgDefineAttachment;

/**
 * 自定义消息 -> 纯文字居中展示
 */

public class MsgViewHolderUserMsg  extends MsgViewHolderBase {

     private TextView titleView;
     private UserMsgDefineAttachment attachment;

     public MsgViewHolderUserMsg(BaseMultiItemFetchLoadAdapter adapter) {
         super(adapter);
     }

     @Override
     protected void inflateContentView() {
         this.titleView = (TextView) view.findViewById(R.id.title);
     }

    @Override
    protected void onItemClick() {

    }

     @Override
     protected void bindContentView() {
           attachment = (UserMsgDefineAttachment) message.getAttachment();
           try {
                // Any exception while reading or setting the title is printed, and the view is
                // left as it was.
                titleView.setText(attachment.getTitle());
            }catch (Exception e){
                e.printStackTrace();
            }

     }

     @Override
     protected int getContentResId() {
           return R.layout.msg_user_define;
     }

    @Override
    protected boolean isMiddleItem() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
 }
