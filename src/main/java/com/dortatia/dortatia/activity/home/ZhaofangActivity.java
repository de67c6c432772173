/*
 * Builds a house-finding request form: initLayout fetches option lists, populateFormData appends
 * four choice grids and a contact section to lin_add, and submitForm validates the input and posts
 * the request. Selections flow from the two adapter classes into the shared fields
 * selectedPriceId, selectedPurposeId, countryIds and industryIds, which submitForm reads. A
 * logged-in user whose phone field still matches the stored mobile has the verification-code row
 * hidden, and that row's visibility decides which submit call runs. A result sheet reports success
 * or failure; any sheet action, or a close event that asks for it, finishes the activity.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dortatia.dortatia.R;
import com.dortatia.dortatia.event.ActivityCloseEvent;
import com.dortatia.dortatia.fragment.home.FangTitleFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PurposeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.swipeback.SwipeBackActivity;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.BottomSheetFragment;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * Also receives callbacks from the bottom sheets it shows, through onSheetAction.
 */
public class ZhaofangActivity extends SwipeBackActivity implements BottomSheetFragment.BottomSheetListener {


    @Bind(R.id.lin_add)
    LinearLayout lin_add;
    /**
     * Created in addPriceBox and addPurposeBox; the adapters call notifyDataSetChanged through
     * these fields, so they are set before their grid can receive clicks.
     */
    private SingleChoiceAdapter purposeAdapter;
    private SingleChoiceAdapter priceAdapter;
    private MultiChoiceAdapter industryAdapter;
    private MultiChoiceAdapter countryAdapter;
    /**
     * The contact widgets below are found in initFormView and stay null until the option data
     * loads with code 100.
     */
    private Button submitButton;
    private TextView codeButton;
    private EditText codeInput;
    private EditText nameInput;
    private EditText phoneInput;
    private RelativeLayout codeLayout;
    private View lineView;
    private EditText commentsInput;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView    scroll_view;
    /**
     * An empty string means no choice, and submitForm rejects it; the single-choice grids store
     * the chosen item's id here as text.
     */
    private String selectedPriceId = "";
    private String selectedPurposeId = "";
    /**
     * Ids kept in click order by MultiChoiceAdapter and joined with commas in submitForm.
     */
    private List<String> countryIds = new ArrayList<String>();
    private List<String> industryIds = new ArrayList<String>();
    /**
     * Looked up in setupTitle and used by the scroll listener on every scroll change.
     */
    private FangTitleFragment titleFragment;

    /**
     * Binding comes before loadData because loadData toggles the bound errorView and loadingView.
     * Registering with EventBus lets onEventMainThread receive close events until onDestroy
     * unregisters.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_zhaofang);
        ButterKnife.bind(this);
        de.greenrobot.event.EventBus.getDefault().register(this);

        loadData();

        // The error panel doubles as a retry button: tapping it hides the panel and fetches again.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Shows the spinner, fetches the option lists on the io scheduler, drops null responses, and
     * passes each response to populateFormData on the main thread. The request ends when the
     * activity is destroyed, so no callback reaches the views after that.
     */
    private void loadData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        RetroAdapter.getService().getPurposeData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return isFormModel((ModelBase) o);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable t) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        populateFormData((ModelBase) o);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        ((Throwable) o).printStackTrace();
                    }
                });
    }

    /**
     * Filter predicate: only non-null responses pass, so populateFormData never receives null.
     */
    static Boolean isFormModel(ModelBase data) {
        return data != null;
    }

    /**
     * Code 100 with a payload counts as success. The boxes are appended to lin_add in call order,
     * so the page reads country, price, property type, purpose, then the contact section. Any
     * other response shows the error panel so the user can retry.
     */
    final void populateFormData(ModelBase data) {
        if ((data.getCode() == 100) && data.getData()!=null) {
            setupTitle();
            addCountryBox(((PurposeData) data.getData()).getCountry());
            addPriceBox(((PurposeData) data.getData()).getPrices());
            addIndustryBox(((PurposeData) data.getData()).getTenement());
            addPurposeBox(((PurposeData) data.getData()).getBuyer_purpose());
            initFormView();

            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);

        } else {

            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the title in as the page scrolls: alpha is y divided by 202 dp in pixels, capped at 1.
     * With a 606 px threshold, y = 303 gives 0.5 and y = 700 gives 1.0.
     */
    private void setupTitle() {
        titleFragment= (FangTitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_good_detail_title);
        scroll_view.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                if (y > DisplayUtil.dip2px(202)) {
                    titleFragment.setAlpha((float) 1.0);
                } else {
                    titleFragment.setAlpha((float) y / DisplayUtil.dip2px(202));
                }
            }
        });
        titleFragment.initTitleStr("免费帮我找房");
    }

    /**
     * Inflates the contact section and keeps its widgets in fields for submitForm. For a logged-in
     * user the name and phone are prefilled and the code row is hidden; the watcher below shows
     * the row again whenever the phone differs from the stored mobile, so a changed number needs a
     * code. Listeners are bound before the section joins lin_add.
     */
    private void initFormView() {
        View view = View.inflate(ZhaofangActivity.this, R.layout.layout_fang_other, null);
        submitButton = (Button) view.findViewById(R.id.submit);
        codeButton = (TextView) view.findViewById(R.id.get_code);
        codeInput = (EditText) view.findViewById(R.id.yanzhengma);  // invisible for logged user
        commentsInput = (EditText) view.findViewById(R.id.comments);
        nameInput = (EditText) view.findViewById(R.id.name);
        phoneInput = (EditText) view.findViewById(R.id.phone);
        codeLayout = (RelativeLayout) view.findViewById(R.id.re_yanzhengma);
        lineView = view.findViewById(R.id.line_view);

        if (UserSessionUtil.isLogin()) {
            nameInput.setText(UserSessionUtil.getUserName());
            phoneInput.setText(UserSessionUtil.getMobile());
            codeLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            // adjust view when mobile typed changed
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // mobile same to user's, the layout is invisible
                    if (s.toString().equals(UserSessionUtil.getMobile())) {
                        codeLayout.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    } else {
                        codeLayout.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        bindClickListeners();
        lin_add.addView(view);
    }

    private void bindClickListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
    }

    /**
     * Toasts and returns false when the phone is empty or shorter than 11 characters; length is
     * the only check, so any 11 or more characters pass.
     */
    private boolean validatePhone() {
        boolean result = true;
        // 验证手机号码输入
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            result = false;
        } else if (phoneInput.getText().toString().length() < 11) {
            ToastHelper.toast("手机号码不足11位");
            result = false;
        }

        return result;
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // No code request is sent for a phone that fails validatePhone.
        if (!validatePhone()) {
            return;
        }

        // Sends the phone with the fixed arguments "86" and "10"; null responses are filtered out
        // and the result reaches onVerifyCodeResult on the main thread.
        RetroAdapter.getService().sendVerifyCode(phoneInput.getText().toString(), "86", "10")
                .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return isCodeModel((ModelBase) o);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onVerifyCodeResult((ModelBase) o);
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        ((Throwable) o).printStackTrace();
                    }
                });
    }

    static Boolean isCodeModel(ModelBase data) {
        return data != null;
    }

    /**
     * Code 100 starts the resend countdown; any other code toasts the server message, where "" +
     * turns a null message into the text null.
     */
    final void onVerifyCodeResult(ModelBase data) {
        if (data.getCode() == 100) {
            ToastHelper.toast("验证码已发送");
            startCountdown();
        } else {
            ToastHelper.toast("" + data.getMsg());
        }
    }

    /**
     * Disables the code button, then ticks once a second from 0: tick n maps to 60 - n, and
     * take(61) stops after n = 60. The label counts 60, 59 ... 1, and at 0 the button becomes
     * clickable with its first label. The ticker stops when the activity is destroyed.
     */
    private void startCountdown() {
        codeButton.setClickable(false);
        rx.Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return toRemaining((Long) o);
            }

            public Integer toRemaining(Long number) {
                return 60 - number.intValue();
            }
        }).take(61).compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY)).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                updateCountdown((Integer) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }


            // Non-zero values only relabel the button; the last emitted value, 0, restores it.
            public void updateCountdown(Integer remaining) {
                if (remaining != 0) {
                    codeButton.setText(remaining + "秒后重新获取");
                } else {
                    codeButton.setClickable(true);
                    codeButton.setText("获取验证码");
                }
            }
        });
    }

    /**
     * Joins the chosen country and property-type ids, checks the required fields in on-screen
     * order and stops at the first gap with a toast, then shows a progress dialog and posts the
     * request.
     */
    private void submitForm() {

        StringBuilder countries = new StringBuilder();
        StringBuilder industries = new StringBuilder();

        // Turns ["3", "7"] into "3,7": a comma follows each id except the last, and an empty list
        // leaves the builder empty, which the check below rejects.
        if (!countryIds.isEmpty()) {
            for (int i = 0; i < countryIds.size(); i++) {
                if (i == countryIds.size() - 1) {
                    countries.append(countryIds.get(i));
                } else {
                    countries.append(countryIds.get(i) + ",");
                }
            }
        }
        if (!industryIds.isEmpty()) {
            for (int i = 0; i < industryIds.size(); i++) {
                if (i == industryIds.size() - 1) {
                    industries.append(industryIds.get(i));
                } else {
                    industries.append(industryIds.get(i) + ",");
                }
            }
        }


        if (TextUtils.isEmpty(countries.toString())) {
            ToastHelper.toast("请选择意向国家");
            return;
        }
        if (TextUtils.isEmpty(selectedPriceId)) {
            ToastHelper.toast("请选择意向总价");
            return;
        }
        if (TextUtils.isEmpty(industries.toString())) {
            ToastHelper.toast("请选择物业类型");
            return;
        }
        if (TextUtils.isEmpty(selectedPurposeId)) {
            ToastHelper.toast("请选择置业目的");
            return;
        }
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastHelper.toast("请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastHelper.toast("请输入您的手机号");
            return;
        }
        // A code is required only while its row is visible, so a logged-in user who keeps the
        // stored mobile skips it.
        if ((codeLayout.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastHelper.toast("请输入您的验证码");
            return;
        }

        // Declared final so the callbacks can dismiss it; the error path and both result handlers
        // each do so.
        final ProgressDialog loadingDialog = LoadingDialogHelper.getInstance().createDialog(this, "提交数据中...");
        loadingDialog.show();

        // A hidden code row picks the request without a code; a visible row sends codeInput's text
        // through submitFindHouseWithCode. Both calls pass an empty string in fifth place and "86"
        // before the phone.
        if (codeLayout.getVisibility() != View.VISIBLE) {
            RetroAdapter.getService()
                    .submitFindHouse(countries.toString(), selectedPriceId, selectedPurposeId, industries.toString(), "", nameInput.getText().toString(), "86", phoneInput.getText().toString(), commentsInput.getText().toString())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                    .filter(new rx.functions.Func1() {
                        @Override
                        public Object call(Object o) {
                            return isSubmitModel((ModelBase) o);
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable t) {
                            loadingDialog.dismiss();
                        }
                    }).subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            onSubmitResult(loadingDialog, (ModelBase) o);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            ((Throwable) o).printStackTrace();
                        }
                    });

        } else {
            RetroAdapter.getService()
                    .submitFindHouseWithCode(countries.toString(), selectedPriceId, selectedPurposeId, industries.toString(), "", nameInput.getText().toString(), "86", phoneInput.getText().toString(), codeInput.getText().toString(), commentsInput.getText().toString())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .compose(this.bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
                    .filter(new rx.functions.Func1() {
                        @Override
                        public Object call(Object o) {
                            return isSheetModel((ModelBase) o);
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable t) {
                            loadingDialog.dismiss();
                        }
                    }).subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            processSubmitResult(loadingDialog, (ModelBase) o);
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            ((Throwable) o).printStackTrace();
                        }
                    });

        }

    }

    /**
     * Non-null filter for the no-code submission, the same test as the other predicates.
     */
    static Boolean isSubmitModel(ModelBase data) {
        return data != null;
    }

    /**
     * Dismisses the dialog first, then shows the success sheet for code 100 with data and the
     * failure sheet for anything else.
     */
    final void onSubmitResult(ProgressDialog loadingDialog, ModelBase data) {
        loadingDialog.dismiss();
        if ((data.getCode() == 100) && data.getData()!=null) {
            showSuccessSheet();
        } else {
            showFailureSheet();
        }
    }

    static Boolean isSheetModel(ModelBase data) {
        return data != null;
    }

    /**
     * Handles the with-code submission exactly as onSubmitResult does.
     */
    private void processSubmitResult(ProgressDialog loadingDialog, ModelBase data) {
        loadingDialog.dismiss();
        if ((data.getCode() == 100) && data.getData()!=null) {
            showSuccessSheet();

        } else {
            showFailureSheet();
        }

    }

    /**
     * Passes type 0 in the fragment arguments, where showFailureSheet passes 1, and adds the sheet
     * with no container under the tag bottomSheet.
     */
    private void showSuccessSheet() {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bottomSheetFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(bottomSheetFragment, "bottomSheet").commit();
    }

    private void showFailureSheet() {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bottomSheetFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(bottomSheetFragment, "bottomSheet").commit();
    }


    /**
     * Four-column grid with scrolling turned off on its layout manager; mode 2 makes clicks write
     * selectedPurposeId and refresh purposeAdapter.
     */
    private void addPurposeBox(List<PurposeData.DataBean> items) {
        View view = View.inflate(ZhaofangActivity.this, R.layout.layout_find_box, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_title.setText("置业目的(单选)*");
        final ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(ZhaofangActivity.this, 4);
        rv_list.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);

        purposeAdapter = new SingleChoiceAdapter(items, 2);
        rv_list.setAdapter(purposeAdapter);

        lin_add.addView(view);
    }

    /**
     * Mode 1 ties this grid to selectedPriceId and priceAdapter.
     */
    private void addPriceBox(List<PurposeData.DataBean> items) {
        View view = View.inflate(ZhaofangActivity.this, R.layout.layout_find_box, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_title.setText("意向总价(单选)*");
        final ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(ZhaofangActivity.this, 4);
        rv_list.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);

        priceAdapter = new SingleChoiceAdapter(items, 1);
        rv_list.setAdapter(priceAdapter);

        lin_add.addView(view);
    }

    /**
     * Mode 2 ties this grid to industryIds and industryAdapter.
     */
    private void addIndustryBox(List<PurposeData.DataBean> items) {
        View view = View.inflate(ZhaofangActivity.this, R.layout.layout_find_box, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_title.setText("物业类型(可多选)*");
        final ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(ZhaofangActivity.this, 4);
        rv_list.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);

        industryAdapter = new MultiChoiceAdapter(items, 2);
        rv_list.setAdapter(industryAdapter);

        lin_add.addView(view);
    }

    /**
     * Mode 1 ties this grid to countryIds and countryAdapter.
     */
    private void addCountryBox(List<PurposeData.DataBean> items) {
        View view = View.inflate(ZhaofangActivity.this, R.layout.layout_find_box, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_title.setText("意向国家(可多选)*");
        final ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(ZhaofangActivity.this, 4);
        rv_list.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setScrollEnabled(false);

        countryAdapter = new MultiChoiceAdapter(items, 1);
        rv_list.setAdapter(countryAdapter);

        lin_add.addView(view);
    }

    /**
     * Undoes initLayout: clears the bound views and leaves EventBus so no more close events
     * arrive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes the screen for every sheet type and action.
     */
    @Override
    public void onSheetAction(int type, int action) {
        finish();
    }

    /**
     * EventBus delivers this on the main thread; the activity finishes only when the event asks
     * for it.
     */
    public void onEventMainThread(ActivityCloseEvent event) {
        if (event.shouldFinish()) {
            finish();
        }
    }

    /**
     * Toggle grid: selectedMap starts with every position false, and each click flips one entry
     * and adds or removes that item's id in the list chosen by mode, 1 for countries and 2 for
     * property types. Other mode values leave everything unchanged.
     */
    public class MultiChoiceAdapter extends RecyclerView.Adapter {
        private List<PurposeData.DataBean> items;
        private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        private int mode;

        public MultiChoiceAdapter(List<PurposeData.DataBean> items, int mode) {
            this.items = items;
            this.mode = mode;
            for (int i = 0; i < items.size(); i++) {
                selectedMap.put(i, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox2, parent, false);
            return new MultiChoiceHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MultiChoiceHolder vh = (MultiChoiceHolder) holder;
            vh.label.setText(items.get(position).getName());
            // Missing or false entries get the normal style and grey text; true entries get the
            // pressed style and the accent colour.
            if ((selectedMap.get(position) == null) || !selectedMap.get(position)) {
                vh.label.setBackgroundResource(R.drawable.choice_sel_normal);
                vh.label.setTextColor(Color.parseColor("#666666"));
            } else if (selectedMap.get(position)) {
                vh.label.setBackgroundResource(R.drawable.choice_sel_press);
                vh.label.setTextColor(Color.parseColor("#3370CB"));
            }

            vh.label.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position captured at bind time stays valid because the item list never
                    // changes and each toggle rebinds the whole grid.
                    if (selectedMap.get(position)) {
                        // replace selected to false
                        switch (mode) {
                            case 1:
                                selectedMap.put(position, false);
                                // Ids are stored as text, so removal matches an equal string;
                                // toggling id 5 on then off adds and then removes "5".
                                countryIds.remove("" + items.get(position).getId());
                                countryAdapter.notifyDataSetChanged();
                                break;

                            case 2:
                                selectedMap.put(position, false);
                                industryIds.remove("" + items.get(position).getId());
                                industryAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        // replace selected to true
                        switch (mode) {
                            case 1:
                                selectedMap.put(position, true);
                                countryIds.add("" + items.get(position).getId());
                                countryAdapter.notifyDataSetChanged();
                                break;

                            case 2:
                                selectedMap.put(position, true);
                                industryIds.add("" + items.get(position).getId());
                                industryAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class MultiChoiceHolder extends RecyclerView.ViewHolder {
            TextView label;

            public MultiChoiceHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.checkBox1);
            }
        }
    }

    /**
     * Keeps at most one true entry in selectedMap: clicking the selected item clears it, clicking
     * another marks it and clears the rest. Mode 1 writes selectedPriceId, mode 2
     * selectedPurposeId, and the whole grid is rebound so the styles follow the map.
     */
    public class SingleChoiceAdapter extends RecyclerView.Adapter {
        private List<PurposeData.DataBean> items;
        private HashMap<Integer, Boolean> selectedMap = new HashMap<>();
        private int mode;

        public SingleChoiceAdapter(List<PurposeData.DataBean> items, int mode) {
            this.mode = mode;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_best_checkbox2, parent, false);
            return new SingleChoiceHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SingleChoiceHolder vh = (SingleChoiceHolder) holder;
            vh.label.setText(items.get(position).getName());
            if ((selectedMap.get(position) == null) || !selectedMap.get(position)) {
                vh.label.setBackgroundResource(R.drawable.choice_sel_normal);
                vh.label.setTextColor(Color.parseColor("#666666"));
            } else if (selectedMap.get(position)) {
                vh.label.setBackgroundResource(R.drawable.choice_sel_press);
                vh.label.setTextColor(Color.parseColor("#3370CB"));
            }

            vh.label.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The map starts empty here, so a missing entry counts as unselected.
                    if (selectedMap.get(position) != null && selectedMap.get(position)) {
                        if (selectedMap.get(position)) {
                            vh.label.setTextColor(Color.parseColor("#666666"));
                            selectedMap.put(position, false);
                        }
                    } else {
                        // With 4 items and position 2 clicked, entries 0, 1 and 3 become false and
                        // entry 2 true.
                        for (int i = 0; i < items.size(); i++) {
                            if (i == position) {
                                vh.label.setTextColor(Color.parseColor("#3370CB"));
                                selectedMap.put(position, true);
                            } else {
                                selectedMap.put(i, false);
                                vh.label.setTextColor(Color.parseColor("#666666"));
                            }

                        }
                    }

                    // The id is copied only if this position ended up selected; clearing the
                    // choice resets the field to empty, which submitForm then blocks.
                    if (mode == 1) {
                        if (selectedMap.get(position)) {
                            selectedPriceId = items.get(position).getId() + "";
                        } else {
                            selectedPriceId = "";
                        }
                        priceAdapter.notifyDataSetChanged();
                    } else if (mode == 2) {
                        if (selectedMap.get(position)) {
                            selectedPurposeId = items.get(position).getId() + "";
                        } else {
                            selectedPurposeId = "";
                        }
                        purposeAdapter.notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public class SingleChoiceHolder extends RecyclerView.ViewHolder {
            TextView label;

            public SingleChoiceHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.checkBox1);
            }
        }
    }
}
