/*
 * Logs a user in with a phone number and an SMS code, and passes along openid, unionid and
 * wx_user_token extras from the Intent that started the screen. The user picks a country code on
 * another screen, and onEvent receives it. getCode asks the server for an SMS code and starts a
 * 60-second countdown before another can be requested. login sends the phone, code, country code
 * and Intent extras. On success it saves the returned user, posts two login notifications and
 * closes. Every network and countdown stream is tied to the DESTROY event, and initView relies on
 * the view fields already being bound.
 */
package com.dortatia.dortatia.activity.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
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

public class BindActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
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
    @Bind(R.id.txt_protocol)
    TextView txt_protocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView() {
        initToolBar();
        // onEvent is the only place in this class that changes area_code's text, so this
        // registration is what lets a chosen country code reach the screen.
        UEventBus.getEventBus().register(this);
        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // The picker is only started here and no result is read back; the new code arrives later
        // through onEvent.
        area_code.setOnClickListener(view -> {
            Intent intent = new Intent(this, GetCountryCodeActivity.class);
            startActivity(intent);
        });
        txt_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(BindActivity.this, "http://m.maker.example/app/user_agreement/", "", false);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initData() {

    }

    private void initToolBar() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.bind_account));
    }

    /**
     * Requests an SMS code for the entered number, passing a fixed type argument. substring(1)
     * drops area_code's first character, the '+' that onEvent prepends, so "+86" is sent as "86".
     * That text must not be empty, or substring throws. Null responses are filtered out and show
     * nothing.
     */
    private void getCode() {
        if (!check_phoneNum())
            return;
        RetroAdapter.getService().sendCode(phone_num.getText().toString(), area_code.getText().toString().substring(1), "3")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(publicModel -> publicModel != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.verification_code_sent));
                        // The countdown starts only after the server confirms with code 100, so a
                        // rejected or failed request leaves get_code clickable.
                        setsendCodeButton();
                    } else
                        ToastHelper.toast("" + base.getMsg());
                }, e -> {
                    // Transport and parsing failures arrive here rather than in the code check
                    // above.
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /**
     * Locks get_code and counts down once per second. interval emits 0, 1, 2 and so on, starting
     * at once, and map turns tick n into 60 - n. take(61) stops after tick 60, so the label shows
     * 60 down to 1, and the 61st value, 0, restores the button. Example: after 15 seconds the tick
     * is 15 and the label reads 45 followed by the retrieve_seconds text.
     */
    private void setsendCodeButton() {
        get_code.setClickable(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                })
                .take(61)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer seconds) {
                        if (seconds != 0)
                            get_code.setText(seconds + getResources().getString(R.string.retrieve_seconds));
                        else {
                            get_code.setClickable(true);
                            get_code.setText(getResources().getString(R.string.get_verification_code));
                        }
                    }
                });
    }

    /**
     * Only emptiness is checked, with a toast on failure; no format or length rule applies.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.agent_input_phone));
            return false;
        }
        return true;
    }

    /**
     * Both input checks run before the dialog is created, so a rejected input never leaves a
     * dialog showing. The three extras are read from the launching Intent on every call, and
     * getStringExtra gives null for any that was not supplied.
     */
    private void login() {
        if (!check_phoneNum())
            return;
        if (TextUtils.isEmpty(pwd_num.getText())) {
            ToastHelper.toast(getResources().getString(R.string.input_verification_code));
            return;
        }
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "正在登录中...");
        dialog.show();
        RetroAdapter.getService().codeLogin(phone_num.getText().toString(), pwd_num.getText().toString(),
                area_code.getText().toString().substring(1),getIntent().getStringExtra("openid"),
                getIntent().getStringExtra("unionid"),getIntent().getStringExtra("wx_user_token"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<UserInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(userInfoModelBase -> userInfoModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    // When the filter drops a null response, onNext never runs and only
                    // onCompleted fires, which still closes the dialog.
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    // The progress dialog is dismissed on a result, an error and completion.
                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastHelper.toast("网络错误");
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> userInfoModelBase) {
                        dialog.dismiss();
                        // Only code 100 is success. The user data is saved before either
                        // notification is posted, so the session exists by the time anyone is told
                        // of the login. Any other code keeps the screen open and shows the
                        // server's message.
                        if (userInfoModelBase.getCode() == 100) {
                            ToastHelper.toast(getResources().getString(R.string.login_ok));
                            UserSessionUtil.saveUserInfo(userInfoModelBase.getData());
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                            // This second notification goes through the library's default EventBus
                            // rather than UEventBus, as an EventMessage with code 21.
                            EventBus.getDefault().post(new EventMessage(21, ""));
                            finish();
                        } else
                            ToastHelper.toast(userInfoModelBase.getMsg());
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view can be updated directly. Null
     * events and empty codes are ignored. A code of 86 is shown as +86, which getCode and login
     * later strip back to 86.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode event) {
        if (event != null && !TextUtils.isEmpty(event.code))
            area_code.setText("+" + event.code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every view field, so nothing may touch the views after this. The network
        // requests and the countdown above stop at DESTROY through bindUntilEvent.
        ButterKnife.unbind(this);
        // Undoes the registration made in initView.
        UEventBus.getEventBus().unregister(this);
    }
}
