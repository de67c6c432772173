/*
 * Runs a three-step loan-quote form on one screen, swapping each step's layout into lin_add and
 * finally submitting every collected answer. On start it fetches the option lists into selectData
 * and builds step 1. The next button checks the current step's fields, chosen by index, then
 * either builds the next step or, on step 3, posts the application. Each picker stores the chosen
 * item's key in a string field such as country or income, and remembers the position it opens on
 * next time. Network calls run on the io scheduler, deliver on the main thread and are bound to
 * the activity's destroy event.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.LoanSelectData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.pickview.OptionsPickerView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Values chosen in earlier steps live in these fields rather than in the step views, so they
 * survive when a step's layout is removed from lin_add.
 */
public class OfferActivity extends SlidingActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.loan_tips)
    TextView loan_tips;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_add)
    LinearLayout lin_add;
    /**
     * Current step, from 1 to 3; setNext reads it to decide which fields to validate and what to
     * build next.
     */
    private int index = 1;
    /**
     * Holds the most recent picker; every picker click creates a new one and replaces this
     * reference.
     */
    private OptionsPickerView proOptions;
    /**
     * Last selected position for each picker, passed to setSelectOptions so a picker reopens on
     * the previous choice. index_payment starts at 5, so the payment picker first opens on its
     * sixth item.
     */
    private int index_country = 0;
    private int index_type = 0;
    private int index_priceunit = 0;
    private int index_payment = 5;
    private int index_zhiye = 0;
    private int index_shouru = 0;
    private int index_area = 0;

    /**
     * Keys of the chosen items as strings, sent as-is in the loan request; while null or empty
     * they fail the checks in setNext.
     */
    private String country;
    private String type;
    private String priceunit;
    private String payment;
    private String language;
    /**
     * Keys of the checked languages, shared by LanguageAdapter, which adds and removes keys, and
     * setNext, which joins them into language.
     */
    private List<String> languageLists = new ArrayList<>();
    private String profession;
    private String income;
    /**
     * The SMS code to send; doCommit sets it to empty for a logged-in user who keeps the stored
     * mobile number.
     */
    private String code;
    private String country_code;
    /**
     * Option lists from initData; the step-2 and step-3 pickers read it, so they depend on that
     * load having succeeded.
     */
    private LoanSelectData selectData;
    /**
     * Inputs taken from the inflated step layouts. loan_jiage comes from step 1 and the rest from
     * step 3, and each keeps its text after its layout is removed, which is how doCommit still
     * reads the price.
     */
    private EditText loan_jiage, loan_name, loan_email, loan_code, phone_num;
    @Bind(R.id.txt1)
    TextView txt1;
    @Bind(R.id.txt2)
    TextView txt2;
    @Bind(R.id.txt3)
    TextView txt3;
    @Bind(R.id.re_success)
    RelativeLayout re_success;
    @Bind(R.id.loan_shouye)
    TextView loan_shouye;
    @Bind(R.id.loan_shenqing)
    TextView loan_shenqing;
    /**
     * Step labels found with findViewById in setBaojia rather than bound by ButterKnife.
     */
    private TextView view3_txt3, view2_txt2, view1_txt1;
    /**
     * Step indicator images; setStep2 and setStep3 toggle their visibility to mark finished and
     * current steps.
     */
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img11)
    ImageView img11;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img22)
    ImageView img22;
    @Bind(R.id.img222)
    ImageView img222;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img33)
    ImageView img33;
    /**
     * Both belong to the step-3 layout and stay null until setStep3 inflates it.
     */
    private TextView get_code;
    private TextView area_code;

    @Override
    protected void setContentView() {
        // The views must be bound before initToolbar and the other calls touch the @Bind fields.
        // initData only starts the request, so step 1 appears later, when the response arrives.
        setContentView(R.layout.activity_baojia);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        setBaojia();
        setNext();
    }

    private void setNext() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Step 3 requires name, email and phone. A guest must always enter an SMS code; a
                // logged-in user needs one only after changing the phone number. The form is then
                // submitted.
                if (index == 3) {
                    if (TextUtils.isEmpty(loan_name.getText().toString().trim())) {
                        ToastHelper.toast("请输入您的姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(loan_email.getText().toString().trim())) {
                        ToastHelper.toast("请输入您的邮箱");
                        return;
                    }
                    if (TextUtils.isEmpty(phone_num.getText().toString().trim())) {
                        ToastHelper.toast("请输入您的手机号码");
                        return;
                    }
                    if (!UserSessionUtil.isLogin()) {
                        if (TextUtils.isEmpty(loan_code.getText().toString().trim())) {
                            ToastHelper.toast("请输入您的短信验证码");
                            return;
                        }
                    }


                    // A logged-in user only needs a code after changing the phone number
                    if (UserSessionUtil.isLogin()) {
                        // Both sides are trimmed, so surrounding spaces alone do not count as a
                        // changed number here.
                        if (!UserSessionUtil.getMobile().equals(phone_num.getText().toString().trim())) {
                            if (TextUtils.isEmpty(loan_code.getText().toString().trim())) {
                                ToastHelper.toast("请输入您的短信验证码");
                                return;
                            }
                        }

                    }
                    doCommit();

                } else if (index == 2) {
                    language = null;
                    if (languageLists.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < languageLists.size(); i++) {
                            if (languageLists.size() - 1 == i) {
                                builder.append(languageLists.get(i));
                            } else {
                                builder.append(languageLists.get(i) + ",");
                            }
                        }
                        language = builder.toString();
                    }
                    if (language == null || TextUtils.isEmpty(language)) {
                        ToastHelper.toast("请选择您擅长的语言");
                        return;
                    }
                    // Profession and income are set only by the step-2 pickers, so they stay empty
                    // until the user picks something.
                    if (TextUtils.isEmpty(profession)) {
                        ToastHelper.toast("请选择您的职业");
                        return;
                    }
                    if (TextUtils.isEmpty(income)) {
                        ToastHelper.toast("请选择您的收入");
                        return;
                    }

                    // The tips text changes before setStep3 builds the contact form; index becomes
                    // 3 afterwards, so the next click validates that form.
                    loan_tips.setText("请留下个人信息，以便信贷经理联系到您！我们不会将您的个人信息泄露给除推荐的信贷经理以为的第三方！");
                    setStep3();
                    index = 3;


                } else if (index == 1) {
                    // Step 1 checks fields in order, and the first missing one shows a toast and
                    // stops, so later fields go unchecked until it is filled.
                    if (TextUtils.isEmpty(country)) {
                        ToastHelper.toast("请选择购房国家");
                        return;
                    }
                    if (TextUtils.isEmpty(type)) {
                        ToastHelper.toast("请选择购房类型");
                        return;
                    }
                    if (TextUtils.isEmpty(loan_jiage.getText().toString().trim())) {
                        ToastHelper.toast("请输入房价总额");
                        return;
                    }
                    if (TextUtils.isEmpty(priceunit)) {
                        ToastHelper.toast("请选择房价单位");
                        return;
                    }
                    if (TextUtils.isEmpty(payment)) {
                        ToastHelper.toast("请选择首付比例");
                        return;
                    }
                    loan_tips.setText("您的个人基本情况是怎样的？");
                    // index moves to 2 before step 2 is built, so the next click runs the step-2
                    // validation.
                    index = 2;
                    setStep2();
                }
            }
        });
    }

    /**
     * Sends every collected answer in one request. The code is empty when a logged-in user's phone
     * field equals the stored mobile; otherwise it is whatever was typed into the code box.
     */
    private void doCommit() {
        if (UserSessionUtil.isLogin() && UserSessionUtil.getMobile().equals(phone_num.getText().toString())) {
            code = "";
        } else {
            code = loan_code.getText().toString();
        }
        // The progress dialog is dismissed both in doOnError and in the success callback, so it
        // closes whether the request fails or returns.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(OfferActivity.this, "正在提交中...");
        dialog.show();
        // Arguments are positional: price, unit, country, type, payment, languages, name, email,
        // phone, area code, SMS code, income, profession.
        RetroAdapter.getService().getLoanApply(loan_jiage.getText().toString(), priceunit, country, type, payment, language,
                loan_name.getText().toString().trim(), loan_email.getText().toString().trim(),
                phone_num.getText().toString().trim(), country_code, code, income, profession)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Runs before the error reaches the subscriber's error handler, which only
                    // prints the stack trace, so the user sees this toast instead.
                    @Override
                    public void call(Throwable throwable) {
                        dialog.dismiss();
                        ToastHelper.toast("提交失败，请稍后重试");
                    }
                }).subscribe(base -> {
                    dialog.dismiss();
                    // Success requires both code 100 and a data body; any other response only
                    // shows the server's msg.
                    if (base.getCode() == 100 && base.getData() != null) {
                        // The title is cleared and the success panel is shown on top of the form.
                        toolbar_title.setText("");
                        re_success.setVisibility(View.VISIBLE);
                        // For a guest, the returned passport is saved through
                        // UserSessionUtil.saveUserInfo.
                        if (!UserSessionUtil.isLogin()) {
                            UserSessionUtil.saveUserInfo(base.getData().getPassport());
                        }
                        // Opens the returned vx_url in the common web view and closes this screen.
                        loan_shouye.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonWebViewActivity.openCommonWebView(OfferActivity.this, base.getData().getVx_url());
                                finish();
                            }
                        });


                        loan_shenqing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        ToastHelper.toast(base.getMsg());
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Marks step 2 as done and step 3 as current, swaps in the contact form and relabels the
     * button. For a logged-in user it hides the code row and prefills the stored mobile.
     */
    private void setStep3() {
        view2_txt2.setVisibility(View.GONE);
        view1_txt1.setVisibility(View.GONE);
        img22.setVisibility(View.GONE);
        img222.setVisibility(View.VISIBLE);
        txt2.setTextColor(Color.parseColor("#5bb4ff"));
        img33.setVisibility(View.VISIBLE);
        img3.setVisibility(View.GONE);
        txt3.setTextColor(Color.parseColor("#f4784c"));

        // Removing the step-2 layout leaves profession, income and languageLists intact for
        // doCommit.
        lin_add.removeAllViews();
        next.setText("提交申请");

        View inflate_View = View.inflate(getApplicationContext(), R.layout.layout_loan_step3, null);
        loan_name = (EditText) inflate_View.findViewById(R.id.loan_name);
        loan_email = (EditText) inflate_View.findViewById(R.id.loan_email);
        loan_code = (EditText) inflate_View.findViewById(R.id.loan_code);
        get_code = (TextView) inflate_View.findViewById(R.id.get_code);
        phone_num = (EditText) inflate_View.findViewById(R.id.loan_phone);
        area_code = (TextView) inflate_View.findViewById(R.id.loan_areacode);
        final RelativeLayout re_yanzheng = (RelativeLayout) inflate_View.findViewById(R.id.re_yanzheng);
        final View line_yanzheng = inflate_View.findViewById(R.id.line_yanzheng);

        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        lin_add.addView(inflate_View);

        // The number is prefilled before the TextWatcher is attached, so setting it does not
        // trigger the watcher.
        if (UserSessionUtil.isLogin()) {
            re_yanzheng.setVisibility(View.GONE);
            line_yanzheng.setVisibility(View.GONE);

            phone_num.setText(UserSessionUtil.getMobile());
        }

        phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a logged-in user edits the number away from the stored one, the code row
                // and its divider appear. Nothing here hides them again.
                if (UserSessionUtil.isLogin()) {
                    if (!UserSessionUtil.getMobile().equals(phone_num.getText().toString())) {
                        re_yanzheng.setVisibility(View.VISIBLE);
                        line_yanzheng.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Lists selectData's country codes. The chosen label goes into area_code, which getCode
        // reads back, and the key goes into country_code for the request.
        area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.CountryCodeBean countryBean : selectData.getCountry_code()) {
                    strList.add(countryBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_area);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_area = option1;
                        area_code.setText(strList.get(option1));
                        country_code = selectData.getCountry_code().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });


    }

    /**
     * Asks the server to text a code to the typed phone. On code 100 it starts the resend
     * countdown; otherwise it shows the server's message.
     */
    private void getCode() {
        if (!check_phoneNum()) {


            return;
        }
        // The area code is sent without its first character, e.g. a label of "+44" is sent as
        // "44".
        RetroAdapter.getService().sendLoanCode(phone_num.getText().toString().trim(), area_code.getText().toString().substring(1))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast(base.getMsg() + "");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Disables the button and counts down once per second. interval emits 0, 1, 2 and so on, map
     * turns these into 60, 59, 58, and take(61) stops after 0. The button therefore shows 60 down
     * to 1 over sixty seconds and is enabled again on the 61st tick.
     */
    private void setsendCodeButton() {
        get_code.setClickable(false);
        // The interval is bound to the activity lifecycle, so it stops ticking once the activity
        // is destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long second) {
                        return 60 - second.intValue();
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
                        // Zero is the final tick, which restores the button's label and
                        // clickability.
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
     * Checks only that the phone field is not empty; any format passes.
     */
    private boolean check_phoneNum() {
        if (TextUtils.isEmpty(phone_num.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }

        return true;
    }

    /**
     * Shows each language as a checkbox in a three-column grid, checked when its key is in
     * languageLists; toggling a box adds or removes that key.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {
        private List<LoanSelectData.LanguageBean> houseDatas;

        public LanguageAdapter(List<LoanSelectData.LanguageBean> datas) {
            this.houseDatas = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox, parent, false);
            return new HouseItem(view);
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            CheckBox checkBox1;

            public HouseItem(View itemView) {
                super(itemView);
                checkBox1 = (CheckBox) itemView.findViewById(R.id.checkBox1);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem item = (HouseItem) holder;
            // The listener is removed before resetting the checked state; otherwise a recycled
            // holder's old listener would fire and change languageLists for its previous position.
            item.checkBox1.setOnCheckedChangeListener(null);
            item.checkBox1.setChecked(false);

            if (languageLists.size() > 0) {
                for (int i = 0; i < languageLists.size(); i++) {
                    // Keys are compared as strings built the same way they were added, with
                    // getKey() + "".
                    if (languageLists.get(i).equals(houseDatas.get(position).getKey() + "")) {
                        item.checkBox1.setChecked(true);
                    }
                }
            }

            item.checkBox1.setText(houseDatas.get(position).getValue());

            item.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        languageLists.add(houseDatas.get(position).getKey() + "");

                    } else {
                        // remove(Object) drops the first equal string, i.e. the key added when the
                        // box was checked.
                        languageLists.remove(houseDatas.get(position).getKey() + "");
                    }
                    // Rebinds every item after each toggle so the boxes reflect languageLists.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return houseDatas != null ? houseDatas.size() : 0;
        }
    }


    /**
     * Marks step 1 as done and step 2 as current, then builds the profession and income pickers
     * and the language grid from selectData.
     */
    private void setStep2() {
        view1_txt1.setVisibility(View.GONE);
        img1.setVisibility(View.GONE);
        img11.setVisibility(View.VISIBLE);
        txt1.setTextColor(Color.parseColor("#5bb4ff"));
        img2.setVisibility(View.GONE);
        img22.setVisibility(View.VISIBLE);
        img222.setVisibility(View.GONE);
        txt2.setTextColor(Color.parseColor("#f4784c"));
        lin_add.removeAllViews();

        View inflate_view = View.inflate(getApplicationContext(), R.layout.layout_loan_step2, null);

        RecyclerView recyclerView = (RecyclerView) inflate_view.findViewById(R.id.recycler_view);
        RelativeLayout re_zhiye = (RelativeLayout) inflate_view.findViewById(R.id.re_zhiye);
        final TextView loan_zhiye = (TextView) inflate_view.findViewById(R.id.loan_zhiye);
        final TextView loan_shouru = (TextView) inflate_view.findViewById(R.id.loan_shouru);
        RelativeLayout re_shouru = (RelativeLayout) inflate_view.findViewById(R.id.re_shouru);

        re_zhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                // The picker shows each item's value, while the selection stores the item's key at
                // the same position.
                for (LoanSelectData.ProfessionBean professionBean : selectData.getProfession()) {
                    strList.add(professionBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_zhiye);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_zhiye = option1;
                        // A chosen value switches to #282829, the text color every picker gives
                        // its selection.
                        loan_zhiye.setTextColor(Color.parseColor("#282829"));
                        loan_zhiye.setText(strList.get(option1));
                        profession = selectData.getProfession().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });

        re_shouru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.IncomeBean incomeBean : selectData.getIncome()) {
                    strList.add(incomeBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_shouru);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_shouru = option1;
                        loan_shouru.setTextColor(Color.parseColor("#282829"));
                        loan_shouru.setText(strList.get(option1));
                        income = selectData.getIncome().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });

        lin_add.addView(inflate_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // The adapter reads and writes the activity's languageLists, so checked languages persist
        // after this layout is removed.
        recyclerView.setAdapter(new LanguageAdapter(selectData.getLanguage()));
    }

    /**
     * Builds the first form from the loaded data: pickers for country, type, price unit and
     * payment, plus the price input kept in loan_jiage. Each picker shows item values and stores
     * the chosen item's key.
     */
    private void setStep1(LoanSelectData data) {

        View inflate_view = View.inflate(getApplicationContext(), R.layout.layout_loan_step1, null);

        RelativeLayout re_country = (RelativeLayout) inflate_view.findViewById(R.id.re_country);
        final TextView loan_country = (TextView) inflate_view.findViewById(R.id.loan_country);
        RelativeLayout re_leixing = (RelativeLayout) inflate_view.findViewById(R.id.re_leixing);
        final TextView loan_leixing = (TextView) inflate_view.findViewById(R.id.loan_leixing);
        this.loan_jiage = (EditText) inflate_view.findViewById(R.id.loan_jiage);
        final TextView loan_danwei = (TextView) inflate_view.findViewById(R.id.loan_danwei);
        RelativeLayout re_bili = (RelativeLayout) inflate_view.findViewById(R.id.re_bili);
        final TextView loan_bili = (TextView) inflate_view.findViewById(R.id.loan_bili);

        re_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.CountryBean countryBean : data.getCountry()) {
                    strList.add(countryBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_country);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_country = option1;
                        loan_country.setTextColor(Color.parseColor("#282829"));
                        loan_country.setText(strList.get(option1));
                        // Indexes data.getCountry() with the same position as strList, which was
                        // filled from it in the same order.
                        country = data.getCountry().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });

        loan_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.PriceUnitBean priceUnitBean : data.getPrice_unit()) {
                    strList.add(priceUnitBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_priceunit);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_priceunit = option1;
                        loan_danwei.setTextColor(Color.parseColor("#282829"));
                        loan_danwei.setText(strList.get(option1));
                        priceunit = data.getPrice_unit().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });

        re_leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.TypeBean typeBean : data.getType()) {
                    strList.add(typeBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                proOptions.setSelectOptions(index_type);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_type = option1;
                        loan_leixing.setTextColor(Color.parseColor("#282829"));
                        loan_leixing.setText(strList.get(option1));
                        type = data.getType().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });

        re_bili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proOptions = new OptionsPickerView(OfferActivity.this);
                final List<String> strList = new ArrayList<>();
                for (LoanSelectData.PaymentBean paymentBean : data.getPayment()) {
                    strList.add(paymentBean.getValue());
                }
                proOptions.setPicker(strList);
                proOptions.setCyclic(false);
                // Opens on index_payment, which is 5 until the user picks something.
                proOptions.setSelectOptions(index_payment);
                proOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        index_payment = option1;
                        loan_bili.setTextColor(Color.parseColor("#282829"));
                        loan_bili.setText(strList.get(option1));
                        payment = data.getPayment().get(option1).getKey() + "";
                    }
                });
                proOptions.show();
            }
        });


        // Step 1 is added without clearing lin_add first, because it is the first view placed
        // there.
        lin_add.addView(inflate_view);
    }

    /**
     * Looks up the step labels and sets the step indicators: the first uses loan_tip_cheng and the
     * other two use loan_tip_hui.
     */
    private void setBaojia() {

        view3_txt3 = (TextView) findViewById(R.id.view3_txt3);
        view2_txt2 = (TextView) findViewById(R.id.view2_txt2);
        view1_txt1 = (TextView) findViewById(R.id.view_txt1);
        img1.setBackgroundResource(R.drawable.loan_tip_cheng);
        img2.setBackgroundResource(R.drawable.loan_tip_hui);
        img3.setBackgroundResource(R.drawable.loan_tip_hui);
    }

    /**
     * Shows the loading view and fetches the option lists. On code 100 with data, it stores them,
     * pre-checks the first language and builds step 1; any other response, or an error, shows the
     * error panel.
     */
    private void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        RetroAdapter.getService().getLoanSelect()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }).subscribe(base -> {
                    if (base.getCode() == 100) {
                        if (base.getData() != null) {
                            selectData = base.getData();
                            // Seeding languageLists makes the first language appear checked when
                            // step 2 binds the grid.
                            languageLists.add(base.getData().getLanguage().get(0).getKey() + "");
                            setStep1(base.getData());

                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void initToolbar() {
        toolbar_title.setText("获取贷款方案");
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);
    }
}
