/*
 * Phone-plus-verification-code login screen whose buttons request a code, log in, pick a country
 * code, open registration or password recovery, or start WeChat login. Requesting a code calls
 * sendCode and, on a 100 reply, locks the button for a 60-second countdown. Logging in shows a
 * progress dialog, calls codeLogin, and on success saves the returned user info and posts login
 * events. The area-code label is shared state: the country picker reaches back through a
 * GetCountryCode event, and both network calls send its text minus the first character. Every Rx
 * chain is bound to the fragment's DESTROY event.
 */
package com.dortatia.dortatia.fragment.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetBackPasswordActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.activity.user.RegisterActivity;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.wxapi.WXHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 *  验证码登录Fragment
 */
public class SecurityCodeLogin extends BaseFragment {

    @Bind(R.id.area_code)
    TextView area_code;
    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.pwd_num)
    EditText pwd_num;
    @Bind(R.id.login)
    TextView login_text;
    @Bind(R.id.goto_register)
    TextView goto_register;
    @Bind(R.id.getback_pwd)
    TextView getback_pwd;

    @Bind(R.id.weixin_login)
    ImageView weixin_login;

    private ViewGroup rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is kept in rootView and reused if the view is created again for the
        // same instance, so inflation runs once while binding and registration below run on every
        // call.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_securitycode_login, container, false);
        }
        ButterKnife.bind(this, rootView);
        // Registration is what lets onEvent receive the chosen country code; onDestroy undoes it.
        UEventBus.register(this);

        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录", "验证码登录");
                login();
            }
        });

        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        // The picker activity returns no result here; its choice arrives later through onEvent.
        area_code.setOnClickListener((view) ->
                getActivity().startActivity(new Intent(getContext(), GetCountryCodeActivity.class)));


        goto_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), RegisterActivity.class));
            }
        });

        getback_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录", "忘记密码");
                getActivity().startActivity(new Intent(getContext(), GetBackPasswordActivity.class));
            }
        });
        weixin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录", "验证码登录");
                WXHelper.INSTANCE.loginWeixin();
            }
        });
        return rootView;
    }


    private void getCode() {
        if (!check_phoneNum()) {
            return;
        }
        // substring(1) drops the leading "+" that onEvent adds, so a label of "+86" sends "86";
        // the label must hold at least one character. The "3" is passed through as given.
        RetroAdapter.getService().sendCode(phone_num.getText().toString(), area_code.getText().toString().substring(1), "3")
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // 100 is the success code here and in login; any other code shows the server's
                    // message, and the empty-string concatenation turns an absent message into the
                    // text "null".
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast("" + base.getMsg());
                    }
                }, e -> ToastHelper.toast("网络错误"));

    }

    private void setsendCodeButton() {
        // Disabling clicks first stops a second tap from starting a parallel countdown while this
        // one runs.
        get_code.setClickable(false);
        // Emits 0, 1, 2, ... one second apart; map turns tick n into 60 - n and take(61) keeps
        // ticks 0 through 60, so the label counts 60 down to 1 and tick 60 yields 0, which
        // re-enables the button about a minute later.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return (int) (60 - aLong);
                    }
                })
                .take(61)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer != 0) {
                            get_code.setText(integer + "秒后重新获取");
                        } else {
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                        }
                    }
                });
    }

    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }
        return true;
    }


    private void login() {
        if (!check_phoneNum()) {
            return;
        }
        // The code is checked after the phone number, so an empty phone is reported first when
        // both are empty.
        if (TextUtils.isEmpty(pwd_num.getText())) {
            ToastHelper.toast("请输入验证码");
            return;
        }

        // The dialog is dismissed in onNext, onError and onCompleted. Each exit path has to close it.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(getContext(), "正在登录中...");
        dialog.show();

        // Same area-code rule as getCode: the first character of the label is dropped before
        // sending.
        RetroAdapter.getService().codeLogin(phone_num.getText().toString(), pwd_num.getText().toString(), area_code.getText().toString().substring(1))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastHelper.toast("网络错误");
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> base) {
                        dialog.dismiss();
                        if (base.getCode() == 100) {
                            ToastHelper.toast("登录成功");

                            // The 21 is passed as given; this post goes to the default EventBus,
                            // while LoginEvent below goes through UEventBus.
                            EventBus.getDefault().post(new EventMessage(21, ""));

                            // The save call is made before LoginEvent is posted.
                            UserSessionUtil.saveUserInfo(base.getData());
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                        } else {
                            ToastHelper.toast(base.getMsg());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode e) {
        // Null events or blank codes leave the label untouched; otherwise a "+" is prefixed, which
        // the substring(1) calls above strip again.
        if (e != null && !TextUtils.isEmpty(e.code)) {
            area_code.setText("+" + e.code);
        }
    }


    @Override
    public void onDestroy() {
        // Clears the bound views and stops event delivery before the superclass tears down;
        // rootView itself is kept.
        ButterKnife.unbind(this);
        UEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }
}
