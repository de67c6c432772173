/*
 * Lets the user enter the texted verification code, accept the registration agreement and create
 * the account with the details RegisterActivity passed in its Intent. initView reads those extras,
 * fills the prompt with the phone number and attaches click handlers to the register button and
 * agreement link. register validates the code and checkbox, disables the button and sends all
 * fields to the server. On success it stores the returned user, announces the login on two event
 * buses and closes this screen.
 */
package com.dortatia.dortatia.activity.user;

import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecurityCodeActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.prompt_text)
    TextView prompt_text;
    @Bind(R.id.protocol)
    TextView protocol;
    @Bind(R.id.cb_agreement)
    CheckBox cb_agreement;

    /**
     * Copied from the Intent extras in initView under the same keys RegisterActivity.sendCode
     * writes; a missing extra leaves the field null.
     */
    private String name;
    private String mobile;
    private String password;
    private String country;
    private String short_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_securitycode;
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
    protected void initView() {
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            mobile = getIntent().getStringExtra("mobile");
            // String.format places mobile into the please_check text, and a null mobile is printed
            // as "null".
            prompt_text.setText(String.format(getString(R.string.please_check), mobile));

            password = getIntent().getStringExtra("password");
            country = getIntent().getStringExtra("country");
            short_name = getIntent().getStringExtra("short_name");
        }

        initToolBar();

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        // Opens the agreement page in CommonWebViewActivity with a fixed title.
        protocol.setOnClickListener(v -> {
            CommonWebViewActivity.openCommonWebView(SecurityCodeActivity.this, "http://m.sample-host.example/app/secret_agreement/", "注册协议", false);
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Finishes the screen on any non-null LoginEvent delivered through a bus it is registered
     * with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent event) {
        if (event != null) {
            finish();
        }
    }

    /***
     * 注册
     */
    private void register() {
        // Both checks return before the dialog is created or the button disabled, so a failed
        // check leaves the screen ready for another tap.
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastHelper.toast(getResources().getString(R.string.verification_code_not_empty));
            return;
        }

        if (!cb_agreement.isChecked()) {
            ToastHelper.toast(getResources().getString(R.string.please_tick_agreement));
            return;
        }

        //短信验证并注册
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(SecurityCodeActivity.this, getResources().getString(R.string.register) + "...");
        // Disabled while the request is in flight so repeated taps cannot submit twice. onError,
        // onNext and onCompleted re-enable it.
        register.setEnabled(false);
        dialog.show();
        // The code is read from the field at submit time rather than stored.
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, and a
        // null result is filtered out so the stream only completes.
        RetroAdapter.getService().register(name, mobile, code.getText().toString(), password, country, short_name)
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<UserInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        register.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        register.setEnabled(true);
                    }

                    @Override
                    public void onNext(ModelBase<UserInfo> base) {
                        dialog.dismiss();
                        register.setEnabled(true);
                        // Only code 100 counts as success. Any other code dismisses the dialog and
                        // re-enables the button with no message.
                        if (base.getCode() == 100) {
                            ToastHelper.toast(getResources().getString(R.string.register_success));
                            UserSessionUtil.saveUserInfo(base.getData());
                            // RegisterActivity subscribes to this bus and finishes on LoginEvent,
                            // so both registration screens close. The EventMessage goes to the
                            // default EventBus instead.
                            UEventBus.getEventBus().post(new DortatiaEventBus.LoginEvent());
                            EventBus.getDefault().post(new EventMessage(21, ""));
                            finish();
                        }
                    }
                });
    }

    private void initToolBar() {
        // Back navigation simply finishes, returning to RegisterActivity unless it has already
        // closed.
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.register));
    }

}
