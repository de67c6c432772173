/*
 * Lets the user edit a short profile description and submit it. A text watcher keeps a length
 * counter and the done button's background in step with the input. The done button refuses blank
 * text and otherwise calls doBrif, which posts the text. On a success code, doBrif hands the text
 * back to the calling screen as a result and closes.
 */
package com.dortatia.dortatia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditBrifActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.et_brif)
    EditText etBrif;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_done)
    TextView tv_done;


    @Override
    protected void initView() {
        initToolbar();
        setEvents();
    }

    private void setEvents() {
        etBrif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 20, e.g. "7/20" for seven characters. A
                // non-empty field switches the done button to one background, and an empty field
                // switches it back to the other.
                tvNum.setText(s.toString().length()+"/20");
                if (s.toString().length() >0){
                    tv_done.setBackgroundResource(R.drawable.bg_shape_1682e1_conrer5);
                }else{
                    tv_done.setBackgroundResource(R.drawable.bg_shape_d8d8d8_corner5);
                }
            }
        });
        tv_done.setOnClickListener(view -> {
            // Whitespace-only input counts as empty here and gets a toast without any request;
            // doBrif still sends the untrimmed text.
            if (TextUtils.isEmpty(etBrif.getText().toString().trim())){
                ToastHelper.toast("请输入您的简介");
            }else{
                doBrif();
            }
        });

    }

    private void doBrif() {
        // The dialog is dismissed both on a response and in doOnError, so it closes whether the
        // request succeeds or fails.
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(this,"修改简介中...");
        progressDialog.show();
        RetrofitClient.Companion.getInstance().getService().editDescription( etBrif.getText().toString())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnError(throwable ->
                progressDialog.dismiss())
                .subscribe(rsp -> {
                    progressDialog.dismiss();
                    // On code 100, the caller receives result code 201 with the new text under the
                    // "brif" extra; any other code shows a failure toast and keeps the screen
                    // open.
                    if (rsp.getCode() == 100){
                        Intent intent = new Intent(this ,  MyShootActivity.class);
                        intent.putExtra("brif",etBrif.getText().toString());
                        this.setResult( 201 ,intent);
                        finish();
                    }else{
                        ToastHelper.toast("修改简介失败");
                    }
                }, throwable -> {});
    }

    @Override
    protected void initData() {

    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText("简介");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_brif;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }
}
