/*
 * Blank spacer message that inflates msg_user_undefine and binds nothing. It reports itself as a
 * middle item, turns off the avatar and read receipt, and ignores taps.
 */
package com.dortatia.dortatia.im.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.im.session.extension.UserUnDefineAttachment;

/**
 * 空白间隔->无意义
 */

public class MsgViewHolderUserUnDefine  extends MsgViewHolderBase {

    private UserUnDefineAttachment attachment;


    public MsgViewHolderUserUnDefine(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Returning false keeps the receipt view off for these spacer items, which carry no
        // content.
        return false;
    }


    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_user_undefine;
    }

}
