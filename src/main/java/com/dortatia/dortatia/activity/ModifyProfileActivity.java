/*
 * Lets the user edit a short self-introduction and save it on the server. `initView` fills the
 * text box from the introduction held by `UserSessionUtil` and keeps a length counter in step with
 * edits. The toolbar's right-hand text calls `doSubmit`, which checks the input, shows a progress
 * dialog and sends the text. On success it stores the trimmed text under the "intro" preference
 * key and closes the screen. Any other reply leaves the screen open with the server's message.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyProfileActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.et_introduce)
    EditText et_introduce;
    @Bind(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The white status bar gets dark icons so that they stay visible, and `fitsSystemWindows`
        // keeps the content from drawing under the bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    @Override
    protected void initView() {

        initToolbar();
        // Only a non-empty stored introduction replaces the box's content; a null or empty one
        // leaves the layout's own text.
        if (UserSessionUtil.getIntroduce() != null && !TextUtils.isEmpty(UserSessionUtil.getIntroduce())) {
            et_introduce.setText(UserSessionUtil.getIntroduce());
        }
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 20, so typing "hello" gives "5/20".
                tvNum.setText(s.toString().length() + "/20");
            }
        });
    }

    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.edit_profile));
        // Back navigation just finishes the activity, so unsaved edits are dropped.
        toolbar.setNavigationOnClickListener(v -> finish());
        tv_right.setText(getResources().getString(R.string.edit_save));
        tv_right.setOnClickListener(v -> doSubmit());
    }

    private void doSubmit() {
        // The check trims first, so input of only spaces counts as empty: it shows the prompt
        // toast and sends nothing.
        if (TextUtils.isEmpty(et_introduce.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.introduce_yourself));
            return;
        }
        // The dialog's message is the edit-profile title followed by "...". It is closed on both
        // the success and the error path below.
        ProgressDialog loadingDialog = ProgressDialogUtil.getInstance().progressDialog(this, getResources().getString(R.string.edit_profile) + "...");
        loadingDialog.show();
        // The request runs on an IO thread and is dropped once the activity is destroyed. Null
        // replies are filtered out, and the result is handled on the main thread. `doOnError` only
        // closes the dialog, and the error itself goes to `printStackTrace`.
        RetroAdapter.getService().getEditDesc(et_introduce.getText().toString())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(model -> model != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.dismiss();
                    }
                })
                .subscribe(model -> {
                    loadingDialog.dismiss();
                    // Success needs both code 100 and non-null data. For example, code 100 with
                    // null data still takes the else branch and shows `getMsg()`.
                    if (model.getCode() == 100 && model.getData() != null) {
                        ConfigPreference.getInstance().saveStringValue("intro", et_introduce.getText().toString().trim());
                        ToastHelper.toast(getResources().getString(R.string.modify_success));
                        finish();
                    } else {
                        ToastHelper.toast(model.getMsg());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Nothing is fetched when the screen opens; the only starting content comes from the session
     * in `initView`.
     */
    @Override
    protected void initData() {

    }
}
