/*
 * Collects a nickname, phone number and password for a new account, asks the server to text a
 * verification code, and on success opens SecurityCodeActivity with those values. Clicks arrive in
 * onClick, which dispatches by view id. The next button validates the inputs in a fixed order,
 * copies them into the name, mobile and password fields and calls sendCode. The country calling
 * code and its short name start as 86 and CN and are replaced whenever a GetCountryCode event
 * arrives. The activity subscribes to UEventBus in initView, unsubscribes in onDestroy, and closes
 * itself on LoginEvent.
 */
package com.dortatia.dortatia.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入注册信息Activity
 */
public class RegisterActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.show_pwd)
    ToggleButton show_pwd_btn;
    @Bind(R.id.pwd_num)
    EditText pwd_num;
    @Bind(R.id.user_name)
    EditText user_name;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.area_code)
    TextView area_code;
    @Bind(R.id.goto_login)
    TextView goto_login;
    @Bind(R.id.next)
    TextView next;

    /**
     * Sent with the code request and passed on to the next screen. It is stored without the
     * leading plus that area_code shows.
     */
    private String country = "86";
    private String short_name = "CN";
    private String name;
    private String mobile;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;

    }

    @Override
    protected void initView() {
        UEventBus.getEventBus().register(this);
        initToolBar();

        TCAgent.onEvent(RegisterActivity.this, "注册");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //解决状态栏和布局重叠问题，任选其一
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initData() {

    }


    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.register));
    }

    /**
     * Shows a toast and returns false for an empty name or one whose length falls outside 4 to 16
     * characters inclusive. For example, "abc" (3) fails the first length check and a 17-character
     * name fails the second, while a 4- or 16-character name passes.
     */
    private boolean checkName() {
        if (TextUtils.isEmpty(user_name.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.nickname_empty));
            return false;
        }

        if (user_name.getText().toString().length() < 4) {
            ToastHelper.toast(getResources().getString(R.string.nickname_limit4));
            return false;
        }

        if (user_name.getText().toString().length() > 16) {
            ToastHelper.toast(getResources().getString(R.string.nickname_limit16));
            return false;
        }

        return true;
    }

    @OnClick({R.id.show_pwd, R.id.area_code, R.id.goto_login, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_code: //区号
                TCAgent.onEvent(RegisterActivity.this, "注册", "国家区号");
                startActivity(new Intent(RegisterActivity.this, GetCountryCodeActivity.class));
                break;
            case R.id.show_pwd:
                TCAgent.onEvent(RegisterActivity.this, "注册", "眼睛");

                // By the time the click reaches here the toggle has already flipped, so checked
                // means the user just asked to see the password.
                if (show_pwd_btn.isChecked()) {
                    pwd_num.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示明文密码
                } else {// 否则隐藏密码
                    pwd_num.setTransformationMethod(PasswordTransformationMethod.getInstance());// 显示暗文密码
                }

                // Changing the transformation can move the cursor, so it is set back after the
                // last character when the text is a Spannable.
                CharSequence text = pwd_num.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());// 设置光标在文本框最后位置
                }

                break;
            case R.id.next:
                // The checks stop at the first failure in the order name, phone, password, each
                // showing one toast. Only when all pass are the values copied into fields, so
                // sendCode always sees the values from the latest successful check.
                if (!checkName())
                    return;

                if (TextUtils.isEmpty(phone_num.getText().toString())) {
                    ToastHelper.toast(getResources().getString(R.string.phone_num_not_empty));
                } else if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                    ToastHelper.toast(getResources().getString(R.string.password_not_empty));
                } else {
                    name = user_name.getText().toString();
                    mobile = phone_num.getText().toString();
                    password = pwd_num.getText().toString();
                    sendCode();
                }
                break;
            case R.id.goto_login:
                TCAgent.onEvent(RegisterActivity.this, "注册", "下一步");

                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode event) {
        if (event != null) {
            // An empty code is ignored, so the defaults or the last picked values stay. For code
            // "44" the label shows "+44" while country holds "44"; short_name is taken from the
            // same event even if it carries none.
            if (!TextUtils.isEmpty(event.code)) {
                area_code.setText("+" + event.code);
                country = event.code;
                short_name = event.short_name;
            }
        }
    }

    /**
     * SecurityCodeActivity posts LoginEvent on this same bus after a successful registration,
     * which closes this screen as well, so back navigation does not return to the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent event) {
        if (event != null) {
            finish();
        }
    }

    /**
     * The dialog is shown before the request and dismissed on error, on completion or when a
     * result is delivered.
     */
    private void sendCode() {
        TCAgent.onEvent(RegisterActivity.this, "下一步");

        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(RegisterActivity.this, getResources().getString(R.string.send_verification_code));
        dialog.show();
        // The request runs on the io scheduler and results are observed on the main thread.
        // bindUntilEvent(DESTROY) drops the subscription when this activity is destroyed.
        RetroAdapter.getService().sendCode(mobile, country, "1")
                .compose(this.<ModelBase<com.dortatia.dortatia.model.SellerIdBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base != null)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The dialog is dismissed here; the subscriber's error handler shows
                        // the message.
                        dialog.dismiss();
                    }
                })
                .doOnCompleted(dialog::dismiss)
                .subscribe(base -> {
                    // A null body is filtered out before this point, so a null response only
                    // reaches completion, which dismisses the dialog without a toast or
                    // navigation.
                    dialog.dismiss();
                    // Only code 100 counts as success. Any other code shows the server's message,
                    // and + "" turns a null message into the text "null".
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.verification_code_sent));
                        Intent intent = new Intent(RegisterActivity.this, SecurityCodeActivity.class);

                        // These extra keys are the ones SecurityCodeActivity.initView reads back.
                        intent.putExtra("name", name);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("password", password);
                        intent.putExtra("country", country);
                        intent.putExtra("short_name", short_name);

                        startActivity(intent);
                    } else {
                        ToastHelper.toast(base.getMsg() + "");
                    }
                }, e -> {
                    // Runs after doOnError has already dismissed the dialog.
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        UEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }


}
