/*
 * Runs online contract signing for one order. It lists the order's contract documents, collects a
 * drawn signature, and submits it. setContentView binds the views, loads the contracts for the
 * "order_num" extra and wires the buttons. Tapping tv_sign opens SketchpadActivity.
 * onActivityResult decodes the returned image into signBitmap, and OnClick refuses to submit until
 * it is set. OnClick then sends the order number, the Base64 signature and the stored user token.
 * On success it opens SubscribeSuccessActivity with the result and closes. Network calls run on
 * the io scheduler, deliver on the main thread and are bound to DESTROY.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.SubscribeSuccessActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ApplyResultData;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.OderContract;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ImageUtils;
import com.dortatia.dortatia.utils.RxUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.GlideControl.GlideImageView;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 在线签约
 */

public class OnlineSignActivity extends SlidingActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.lin_contract)
    LinearLayout lin_contract;
    @Bind(R.id.re_bank)
    RelativeLayout re_bank;
    @Bind(R.id.cb_agreement)
    CheckBox cb_agreement;
    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.img_bank)
    GlideImageView img_bank;
    @Bind(R.id.tv_bank_title)
    TextView tv_bank_title;
    @Bind(R.id.tv_bank_content)
    TextView tv_bank_content;
    @Bind(R.id.tv_later_sign)
    TextView tv_later_sign;
    @Bind(R.id.giv_sign)
    GlideImageView giv_sign;

    /**
     * Null until onActivityResult receives RESULT_OK; OnClick treats null as "not signed yet".
     */
    private Bitmap signBitmap;

    /**
     * Also puts an ApplyResultData under "result"; the code here reads only "order_num" and
     * "order_id".
     */
    public static void openSignActivity(Context context, String orderNum, String orderId, ApplyResultData data) {
        Intent intent = new Intent(context, OnlineSignActivity.class);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("order_id", orderId);
        intent.putExtra("result", data);
        context.startActivity(intent);
    }

    /**
     * Same extras as openSignActivity, without "result"; returns the Intent so the caller starts
     * it.
     */
    public static Intent newIntent(Context context, String orderNum, String orderId) {
        Intent intent = new Intent(context, OnlineSignActivity.class);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("order_id", orderId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_online_sign);
        // Views must be bound before initToolbar, getOrderContract and setEvents run, because all
        // three use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        getOrderContract();
        setEvents();
        TCAgent.onEvent(this, "在线签约");
    }


    /**
     * Shows loading and hides the error panel on every call, including retries from the error
     * panel.
     */
    private void getOrderContract() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RetroAdapter.getService()
                .getOrderContract(getIntent().getStringExtra("order_num"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<OderContract>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Success needs code 100 and non-null data; anything else shows the error
                    // panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        setContract(base.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }, Throwable::printStackTrace);
    }

    private void setEvents() {
        // throttleFirst passes the first tap and ignores further taps for 3000 ms, so a double tap
        // opens the sketchpad once.
        RxUtils.clickView(tv_sign).throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent i = new Intent(OnlineSignActivity.this, SketchpadActivity.class);
                        startActivityForResult(i, 101);
                    }
                });

        // Tapping the error panel reloads the contract list.
        errorView.setOnClickListener(view -> {
                    getOrderContract();
                }
        );

        // "Sign later" closes the page without submitting anything.
        tv_later_sign.setOnClickListener(view -> {
                    finish();
                }
        );
    }

    @OnClick(R.id.next)
    public void OnClick(View v) {
        // Nothing is sent until a signature image has come back from the sketchpad.
        if (signBitmap == null) {
            ToastHelper.toast("请签名");
            return;
        }
        TCAgent.onEvent(this, "在线签约", "签名申购");
        // The dialog is dismissed on both the error path and the response path.
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(OnlineSignActivity.this, "提交信息中...");
        progressDialog.show();
        RetroAdapter.getService()
                .getStockSign(getIntent().getStringExtra("order_num"), ImageUtils.bitmap2StrByBase64(signBitmap), ConfigPreference.getInstance().getStringValue("usertoken"))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(base -> {
                    progressDialog.dismiss();
                    // On a non-success code the dialog closes and the page stays open with no
                    // message.
                    if (base.getCode() == 100 && base.getData() != null) {
                        Intent intent = new Intent(OnlineSignActivity.this, SubscribeSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        // Forwards the server result and both order extras to the success screen.
                        // finish() then takes this page off the back stack.
                        bundle.putSerializable("resultdata", base.getData());
                        bundle.putString("order_num", getIntent().getStringExtra("order_num"));
                        bundle.putString("order_id", getIntent().getStringExtra("order_id"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    private void setContract(List<OderContract> data) {
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                View file_view = View.inflate(this, R.layout.layout_file_item, null);
                final TextView tv_title = (TextView) file_view.findViewById(R.id.tv_title);
                tv_title.setText(data.get(i).getTitle());
                // A final copy of i is needed because the lambda cannot capture the changing loop
                // variable.
                final int position = i;
                file_view.setOnClickListener(view -> {
                    TCAgent.onEvent(OnlineSignActivity.this, "在线签约", "查看合同");
                    // Opens the tapped row's contract URL in the common web view.
                    CommonWebViewActivity.openCommonWebView(OnlineSignActivity.this, data.get(position).getUrl());
                });
                // Rows are appended without clearing lin_contract first.
                lin_contract.addView(file_view);
            }
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar_title.setText("在线签约");
    }

    // 在onDestroy解绑
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has handled onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on RESULT_OK is "imagepath" read and decoded into signBitmap,
        // which OnClick requires.
        if (RESULT_OK == resultCode) {
            // requestCode is not compared with 101, so any RESULT_OK result is taken as the
            // signature.
            giv_sign.setVisibility(View.VISIBLE);
            signBitmap = ImageUtils.getLoacalBitmap(data.getStringExtra("imagepath"));
            giv_sign.setImageBitmap(signBitmap);
        }
    }
}
