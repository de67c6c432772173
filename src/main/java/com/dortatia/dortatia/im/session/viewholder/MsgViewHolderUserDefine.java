/*
 * Shows a centred notice with no avatar, whose second text part is an underlined blue link.
 * Tapping it opens a one-to-one chat with the staff account named in the UserDefineAttachment.
 * When that account is empty, doTransfer shows a loading popup and asks the server for a staff
 * account. It then closes the current activity and opens a chat with the returned account.
 */
package com.dortatia.dortatia.im.session.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.im.session.SessionHelper;
import com.dortatia.dortatia.im.session.extension.UserDefineAttachment;
import com.dortatia.dortatia.network.RetroAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 自定义消息-> 页面中间居中显示
 */

public class MsgViewHolderUserDefine extends MsgViewHolderBase {

    private TextView titleView;
    private UserDefineAttachment attachment;

    public MsgViewHolderUserDefine(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        this.titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    protected void onItemClick() {
        // Null and empty account ids both fall through to doTransfer.
        if (attachment.getNew_staff_accid() != null && !TextUtils.isEmpty(attachment.getNew_staff_accid())) {
            SessionHelper.startP2PSession(context, attachment.getNew_staff_accid());
        } else {
            doTransfer(context);
        }
    }

    private void doTransfer(Context context) {
        //弹出效果
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_im_allot, null);
        ImageView iv_loading = popView.findViewById(R.id.iv_loading);
        Glide.with(context)
                .load(R.drawable.im_loading)
                .into(iv_loading);
        // The popup is non-focusable and ignores outside touches, so tapping around it does not
        // close it; it dims the background and is centred over titleView.
        final CustomPopWindow mPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .setFocusable(false)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(titleView, Gravity.CENTER, 0, 0);

        // The request runs on an io thread and its result is handled on the main thread, where the
        // popup can be dismissed; null responses are dropped by the filter before reaching the
        // subscriber.
        RetroAdapter.getService().getSellerAccid("0", "0")
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError closes the popup before the error reaches the printStackTrace
                        // handler.
                        mPopWindow.dissmiss();
                    }
                })
                .subscribe(base -> {
                    mPopWindow.dissmiss();
                    if (base.getData() == null) {
                        return;
                    }
                    ((Activity) context).finish();
                    SessionHelper.startP2PSession(context, base.getData().getStaff_accid());
                }, Throwable::printStackTrace);
    }

    @Override
    protected void bindContentView() {
        attachment = (UserDefineAttachment) message.getAttachment();

        try {
            SpannableString str = new SpannableString(attachment.getDescribe_1() + attachment.getDescribe_2());

            // The range starts after describe_1 and covers describe_2, e.g. "Tap " (4 chars) and
            // "here" (4) style characters 4 to 8.
            str.setSpan(new UnderlineSpan(), attachment.getDescribe_1().length(), attachment.getDescribe_1().length() + attachment.getDescribe_2().length(), 0);

            str.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")), attachment.getDescribe_1().length(), attachment.getDescribe_1().length() + attachment.getDescribe_2().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(str);
        } catch (Exception e) {
            // A null describe_1 or describe_2 throws when its length is read, which lands here and
            // leaves the text unset.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_user_define;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
