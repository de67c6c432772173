/*
 * Shows the signing screen for one order. On start it loads the order's contract documents and
 * lists them as tappable rows. The user draws a signature on a separate sketch screen, and once
 * the agreement box is ticked, that signature is submitted with the order number. On Android 6.0
 * and later, drawing needs the write-external-storage permission, so a tap on the sign label first
 * walks through a request dialog, the system prompt and, if the user has chosen not to be asked
 * again, the app's settings page. The drawn bitmap is kept in signBitmap between the sketch result
 * and the submit click.
 */
package com.dortatia.dortatia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.BookMarkSuccessActivity;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.home.SketchpadActivity;
import com.dortatia.dortatia.base.slidingactivity.SlidingActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SignData;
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

public class OnlineSignPropertyActivity extends SlidingActivity {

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
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.giv_sign)
    GlideImageView giv_sign;
    /**
     * Set only when the sketch screen's result arrives with RESULT_OK. While it is null,
     * submitting shows a prompt to sign instead of sending.
     */
    private Bitmap signBitmap;
    /**
     * Holds a single permission. It is checked both before opening the sketch screen and after
     * returning from settings, and only permissions[0] is ever read.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the last go-to-settings dialog shown, and stays null until the first one appears. The
     * first request dialog is never stored here.
     */
    private AlertDialog dialog;

    /**
     * The order number stored here is read back with getStringExtra on each load and on submit. A
     * caller that omits it passes null to both service calls.
     */
    public static Intent newIntent(Context context, String order_num) {
        Intent intent = new Intent(context, OnlineSignPropertyActivity.class);
        intent.putExtra("order_num", order_num);
        return intent;
    }

    @Override
    protected void setContentView() {
        // Order matters here. The layout must be set before binding, and binding must come before
        // initToolbar, getOrderContract and setEvents, which all use bound views.
        setContentView(R.layout.activity_online_sign_property);
        ButterKnife.bind(this);
        initToolbar();
        getOrderContract();
        setEvents();
        TCAgent.onEvent(this, "在线签约");
    }

    private void getOrderContract() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The request runs on the io scheduler and its result is handled on the main thread.
        // bindUntilEvent stops delivery at DESTROY, so late results never reach the views that are
        // unbound there.
        RetroAdapter.getService().getOrderShowSign(getIntent().getStringExtra("order_num"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<SignData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(item -> item != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A failed request swaps the spinner for the error panel here. The
                        // subscriber's own error handler only prints the stack trace.
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(base -> {
                    // Success means code 100 with non-null data. Any other code, or missing data,
                    // shows the error panel, and tapping that panel reruns this method.
                    if (base.getCode() == 100 && base.getData() != null) {
                        setContract(base.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                });

    }

    private void setEvents() {
        // Ticking the agreement only recolours the next button. Whether a submit proceeds is
        // decided separately in OnClick by reading isChecked.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    next.setBackgroundResource(R.drawable.bg_blue_stroke_fill);
                } else {
                    next.setBackgroundResource(R.drawable.bg_ddd_stroke_fill);
                }
            }
        });
        // throttleFirst passes the first tap and ignores the rest for 3000 ms. For example, taps
        // at 0 s, 1 s and 3.5 s give two passes, at 0 s and 3.5 s.
        RxUtils.clickView(tv_sign)
                .throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Below Android 6.0 the check is skipped and the sketch screen opens
                        // directly. After a grant, the user must tap again, since neither grant
                        // path opens the sketch screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ContextCompat.checkSelfPermission(OnlineSignPropertyActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                            showDialogTipUserRequestPermission();
                        } else {
                            Intent intent = new Intent(OnlineSignPropertyActivity.this, SketchpadActivity.class);
                            // The result of the sketch screen comes back to onActivityResult,
                            // which loads the saved image when the result code is RESULT_OK.
                            OnlineSignPropertyActivity.this.startActivityForResult(intent, 101);
                        }
                    }
                });
        errorView.setOnClickListener(v -> getOrderContract());
        tv_later_sign.setOnClickListener(v -> finish());

    }

    @OnClick(R.id.next)
    public void OnClick(View view) {
        // With the box unticked, the click does nothing at all. With it ticked but no signature
        // yet, only a prompt is shown.
        if (cb_agreement.isChecked()) {
            if (signBitmap == null) {
                ToastHelper.toast("请签名");
                return;
            }
            TCAgent.onEvent(this, "在线签约","签名申购");
            final ProgressDialog dialog = ProgressDialogUtil.getInstance().progressDialog(
                    this, "提交信息中...");
            dialog.show();
            // The bitmap is sent as a Base64 string together with the order number and the user
            // token from preferences. The progress dialog is dismissed in both the error path and
            // the response path.
            RetroAdapter.getService().getOrderSign(getIntent().getStringExtra("order_num"), ImageUtils.bitmap2StrByBase64(signBitmap),
                    ConfigPreference.getInstance().getStringValue("usertoken"))
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(item -> item != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            dialog.dismiss();
                            ToastHelper.toast("提交失败，请重试");
                        }
                    })
                    .subscribe(base -> {
                        dialog.dismiss();
                        // On success the confirmation screen opens and this activity finishes.
                        // Otherwise the server's message is shown, and the user can submit again.
                        if (base.getCode() == 100 && base.getData() != null) {
                            startActivity(new Intent(OnlineSignPropertyActivity.this, BookMarkSuccessActivity.class));
                            finish();
                        } else {
                            ToastHelper.toast(base.getMsg());
                        }

                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * Adds one inflated row per document, showing its title. An empty list adds nothing.
     */
    private void setContract(final List<SignData> data) {
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                View view = View.inflate(this, R.layout.layout_file_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_title);
                textView.setText(data.get(i).getTitle());
                // The loop counter is copied into a final local because the lambda cannot capture
                // i, which keeps changing. Each row then opens its own document's URL with
                // ACTION_VIEW.
                final int index = i;
                view.setOnClickListener(v -> {
                    Uri uri = Uri.parse(data.get(index).getUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                });
                lin_contract.addView(view);
            }
        }
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar_title.setText("在线签约");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the bound view fields through the generated
        // binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 marks a return from the settings page opened in goToAppSetting. Any
        // other request code that comes back with RESULT_OK, such as 101 from the sketch screen,
        // is treated as a finished signature.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(OnlineSignPropertyActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    // Dismisses the stored settings dialog if it is still showing before reporting
                    // the grant.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastHelper.toast("权限获取成功");
                }
            }
        } else if (RESULT_OK == resultCode) {
            giv_sign.setVisibility(View.VISIBLE);
            // The sketch screen returns a file path rather than the bitmap. The file is loaded
            // here and kept in signBitmap for the submit step.
            signBitmap = ImageUtils.getLoacalBitmap(data.getStringExtra("imagepath"));
            giv_sign.setImageBitmap(signBitmap);
        }
    }


    /**
     * 提示用户存储权限不可用，并申请开启权限
     */
    private void showDialogTipUserRequestPermission() {

        // The dialog is non-cancelable, so the user must either request the permission or leave,
        // since the negative button finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("由于签名需要获取存储空间，为您存储必要信息；\n否则，您将无法正常使用签名功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * 开始提交请求权限
     */
    private void startRequestPermission() {
        // Code 321 is the one onRequestPermissionsResult checks. The answer arrives there, not in
        // onActivityResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    /**
     * 用户权限处理,
     * 如果获取成功, 则提示成功.
     * 如果权限被拒绝且不再询问, 则提示去设置界面开启; 否则关闭页面.
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which occurs when the request is interrupted, is ignored, and so
        // is any other request code.
        if (requestCode == 321 && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // After a denial, a false rationale check means further prompts are suppressed and
                // requestPermissions would show nothing. That leaves the settings page as the only
                // route to a grant.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    finish();
                }
            } else {
                ToastHelper.toast("获取权限成功");
            }
        }
    }

    /**
     * 提示用户去应用设置界面手动开启权限
     */
    private void showDialogTipUserGoToAppSettting() {

        // Kept in the dialog field so that onActivityResult can dismiss it after a successful
        // return from settings. Like the request dialog, it is non-cancelable, and its negative
        // button closes the screen.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许有路使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                })
                .setCancelable(false).show();

    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        // Started for a result with code 123. On return, onActivityResult rechecks the permission
        // and either confirms it or shows this dialog again.
        startActivityForResult(intent, 123);
    }
}
