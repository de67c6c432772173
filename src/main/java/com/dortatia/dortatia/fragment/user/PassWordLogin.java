/*
 * Lets a user sign in with phone number, password and country code, or go to registration,
 * password recovery, country code picking or WXHelper login. onCreateView binds the views,
 * registers with UEventBus and wires each control, and most controls log an event through TCAgent
 * first. The chosen country code comes back as a GetCountryCode event that onEvent writes into
 * area_code, and login sends that label's value with the other fields. onDestroy unbinds and
 * unregisters.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @ Describe : 密码登录
 */
public class PassWordLogin extends BaseFragment {

    @Bind(R.id.login)
    TextView login_text;

    @Bind(R.id.phone_num)
    EditText phone_num;

    @Bind(R.id.pwd_num)
    EditText pwd_num;

    @Bind(R.id.area_code)
    TextView area_code;

    @Bind(R.id.goto_register)
    TextView goto_register;

    @Bind(R.id.getback_pwd)
    TextView getback_pwd;

    @Bind(R.id.weixin_login)
    ImageView weixin_login;


    /**
     * Cached so a recreated view reuses the first inflated hierarchy; the fields are rebound each
     * time.
     */
    private ViewGroup rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_password_login, container, false);
        }
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroy; without this registration onEvent would never
        // receive the chosen country code.
        UEventBus.register(this);
        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录","密码登录");
                login();
            }
        });

        // The picker is started without startActivityForResult; the code is applied only when a
        // GetCountryCode event reaches onEvent.
        area_code.setOnClickListener(v -> getActivity().startActivity(new Intent(getContext(), GetCountryCodeActivity.class)));

        goto_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录","立即注册");
                getActivity().startActivity(new Intent(getContext(), RegisterActivity.class));
            }
        });

        getback_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录","忘记密码");
                getActivity().startActivity(new Intent(getContext(), GetBackPasswordActivity.class));
            }
        });

        weixin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(getContext(), "登录","微信登录");
                WXHelper.INSTANCE.loginWeixin();
            }
        });
        return rootView;
    }



    /**
     * Event:获取国家编号后回调.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode getCountryCode) {
        // Null events and empty codes are ignored, so the label keeps its previous value; a code
        // of 44 is shown as +44.
        if (getCountryCode != null && !TextUtils.isEmpty(getCountryCode.code)) {
            area_code.setText("+" + getCountryCode.code);
        }
    }

    private void login() {
        // Checks run in order and stop at the first empty field, so with both fields blank only
        // the phone number prompt appears.
        if (TextUtils.isEmpty(phone_num.getText())) {
            ToastHelper.toast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd_num.getText())) {
            ToastHelper.toast("请输入密码");
            return;
        }
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(getContext(), "正在登录中...");
        progressDialog.show();
        // substring(1) drops the leading plus that onEvent adds, so "+44" is sent as "44"; the
        // label must hold at least one character.
        RetroAdapter.getService().passWordLogin(phone_num.getText().toString(), pwd_num.getText().toString(), area_code.getText().toString().substring(1)).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(result -> result != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(progressDialog::dismiss)
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastHelper.toast("网络错误");
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> result) {
                        progressDialog.dismiss();
                        // Only code 100 counts as success; any other code shows the server's
                        // message. On success the default EventBus gets an EventMessage before the
                        // user info is saved, and then UEventBus gets a LoginEvent.
                        if (result.getCode() == 100) {
                            ToastHelper.toast("登录成功");
                            EventBus.getDefault().post(new EventMessage(21, ""));
                            UserSessionUtil.saveUserInfo(result.getData());
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                        } else {
                            ToastHelper.toast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unbinding and unregistering happen only here, when the fragment is destroyed, so the
        // view references and event delivery last past onDestroyView.
        ButterKnife.unbind(this);
        UEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }
}
