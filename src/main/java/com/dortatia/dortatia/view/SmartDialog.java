/*
 * Appointment dialog that books a consultation with a phone number, area code and SMS code. show
 * builds the view once, registers this object on UEventBus so a chosen country code can arrive
 * through onEventMainThread, fills fields from the session, and displays the dialog. The area code
 * opens GetCountryCodeActivity, get_code requests an SMS code and starts a 60-second countdown,
 * and submit sends the booking. The result picks a success or error dialog by type. dissMissDialog
 * both hides the dialog and unregisters, so each show should be balanced by it.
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
import android.widget.TextView;

import com.trello.rxlifecycle.RxLifecycle;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.EventBus;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SmartData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.widget.DialogView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Is its own click listener for the area code, get code, close and submit views, and its own text
 * watcher for the phone field.
 */
public class SmartDialog implements View.OnClickListener, TextWatcher{
    private View mContentView;
    private DialogView mDialogView;

    /**
     * The three values from the constructor are passed unchanged as the first arguments of
     * getBooking.
     */
    private String booking_data;
    private String data_ajax;
    private String data_index;

    private TextView area_code;
    private TextView get_code;
    private ImageView close_activity;
    private TextView tel_remind;
    private TextView code_remind,line2;
    private TextView submit;
    private EditText phone_num;
    private TextView pwd_num;
    private View pwd_area;

    /**
     * These defaults are sent when the user is not logged in and has not picked a country.
     * initData and onEventMainThread overwrite them.
     */
    private String code = "86";
    private String country = "ZN";

    /**
     * Holds the session mobile number so edits can be compared against it; it stays empty when the
     * user is not logged in.
     */
    private String phoneNumber = "";
    private Context context;
    private String title;
    private String subTitle;
    /**
     * Selects the result dialogs; only "house", "activity" and "fund" lead to any dialog being
     * shown.
     */
    private String type;
    private String id="";
    /**
     * The two parts are joined for tel_remind, and only the second part is coloured red.
     */
    private String prompt_text_pre="欢迎拨打",prompt_text="免费电话 400-555-0100";

    public SmartDialog(Context context, String booking_data, String data_ajax, String data_index,String id,String type,String title,String subTitle) {
        this.booking_data = booking_data;
        this.data_ajax = data_ajax;
        this.data_index = data_index;
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
    }

    public DialogView show() {
        // The view and listeners are built only on the first call; later calls reuse them and only
        // refresh data and show again.
        if (mDialogView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_dialog, null);
            area_code = (TextView) mContentView.findViewById(R.id.area_code);
            area_code.setOnClickListener(this);
            get_code = (TextView) mContentView.findViewById(R.id.get_code);
            code_remind = (TextView) mContentView.findViewById(R.id.code_remind);
            close_activity = (ImageView) mContentView.findViewById(R.id.close_activity);
            tel_remind = (TextView) mContentView.findViewById(R.id.tel_remind);
            TextView mTitle = (TextView) mContentView.findViewById(R.id.title);
            mTitle.setText(title);
            TextView mSubTitle = (TextView) mContentView.findViewById(R.id.sub_title);
            mSubTitle.setText(subTitle);
            get_code.setOnClickListener(this);
            pwd_num = (TextView) mContentView.findViewById(R.id.pwd_num);
            phone_num = (EditText) mContentView.findViewById(R.id.phone_num);
            line2 = (TextView) mContentView.findViewById(R.id.line2);
            submit = (TextView) mContentView.findViewById(R.id.submit);
            submit.setOnClickListener(this);
            pwd_area = mContentView.findViewById(R.id.pwd_area);
            phone_num.addTextChangedListener(this);
            close_activity.setOnClickListener(this);

            SpannableStringBuilder ssb = new SpannableStringBuilder(prompt_text_pre+prompt_text);
            ForegroundColorSpan spanRed = new ForegroundColorSpan(Color.parseColor("#ED5757"));
            // The span covers the second part only. With these texts it runs from 4 to 21.
            // EXCLUSIVE_INCLUSIVE means text appended at its end would also turn red.
            ssb.setSpan(spanRed,prompt_text_pre.length(),prompt_text_pre.length()+prompt_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tel_remind.setText(ssb);
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            tel_remind.setOnClickListener((View view) -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:400-555-0100");
                intent.setData(data);
                context.startActivity(intent);
            });
            mDialogView = new DialogView(context, mContentView,R.style.appointdialog_animation);
        }
        // Registration lets onEventMainThread receive the picked country code; dissMissDialog is
        // its counterpart.
        UEventBus.getEventBus().register(this);
        // Runs on every show, so a login or logout since the last show is reflected.
        initData();
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
        return mDialogView;
    }
    private void initData() {
        if (UserSessionUtil.isLogin()) {
            code = UserSessionUtil.getCode();
            area_code.setText("+" + code);
            country = UserSessionUtil.getCountry();
            // setText fires onTextChanged while phoneNumber still holds its previous value, which
            // can make the code row visible. That is why the hiding below must come after these
            // calls.
            phone_num.setText(UserSessionUtil.getMobile());
            phoneNumber = UserSessionUtil.getMobile();
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
            pwd_area.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the dialog and stops event delivery; the built view is kept for the next show.
     */
    private void dissMissDialog() {
        mDialogView.dismissDialog();
        UEventBus.getEventBus().unregister(this);
    }

    /**
     * An event with an empty code is ignored. An event with code "1" shows "+1" and stores its
     * short_name as the country.
     */
    public final void onEventMainThread(EventBus.GetCountryCode event) {
        if (event != null && !TextUtils.isEmpty(event.code)) {
            area_code.setText("+" + event.code);
            code = event.code;
            country = event.short_name;
        }
    }
    @Override
    public void onClick(View view) {
        // Clicks on other ids fall through with no action.
        switch (view.getId()) {
            case R.id.get_code:
                sendCode();
                break;
            case R.id.close_activity:
                dissMissDialog();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.area_code:
                // A code chosen there reaches this dialog only through onEventMainThread; no
                // activity result is read.
                context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                break;
        }

    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Empty text leaves the rows unchanged. Otherwise the caret moves to the end. A logged-in
        // user who changes one digit sees the SMS code row, and restoring the session number hides
        // it again.
        if (!TextUtils.isEmpty(charSequence.toString())) {
            phone_num.setSelection(charSequence.length());
            if (UserSessionUtil.isLogin()) {
                if (!charSequence.toString().equals(phoneNumber)) {
                    line2.setVisibility(View.VISIBLE);
                    pwd_area.setVisibility(View.VISIBLE);
                }else{
                    line2.setVisibility(View.GONE);
                    pwd_area.setVisibility(View.GONE);
                }
            } else {
                line2.setVisibility(View.VISIBLE);
                pwd_area.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Validation runs first, so no progress dialog or request happens on an empty phone or a
     * missing code. The context must be an Activity because of the cast below.
     */
    private void submit() {
        if (!check_phoneNum()) {
            return;
        }
        if (!check_smsCode()) {
            return;
        }
        ProgressDialog pr = ProgressDialogUtil.getInstance().progressDialog(((Activity) context), "提交中...");
        pr.show();
        // The SMS code is read from pwd_num even when that row is hidden. RxLifecycle ties the
        // request to mContentView's attachment, and null replies are dropped before onNext.
        RetroAdapter.getService()
                .getBooking(booking_data,data_ajax,data_index, phone_num.getText().toString(), code, country, pwd_num.getText().toString())
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(c -> c != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<SmartData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        pr.dismiss();
                        showError(context,"网络原因，请重新提交");
                    }

                    @Override
                    public void onNext(ModelBase<SmartData> smartData) {
                        // The progress dialog is dismissed before either outcome is shown.
                        pr.dismiss();
                        // Code 100 closes this dialog and shows the success dialog; other codes show the error dialog.
                        if (smartData.getCode() == 100) {
                            ToastHelper.toast("预约咨询成功");
                            dissMissDialog();
                            showSuccess(context, smartData.getMsg());
                        } else {
                            showError(context, "" + smartData.getMsg());
                        }
                    }
                });

    }

    /**
     * All three known types show the same error dialog; any other type shows nothing.
     */
    private void showError(Context context,String msg) {
        switch (type){
            case "house":
                new AppointmentErrorDialog(context,"提交预约失败",msg).show();
                break;
            case "activity":
                new AppointmentErrorDialog(context,"提交预约失败",msg).show();
                break;
            case "fund":
                new AppointmentErrorDialog(context,"提交预约失败",msg).show();
                break;
        }
    }
    /**
     * All three known types show the same success dialog, with the server message as its last
     * text; any other type shows nothing.
     */
    private void showSuccess(Context context,String msg){
        switch (type){
            case "house":
                new AppointmentSuccessDialog(context,"恭喜你预约成功","预约详细信息已通过短信发送到您的手机上,请注意查收",msg).show();
                break;
            case "activity":
                new AppointmentSuccessDialog(context,"恭喜你预约成功","预约详细信息已通过短信发送到您的手机上,请注意查收",msg).show();
                break;
            case "fund":
                new AppointmentSuccessDialog(context,"恭喜你预约成功","预约详细信息已通过短信发送到您的手机上,请注意查收",msg).show();
                break;
        }
    }

    /**
     * A logged-in user who keeps the session number needs no SMS code. Every other case requires a
     * non-empty code.
     */
    private boolean check_smsCode() {
        if (UserSessionUtil.isLogin()) {

            if (phone_num.getText().toString().equals(phoneNumber)) {
                return true;
            }
            if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                ToastHelper.toast("请输入验证码");
                return false;
            } else {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                ToastHelper.toast("请输入验证码");
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Only checks that the field is not empty; length and format are not checked.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }

        return true;
    }


    private void sendCode() {
        if (!check_phoneNum()) {
            return;
        }
        // substring(1) drops the first character of the area code text, expecting the "+" that
        // initData and onEventMainThread write, so "+86" sends "86".
        RetroAdapter.getService()
                .sendCode(phone_num.getText().toString(), area_code.getText().toString().substring(1), "12")
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(c -> c != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        // The hint below the code field is shown only after a successful send and
                        // hidden again on failure.
                        code_remind.setVisibility(View.VISIBLE);
                        setsendCodeButton();
                    } else {
                        code_remind.setVisibility(View.INVISIBLE);
                        ToastHelper.toast("" + base.getMsg());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    code_remind.setVisibility(View.INVISIBLE);
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /**
     * Counts down from 60 to 0 once per second. interval emits 0, 1, 2, and so on, which map to 60
     * minus that value, and take(61) stops after the tick that gives 0. During the count the
     * button cannot be clicked.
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
                }).take(60 + 1).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Ticks 0 to 59 show the remaining seconds, for example "60秒后重新获取" first. The
                // final value 0 enables the button again and restores its label.
                if (integer != 0) {
                    get_code.setText(integer + "秒后重新获取");
                } else {
                    get_code.setClickable(true);
                    get_code.setText("获取验证码");
                }
            }
        });
    }
}
