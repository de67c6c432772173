/*
 * Shows a full-width comment box pinned to the bottom of the screen for one item id, posts the
 * typed text through the network service, and keeps an unsent draft from one dialog instance to
 * the next. show() builds the views once, tints the send button by text length, puts back the
 * saved draft when it belongs to the same id, and raises the keyboard after a short delay. Every
 * way of closing goes through dissMissDialog(), which stores the text and id in static fields
 * before hiding the dialog. A successful send clears the text first, so the stored draft becomes
 * empty, and posts the first returned comment on the app event bus.
 */
package com.dortatia.dortatia.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.trello.rxlifecycle.RxLifecycle;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.CommentItemData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.DialogView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentDialog implements View.OnClickListener {

    private Context context;
    private DialogView mDialogView;
    private View mContentView;
    private EditText content;
    private String id;
    /**
     * Draft text shared by all instances. It is read in show() only when comment_id matches this
     * dialog's id.
     */
    public static String comment_string = "";
    /**
     * Id of the item the stored draft was written for. It is set together with comment_string in
     * dissMissDialog().
     */
    private static String comment_id;
    public CommentDialog(Context context,String id)
    {
        this.context = context;
        this.id = id;
    }
    /**
     * Calling this again on the same instance reuses the views built the first time, so the text
     * watcher and click listeners are attached only once.
     */
    public DialogView show() {
        if (mDialogView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_newsdetail_sendcmt, null);
            final TextView send_cmt = (TextView) mContentView.findViewById(R.id.send_cmt);
            TextView cancel = (TextView) mContentView.findViewById(R.id.cancel);
            content = (EditText) mContentView.findViewById(R.id.commentcontent);
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The 5-character threshold matches the check in sendCmt(). For example,
                    // "abcd" leaves the first color and "abcde" switches to the second.
                    if (editable.toString().length() < 5)
                        send_cmt.setTextColor(Color.parseColor("#3C3E40"));
                    else
                        send_cmt.setTextColor(Color.parseColor("#3370CB"));
                    // Keeps the cursor at the end after any change, including a draft restored
                    // through setText.
                    content.setSelection(editable.toString().length());
                }
            });
            send_cmt.setOnClickListener(this);
            cancel.setOnClickListener(this);
            mDialogView = new DialogView(context, mContentView);
        }
        mDialogView.setGravity(Gravity.BOTTOM);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
        // The draft is restored only for the same id. A draft typed for item "a" stays hidden when
        // this dialog opens for item "b".
        if(!TextUtils.isEmpty(comment_string) && TextUtils.equals(id, comment_id))
        {
            content.setText(comment_string);
        }
       // Waits 100 ms, then asks the input method on the main thread to show the keyboard for the
       // text field. Errors are ignored.
       Observable.just("1").delay(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(content, 0);
            }
        });


        // Any dismissal runs dissMissDialog(), so the draft is saved even when the dialog is not
        // closed through the cancel button. The keyboard is closed again 100 ms later.
        mDialogView.setOnDialogDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dissMissDialog();
                Observable.just("1").delay(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        KeyboardUtils.closeKeybord(content, context);
                    }
                });
            }
        });

        return mDialogView;
    }

    /**
     * Saves the draft before hiding the dialog. After a successful send the text has just been
     * cleared, so an empty draft is stored.
     */
    private void dissMissDialog()
    {
        comment_string = content.getText().toString();
        comment_id = id;
        KeyboardUtils.closeKeybord(content, context);
        mDialogView.dismissDialog();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.send_cmt:
                sendCmt();
                break;
            case R.id.cancel:
            {
                dissMissDialog();
                break;
            }
        }

    }

    private void sendCmt()
    {
      final String s = content.getText().toString();
        // Rejects empty text or text shorter than 5 characters with a toast. No request is made in
        // that case.
        if(TextUtils.isEmpty(s) || s.length() < 5)
        {
            ToastHelper.toast(context.getResources().getString(R.string.replay_limit5));
            return;
        }

        // The request runs on the io scheduler and is tied to mContentView through RxLifecycle, so
        // results stop being delivered once the view is detached. Null responses are dropped
        // before they reach onNext.
        RetroAdapter.getService().publishComment(id,s).subscribeOn(Schedulers.io()).compose(RxLifecycle.bindView(mContentView))
                .filter(base -> base != null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.toast("网络错误");
            }

            @Override
            public void onNext(ModelBase base) {
                // Only code 100 with non-null data counts as a posted comment. Any other response
                // shows the server message as a toast and leaves the dialog open.
                if(base.getCode() == 100 && null != base.getData())
                {
                    ToastHelper.toast(context.getResources().getString(R.string.comments_ok));
                    content.setText("");
                    // The data is cast to a list, and only its first non-null element is sent in
                    // SendCommentEvent with this id.
                    List<CommentItemData> datas = (List) base.getData();
                    if(datas != null && datas.size() > 0)
                    {
                        CommentItemData item = datas.get(0);
                        if(item != null )
                        {
                            UEventBus.getEventBus().post(new DortatiaEventBus.SendCommentEvent(id,item));
                        }
                    }
                    dissMissDialog();
                }
                else
                    ToastHelper.toast(""+base.getMsg());
            }
        });

    }
}
