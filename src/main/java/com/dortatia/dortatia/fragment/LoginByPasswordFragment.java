/*
 * Runs phone-and-password login: the user fills the phone and password fields, may pick an area
 * code through GetCountryCodeActivity, and login() sends all three to the server. The picked code
 * comes back as a GetCountryCode bus event that onEvent writes into the area-code label, which
 * login later reads. The fragment registers on UEventBus in initView and unregisters in onDestroy,
 * so it receives those events only between the two calls. On a success code the user data is
 * saved, login events are posted and the host activity closes.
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

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByPasswordFragment extends BaseNewFragment {

    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.iv_pwd_icon)
    ImageView ivPwdIcon;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_area_code)
    TextView tvAreaCode;

    public static LoginByPasswordFragment newInstance() {
        return new LoginByPasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_password;
    }

    @Override
    protected void initView(View rootView) {
        UEventBus.register(this);


        // No result is awaited here; the chosen code arrives through onEvent.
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
     * Checks run in order, so with both fields empty only the phone prompt shows, and no dialog or
     * request is made.
     */
    public void login() {
        if (TextUtils.isEmpty(phoneNum.getText())) {
            showToast(getResources().getString(R.string.agent_input_phone));
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText())) {
            showToast(getResources().getString(R.string.login_hint_password));
            return;
        }
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(getContext(), getResources().getString(R.string.login_ing));
        progressDialog.show();
        // substring(1) drops the leading "+" that onEvent writes, so the label must keep that
        // prefix. bindUntilEvent drops the response once the fragment is destroyed, and doOnError
        // and doOnCompleted dismiss the dialog on failure or when no answer is left.
        RetrofitClient.Companion.getInstance().getService()
                .passWordLogin(phoneNum.getText().toString(), etPwd.getText().toString(), tvAreaCode.getText().toString().substring(1))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(userInfoModelBase -> userInfoModelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> progressDialog.dismiss())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(userInfoModelBase -> {
                    progressDialog.dismiss();
                    // Only code 100 counts as success; any other code shows the server's message
                    // and leaves the screen open.
                    if (userInfoModelBase.getCode() == 100) {
                        UserSessionUtil.saveUserInfo(userInfoModelBase.getData());
                        showToast(getResources().getString(R.string.login_ok));
                        // These two EventMessage posts go to the default EventBus, separate from
                        // the UEventBus LoginEvent below.
                        EventBus.getDefault().post(new EventMessage(18, ""));
                        EventBus.getDefault().post(new EventMessage(21, ""));
                        UserSessionUtil.saveUserInfo(userInfoModelBase.getData());
                        UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                        // Closing the host activity ends the login screen once the session is
                        // saved.
                        getActivity().finish();
                    } else {
                        showToast(userInfoModelBase.getMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    showToast("" + e.getMessage());
                });
    }

    /**
     * Runs on the main thread because it edits the label; a null event or an empty code leaves the
     * label as it was.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops country-code events from reaching the fragment after it is
        // destroyed.
        UEventBus.getEventBus().unregister(this);
    }
}
