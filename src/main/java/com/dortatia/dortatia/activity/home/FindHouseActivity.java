/*
 * Loads search options from the server, then fills a scroll container with four option grids and a
 * contact form, and posts the user's choices back. initData fetches the options and calls the rend
 * methods. Each rend method appends its block to lin_add, so their call order is the on-screen
 * order. Taps in the two adapter kinds write into shared activity state: countryList and tagsList
 * for the multi-choice grids, priceStr and purposeStr for the single-choice ones. doSubmit reads
 * that state and the form fields, validates them, sends one of two requests depending on whether
 * the verification-code row is showing, and opens a FangDialog with the outcome.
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

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.fragment.home.FangTitleFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.PurposeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.CustomScrollView;
import com.dortatia.dortatia.view.FangDialog;
import com.dortatia.dortatia.view.ScrollGridLayoutManager;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindHouseActivity extends BaseNewActivity implements FangDialog.onClickBottomListener {

    /**
     * Container that every rend method appends its inflated block to, top to bottom in call order.
     */
    @Bind(R.id.lin_add)
    LinearLayout lin_add;

    /**
     * Shown when the options request fails or the server reports failure. Tapping it reruns
     * initData (see initView).
     */
    @Bind(R.id.net_error_panel)
    View errorView;

    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.scroll_view)
    CustomScrollView scroll_view;

    private FangTitleFragment mFangTitleFragment;
    private Button submit;
    /**
     * Each holds the id of the single chosen price or purpose. An empty string means nothing is
     * chosen, which doSubmit rejects with a toast.
     */
    private String priceStr = "", purposeStr = "";
    /**
     * Ids of the chosen countries as strings, in tap order. ChoiceAdapter type 1 adds and removes
     * them, and doSubmit joins them with commas.
     */
    private List<String> countryList = new ArrayList<>();
    private TextView get_code;
    /**
     * Ids of the chosen property types, kept by ChoiceAdapter type 2 the same way countryList is
     * kept by type 1.
     */
    private List<String> tagsList = new ArrayList<>();
    /**
     * Form fields from layout_fang_other. They stay null until rendOther looks them up, so
     * setEvents and doSubmit rely on rendOther having run.
     */
    private EditText yanzhengma, comments, name, phone;
    /**
     * Verification-code row. Its visibility decides whether doSubmit requires a code and which
     * getFind call it makes.
     */
    private RelativeLayout re_yanzhengma;
    private View line_view;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent can close the screen only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry: initData hides this panel and shows the loading view before asking again.
                initData();
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // Resets to the loading state, so a retry from the error panel looks the same as the first
        // load.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on an IO thread and results arrive on the main thread. bindUntilEvent
        // drops the subscription when the activity is destroyed, and null responses are filtered
        // out before they reach the handlers.
        RetroAdapter
                .getService()
                .getPurpose()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<PurposeData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(respons -> respons != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError runs before the error consumer below, so a failed request
                        // swaps the loading view for the retry panel. The consumer itself only
                        // prints the trace.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(respons -> {
                    // Code 100 with non-null data counts as success, as in the other requests
                    // here. The rend calls keep this order because each one appends to lin_add,
                    // which places the four grids above the contact form.
                    if (respons.getCode() == 100 && respons.getData() != null) {
                        //----------------顶部初始化--------
                        rendTopview();
                        //---------------国家列表--------
                        rendCountry(respons.getData().getCountry());
                        //-----------列表---------------
                        rendPrice(respons.getData().getPrices());
                        //--------------------实体------------
                        rendTenement(respons.getData().getTenement());
                        //--------------------目的------------
                        rendPurpose(respons.getData().getBuyer_purpose());
                        //-----------------其他视图-------
                        rendOther();
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void rendTopview() {
        // The title fragment is hosted in the activity layout. Its opacity and the status bar's
        // are then tied to the vertical scroll offset y.
        mFangTitleFragment = (FangTitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_good_detail_title);
        scroll_view.setScrollListener((view, x, y, oldx, oldy) -> {
            //                固定高度目前设置为202 在202之前渐变，在202后所有不变
            if (y > DisplayUtil.dip2px(202)) {
                // Once the page has scrolled past the 202 dp threshold, both stay fully opaque.
                mFangTitleFragment.setAlpha(1f);
                ImmersionBar.with(FindHouseActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha(1f).init();
            } else {
                // Below the threshold, the alpha grows linearly with scroll. For example, if the
                // threshold came to 600 px, y = 150 gives 150 / 600 = 0.25, and y = 0 gives a
                // fully transparent bar.
                mFangTitleFragment.setAlpha(y / (float) DisplayUtil.dip2px(202));
                ImmersionBar.with(FindHouseActivity.this).statusBarColorTransform(R.color.white).statusBarAlpha(y / (float) DisplayUtil.dip2px(202)).init();
            }
        });
        mFangTitleFragment.initTitleStr("免费帮我找房");
    }

    /*
    其他布局
     */
    private void rendOther() {
        // Inflated without a parent and added to lin_add last, so the form sits below all option
        // grids.
        View view = View.inflate(this, R.layout.layout_fang_other, null);
        submit = (Button) view.findViewById(R.id.submit);
        get_code = (TextView) view.findViewById(R.id.get_code);
        yanzhengma = (EditText) view.findViewById(R.id.yanzhengma);
        comments = (EditText) view.findViewById(R.id.comments);
        name = (EditText) view.findViewById(R.id.name);
        phone = (EditText) view.findViewById(R.id.phone);
        re_yanzhengma = (RelativeLayout) view.findViewById(R.id.re_yanzhengma);
        line_view = view.findViewById(R.id.line_view);
        // For a logged-in user, name and phone are pre-filled from the session, and the code row
        // and its line are hidden while the number matches the stored one. Otherwise the row keeps
        // whatever visibility the layout gives it.
        if (UserSessionUtil.isLogin()) {
            name.setText(UserSessionUtil.getUserName());
            phone.setText(UserSessionUtil.getMobile());
            re_yanzhengma.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);

            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Compares the whole text with the stored mobile after each edit. Deleting one
                    // digit makes them differ and shows the code row. Retyping the digit makes
                    // them equal again and hides it.
                    if (editable.toString().equals(UserSessionUtil.getMobile())) {
                        re_yanzhengma.setVisibility(View.GONE);
                        line_view.setVisibility(View.GONE);
                    } else {
                        re_yanzhengma.setVisibility(View.VISIBLE);
                        line_view.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Listeners are attached only after the lookups above, because setEvents dereferences
        // submit and get_code.
        setEvents();
        lin_add.addView(view);
    }


    private void setEvents() {
        //---点击提交
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
        //---获取验证码
        get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /*------验证输入---*/
    private boolean check_phoneNum() {
        // Returns false with a toast when the phone field is empty, and getCode then stops without
        // sending anything.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastHelper.toast("请输入手机号码");
            return false;
        }
        return true;
    }

    /*------发送验证码---*/
    private void getCode() {
        if (!check_phoneNum())
            return;
        // Sends the phone number with two fixed values. On code 100 the countdown starts;
        // otherwise the server's message is shown. A failed request shows a toast asking the user
        // to try again.
        RetroAdapter
                .getService()
                .sendCode(phone.getText().toString(), "86", "10")
                .compose(this.<ModelBase<com.dortatia.dortatia.model.SellerIdBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .filter(response -> response != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 100) {
                        ToastHelper.toast("验证码已发送");
                        setsendCodeButton();
                    } else {
                        ToastHelper.toast(response.getMsg() + "");
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastHelper.toast("验证码发送失败，请重试");
                });
    }

    /*
     获取发送验证码数量的重置
     */
    private void setsendCodeButton() {
        // Disabled first so taps during the countdown do nothing; the last tick of the countdown
        // re-enables it.
        get_code.setClickable(false);   //设置不能点击
        // interval emits 0, 1, 2 and so on once a second, starting at once. bindUntilEvent ends
        // the countdown early if the activity is destroyed.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)      //0 延时多久 每隔 多久 1 为1秒请求
                .subscribeOn(Schedulers.io())           //在IO线程进行轮询
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long o) {                             //然后利用变换，发送60-n 次数，从0开始
                        // Turns tick n into the seconds left: n = 0 gives 60 and n = 60 gives 0.
                        // With take(61), the label reads 60 down to 1, and the 61st value, 0,
                        // restores the button about 60 seconds after the code was sent.
                        return 60 - o.intValue();
                    }
                })
                .take(61)                               //还是只发送61次
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        //每秒调用此方法
                        if (num != 0) {
                            get_code.setText(num + "秒后重新获取");
                        } else {                                //当倒计时结束时，做相应处理
                            // Reached only on the last value. onCompleted follows it and does
                            // nothing.
                            get_code.setClickable(true);
                            get_code.setText("获取验证码");
                        }
                    }
                });
    }

    /*
    点击提交数据
     */
    private void doSubmit() {
        // Joins the chosen ids with commas and no trailing comma. For example, countryList ["3",
        // "7"] becomes "3,7", a single id stays as it is, and an empty list leaves an empty string
        // that the checks below reject.
        StringBuilder countryId = new StringBuilder();
        StringBuilder tagsId = new StringBuilder();
        if (!countryList.isEmpty()) {
            for (int i = 0; i < countryList.size(); i++) {
                if (i == countryList.size() - 1) {
                    countryId.append(countryList.get(i));
                } else {
                    countryId.append(countryList.get(i) + ",");
                }
            }
        }

        // Same joining for the property-type ids, into tagsId.
        if (!tagsList.isEmpty()) {
            for (int i = 0; i < tagsList.size(); i++) {
                if (i == tagsList.size() - 1) {
                    tagsId.append(tagsList.get(i));
                } else {
                    tagsId.append(tagsList.get(i) + ",");
                }
            }
        }

        // Checks run in on-screen order and stop at the first missing value with one toast. No
        // dialog or request happens until every check passes.
        if (TextUtils.isEmpty(countryId.toString())) {
            ToastHelper.toast("请选择意向国家");
            return;
        }

        if (TextUtils.isEmpty(priceStr)) {
            ToastHelper.toast("请选择意向总价");
            return;
        }

        if (TextUtils.isEmpty(tagsId.toString())) {
            ToastHelper.toast("请选择物业类型");
            return;
        }

        if (TextUtils.isEmpty(purposeStr)) {
            ToastHelper.toast("请选择置业目的");
            return;
        }

        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastHelper.toast("请输入您的姓名");
            return;
        }

        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastHelper.toast("请输入您的手机号");
            return;
        }
        // A code is required only while its row is visible. A hidden row skips this check
        // entirely.
        if (re_yanzhengma.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(yanzhengma.getText().toString())) {
                ToastHelper.toast("请输入您的验证码");
                return;
            }
        }

        // Dismissed both in the response handler and in doOnError, so it closes whether or not the
        // request succeeds.
        final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(this, "提交数据中...");
        dialog.show();
        // With the row hidden, the nine-argument getFind omits the code. The other branch passes
        // yanzhengma just before the comments. Both calls pass an empty string in the fifth slot
        // and the same fixed value before the phone.
        if (re_yanzhengma.getVisibility() != View.VISIBLE) {
            RetroAdapter.getService()
                    .getFind(countryId.toString(), priceStr, purposeStr, tagsId.toString(), "", name.getText().toString(),
                            "86", phone.getText().toString(), comments.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<PurposeData>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(response -> response != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dialog.dismiss();
                        }
                    })
                    .subscribe(response -> {
                        dialog.dismiss();
                        // Code 100 with non-null data opens the success dialog; any other response
                        // opens the error variant.
                        if (response.getCode() == 100 && response.getData() != null) {
                            doSuccess();
                        } else {
                            doError();
                        }

                    }, Throwable::printStackTrace);
        } else {
            RetroAdapter.getService()
                    .getFind(countryId.toString(), priceStr, purposeStr, tagsId.toString(), "", name.getText().toString(),
                            "86", phone.getText().toString(), yanzhengma.getText().toString(), comments.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<PurposeData>>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(response -> response != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            dialog.dismiss();
                        }
                    })
                    .subscribe(response -> {
                        dialog.dismiss();
                        if (response.getCode() == 100 && response.getData() != null) {
                            doSuccess();
                        } else {
                            doError();
                        }

                    }, Throwable::printStackTrace);
        }
    }

    private void doSuccess() {
        // Shows FangDialog with type 0 under the tag "bottomSheet". commitAllowingStateLoss lets
        // the add go through even if the activity state was saved before the response arrived.
        FangDialog bottomSheetFragment = new FangDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bottomSheetFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(bottomSheetFragment, "bottomSheet").commitAllowingStateLoss();
    }

    private void doError() {
        // Same as doSuccess except for type 1, the variant shown when the submit response is not a
        // success.
        FangDialog bottomSheetFragment = new FangDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bottomSheetFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(bottomSheetFragment, "bottomSheet").commitAllowingStateLoss();
    }

    /*
    渲染置业目的
     */
    private void rendPurpose(List<PurposeData.DataBean> buyer_purpose) {
        // Single-choice grid with four columns and ScrollGridLayoutManager scrolling switched off.
        // Type 2 routes its taps into purposeStr.
        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_type.setText("置业目的(单选)");
        ScrollGridLayoutManager sGridLayoutManager = new ScrollGridLayoutManager(this, 4);
        recycler_view.setLayoutManager(sGridLayoutManager);
        sGridLayoutManager.setScrollEnabled(false);
        purposeAdapter = new ChoiceWyAdapter(buyer_purpose, 2);
        recycler_view.setAdapter(purposeAdapter);
        lin_add.addView(view);
    }

    private void rendPrice(List<PurposeData.DataBean> prices) {
        // Single-choice grid with three columns. Type 1 routes its taps into priceStr.
        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_type.setText("意向总价(单选)");
        ScrollGridLayoutManager sGridLayoutManager = new ScrollGridLayoutManager(this, 3);
        recycler_view.setLayoutManager(sGridLayoutManager);
        sGridLayoutManager.setScrollEnabled(false);
        priceAdapter = new ChoiceWyAdapter(prices, 1);
        recycler_view.setAdapter(priceAdapter);
        lin_add.addView(view);
    }

    private void rendTenement(List<PurposeData.DataBean> tenement) {
        // Multi-choice grid with four columns. Type 2 routes its taps into tagsList.
        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_type.setText("物业类型(可多选)");
        ScrollGridLayoutManager sGridLayoutManager = new ScrollGridLayoutManager(this, 4);
        recycler_view.setLayoutManager(sGridLayoutManager);
        sGridLayoutManager.setScrollEnabled(false);
        tenementAdapter = new ChoiceAdapter(tenement, 2);
        recycler_view.setAdapter(tenementAdapter);
        lin_add.addView(view);
    }

    private void rendCountry(List<PurposeData.DataBean> country) {
        // Multi-choice grid with four columns. Type 1 routes its taps into countryList.
        View view = View.inflate(this, R.layout.layout_find_box, null);
        TextView txt_type = (TextView) view.findViewById(R.id.txt_type);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view_type);
        txt_type.setText("意向国家(可多选)");
        ScrollGridLayoutManager sGridLayoutManager = new ScrollGridLayoutManager(this, 4);
        recycler_view.setLayoutManager(sGridLayoutManager);
        sGridLayoutManager.setScrollEnabled(false);
        countryAdapter = new ChoiceAdapter(country, 1);
        recycler_view.setAdapter(countryAdapter);
        lin_add.addView(view);
    }

    /**
     * Kept in fields because ChoiceAdapter's click handler refreshes the adapter picked by its
     * type rather than itself. They are assigned in rendCountry and rendTenement.
     */
    private ChoiceAdapter countryAdapter;
    private ChoiceAdapter tenementAdapter;

    /**
     * Multi-choice grid. Each tap toggles one item and adds or removes its id in the list picked
     * by type: 1 for countries, 2 for property types.
     */
    public class ChoiceAdapter extends RecyclerView.Adapter {
        /**
         * Selection by position, filled with false for every item in the constructor, so the click
         * handler can unbox get(position) without a null check.
         */
        private HashMap<Integer, Boolean> selectMap = new HashMap<>();
        private List<PurposeData.DataBean> houseDatas;
        private int type;

        public ChoiceAdapter(List<PurposeData.DataBean> houseDatas, int type) {
            this.houseDatas = houseDatas;
            this.type = type;
            for (int i = 0; i < houseDatas.size(); i++) {
                selectMap.put(i, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_best_checkbox2, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem houseItem = (HouseItem) holder;
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            // Selected items get the pressed background and blue text. Every other item, including
            // a position with no entry, gets the normal look.
            if (selectMap.get(position) != null && selectMap.get(position)) {
                if (selectMap.get(position)) {
                    houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_press);
                    houseItem.checkBox1.setTextColor(Color.parseColor("#3370CB"));
                }
            } else {
                houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_normal);
                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
            }

            // The listener captures this bind's position. notifyDataSetChanged rebinds every
            // visible row, so each row's listener is replaced along with its look.
            houseItem.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMap.get(position)) {
                        switch (type) {
                            case 1:
                                selectMap.put(position, false);
                                // remove(Object) drops the first list entry equal to this id, so
                                // the list matches selectMap as long as item ids are distinct.
                                countryList.remove(houseDatas.get(position).getId() + "");
                                // Refreshes the whole grid so the toggled row redraws in its new
                                // state.
                                countryAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                selectMap.put(position, false);
                                tagsList.remove(houseDatas.get(position).getId() + "");
                                tenementAdapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        switch (type) {
                            case 1:
                                selectMap.put(position, true);
                                // Ids are appended in tap order, which becomes their order in the
                                // submitted string.
                                countryList.add(houseDatas.get(position).getId() + "");
                                countryAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                selectMap.put(position, true);
                                tagsList.add(houseDatas.get(position).getId() + "");
                                tenementAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid.
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView checkBox1;
            public HouseItem(View itemView) {
                super(itemView);
                checkBox1 = (TextView) itemView.findViewById(R.id.checkBox1);
            }
        }
    }


    private ChoiceWyAdapter priceAdapter;
    private ChoiceWyAdapter purposeAdapter;

    /**
     * Single-choice grid. Choosing an item clears every other one, and tapping the chosen item
     * clears it. The result is written to priceStr for type 1 or purposeStr for type 2.
     */
    public class ChoiceWyAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, unlike ChoiceAdapter's map, so every read checks for null first. A missing
         * entry counts as not selected.
         */
        private HashMap<Integer, Boolean> selectMap = new HashMap<>();
        private List<PurposeData.DataBean> houseDatas;
        private int type;

        public ChoiceWyAdapter(List<PurposeData.DataBean> houseDatas, int type) {
            this.type = type;
            this.houseDatas = houseDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_best_checkbox2, parent, false);
            return new HouseItem(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HouseItem houseItem = (HouseItem) holder;
            houseItem.checkBox1.setText(houseDatas.get(position).getName());
            if (selectMap.get(position) != null && selectMap.get(position)) {
                if (selectMap.get(position)) {
                    houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_press);
                    houseItem.checkBox1.setTextColor(Color.parseColor("#3370CB"));
                }
            } else {
                houseItem.checkBox1.setBackgroundResource(R.drawable.choice_sel_normal);
                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
            }

            houseItem.checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already chosen item deselects it and leaves nothing chosen.
                    if (selectMap.get(position) != null && selectMap.get(position)) {
                        if (selectMap.get(position)) {
                            houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
                            selectMap.put(position, false);
                        }

                    } else {
                        // Otherwise, only this position is set to true and all others to false.
                        // For example, with three items and position 1 tapped, the map becomes {0:
                        // false, 1: true, 2: false}. The color calls in this loop all touch this
                        // row's view, and the rebind below redraws them.
                        for (int i = 0; i < houseDatas.size(); i++) {
                            if (i == position) {
                                houseItem.checkBox1.setTextColor(Color.parseColor("#3370CB"));
                                selectMap.put(position, true);
                            } else {
                                selectMap.put(i, false);
                                houseItem.checkBox1.setTextColor(Color.parseColor("#666666"));
                            }
                        }
                    }
                    // After the toggle, this position's entry decides the stored value: the item
                    // id as a string when it is chosen, or an empty string when it is cleared,
                    // which makes doSubmit ask for a choice.
                    if (type == 1) {
                        if (selectMap.get(position)) {
                            priceStr = houseDatas.get(position).getId() + "";
                        } else {
                            priceStr = "";
                        }
                        // Rebinds every row so the previously chosen item loses its pressed look.
                        priceAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        if (selectMap.get(position)) {
                            purposeStr = houseDatas.get(position).getId() + "";
                        } else {
                            purposeStr = "";
                        }
                        purposeAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return houseDatas != null ? houseDatas.size() : 0;
        }

        public class HouseItem extends RecyclerView.ViewHolder {
            TextView checkBox1;
            public HouseItem(View itemView) {
                super(itemView);
                checkBox1 = (TextView) itemView.findViewById(R.id.checkBox1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSlectClick(int position, int isSelect) {
        // Callback from FangDialog. Whatever position and isSelect it passes, this screen closes.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus dortatiaEventBus) {
        // Delivered on the main thread. Closes the screen only when the event's open flag is true.
        if (dortatiaEventBus.getOpen()) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds lin_add, the scroll view, the loading and error panels, and the title
        // fragment.
        return R.layout.activity_zhaofang;
    }
}
