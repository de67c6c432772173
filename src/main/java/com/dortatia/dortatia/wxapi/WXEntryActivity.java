package com.dortatia.dortatia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.BindActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.WxData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.share.wxapi.WXHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives WeChat's answer to WXHelper's sign-in request. An authorised answer's code is sent to
 * the server: an account bound to a phone is logged in, another goes to BindActivity to bind one.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started by anything but WeChat's answer, it has nothing to do.
        if (!WXHelper.INSTANCE.getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXHelper.INSTANCE.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied (-4) or cancelled (-2) sign-ins, and answers to other requests, only close.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            wxLogin(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void wxLogin(String code) {
        RetroAdapter.getService().getWxCodeLogin(code)
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100 && base.getData() != null) {
                        onLogin(base.getData());
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastHelper.toast("网络错误");
                    finish();
                }, this::finish);
    }

    /**
     * A user with a phone is saved as a login is; without one, BindActivity binds a phone with
     * the extras it reads.
     */
    private void onLogin(WxData data) {
        if (data.getMobile() != null && !TextUtils.isEmpty(data.getMobile().getMobile())) {
            ToastHelper.toast(getResources().getString(R.string.login_ok));
            UserSessionUtil.saveUserInfo(data);
            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
            EventBus.getDefault().post(new EventMessage(21, ""));
        } else {
            Intent intent = new Intent(this, BindActivity.class);
            intent.putExtra("openid", data.getOpenid());
            intent.putExtra("unionid", data.getUnionid());
            intent.putExtra("wx_user_token", data.getWx_user_token());
            startActivity(intent);
        }
    }
}
