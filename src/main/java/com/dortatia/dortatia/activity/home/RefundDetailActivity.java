/*
 * Shows the refund detail of a deposit order whose id arrives as the "id" intent extra.
 * setContentView inflates the layout, binds the views, sets up the toolbar and calls initData,
 * which fetches the detail on an io thread and fills the screen on the main thread. A reply with
 * code 100 and non-null data is spread over four fill methods for the tips, the house card, the
 * progress steps and the bottom rows; any other reply, or a request error, shows the error panel,
 * and tapping that panel calls initData again. The subscription field keeps the latest request so
 * that onDestroy can cancel it before the views are released.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.DepositDetailData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DisplayUtil;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RefundDetailActivity extends SlidingActivity {

    /**
     * All bound fields are package-visible because the ViewBinder assigns them directly; they are
     * null until ButterKnife.bind runs and again after ButterKnife.unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.contact_kefu)
    TextView contact_kefu;
    /**
     * ACTION_DIAL only opens the dialer with the fixed tel: number filled in, so the user still
     * has to press call and the app needs no call permission.
     */
    @OnClick(R.id.contact_kefu)
    public void OnClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }
    @Bind(R.id.txt_tip2)
    TextView txt_tip2;
    @Bind(R.id.txt_tip1)
    TextView txt_tip1;
    /**
     * The error panel is shown after a failed or rejected request and retries when tapped, while
     * the loading view covers the screen while a request is in flight.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.txt_reason)
    TextView txt_reason;
    @Bind(R.id.txt_money)
    TextView txt_money;
    @Bind(R.id.txt_pay)
    TextView txt_pay;
    @Bind(R.id.txt_refund)
    TextView txt_refund;
    @Bind(R.id.txt_explain)
    TextView txt_explain;

    @Bind(R.id.image)
    GlideImageView image;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tenement)
    TextView tenement;
    @Bind(R.id.txt_house_money)
    TextView txt_house_money;
    @Bind(R.id.house_num)
    TextView house_num;

    /**
     * These views make up a three-step progress bar: apply, pass and success, each with a title, a
     * time and an icon, joined by vw_line1 and vw_line2.
     */
    @Bind(R.id.tv_apply_time)
    TextView tv_apply_time;
    @Bind(R.id.tv_apply)
    TextView tv_apply;
    @Bind(R.id.tv_pass_time)
    TextView tv_pass_time;
    @Bind(R.id.tv_pass)
    TextView tv_pass;
    @Bind(R.id.tv_success_time)
    TextView tv_success_time;
    @Bind(R.id.tv_success)
    TextView tv_success;
    @Bind(R.id.vw_line2)
    View vw_line2;
    @Bind(R.id.vw_line1)
    View vw_line1;
    @Bind(R.id.iv_apply)
    ImageView iv_apply;
    @Bind(R.id.iv_pass)
    ImageView iv_pass;
    @Bind(R.id.iv_success)
    ImageView iv_success;

    /**
     * Each call to initData overwrites this field, so it only refers to the most recent request.
     */
    private Subscription subscription;

    /**
     * The order matters: the layout must exist before ButterKnife.bind, and bind must finish
     * before initToolbar and initData touch the fields.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        initToolbar();
        // A retry reruns the whole request, and initData shows the loading view again first.
        errorView.setOnClickListener(v -> initData());
        initData();
    }
    /**
     * Sets the fixed title text and makes the navigation icon close the screen.
     */
    private void initToolbar(){
        toolbar_title.setText("退款详情");
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initData(){
        // Resetting both views first means a retry always starts from the loading state, even
        // right after the error panel was shown.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The request runs on the io scheduler, and results come back on the main thread because
        // every handler touches views. onDestroy unsubscribes before it nulls the bound fields, which
        // also drops a result already queued on the main thread.
        subscription = RetroAdapter.getService()
                .getDepositDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base!=null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError only adds this side effect; the error still goes on to the
                        // second argument of subscribe, which prints the stack trace.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                        contact_kefu.setVisibility(View.GONE);
                    }
                })
                .subscribe(dataModelBase -> {
                    // Only code 100 with non-null data counts as success. Code 100 with null data,
                    // or any other code, goes to the else branch and looks the same as a request
                    // error. A null reply never gets here because the filter above drops it.
                    if(dataModelBase.getCode()==100 && dataModelBase.getData()!=null){
                        initTips(dataModelBase.getData());
                        initHouse(dataModelBase.getData());
                        initProgress(dataModelBase.getData());
                        initBottom(dataModelBase.getData());
                        // The contact view is shown only on success; both failure paths hide it.
                        contact_kefu.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    }else {
                        contact_kefu.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                },Throwable::printStackTrace);
    }
    /**
     * Reads state_data entries 0, 1 and 2 for the three steps, so the list must hold at least
     * three entries; getState then chooses which steps are highlighted. For state 1, the apply
     * icon is set and pass and success shrink to 9dp grey circles. For state 2, apply becomes a
     * 15dp refund_ok and pass gets refund_pass. For state 3, apply and pass both become 15dp
     * refund_ok and success gets its own icon. Any other state keeps the layout's defaults.
     */
    private void initProgress(DepositDetailData data){
        tv_apply.setText(data.getState_data().get(0).getTitle());
        tv_apply_time.setText(data.getState_data().get(0).getTime());
        tv_pass.setText(data.getState_data().get(1).getTitle());
        tv_pass_time.setText(data.getState_data().get(1).getTime());
        tv_success.setText(data.getState_data().get(2).getTitle());
        tv_success_time.setText(data.getState_data().get(2).getTime());
        if(data.getState()==1){  //状态
            iv_apply.setImageResource(R.drawable.refund_apply);
            // dip2px converts dp to pixels for the screen density; the params are assigned back
            // with setLayoutParams so the new size takes effect in layout.
            ViewGroup.LayoutParams params = iv_pass.getLayoutParams();
            params.height= DisplayUtil.dip2px(9);
            params.width= DisplayUtil.dip2px(9);
            iv_pass.setLayoutParams(params);
            iv_pass.setImageResource(R.drawable.circle_grey);
            ViewGroup.LayoutParams params1 = iv_success.getLayoutParams();
            params1.height= DisplayUtil.dip2px(9);
            params1.width= DisplayUtil.dip2px(9);
            iv_success.setLayoutParams(params1);
            iv_success.setImageResource(R.drawable.circle_grey);
            ViewGroup.LayoutParams params2 = vw_line2.getLayoutParams();
            params2.height= DisplayUtil.dip2px(2);
            params2.width= DisplayUtil.dip2px(88);
            vw_line2.setLayoutParams(params2);
            // The second connector stays grey at 88 by 2 dp because the refund has not yet passed
            // review.
            vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
            tv_apply.setTextColor(getResources().getColor(R.color.color_1682e1));
        }else if(data.getState()==2){
            // The pass step is current, so the completed apply step switches to the larger
            // refund_ok icon.
            iv_pass.setImageResource(R.drawable.refund_pass);
            vw_line2.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
            tv_pass.setTextColor(getResources().getColor(R.color.color_1682e1));
            iv_apply.setImageResource(R.drawable.refund_ok);
            ViewGroup.LayoutParams params = iv_apply.getLayoutParams();
            params.height= DisplayUtil.dip2px(15);
            params.width=DisplayUtil.dip2px(15);
            iv_apply.setLayoutParams(params);
            iv_success.setBackgroundResource(R.drawable.circle_grey);
            ViewGroup.LayoutParams params1 = iv_success.getLayoutParams();
            params1.height= DisplayUtil.dip2px(9);
            params1.width= DisplayUtil.dip2px(9);
            iv_success.setLayoutParams(params1);
        }else if(data.getState()==3){
            // Every step is complete, so apply and pass both get the 15dp refund_ok icon and the
            // first connector is resized to 86 by 2 dp.
            iv_success.setImageResource(R.drawable.refund_success);
            tv_success.setTextColor(getResources().getColor(R.color.color_1682e1));
            ViewGroup.LayoutParams params = iv_apply.getLayoutParams();
            params.height= DisplayUtil.dip2px(15);
            params.width=DisplayUtil.dip2px(15);
            iv_apply.setLayoutParams(params);
            iv_apply.setImageResource(R.drawable.refund_ok);
            ViewGroup.LayoutParams params1 = iv_pass.getLayoutParams();
            params1.height= DisplayUtil.dip2px(15);
            params1.width= DisplayUtil.dip2px(15);
            iv_pass.setLayoutParams(params1);
            iv_pass.setImageResource(R.drawable.refund_ok);
            ViewGroup.LayoutParams params2 = vw_line1.getLayoutParams();
            params2.height=DisplayUtil.dip2px(2);
            params2.width= DisplayUtil.dip2px(86);
            vw_line1.setLayoutParams(params2);
        }
    }
    /**
     * Fills the house card; GlideImageView.loadImage fetches the picture from the address in
     * getImg, and each text view takes one field as it is.
     */
    private void initHouse(DepositDetailData data){
        image.loadImage(data.getImg());
        title.setText(data.getTitle());
        tenement.setText(data.getFeature());
        house_num.setText(data.getRoom_num());  //房间号
        txt_house_money.setText(data.getAmount());
    }
    /**
     * Fills the bottom rows with server fields as they are; for example, txt_refund shows the
     * order number and txt_money the refund deposit amount.
     */
    private void initBottom(DepositDetailData data){
        txt_reason.setText(data.getUser_house_state());
        txt_pay.setText(data.getPay_type());
        txt_explain.setText(data.getRe_deposit_introduce());
        txt_refund.setText(data.getOrder_no());
        txt_money.setText(data.getRe_deposit_amount());
    }
    /**
     * The first tip shows the state name sent by the server, and the second is a fixed explanation
     * text.
     */
    private void initTips(DepositDetailData data){
        txt_tip1.setText(data.getState_name());
        txt_tip2.setText("说明：\n1.示例平台通过审核后，您的订金预计在几个工作日原路返回。\n2.三个工作日内，示例平台未处理您的申请，可再次发起退款申请。");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind every bound field is null. That is why the request is unsubscribed first.
        subscription.unsubscribe();
        ButterKnife.unbind(this);
    }
}
