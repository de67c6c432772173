/*
 * Runs a screen where the user enters a phone number and a verification code, ticks two checkboxes
 * and submits them to a certify call. setContentView binds the views and wires the listeners, and
 * every text watcher and checkbox listener routes to setNext, which enables or disables the submit
 * view. get_code requests a code through RetroAdapter and then starts a 60-second countdown that
 * blocks repeat requests. The submit view calls doRenzhen, which on success saves the returned
 * passport, posts an event and closes the screen. The network and timer streams are bound to the
 * DESTROY event, so they stop with the activity.
 */
package com.dortatia.dortatia.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IdentificationActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.get_code)
    TextView get_code;
    @Bind(R.id.phone_num)
    EditText phone_num;
    @Bind(R.id.phone_code)
    EditText phone_code;
    @Bind(R.id.txt_renzheng)
    TextView txt_renzheng;
    @Bind(R.id.dortatia_pro)
    TextView dortatia_pro;
    @Bind(R.id.txt_sm2)
    TextView txt_sm2;
    @Bind(R.id.checkbox_pro1)
    CheckBox checkbox_pro1;
    @Bind(R.id.checkbox_pro)
    CheckBox checkbox_pro;

    /**
     * Holds the submit view's background as the layout first gave it, so setNext can put it back
     * whenever the form stops being complete.
     */
    private Drawable renzhengBackground;

    @Override
    protected void setContentView() {
        // Inflating the layout must come first and ButterKnife.bind second, because every later
        // step reads the bound fields. setListener runs last, and after it any edit or checkbox
        // change re-evaluates the submit state.
        setContentView(R.layout.activity_renzheng);
        ButterKnife.bind(this);
        initToolbar();
        setTextmid2();
        setCode();
        setXieyi();
        setListener();
    }

    private void setListener() {
        // This is captured before any listener is added, so the saved drawable is the layout's own
        // and not the blue one that setNext may set later.
        renzhengBackground = txt_renzheng.getBackground();
        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does any work. Each edit of either field re-checks the
                // whole form rather than tracking which field changed.
                setNext();
            }
        });

        phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNext();
            }
        });


        checkbox_pro1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both checking and unchecking a box call setNext.
                setNext();
            }
        });

        checkbox_pro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNext();
            }
        });

    }

    /**
     * Enables submit only when the phone number and the code are both non-empty after trimming and
     * both checkboxes are checked; a code of only spaces trims to empty and keeps submit disabled.
     * In the enabled case it sets the blue background and a click listener that calls doRenzhen,
     * then returns early. Every other case falls through, restoring the saved background and
     * clearing the listener so the view does nothing when tapped.
     */
    private void setNext() {
        if (!TextUtils.isEmpty(phone_num.getText().toString().trim()) && !TextUtils.isEmpty(phone_code.getText().toString().trim())) {
            if (checkbox_pro.isChecked() && checkbox_pro1.isChecked()) {
                txt_renzheng.setBackgroundResource(R.drawable.bg_tuoyuan_blue);
                txt_renzheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRenzhen();
                    }
                });
                return;
            }
        }
        txt_renzheng.setBackgroundDrawable(renzhengBackground);
        txt_renzheng.setOnClickListener(null);
    }


    private void setTextmid2() {
        SpannableStringBuilder builder = new SpannableStringBuilder("据美国证监会（SEC） Regulation S规定，国际投资人无须提交敏感的收入信息，无须通过繁琐的合格投资人认证，即可直接参加投资。美国投资人（美国公民、绿卡持有人、在美国工作或在美国定居）必须认证为合格投资者。");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // Colours characters from index 0 up to, but not including, 68 red. The end index is
        // fixed, so changing the text above changes which part ends up red.
        builder.setSpan(redSpan, 0, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_sm2.setText(builder);
    }

    private void setXieyi() {

        dortatia_pro.setText("《示例用户服务协议》");
        dortatia_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openCommonWebView(IdentificationActivity.this, "http://m.sample-app.example/app/user_agreement/", "示例用户服务协议", false);
            }

        });
    }

    //发送验证码
    private void setCode() {
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    //点击发送验证码时
    private void getCode() {
        // Stops before any request when the number field is empty; check_phoneNum shows the prompt
        // itself.
        if (!check_phoneNum()) {
            return;
        }
        // The trimmed number is sent with two fixed arguments, "86" and "11". The request runs on
        // the io scheduler and results come back on the main thread, so the toast and countdown
        // update views on the UI thread. Null responses are dropped by the filter, and the
        // subscription ends when the activity is destroyed.
        RetroAdapter.getService().sendCode(phone_num.getText().toString().trim(), "86", "11")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // A code of 100 counts as success and starts the countdown. Any other code
                    // shows the server's message, and + "" turns a null message into the text
                    // "null" rather than passing null.
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast(base.getMsg() + "");
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    //投资者认证
    private void doRenzhen() {
        // Uses the same threading and lifetime as getCode, but the code field is sent without
        // trimming. On failure the error is only printed, so the user sees nothing.
        RetroAdapter.getService().getHomeCertify(phone_num.getText().toString().trim(), phone_code.getText().toString())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        // On success the passport from the response data is stored and event 21 is
                        // posted with an empty string on the default EventBus for whatever
                        // subscribers handle it. The screen then closes.
                        UserSessionUtil.saveUserInfo(base.getData().getPassport());
                        EventBus.getDefault().post(new EventMessage(21, ""));
                        finish();

                    } else {

                        ToastHelper.toast(base.getMsg() + "");

                    }
                }, Throwable::printStackTrace);
    }

    //点击发送验证码后，设置间隔时间
    private void setsendCodeButton() {
        // Clicks are blocked first so that a second request can't start during the wait. interval
        // emits 0, 1, 2 and so on each second, starting at once, and map turns tick n into 60 − n.
        // take(61) keeps ticks 0 through 60, so the label reads 60 down to 1 and the stream
        // completes right after the value 0.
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
                    public void onNext(Integer integer) {
                        // The final value, 0, restores clickability and the original label instead
                        // of showing a zero count.
                        if (integer != 0) {
                            get_code.setText(integer + "秒后重新获取");
                        } else {
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                        }
                    }
                });
    }

    /**
     * Shows a prompt and returns false when the field is empty. Any other text returns true,
     * including text made only of spaces.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }
        return true;
    }


    private void initToolbar() {
        toolbar_title.setText("投资者认证");
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // Unbinding runs after super and clears the bound view fields through the generated
        // binder.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
