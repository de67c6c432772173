/*
 * Edits either the user's nickname or password on one screen, chosen by the int extra type.
 * initToolbar shows the matching form and title, and the exit view's click handler reads the same
 * extra to run doNicheng or doPass, so the form shown matches the request sent. Each request shows
 * a progress dialog, calls the service on an io thread and handles the reply on the main thread.
 * There, code 100 with non-null data counts as success.
 */
package com.dortatia.dortatia.activity.home;

import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.KeyboardUtils;
import com.dortatia.dortatia.utils.ToastHelper;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.widget.ProgressDialogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.lin_pass)
    LinearLayout lin_pass;
    @Bind(R.id.lin_ni)
    RelativeLayout lin_ni;

    //修改昵称
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.exit)
    TextView exit;

    //修改密码
    @Bind(R.id.ed_oldpass)
    EditText ed_oldpass;//旧密码
    @Bind(R.id.ed_newpass)
    EditText ed_newpass;//新密码
    @Bind(R.id.ed_renewpass)
    EditText ed_renewpass;//重复输入


    @Override
    protected void initView() {
        initToolbar();
        setEvents();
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


    private void setEvents() {
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.isSoftInputShow(ModifyActivity.this);

                // A missing extra defaults to 0 and means nickname mode; any other value, not only
                // 1, selects password mode.
                if (ModifyActivity.this.getIntent().getIntExtra("type",0)==0){
                    doNicheng();
                }else {
                    doPass();
                }
            }
        });
    }


    //修改昵称
    private void doNicheng() {
        // The text is checked after trimming, so a name made only of spaces gets a prompt and no
        // request is sent.
        if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.please_input_new_nickname));
            return;
        }
        ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(ModifyActivity.this, getResources().getString(R.string.change_nickname) + "...");
        progressDialog.show();
        // Bound until DESTROY, so a reply arriving after the screen closes is not handled.
        RetroAdapter.getService()
                .getEditNi(ed_name.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(modelBase -> modelBase != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Dismisses the dialog when the request fails; the error then goes to
                        // printStackTrace without a toast.
                        progressDialog.dismiss();
                    }
                })
                .subscribe(modelBase -> {
                    progressDialog.dismiss();
                    if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                        // The trimmed name is saved under userName in ConfigPreference before the
                        // screen closes.
                        ConfigPreference.getInstance().saveStringValue("userName", ed_name.getText().toString().trim());
                        ToastHelper.toast(getResources().getString(R.string.modify_success));
                        finish();
                    } else {
                        // On any other code the server's message is shown and the screen stays
                        // open for another try.
                        ToastHelper.toast(modelBase.getMsg());
                    }

                }, Throwable::printStackTrace);
    }

    //修改密码
    private void doPass() {

        // Checks run in order: old password, new password, repeated password, then equality. The
        // first failure shows its prompt and stops.
        if (TextUtils.isEmpty(ed_oldpass.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.input_old_password));
            return;
        }

        if (TextUtils.isEmpty(ed_newpass.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.input_new_password));
            return;
        }

        if (TextUtils.isEmpty(ed_renewpass.getText().toString().trim())) {
            ToastHelper.toast(getResources().getString(R.string.input_again_new_password));
            return;
        }

        // Both new entries are compared after trimming, so "abc" and "abc " count as the same
        // password.
        if (ed_renewpass.getText().toString().trim().equals(ed_newpass.getText().toString().trim())) {
            ProgressDialog progressDialog = ProgressDialogUtil.getInstance().progressDialog(ModifyActivity.this, getResources().getString(R.string.change_password) + "...");
            progressDialog.show();
            // The service gets the trimmed new password first and the old password second, the old
            // one as typed, without trimming.
            RetroAdapter.getService()
                    .getEditPass(ed_newpass.getText().toString().trim(), ed_oldpass.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .filter(modelBase -> modelBase != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            progressDialog.dismiss();
                        }
                    })
                    .subscribe(modelBase -> {
                        progressDialog.dismiss();
                        if (modelBase.getCode() == 100 && modelBase.getData() != null) {
                            // Unlike the nickname path, success here only shows a toast and leaves
                            // the screen open.
                            ToastHelper.toast(getResources().getString(R.string.modify_success));
                        } else {
                            ToastHelper.toast(modelBase.getMsg());
                        }
                    }, Throwable::printStackTrace);

        } else {
            ToastHelper.toast(getResources().getString(R.string.make_sure_same));
        }
    }


    private void initToolbar() {
        // Nickname mode shows lin_ni and hides lin_pass, password mode does the reverse, and the
        // title names the current mode.
        if (getIntent().getIntExtra("type", 0) == 0) {
            lin_ni.setVisibility(View.VISIBLE);
            lin_pass.setVisibility(View.GONE);
            toolbar_title.setText(getResources().getString(R.string.change_nickname));
        } else {
            lin_ni.setVisibility(View.GONE);
            lin_pass.setVisibility(View.VISIBLE);
            toolbar_title.setText(getResources().getString(R.string.change_password));
        }

        // The back arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initData() {

    }
}
