/*
 * Shows a full-width dialog anchored to the top that takes a phone number and, depending on login
 * state and the stored "local" setting, either an SMS code or a name and email, then posts a
 * booking and opens the reservation state screen. show() inflates and wires the views once,
 * registers with the event bus and calls initData() to prefill a logged-in user's area code and
 * mobile. dissMissDialog() is the only place that unregisters, so each show needs a matching
 * dismiss. The visibility of line2 doubles as state: while it is visible submit() demands an SMS
 * code, otherwise non-"cn" locales demand name and email. sendCode() asks for an SMS code and
 * starts a 60-second countdown on its button, and for type "house" the keyboard is opened or
 * closed through short one-shot timers.
 */
package com.dortatia.dortatia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.RxLifecycle;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.ReservationStateActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.BookingData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.SharedPreferencesUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.widget.DialogView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Descripton：预约弹出框
 */
public class AppointmentDialog implements View.OnClickListener, TextWatcher {
    private View mContentView;
    private DialogView mDialogView;
    private Context context;
    /**
     * area_code shows "+" followed by the dialing code; sendCode strips that first character
     * before sending the code to the server.
     */
    private TextView area_code, get_code, submit, line2, code_remind, tel_remind, pwd_num, tv_holder;
    private EditText phone_num,et_name,et_email;
    private RelativeLayout re_email,re_name;
    /**
     * code and country keep these defaults until initData (logged in) or a GetCountryCode event
     * overwrites them; code is what submit sends with the mobile number.
     */
    private String code = "86", country = "ZN";
    /**
     * type drives behaviour: "house" turns on the timed keyboard open and close, and showError
     * reacts only to "house", "activity" or "fund".
     */
    private String type, title, subTitle;
    private ImageView close_activity;
    private View pwd_area;
    /**
     * Holds the logged-in user's mobile captured in initData; in the "cn" locale, typing any other
     * number brings the SMS code row back.
     */
    private String phoneNumber = "";
    private String id = "";
    private String phoStr = "";
    /**
     * Built only by the six-argument constructor as the toll_free text plus phoStr; stays empty
     * otherwise.
     */
    private String prompt_text = "";

    /**
     * phoStr stays empty with this constructor, so show() hides the urgent-call line.
     */
    public AppointmentDialog(Context context, String id, String type, String title, String subTitle) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;


    }

    public AppointmentDialog(Context context, String id, String type, String title, String subTitle,
                             String phoStr) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
        this.phoStr = phoStr;
        // prompt_text is the part of the urgent-call line that show() colours and that taps dial.
        prompt_text = context.getResources().getString(R.string.toll_free) + phoStr;
    }

    /**
     * Views are inflated and listeners attached only on the first call; later calls reuse
     * mDialogView but still register with the event bus and rerun initData, so a logged-in user's
     * number is restored on every show.
     */
    public DialogView show() {
        if (mDialogView == null) {

            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_dialog, null);
            area_code = (TextView) mContentView.findViewById(R.id.area_code);
            tv_holder = (TextView) mContentView.findViewById(R.id.tv_holder);
            et_name = (EditText) mContentView.findViewById(R.id.et_name);
            et_email = (EditText) mContentView.findViewById(R.id.et_email);
            re_name = (RelativeLayout) mContentView.findViewById(R.id.re_name);
            re_email = (RelativeLayout) mContentView.findViewById(R.id.re_email);
            tv_holder.setOnClickListener(this);
            area_code.setOnClickListener(this);
            get_code = (TextView) mContentView.findViewById(R.id.get_code);
            code_remind = (TextView) mContentView.findViewById(R.id.code_remind);
            close_activity = (ImageView) mContentView.findViewById(R.id.close_activity);
            tel_remind = (TextView) mContentView.findViewById(R.id.tel_remind);

            TextView title = (TextView) mContentView.findViewById(R.id.title);
            title.setText(this.title);
            TextView sub_title = (TextView) mContentView.findViewById(R.id.sub_title);
            sub_title.setText(this.subTitle);
            get_code.setOnClickListener(this);
            pwd_num = (TextView) mContentView.findViewById(R.id.pwd_num);
            phone_num = (EditText) mContentView.findViewById(R.id.phone_num);
            line2 = (TextView) mContentView.findViewById(R.id.line2);
            submit = (TextView) mContentView.findViewById(R.id.submit);
            submit.setOnClickListener(this);
            pwd_area = mContentView.findViewById(R.id.pwd_area);

            phone_num.addTextChangedListener(this);
            close_activity.setOnClickListener(this);
            //当传过来的电话为空的时候 设置隐藏
            if (TextUtils.isEmpty(phoStr)) {
                tel_remind.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.for_urgent_call) + prompt_text);
                // The span starts at the length of the for_urgent_call text and ends after
                // prompt_text, so only the toll-free part is coloured; e.g. a 6-character prefix
                // and a 14-character prompt colour the range [6, 20).
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")), context.getResources().getString(R.string.for_urgent_call).length(), context.getResources().getString(R.string.for_urgent_call).length() + prompt_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tel_remind.setText(spannableStringBuilder);

                tel_remind.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Inside this branch phoStr is already non-empty, so the dial intent always
                    // uses phoStr.
                    Uri data = phoStr != null && !TextUtils.isEmpty(phoStr) ? Uri.parse("tel:" + phoStr) : Uri.parse("tel:400-000-0000");
                    intent.setData(data);
                    context.startActivity(intent);
                });
            }
            mDialogView = new DialogView(context, mContentView, R.style.appointdialog_animation);
        }
        // This registration is balanced only by dissMissDialog, which runs from the close button
        // and from a successful booking.
        UEventBus.getEventBus().register(this);
        initData();
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
        // Waits 300 ms after the dialog is shown before opening the keyboard for "house"; the task
        // cancels its own timer, so it fires once.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if ("house".equals(type)) {
                    KeyboardUtils.openKeybord(phone_num, context);
                }
            }
        }, 300);
        return mDialogView;
    }

    private void initData() {

        // A logged-in user already has a verified mobile, so area code, country and number come
        // from the session and the SMS row is hidden.
        if (UserSessionUtil.isLogin()) {
            this.code = UserSessionUtil.getCode();
            area_code.setText("+" + this.code);
            this.country = UserSessionUtil.getCountry();
            phone_num.setText(UserSessionUtil.getMobile());
            phoneNumber = UserSessionUtil.getMobile();
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
            pwd_area.setVisibility(View.VISIBLE);
        }
        // Any locale other than "cn" shows name and email and hides the SMS row, overriding the
        // login branch above; "cn" hides name and email instead.
        String locale = (String) SharedPreferencesUtil.getData("local", "");
        if (locale.equals("cn")){
            re_name.setVisibility(View.GONE);
            re_email.setVisibility(View.GONE);
        }else {
            re_name.setVisibility(View.VISIBLE);
            re_email.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing and unregistering go together because show() registers again on every call.
     */
    private void dissMissDialog() {
        mDialogView.dismissDialog();
        UEventBus.getEventBus().unregister(this);
    }

    /**
     * Runs on the main thread; ignores a null event or empty code, otherwise updates the label and
     * both the code and country that submit uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode code) {
        if (code != null && !TextUtils.isEmpty(code.code)) {
            area_code.setText("+" + code.code);
            this.code = code.code;
            this.country = code.short_name;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_activity:
                // For "house" the keyboard is closed and the dialog dismissed after 100 ms on a
                // one-shot timer; other types dismiss at once.
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            dissMissDialog();
                        }
                    }, 100);
                } else {
                    dissMissDialog();
                }
                break;

            case R.id.get_code:
                sendCode();
                break;
            case R.id.area_code:
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                        }
                    }, 100);
                } else {
                    context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                }

                break;
            case R.id.submit:
                submit();
                break;
            // Tapping tv_holder only closes the keyboard, and only for "house"; other types do
            // nothing.
            case R.id.tv_holder:
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                        }
                    }, 100);
                }
                break;


        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            // Keeps the cursor at the end after every change, including the setText done in
            // initData.
            phone_num.setSelection(s.length());
            String locale = (String) SharedPreferencesUtil.getData("local", "");
            // In "cn" the SMS row shows whenever the number differs from the logged-in one, or
            // always when logged out; other locales keep it hidden. Empty text leaves visibility
            // as it was.
            if (locale.equals("cn")){
                if (UserSessionUtil.isLogin()) {
                    if (!s.toString().equals(phoneNumber)) {
                        line2.setVisibility(View.VISIBLE);
                        pwd_area.setVisibility(View.VISIBLE);
                    } else {
                        line2.setVisibility(View.GONE);
                        pwd_area.setVisibility(View.GONE);
                    }
                } else {
                    line2.setVisibility(View.VISIBLE);
                    pwd_area.setVisibility(View.VISIBLE);
                }
            }else {
                line2.setVisibility(View.GONE);
                pwd_area.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Checks run in order: non-empty phone, then the SMS code if its row is visible, then the
     * fields required by the row state; any failure toasts and returns before a request is made.
     */
    private void submit() {
        if (!check_phoneNum()) {
            return;
        }
        if (line2.getVisibility() == View.VISIBLE && !check_smsCode()) {
            return;
        }
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("house_id", id);
        queryMap.put("mobile", phone_num.getText().toString());
        queryMap.put("code", code);
        // Row visibility decides the extra fields: sms_code when visible, name and email outside
        // "cn" when hidden. In "cn" with the row hidden, only house_id, mobile and code are sent.
        if (line2.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(pwd_num.getText().toString().trim())) {
                queryMap.put("sms_code", pwd_num.getText().toString());
            } else {
                ToastHelper.toast(context.getResources().getString(R.string.input_verification_code));
                return;
            }
        }else {
            String locale = (String) SharedPreferencesUtil.getData("local", "");
            if (!locale.equals("cn")){
                if (!TextUtils.isEmpty(et_name.getText().toString().trim())){
                    queryMap.put("name", et_name.getText().toString());
                }else {
                    ToastHelper.toast(context.getResources().getString(R.string.agent_input_name));
                    return;
                }
                if (!TextUtils.isEmpty(et_email.getText().toString().trim())){
                    queryMap.put("email", et_email.getText().toString());
                }else {
                    ToastHelper.toast(context.getResources().getString(R.string.agent_input_email));
                    return;
                }
            }
        }

        // The cast requires the dialog to be created with an Activity context.
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog((Activity) context, context.getResources().getString(R.string.submiting_));
        dialog.show();
        // The request runs on the io scheduler, is tied to the content view's lifecycle, drops
        // null responses and is handled on the main thread; the progress dialog is dismissed in
        // both onNext and onError.
        RetroAdapter.getService().activityBooking(queryMap)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelBase<BookingData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                ToastHelper.toast(context.getResources().getString(R.string.failed_submit_appointment));

            }

            @Override
            public void onNext(ModelBase<BookingData> bookingDataModelBase) {
                dialog.dismiss();
                // Success needs code 100 and non-null data; any other response opens the error
                // dialog with the server's message.
                if (bookingDataModelBase.getCode() == 100 && bookingDataModelBase.getData() != null) {
                    if ("house".equals(type)) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                KeyboardUtils.closeKeybord(phone_num, context);
                                dissMissDialog();
                                jumpActivity(bookingDataModelBase);
                            }
                        }, 100);
                    } else {
                        dissMissDialog();
                        jumpActivity(bookingDataModelBase);
                    }
                } else {
                    showError(context, bookingDataModelBase.getMsg());
                }
            }
        });
    }

    /**
     * data is non-null here because onNext checks it before calling; a returned passport is saved
     * to the session before the reservation screen opens.
     */
    private void jumpActivity(ModelBase<BookingData> bookingDataModelBase) {
        BookingData data = bookingDataModelBase.getData();
        if (data.getPassport() != null) {
            UserSessionUtil.saveUserInfo(data.getPassport());
        }
        Intent intent = new Intent(context, ReservationStateActivity.class);
        intent.putExtra("bookurl", data.getMy_appointment_url());
        // The customer id is passed as a string by concatenating it with an empty string.
        intent.putExtra("id", data.getCustomer_id() + "");
        context.startActivity(intent);
    }


    /**
     * All three known types open the same error dialog; any other type shows nothing.
     */
    private void showError(Context context, String msg) {
        switch (type) {
            case "house":
                new AppointmentErrorDialog(context, context.getResources().getString(R.string.failed_submit_appointment), msg).show();
                break;
            case "activity":
                new AppointmentErrorDialog(context, context.getResources().getString(R.string.failed_submit_appointment), msg).show();
                break;
            case "fund":
                new AppointmentErrorDialog(context, context.getResources().getString(R.string.failed_submit_appointment), msg).show();
                break;
        }
    }


    /**
     * A logged-in user who keeps their own number passes without a code; otherwise pwd_num must be
     * non-empty. submit then checks the trimmed text again.
     */
    private boolean check_smsCode() {

        if (UserSessionUtil.isLogin()) {
            if (phone_num.getText().toString().equals(phoneNumber)) {
                return true;
            } else {
                if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                    ToastHelper.toast(context.getResources().getString(R.string.input_verification_code));
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                ToastHelper.toast(context.getResources().getString(R.string.input_verification_code));
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Only rejects empty input; any non-empty text is accepted.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast(context.getResources().getString(R.string.agent_input_phone));
            return false;
        } else {
            return true;
        }
    }

    private void sendCode() {
        if (!check_phoneNum()) {
            return;
        }

        // substring(1) drops the leading "+" from the area code label, so the label must hold at
        // least one character.
        RetroAdapter.getService().sendCode(phone_num.getText().toString(), area_code.getText().toString().substring(1), "12")
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(base -> {
            // On code 100 the reminder shows and the countdown starts; otherwise the reminder is
            // hidden and the server message is toasted.
            if (base.getCode() == 100) {
                ToastHelper.toast(context.getResources().getString(R.string.verification_code_sent));
                code_remind.setVisibility(View.VISIBLE);
                setsendCodeButton();
            } else {
                code_remind.setVisibility(View.INVISIBLE);
                ToastHelper.toast(base.getMsg() + "");
            }

        }, e -> {
            e.printStackTrace();
            code_remind.setVisibility(View.INVISIBLE);
            ToastHelper.toast("验证码发送失败，请重试");
        });
    }

    /**
     * The button is disabled, then interval emits 0, 1, 2… each second, map turns n into 60 - n,
     * and take(61) stops after 0. For example tick 15 shows 45 with the retrieve_seconds text, and
     * at about 60 s the value 0 re-enables the button and restores its label.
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
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer time) {
                        if (time != 0) {
                            get_code.setText(time + context.getResources().getString(R.string.retrieve_seconds));
                        } else {
                            get_code.setClickable(true);
                            get_code.setText(context.getResources().getString(R.string.get_verification_code));
                        }
                    }
                });

    }

}
