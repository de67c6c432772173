/*
 * Collects a phone number and, when needed, an SMS verification code, then submits a booking for
 * an id and a type. On success it opens the reservation state screen; on failure it shows an error
 * dialog. show() builds the views once, registers on the event bus so a country picked in
 * GetCountryCodeActivity updates code and country, pre-fills a logged-in user's mobile and
 * displays the dialog. The text watcher shows the code field whenever the number differs from that
 * mobile. For type "house", keyboard handling and follow-up actions run after short Timer delays.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.RxLifecycle;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.ReservationStateActivity;
import com.dortatia.dortatia.activity.user.GetCountryCodeActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.BookingData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.ValueData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.widget.DialogView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener and as the text watcher of phone_num. onEvent receives picked
 * country codes while the dialog is registered on the event bus.
 */
public class AppointmentMigrateDialog implements View.OnClickListener, TextWatcher {
    private Context context;
    private DialogView mDialogView;
    private TextView area_code, code_remind, tel_remind, pwd_num, submit, tv_budget;
    private EditText phone_num;
    private TextView tv_holder;
    private LinearLayout lin_budget;
    private ImageView close_activity;
    private String title, subTitle;
    private View mContentView;
    private String type;
    private String mBudet = "";
    /**
     * Dialing code sent with both sendCode and activityBooking. It starts at 86 and is replaced
     * only by a non-empty code from onEvent.
     */
    private String code = "86";
    /**
     * Country sent with the booking. initData overwrites it with the session country for a
     * logged-in user, and onEvent overwrites it with the picked short_name.
     */
    private String country = "ZN";
    /**
     * Session mobile captured by initData. When the typed number equals it, a logged-in user may
     * skip the SMS code, both in onTextChanged and in check_smsCode.
     */
    private String phoneNumber = "";
    private View pwd_area;
    /**
     * Target of the booking, passed unchanged as the first argument of activityBooking.
     */
    private String id = "";
    private OptionsPickerView proOptions;
    /**
     * Number dialled from tel_remind. When it is empty, the click falls back to the default
     * number.
     */
    private String phoStr = "";
    private String prompt_text_pre = "如需直接咨询，可拨打";
    /**
     * Highlighted part of the prompt. The constructors that take phoStr replace it so the shown
     * text matches the dialled number.
     */
    private String prompt_text = "免费电话 400-000-0000";
    private List<ValueData> valueData = new ArrayList<>();

    /**
     * Leaves phoStr empty, so both the prompt and the dial action use their defaults.
     */
    public AppointmentMigrateDialog(Context context, String id, String type, String title, String subTitle) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
    }

    public AppointmentMigrateDialog(Context context, String id, String type, String title, String subTitle, String phoStr) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
        this.phoStr = phoStr;
        this.prompt_text = "免费电话 " + phoStr;
    }

    /**
     * Also keeps the given valueData list itself rather than the empty list the field starts with.
     */
    public AppointmentMigrateDialog(Context context, String id, String type, String title, String subTitle, String phoStr, List<ValueData> valueData) {
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.id = id;
        this.phoStr = phoStr;
        this.prompt_text = "免费电话 " + phoStr;
        this.valueData = valueData;
    }

    public DialogView show() {
        // The layout is inflated, and every listener inside it attached, only on the first show();
        // later calls reuse these views.
        if (mDialogView == null) {
            mContentView = LayoutInflater.from(context).inflate(R.layout.layout_appointment_migrate, null);
            tv_budget = (TextView) mContentView.findViewById(R.id.tv_budget);
            lin_budget = (LinearLayout) mContentView.findViewById(R.id.lin_budget);
            area_code = (TextView) mContentView.findViewById(R.id.area_code);
            tv_holder = (TextView) mContentView.findViewById(R.id.tv_holder);
            tv_holder.setOnClickListener(this);
            area_code.setOnClickListener(this);
            code_remind = (TextView) mContentView.findViewById(R.id.code_remind);
            code_remind.setOnClickListener(this);
            close_activity = (ImageView) mContentView.findViewById(R.id.close_activity);
            tel_remind = (TextView) mContentView.findViewById(R.id.tel_remind);
            ((TextView) mContentView.findViewById(R.id.title)).setText(title);
            ((TextView) mContentView.findViewById(R.id.sub_title)).setText(subTitle);
            pwd_num = (TextView) mContentView.findViewById(R.id.pwd_num);
            phone_num = (EditText) mContentView.findViewById(R.id.phone_num);
            submit = (TextView) mContentView.findViewById(R.id.submit);
            submit.setOnClickListener(this);
            pwd_area = mContentView.findViewById(R.id.pwd_area);
            phone_num.addTextChangedListener(this);
            close_activity.setOnClickListener(this);
            SpannableStringBuilder builder = new SpannableStringBuilder(prompt_text_pre + prompt_text);
            // Colors only the prompt_text part. With the default strings the prefix has 10
            // characters and the prompt 17, so the span covers indices 10 to 27.
            // EXCLUSIVE_INCLUSIVE lets text appended at the end take the same color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1286e5")), prompt_text_pre.length(), prompt_text_pre.length() + prompt_text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tel_remind.setText(builder);
            tel_remind.setOnClickListener(
                    v -> {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        if (phoStr != null && !TextUtils.isEmpty(phoStr)) {
                            intent.setData(Uri.parse("tel:" + phoStr));
                        } else {
                            intent.setData(Uri.parse("tel:400-000-0000"));
                        }

                        context.startActivity(intent);
                    });
            mDialogView = new DialogView(context, mContentView, R.style.appointdialog_animation);
        }
        // Registered on every show() and paired with the unregister in dissMissDialog(), so
        // area-code events reach this dialog while it is open.
        UEventBus.getEventBus().register(this);
        // Runs on every show(), so a reopened dialog resets the number to the session mobile of a
        // logged-in user.
        initData();
        mDialogView.setGravity(Gravity.TOP);
        mDialogView.setFullWidth(true);
        mDialogView.showDialog();
        // For "house" the keyboard opens 300 ms after showDialog() rather than at once. The task
        // cancels its own Timer, so the timer thread ends after this single run.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if ("house".equals(type)) {
                    KeyboardUtils.openKeybord(phone_num, context);
                }
            }
        };
        timer.schedule(task, 300);
        // Tapping the budget row closes every open keyboard of the hosting screen, which requires
        // context to be an Activity.
        lin_budget.setOnClickListener(
                v -> {
                    ToastHelper.toast("软键盘");
                    KeyboardUtils.closeallKeybord(((Activity) context));
                });
        return mDialogView;
    }

    /**
     * Guests keep the default or last picked country and whatever number they typed.
     */
    private void initData() {
        if (UserSessionUtil.isLogin()) {
            country = UserSessionUtil.getCountry();
            phoneNumber = UserSessionUtil.getMobile();
            phone_num.setText(UserSessionUtil.getMobile());
        }
    }

    private void dissMissDialog() {
        mDialogView.dismissDialog();
        UEventBus.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.GetCountryCode code) {
        // Null events and events with an empty code are ignored, leaving code and country as they
        // were. A non-empty code of 44 becomes the label +44.
        if (code == null)
            return;
        if (!TextUtils.isEmpty(code.code)) {
            area_code.setText("+" + code.code);
            this.code = code.code;
            this.country = code.short_name;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code:
                // For "house" the keyboard is closed and the picker launched 100 ms later, on a
                // Timer that cancels itself after one run. Other types open the picker at once.
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                        }
                    };
                    timer.schedule(task, 100);
                } else {
                    context.startActivity(new Intent(context, GetCountryCodeActivity.class));
                }

                break;
            case R.id.close_activity:
                // Same 100 ms delay for "house" before the keyboard is closed and the dialog
                // dismissed. Both branches go through dissMissDialog, so the event bus
                // registration is undone.
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                            dissMissDialog();
                        }
                    };
                    timer.schedule(task, 100);
                } else {
                    dissMissDialog();

                }

                break;
            case R.id.submit:
                submit();
                break;
            case R.id.code_remind:
                sendCode();
                break;
            // Only "house" reacts, by closing the keyboard after 100 ms; other types ignore this
            // tap.
            case R.id.tv_holder:
                if ("house".equals(type)) {
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            KeyboardUtils.closeKeybord(phone_num, context);
                        }
                    };
                    timer.schedule(task, 100);
                }
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the cursor at the end and decides whether the code field is needed. A guest always
     * sees it; a logged-in user sees it only when the text differs from phoneNumber. With a
     * session mobile of 13800000000, typing 13800000001 shows pwd_area, and deleting back to
     * 13800000000 hides it. Empty text changes nothing, so the area keeps its last state.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s.toString())) {
            phone_num.setSelection(s.length());
            if (UserSessionUtil.isLogin()) {
                if (!s.toString().equals(phoneNumber)) {
                    pwd_area.setVisibility(View.VISIBLE);
                } else {
                    pwd_area.setVisibility(View.GONE);
                }
            } else {
                pwd_area.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Validation runs first and returns before any dialog or request when the number, or a
     * required code, is missing.
     */
    private void submit() {
        if (!check_phoneNum()) {
            return;
        }
        if (!check_smsCode()) {
            return;
        }
        // Requires context to be an Activity. The progress dialog is dismissed in both onError and
        // onNext.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog((Activity) context, "提交中...");
        dialog.show();
        // Sends id, type, typed number, dialing code, country and the code field on an IO thread
        // and delivers the result on the main thread. bindView ends the subscription when
        // mContentView is detached, and null responses are dropped before onNext.
        RetroAdapter.getService().activityBooking(
                id, type + "",
                phone_num.getText().toString(),
                code, country,
                pwd_num.getText().toString()
        ).subscribeOn(Schedulers.io()).compose(RxLifecycle.bindView(mContentView))
                .filter(o -> o != null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<BookingData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        // Network failures reach the user only through showError, which shows
                        // nothing for types other than "house".
                        showError(context, "网络原因，请重新提交");

                    }

                    @Override
                    public void onNext(final ModelBase<BookingData> bookingDataModelBase) {
                        dialog.dismiss();
                        // Success needs both code 100 and non-null data. Any other response shows
                        // the server message through showError.
                        if (bookingDataModelBase.getCode() == 100 && bookingDataModelBase.getData() != null) {
                            if ("house".equals(type)) {
                                // For "house", the keyboard is closed, the dialog dismissed and
                                // the reservation screen opened 100 ms later, in that order.
                                Timer timer = new Timer();
                                TimerTask task = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        KeyboardUtils.closeKeybord(phone_num, context);
                                        dissMissDialog();
                                        jumpActivity(bookingDataModelBase);
                                    }
                                };
                                timer.schedule(task, 100);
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
     * Saves the returned passport as the user session when present. It then opens
     * ReservationStateActivity with the appointment URL as bookurl and the customer id, converted
     * to text, as id.
     */
    private void jumpActivity(ModelBase<BookingData> bookingDataModelBase) {
        BookingData data = bookingDataModelBase.getData();
        if (data.getPassport() != null) {
            UserSessionUtil.saveUserInfo(data.getPassport());
        }
        Intent intent = new Intent(context, ReservationStateActivity.class);
        intent.putExtra("bookurl", data.getMy_appointment_url());
        intent.putExtra("id", data.getCustomer_id() + "");
        context.startActivity(intent);
    }

    /**
     * Only the "house" type shows a failure dialog, with msg as its description; for any other
     * type the message is dropped.
     */
    private void showError(Context context, String msg) {
        switch (type) {
            case "house":
                AppointmentErrorDialog dialog = new AppointmentErrorDialog(context, "提交预约失败", msg);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Like showError, only "house" shows anything. name is passed as the success dialog's fourth
     * argument, which that dialog opens as a link.
     */
    private void showSuccess(Context context, String name) {
        switch (type) {
            case "house":
                AppointmentSuccessDialog dialog = new AppointmentSuccessDialog(context, "恭喜你预约成功", "预约详细信息已通过短信发送到您的手机上,请注意查收", name);
                dialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Mirrors onTextChanged: the code may be empty only for a logged-in user whose typed number
     * equals the session mobile. Otherwise an empty code shows a toast and the check fails.
     */
    private boolean check_smsCode() {
        if (UserSessionUtil.isLogin()) {
            if (phone_num.getText().toString().equals(phoneNumber)) {
                return true;
            } else if (TextUtils.isEmpty(pwd_num.getText().toString())) {
                ToastHelper.toast("请输入验证码");
                return false;
            } else {
                return true;
            }
        } else if (TextUtils.isEmpty(pwd_num.getText().toString())) {
            ToastHelper.toast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    private void sendCode() {
        // Requires only a non-empty number. The server message is toasted whatever it says, and a
        // failed request toasts a fixed retry text.
        if (!check_phoneNum()) {
            return;
        }
        RetroAdapter.getService().sendCode(phone_num.getText().toString(), code, "12")
                .subscribeOn(Schedulers.io()).compose(RxLifecycle.bindView(mContentView))
                .filter(base -> base != null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> ToastHelper.toast(base.getMsg() + ""), e -> {
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /**
     * Any non-empty text passes; no length or format check is made.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        } else {
            return true;
        }
    }
}
