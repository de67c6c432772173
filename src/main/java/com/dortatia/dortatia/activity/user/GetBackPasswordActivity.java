/*
 * Resets a password in two steps inside one activity. The first panel collects the phone number
 * and SMS code, the second collects the new password, and the switch between them only changes
 * visibility. next stores the code and phone number in fields and moves to the second panel
 * without contacting the server. confirm then sends phone, code, new password and the country
 * field in a single request. A country-code event updates both the shown area code and the country
 * field, and get_code requests an SMS code with a 60-second countdown.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetBackPasswordActivity extends BaseNewActivity {
    /**
     * These four are not bound by id, because both panels contain views with the same toolbar ids;
     * initView finds each one inside its own panel.
     */
    Toolbar toolbar1;
    TextView toolbar_title1;
    Toolbar toolbar2;
    TextView toolbar_title2;
    @Bind(R.id.setnewpwd_layout)
    View setnewpwd_layout;
    @Bind(R.id.getbackpwd_layout)
    View getbackpwd_layout;
    @Bind(R.id.area_code)
    TextView area_code;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.next)
    TextView next;

    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.pwd_num)
    EditText pwd_num;
    @Bind(R.id.prompt_text)
    TextView prompt_text;

    @Bind(R.id.telphone_num)
    EditText telphone_num;
    @Bind(R.id.password_num)
    EditText password_num;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.show_pwd)
    ToggleButton show_pwd;

    /**
     * Country code without '+', sent by setNewPwd. It stays "86" until onEvent receives a
     * non-empty code.
     */
    private String country = "86";
    /**
     * mobile, code and new_pwd are copied from the inputs when next and confirm are pressed, so
     * later edits to the first panel do not reach setNewPwd.
     */
    private String mobile;
    private String code;
    private String new_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getbackpwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        UEventBus.getEventBus().register(this);
        // Both panels hold a view with id toolbar, so each lookup is scoped to one panel.
        // findViewById on the activity would return only the first match.
        toolbar1 = (Toolbar) getbackpwd_layout.findViewById(R.id.toolbar);
        toolbar2 = (Toolbar) setnewpwd_layout.findViewById(R.id.toolbar);
        toolbar_title1 = (TextView) getbackpwd_layout.findViewById(R.id.toolbar_title);
        toolbar_title2 = (TextView) setnewpwd_layout.findViewById(R.id.toolbar_title);
        initToolbar();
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

    /**
     * The first toolbar's back arrow leaves the screen. The second one returns to the first panel
     * without clearing anything, so the entered phone and code stay in place.
     */
    private void initToolbar() {
        toolbar1.setNavigationOnClickListener(view -> finish());
        toolbar2.setNavigationOnClickListener(view -> {
            getbackpwd_layout.setVisibility(View.VISIBLE);
            setnewpwd_layout.setVisibility(View.GONE);
            toolbar1.setVisibility(View.VISIBLE);
            toolbar_title1.setVisibility(View.VISIBLE);
            toolbar2.setVisibility(View.GONE);
            toolbar_title2.setVisibility(View.GONE);
        });
        toolbar_title1.setText(getResources().getString(R.string.retrieve_password));
        toolbar_title2.setText(getResources().getString(R.string.set_new_password));
        // Starting state: only the first panel's toolbar and title are visible.
        toolbar1.setVisibility(View.VISIBLE);
        toolbar_title1.setVisibility(View.VISIBLE);
        toolbar2.setVisibility(View.GONE);
        toolbar_title2.setVisibility(View.GONE);
    }

    @OnClick({R.id.area_code, R.id.next, R.id.get_code, R.id.confirm, R.id.show_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code:
                Intent intent = new Intent(this, GetCountryCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.next:
                // Only emptiness is checked here; the code is not checked with the server until
                // setNewPwd sends it.
                if (!check_phoneNum())
                    return;
                if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                    ToastHelper.toast(getResources().getString(R.string.input_verification_code));
                    return;
                }
                code = pwd_num.getText().toString().trim();
                toolbar1.setVisibility(View.GONE);
                getbackpwd_layout.setVisibility(View.GONE);

                toolbar2.setVisibility(View.VISIBLE);
                setnewpwd_layout.setVisibility(View.VISIBLE);
                toolbar_title2.setVisibility(View.VISIBLE);
                toolbar_title1.setVisibility(View.GONE);
                mobile = phone_num.getText().toString();
                prompt_text.setText(String.format(getString(R.string.please_check), mobile));
                prompt_text.setVisibility(View.GONE);
                break;
            case R.id.get_code:
                sendCode();
                break;
            // confirm depends on next having filled mobile and code. The button sits on the second
            // panel, which is only shown after next.
            case R.id.confirm:
                if (TextUtils.isEmpty(password_num.getText().toString())) {
                    ToastHelper.toast(getResources().getString(R.string.please_enter_original_password));
                    return;
                }
                new_pwd = password_num.getText().toString();
                setNewPwd();
                break;
            case R.id.show_pwd://切换显示密码
                // Checked shows the password as plain text and unchecked masks it. The selection
                // is then set to the end of the text so the cursor sits after the last character.
                if (show_pwd.isChecked()) {
                    password_num.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password_num.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Editable encyBag = password_num.getText();
                if (encyBag instanceof Spannable) {
                    Spannable spanText = (Spannable) encyBag;
                    Selection.setSelection(spanText, spanText.length());
                }
                break;
        }
    }

    /**
     * country comes from the field, not from area_code's text. Null responses are filtered out and
     * show nothing. Code 100 shows a success toast and closes the screen; any other code shows the
     * server's message and keeps the second panel open.
     */
    private void setNewPwd() {
        RetroAdapter.getService().setNewPwd(mobile, code, new_pwd, country)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(publicModel -> publicModel != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.modify_success));
                        finish();
                    } else
                        ToastHelper.toast("" + base.getMsg());
                }, e -> {
                    ToastHelper.toast("网络错误");
                });
    }

    /**
     * Requests an SMS code with the fixed type argument "5". substring(1) drops area_code's
     * leading '+', added by onEvent, so that text must not be empty. This request reads
     * area_code's text while setNewPwd reads the country field; onEvent updates both together.
     */
    private void sendCode() {
        if (!check_phoneNum())
            return;
        RetroAdapter.getService().sendCode(phone_num.getText().toString(),
                area_code.getText().toString().substring(1), "5")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(publicModel -> publicModel != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast(getResources().getString(R.string.verification_code_sent));
                        setsendCodeButton();
                    } else
                        ToastHelper.toast("" + base.getMsg());
                }, e -> {
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /**
     * Tick n becomes 60 - n, and take(61) yields 60 down to 0. At 0 the button becomes clickable
     * again and gets its original label back. If DESTROY arrives first, the countdown ends early
     * without restoring the button.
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
                }).take(61)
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
     * Updates the shown code and the country field together; a null event or an empty code changes
     * neither.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode event) {
        if (event != null && !TextUtils.isEmpty(event.code)) {
            area_code.setText("+" + event.code);
            country = event.code;
        }
    }

    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.agent_input_phone));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView before the base class tears down.
        UEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }
}
