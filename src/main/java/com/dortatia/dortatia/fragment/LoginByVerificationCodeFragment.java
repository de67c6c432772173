/*
 * Runs phone-and-code login. Tapping the get-code label checks the phone field and asks the server
 * to send a code; on success the label is disabled and counts down sixty seconds before it can be
 * tapped again. login() then sends phone, code and area code and, on a success code, saves the
 * user, posts login events and closes the activity. It registers on UEventBus in initView, takes
 * the area code from GetCountryCode events, and in onDestroy unregisters and stops the countdown.
 */
package com.dortatia.dortatia.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.UserInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginByVerificationCodeFragment extends BaseNewFragment {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.iv_pwd_icon)
    ImageView ivPwdIcon;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_area_code)
    TextView tvAreaCode;
    /**
     * Holds the running countdown; it stays null until a code has been sent, which is why
     * onDestroy checks it.
     */
    private Subscription mSubscription;

    public static LoginByVerificationCodeFragment newInstance() {
        return new LoginByVerificationCodeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_verification_code;
    }

    @Override
    protected void initView(View rootView) {
        UEventBus.register(this);
        tvAreaCode.setOnClickListener(view -> startActivity(new Intent(getContext(), GetCountryCodeActivity.class)));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_blue)
                .init();
    }

    /**
     * Phone is checked before code, so a blank form prompts for the account first and sends
     * nothing.
     */
    public void login() {

        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast(getResources().getString(R.string.login_hint_account));
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            showToast(getResources().getString(R.string.input_verification_code));
            return;
        }
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(getContext(), getResources().getString(R.string.login_ing));
        progressDialog.show();
        // This chain has no doOn hooks; the Subscriber below dismisses the dialog in each of its
        // three callbacks.
        RetroAdapter.getService()
                .codeLogin(etPhone.getText().toString(), etCode.getText().toString(), tvAreaCode.getText().toString().substring(1))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(userInfoModelBase -> userInfoModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    // Runs when the stream ends, including when the filter drops a null response
                    // and onNext never fires.
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on failure too, and the error is logged and shown.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        showToast("" + e.getMessage());
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> userInfoModelBase) {
                        progressDialog.dismiss();
                        // Code 100 is success; any other code shows the server message and keeps
                        // the screen.
                        if (userInfoModelBase.getCode() == 100) {
                            UserSessionUtil.saveUserInfo(userInfoModelBase.getData());
                            showToast(getString(R.string.login_ok));
                            EventBus.getDefault().post(new EventMessage(21, ""));
                            EventBus.getDefault().post(new EventMessage(18, ""));
                            UserSessionUtil.saveUserInfo(userInfoModelBase.getData());
                            // Posts LoginEvent on UEventBus after the two default-bus messages,
                            // then closes the host activity.
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                            getActivity().finish();
                        } else {
                            showToast(userInfoModelBase.getMsg());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UEventBus.getEventBus().unregister(this);

        // Stopping the countdown here keeps onNext from touching the label after the fragment is
        // gone.
        if (this.mSubscription != null)
            this.mSubscription.unsubscribe();
    }

    /**
     * The switch only handles the get-code id; an empty phone shows a toast and sends no request.
     */
    @OnClick(R.id.tv_get_code)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast(getResources().getString(R.string.agent_input_phone));
                    return;
                }
                getVerifycationcode();
                break;
        }
    }

    /**
     * Main-thread delivery allows the label update; a null event or empty code keeps the current
     * label, which must keep its "+" for the substring(1) calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    final public void onEvent(DortatiaEventBus.GetCountryCode countryCode) {
        if (countryCode == null) {
            return;
        }
        if (!TextUtils.isEmpty(countryCode.code)) {
            tvAreaCode.setText("+" + countryCode.code);
        }
    }

    /**
     * 获取手机验证码
     */
    private void getVerifycationcode() {
        // The area code must again start with "+". Failures are printed and shown, and the button
        // stays usable.
        RetroAdapter.getService()
                .sendCode(etPhone.getText().toString(), tvAreaCode.getText().toString().substring(1), "3")
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(data -> data != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only code 100 locks the label and starts the countdown; any other code just
                    // shows the server message.
                    if (data.getCode() == 100) {
                        showToast(getResources().getString(R.string.verification_code_sent));
                        changeSendCodeButtontatus();
                    } else {
                        showToast("" + data.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    showToast("" + e.getMessage());
                });
    }

    /**
     * 获取验证码成功后倒计时，期间禁用点击
     */
    private void changeSendCodeButtontatus() {
        // Blocking taps first means the label cannot start a second send while the countdown runs.
        tvGetCode.setClickable(false);

        // interval emits 0 at once and then one tick per second; map turns tick n into 60 - n, and
        // take(61) keeps ticks 0 to 60, so the label shows 60, 59 ... 1 and then 0 about sixty
        // seconds later, after which the stream completes.
        mSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                })
                .take(61)
                .subscribe(new Subscriber<Integer>() {
                    // Nothing to do on completion: the 0 value has already restored the label.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Any non-zero value shows the seconds left, e.g. 59 followed by the
                        // retrieve_seconds text; 0 re-enables the label and restores its get-code
                        // text.
                        if (integer != 0) {
                            tvGetCode.setText(integer + getResources().getString(R.string.retrieve_seconds));
                        } else {
                            tvGetCode.setClickable(true);
                            tvGetCode.setText(getResources().getString(R.string.get_verification_code));
                        }
                    }
                });
    }
}
