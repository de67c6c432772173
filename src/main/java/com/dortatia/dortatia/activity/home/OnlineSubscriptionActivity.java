/*
 * Runs the online subscription screen: it loads one offering's subscription data for the id passed
 * in the intent, shows its terms, and lets the user subscribe either by share count or by money
 * amount before handing the details to InformationActivity. setContentView binds the views,
 * registers for EventBus events and then starts the load. The loaded ShowSubscribeData is kept in
 * msubData, and every later calculation and submit reads it. The screen starts in share mode,
 * where the next button submits; the right toolbar title switches to amount mode and then becomes
 * the amount submit. A sticky close event finishes the screen.
 */
package com.dortatia.dortatia.activity.home;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ShowSubscribeData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineSubscriptionActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.right_title)
    TextView right_title;

    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_income)
    TextView tvIncome;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.tv_identity)
    TextView tvIdentity;
    @Bind(R.id.tv_current_tips)
    TextView tv_current_tips;
    @Bind(R.id.tv_amount_tips)
    TextView tv_amount_tips;
    @Bind(R.id.tv_identity_detail)
    TextView tvIdentityDetail;
    @Bind(R.id.tv_subscribed_amount)
    TextView tv_subscribed_amount;//投资金额显示


    //按金额投资布局
    @Bind(R.id.lin_amount)
    LinearLayout lin_amount;
    @Bind(R.id.tv_amount_unit)
    TextView tv_amount_unit;
    @Bind(R.id.et_amount_money)
    EditText et_amount_money;//请输入投资金额

    @Bind(R.id.next)
    Button next;
    /**
     * Set only after a successful load and null until then, which changeAmout checks for.
     */
    private ShowSubscribeData msubData;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_online_subscription);
        // Binding must come before initToolbar, initData and setEvents, because all three use the
        // bound fields.
        ButterKnife.bind(this);
        // Registering here also delivers any sticky EventMessage that was already posted, so a
        // pending close event can finish the screen as soon as it opens.
        EventBus.getDefault().register(this);
        initToolbar();
        initData();
        setEvents();
        TCAgent.onEvent(this, "在线认购");
    }

    private void setEvents() {
        // Tapping the error panel repeats the whole load, which resets the loading and error
        // visibility.
        errorView.setOnClickListener(view -> initData());

        //按份认购输入代码
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the shown amount follows the share count keystroke by
                // keystroke.
                changeAmout(s.toString());
            }
        });
        next.setOnClickListener(view -> {
           TCAgent.onEvent(this, "在线认购", "确认认购");
            commitParts();
        });
    }

    /**
     * 根据认购份数计算并显示投资金额
     */
    private void changeAmout(String amount) {
        // Edits made before the data arrives leave the amount text unchanged.
        if (msubData == null) {
            return;
        }
        // Multiplies the share count by the single-share price and formats the result with
        // grouping and two decimals. For example, 1500 shares at a price of 10.5 give 15750, shown
        // as 15,750.00 after the price unit. An empty field counts as 0 and shows 0.00.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String temp = TextUtils.isEmpty(amount) ? "0" : amount;
        tv_subscribed_amount.setText("投资金额:" + msubData.getPrice_unit()
                + df.format(Double.parseDouble(temp)
                        * Double.parseDouble(msubData.getReits_single_amount())));
    }

    private void initData() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The request runs on an io thread and its result is delivered on the main thread.
        // bindUntilEvent(DESTROY) stops delivery once the activity reaches its destroy event.
        RetroAdapter.getService().getShowSubscribe(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread()).
                doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the error panel for a failed request. The error then reaches
                        // printStackTrace in subscribe.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success. Any other code, or
                    // missing data, shows the error panel instead of the content.
                    if (base.getCode() == 100 && base.getData() != null) {
                        // Stored before the UI setup below, because the right-title listener set
                        // by setPartsType and both submit paths read msubData.
                        msubData = base.getData();
                        initOnlineTips(base.getData());
                        setPartsType(msubData);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);

                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 按份投资方式的界面提示
     */
    private void setPartsType(ShowSubscribeData data) {
        // Shows the single-share price after the price unit, and resets the amount line to zero
        // before any shares are typed.
        tv_current_tips.setText("*当前单股股价为" + data.getPrice_unit() + data.getReits_single_amount());
        tv_subscribed_amount.setText("投资金额:" + data.getPrice_unit() + "0");
        // Rebuilt from the plain text so that its first character, the leading asterisk, can be
        // coloured with color_red_investment. The same is then done to the text tv_amount_tips
        // already holds.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_current_tips.getText().toString());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_investment)), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_current_tips.setText(builder);
        builder = new SpannableStringBuilder(tv_amount_tips.getText().toString());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_investment)), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_amount_tips.setText(builder);
        // Leaves the screen in share mode, with the right title offering the switch to amount
        // mode.
        setPartsCommit();
    }


    /**
     * Switches to amount mode. It hides the share price tip and the computed amount, retitles the
     * input, shows lin_amount with its amount field, and turns the right title into the amount
     * submit.
     */
    private void setAmountType(ShowSubscribeData data) {
        tv_current_tips.setVisibility(View.GONE);
        tv_subscribed_amount.setVisibility(View.GONE);
        tvAmountTitle.setText("投资金额");

        SpannableStringBuilder builder = new SpannableStringBuilder("*起投金额为10万美元,已1万美元递增");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_investment)), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_amount_tips.setText(builder);
        lin_amount.setVisibility(View.VISIBLE);
        setAmountCommit();
    }

    //跳转到申购信息
    private void commitParts() {
        //最低投资份额1000股起
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            ToastHelper.toast("最输入投资份额");
            return;
        }
        // The count is compared as a double, so 999.9 is refused while 1000 or 1000.5 passes.
        if (Double.parseDouble(et_money.getText().toString().trim()) < 1000) {
            ToastHelper.toast("最低投资份额1000股起");
            return;
        }
        //按份投资
        InformationActivity.openInformationActivity(this, getIntent().getStringExtra("id"),
                msubData.getMobile(), tv_subscribed_amount.getText().toString().replace("投资金额:" + msubData.getPrice_unit(), "").replace(",", ""),
                et_money.getText().toString().trim(), msubData.getCapital_source(), msubData.getIndustry(),
                msubData.getAreas());
    }

    private void setPartsCommit() {
        right_title.setText("按金额认购");
        // The listener reads msubData only when tapped, and msubData is already set whenever this
        // runs from setPartsType.
        right_title.setOnClickListener(v -> setAmountType(msubData));
    }
    private void setAmountCommit() {
        right_title.setText("确认认购");
        // Replaces the mode-switch listener, so from now on tapping the right title submits the
        // amount.
        right_title.setOnClickListener(v -> {
            //按金额投资
            if (TextUtils.isEmpty(et_amount_money.getText().toString().trim())) {
                ToastHelper.toast("最输入投资金额");
                return;
            }
            // Amounts must be at least 100000 and a whole multiple of 10000. For example, 150000
            // passes, 90000 fails the minimum, and 125000 fails the step with a remainder of 5000.
            if (Double.parseDouble(et_amount_money.getText().toString().trim()) < 100000) {
                ToastHelper.toast("最低投资份额10万美元起");
                return;
            }
            if (Double.parseDouble(et_amount_money.getText().toString().trim()) % 10000 != 0) {
                ToastHelper.toast("起投的金额必须1万美元递增");
                return;
            }
            //按金额
            InformationActivity.openInformationActivity(this, getIntent().getStringExtra("id"),
                    msubData.getMobile(), et_amount_money.getText().toString(), "", msubData.getCapital_source(), msubData.getIndustry(),
                    msubData.getAreas());
        });
    }

    /**
     * Copies the offering's declaration, yearly earning, term and title from the loaded data into
     * their views.
     */
    private void initOnlineTips(ShowSubscribeData data) {
        tvIdentityDetail.setText(data.getDeclare());
        tvIncome.setText(data.getYear_earn());
        tvTime.setText(data.getTime_limit());
        tvTitle.setText(data.getTitle());
        tvIncome.setText(data.getYear_earn());
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar_title.setText("在线认购");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, and unregistering stops EventBus delivery to this
        // destroyed instance.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 使用粘性事件，黏性事件的发送通常使用EventBus的postSticky()，
     * 而在注册订阅者后,只需要修改@Subscribe注解中的一个参数值:sticky
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage event) {
        // Any other code is ignored. Because the subscription is sticky, the close event may have
        // been posted before this screen was created.
        if (event.getCode() == EventCodeConstant.EVENT_CLOSE_INVESTMENT_BUY) {//收到该事件时关闭界面
            finish();
        }
    }
}
