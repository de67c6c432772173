/*
 * Shows an appointment dialog that collects a phone number and then, depending on the stored
 * locale and the login state, either an SMS verification code or a name and email, and submits a
 * booking for the given id. show() inflates the view once, registers with the event bus and calls
 * initData to prefill the fields and set which rows are visible; dissMissDialog undoes the
 * registration. Text changes, country-code events and clicks update the shared fields code,
 * country and phoneNumber and the visibility of the code row. submit later reads that visibility
 * to decide which inputs are required. Network calls run on an io thread, report back on the main
 * thread and are tied to the content view's lifetime.
 */
package com.dortatia.dortatia.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoMentDialog implements View.OnClickListener, TextWatcher {
    Context context;
    private RelativeLayout re_name;
    private RelativeLayout re_email;
    private View mContentView;
    private DialogView mDialogView;
    /**
     * A type of "house" adds delayed keyboard handling around clicks and dismissal, and together
     * with "activity" and "fund" it is one of the values for which showError opens an error
     * dialog.
     */
    private String type, title, subTitle;
    /**
     * Dialing code sent as the "code" request parameter; initData replaces it with the session
     * value after login, and country-code events replace it again.
     */
    private String code = "86";
    private String country = "ZN";
    /**
     * Session mobile number, compared with the typed text to decide whether SMS verification is
     * needed again; stays empty while logged out.
     */
    private String phoneNumber = "";
    private String id = "";
    private TextView get_code, submit;
    private TextView pwd_num, line2;
    private ImageView close_activity;
    private TextView area_code, code_remind;
    private TextView tel_remind;
    /**
     * Optional number shown and dialled from tel_remind; when empty, that row is hidden.
     */
    private String phoStr = "";
    private String prompt_text = "";
    private View pwd_area;
    /**
     * Sent as the "type" request parameter; the shorter constructor leaves the default "1".
     */
    private String mentType = "1";
    private EditText et_name, et_email, phone_num;
    private TextView tv_holder;

    /**
     * Leaves phoStr and prompt_text empty, so show() hides the urgent-call row.
     */
    public VideoMentDialog(Context ctx, String id, String type, String title, String subTitle) {
        this.context = ctx;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
    }

    /**
     * prompt_text is the toll_free string followed by phoStr, and it becomes the coloured tail of
     * the urgent-call text.
     */
    public VideoMentDialog(Context ctx, String id, String type, String title, String subTitle, String phoStr, String mentType) {
        this.context = ctx;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
        this.phoStr = phoStr;
        this.prompt_text = ctx.getResources().getString(R.string.toll_free)+phoStr;
        this.mentType = mentType;
    }

    public DialogView show() {
        // The view tree and DialogView are built only on the first call; later calls reuse them
        // and only rerun registration, initData and display.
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
            close_activity = (ImageView)mContentView.findViewById(R.id.close_activity);
            tel_remind = (TextView)mContentView.findViewById(R.id.tel_remind);
            TextView title_text = (TextView) mContentView.findViewById(R.id.title);
            title_text.setText(title);
            TextView sub_title_text = (TextView) mContentView.findViewById(R.id.sub_title);
            sub_title_text.setText(subTitle);
            get_code.setOnClickListener(this);

            pwd_num = (TextView) mContentView.findViewById(R.id.pwd_num);
            phone_num = (EditText) mContentView.findViewById(R.id.phone_num);
            line2 = (TextView) mContentView.findViewById(R.id.line2);
            submit = (TextView) mContentView.findViewById(R.id.submit);
            submit.setOnClickListener(this);
            pwd_area = mContentView.findViewById(R.id.pwd_area);

            // The watcher is attached before initData, so the prefill in initData already goes
            // through onTextChanged.
            phone_num.addTextChangedListener(this);
            close_activity.setOnClickListener(this);

            if(TextUtils.isEmpty(phoStr)){
                tel_remind.setVisibility(View.GONE);
            }else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(context.getResources().getString(R.string.for_urgent_call)+prompt_text);
                // The colour span starts where the for_urgent_call text ends and covers
                // prompt_text exactly. For example, a 10-character label followed by a
                // 15-character prompt gives a span of 10 to 25.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED5757")),context.getResources().getString(R.string.for_urgent_call).length(),
                        context.getResources().getString(R.string.for_urgent_call).length()+prompt_text.length()
                        ,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tel_remind.setText(spannable);
                tel_remind.setOnClickListener(v -> {
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still has to confirm the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    if (phoStr!=null&&!TextUtils.isEmpty(phoStr)){
                        Uri data = Uri.parse("tel:" + phoStr);
                        intent.setData(data);
                    }else {
                        Uri data = Uri.parse("tel:" + "400-000-0000");
                        intent.setData(data);
                    }
                    context.startActivity(intent);
            });}

            mDialogView = new DialogView(context, mContentView, R.style.appointdialog_animation);
        }

        // Needed so that onEvent receives country-code selections while the dialog is open;
        // dissMissDialog unregisters.
        UEventBus.getEventBus().register(this);
        initData();
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
        // The 300 ms delay lets the dialog appear before the keyboard is requested, and the task
        // cancels its own Timer so the timer thread ends after this single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if ("house".equals(type)) {
                    KeyboardUtils.openKeybord(phone_num, context);
                }
            }
        },300);
        return mDialogView;
    }

    private void initData() {
        // Both branches hide the code row first; the locale check below may show it again.
        if (UserSessionUtil.isLogin()) {
            code = UserSessionUtil.getCode();
            country = UserSessionUtil.getCountry();
            area_code.setText("+" + code);
            // This setText fires onTextChanged while phoneNumber still holds its earlier value, so
            // for the "cn" locale the code row becomes visible. The two lines after the assignment
            // hide it again.
            phone_num.setText(UserSessionUtil.getMobile());
            phoneNumber = UserSessionUtil.getMobile();
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        }
        // The "local" preference decides the form: "cn" uses SMS verification, and any other value
        // uses name and email.
        String local = (String) SharedPreferencesUtil.getData("local", "");

        if (local.equals("cn")) {
            re_name.setVisibility(View.GONE);
            re_email.setVisibility(View.GONE);
            if (!UserSessionUtil.isLogin()) {
                line2.setVisibility(View.VISIBLE);
                pwd_area.setVisibility(View.VISIBLE);
            }
        } else {
            re_name.setVisibility(View.VISIBLE);
            re_email.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            pwd_area.setVisibility(View.GONE);
        }
    }

    /**
     * Must pair with show(), because show() registered this object on the event bus.
     */
    final void dissMissDialog() {
        mDialogView.dismissDialog();
        UEventBus.getEventBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view can be updated directly; events with an empty code
     * are ignored and the previous code and country are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode message) {
        if (message != null) {
            if (!TextUtils.isEmpty(message.code)) {
                area_code.setText("+" + message.code);
                code = message.code;
                // country is updated together with code so the two stay consistent.
                country = message.short_name;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code:
                // For "house", the keyboard is closed 100 ms later before the country picker
                // starts; other types open the picker at once.
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                        }
                    },100);

                } else {
                    context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                }

                break;
            case R.id.get_code:
                sendCode();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.close_activity:
                // Same 100 ms delay as above: the keyboard is closed before the dialog is
                // dismissed.
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            dissMissDialog();
                        }
                    },100);
                } else {
                    dissMissDialog();
                }
                break;
            // Tapping tv_holder only hides the keyboard, and only for "house"; for other types the
            // click does nothing.
            case R.id.tv_holder:
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                        }
                    },100);

                }
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field changes nothing, so the code row keeps its last visibility after the text
        // is cleared.
        if (!TextUtils.isEmpty(s.toString())) {
            // Keeps the cursor at the end of the text after every change.
            phone_num.setSelection(s.length());
            String local = (String) SharedPreferencesUtil.getData("local", "");
            if (local.equals("cn")) {
                // Logged-in users with the "cn" locale see the code row only for a different
                // number. With a stored "13800000000", typing one extra digit shows the row, and
                // deleting it hides the row again.
                if (UserSessionUtil.isLogin()) {
                    // a changed number needs SMS verification again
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
            } else {
                // Outside the "cn" locale the code row is never shown here; name and email are
                // used instead.
                line2.setVisibility(View.GONE);
                pwd_area.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void submit() {
        // The phone number is checked first, so an empty number is reported before any other
        // missing field.
        if (!check_phoneNum()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("house_id", id);
        params.put("mobile", phone_num.getText().toString());
        params.put("code", code);
        // The visibility of the code row decides what is validated. If it is shown, an SMS code is
        // required. If it is hidden and the locale is not "cn", a name and an email are required.
        // A logged-in "cn" user with an unchanged number sends neither.
        if (line2.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(pwd_num.getText().toString().trim())) {
                ToastHelper.toast(context.getResources().getString(R.string.input_verification_code));
                return;
            }
            params.put("sms_code", pwd_num.getText().toString());
        } else if (!((String) SharedPreferencesUtil.getData("local", "")).equals("cn")) {
            if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                ToastHelper.toast(context.getResources().getString(R.string.agent_input_name));
                return;
            }
            params.put("name", et_name.getText().toString());
            if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
                ToastHelper.toast(context.getResources().getString(R.string.agent_input_email));
                return;
            }
            params.put("email", et_email.getText().toString());
        }
        params.put("type", mentType);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws here.
        ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog((Activity) context, context.getResources().getString(R.string.submiting_));
        dialog.show();
        // bindView ends the request when the content view is detached, and null responses are
        // dropped before they reach the main thread.
        RetroAdapter.getService().getBook(params)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .subscribe(modelBase -> {
                    // A code of 100 means success; any other code closes the progress dialog and
                    // passes the server message to showError.
                    if (modelBase.getCode() == 100) {
                        dialog.dismiss();
                        ToastHelper.toast(context.getResources().getString(R.string.ok_submit_appointment));

                        BookingData bookingData = modelBase.getData();
                        // When the response carries a passport, it is saved as the current
                        // session.
                        if (bookingData.getPassport() != null) {
                            UserSessionUtil.saveUserInfo(modelBase.getData().getPassport());
                        }
                        if ("house".equals(type)) {
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    KeyboardUtils.closeKeybord(phone_num, context);
                                    dissMissDialog();
                                }
                            },100);
                        } else {
                            dissMissDialog();
                        }
                    } else {
                        dialog.dismiss();
                        showError(context, modelBase.getMsg());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    ToastHelper.toast(context.getResources().getString(R.string.failed_submit_appointment));
                });
    }

    private void jumpActivity(ModelBase<BookingData> modelBase) {
        BookingData bookingData = modelBase.getData();
        if (bookingData.getPassport() != null) {
            UserSessionUtil.saveUserInfo(bookingData.getPassport());
        }
        Intent intent = new Intent(context, ReservationStateActivity.class);
        intent.putExtra("bookurl", bookingData.getMy_appointment_url());
        intent.putExtra("id", "" + bookingData.getCustomer_id());
        context.startActivity(intent);
    }

    private void showError(Context ctx, String message) {

        // All three recognised types open the same error dialog; for any other type the server
        // message is not shown.
        switch (type) {
            case "activity":
                new AppointmentErrorDialog(ctx, ctx.getResources().getString(R.string.failed_submit_appointment), message).show();
                break;
            case "fund":
                new AppointmentErrorDialog(ctx, ctx.getResources().getString(R.string.failed_submit_appointment), message).show();
                break;
            case "house":
                new AppointmentErrorDialog(ctx, ctx.getResources().getString(R.string.failed_submit_appointment), message).show();
                break;
        }
    }

    /**
     * Only emptiness is checked; the format and length of the number are left to the server.
     */
    private boolean check_phoneNum() {

        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast(context.getResources().getString(R.string.agent_input_phone));
            return false;
        }
        return true;
    }

    private void sendCode() {
        if (!check_phoneNum()) {
            return;
        }
        // substring(1) drops the leading "+" that initData and onEvent add to the area code text,
        // so only the digits are sent.
        RetroAdapter.getService().sendLupaiCode(phone_num.getText().toString(), area_code.getText().toString().substring(1), "12")
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindView(mContentView))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelBase -> {

                    // Code 100 starts the resend countdown; any other code hides the reminder and
                    // shows the server message as a toast.
                    if (modelBase.getCode() == 100) {
                        ToastHelper.toast(context.getResources().getString(R.string.verification_code_sent));
                        code_remind.setVisibility(View.VISIBLE);
                        setsendCodeButton();
                    } else {
                        code_remind.setVisibility(View.INVISIBLE);
                        ToastHelper.toast("" + modelBase.getMsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Fixed toast shown when the request itself fails, as opposed to the server
                    // returning an error code.
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }


    private void setsendCodeButton() {
        // The button is disabled until the countdown reaches zero or the subscription ends.
        get_code.setClickable(false);
        // interval emits 0, 1, 2 and so on, the first value at once and then one per second. After
        // the map, 61 values are taken: 60 down to 0, so 60 is shown immediately and 0 arrives
        // after 60 seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return 60 - aLong.intValue();
                    }
                })
                .take(60 + 1)
                .compose(RxLifecycle.bindView(mContentView))
                .doOnUnsubscribe(() -> {
                    get_code.setClickable(true);
                    get_code.setText(context.getResources().getString(R.string.get_verification_code));
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Non-zero values show the seconds left; the final 0 restores the original
                        // label and makes the button clickable again.
                        if (integer != 0) {
                            get_code.setText(integer + context.getResources().getString(R.string.retrieve_seconds));
                        } else {
                            get_code.setClickable(true);
                            get_code.setText(context.getResources().getString(R.string.get_verification_code));
                        }
                    }
                });
    }


}
