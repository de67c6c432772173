/*
 * Collects six bank-account details from text inputs and submits them as one request, closing the
 * screen with RESULT_OK on success. Views arrive in the @Bind fields through the generated binder.
 * A click on tv_check_swift runs accountAdd, which checks the inputs in a fixed order, builds a
 * string map, sends it off the main thread and handles the reply back on it. The other clickable
 * ids also reach onViewClicked but hit cases with no action.
 */
package com.dortatia.dortatia.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AccountOfBankAddActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_user_name_title)
    TextView tvUserNameTitle;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.tv_question)
    TextView tvQuestion;
    @Bind(R.id.tv_account_type_title)
    TextView tvAccountTypeTitle;
    @Bind(R.id.tv_account_type)
    EditText tvAccountType;   // 银行卡类型
    @Bind(R.id.tv_country_title)
    TextView tvCountryTitle;  // 国家
    @Bind(R.id.et_country)
    EditText etCountry;
    @Bind(R.id.tv_account_title)
    TextView tvAccountTitle;   //  账户
    @Bind(R.id.et_account_account)
    EditText etAccountAccount;
    @Bind(R.id.tv_bank_account_name_title)
    TextView tvBankAccountNameTitle;
    @Bind(R.id.et_bank_account_name)
    EditText etBankAccountName;
    @Bind(R.id.tv_swift_name_title)
    TextView tvSwiftNameTitle;
    @Bind(R.id.et_swift_name_title)
    EditText etSwiftNameTitle;
    @Bind(R.id.tv_check_swift)
    TextView tvCheckSwift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_of_bank_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * The id list matches the views the binder attaches listeners to. Only the check-swift id
     * leads to an action; the other cases just break.
     */
    @OnClick({R.id.tv_question, R.id.tv_account_type, R.id.et_country,
            R.id.et_account_account, R.id.et_bank_account_name, R.id.tv_check_swift, R.id.et_swift_name_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_question:
                break;
            case R.id.tv_account_type:

                break;
            case R.id.et_country:

                break;
            case R.id.et_account_account:

                break;
            case R.id.et_bank_account_name:

                break;
            case R.id.tv_check_swift:
                accountAdd();
                break;
            case R.id.et_swift_name_title:

                break;
        }
    }

    /**
     * Validates first and then submits. No request is made unless all six inputs are non-blank.
     */
    private void accountAdd() {
        HashMap<String, String> map = new HashMap<>();
        // These parallel arrays tie index i to a title, an input and a request key. All three must
        // keep the same order, and titles and keys must be at least as long as fields.
        TextView[] titles = {tvUserNameTitle, tvAccountTypeTitle, tvCountryTitle, tvAccountTitle, tvBankAccountNameTitle, tvSwiftNameTitle};
        EditText[] fields = {etUserName, tvAccountType, etCountry, etAccountAccount, etBankAccountName, etSwiftNameTitle};
        String[] keys = {"name", "type", "country", "account", "bank_name", "swift"};
        for (int i = 0; i < fields.length; i++) {
            // Stops at the first input that is blank after trimming. For example, an empty country
            // shows the prompt built from tvCountryTitle's text and sends nothing.
            if (fields[i].getText().toString().trim().isEmpty()) {
                showToast("请输入" + titles[i].getText());
                return;
            }
            // The trimmed value is stored, so surrounding spaces never reach the request.
            map.put(keys[i], fields[i].getText().toString().trim());
        }
        // Null responses are filtered out, so neither the success branch nor the failure toast
        // runs for them. bindUntilEvent drops the subscription when the activity is destroyed. The
        // call runs on the io scheduler, and results are observed on the main thread, where toasts
        // and finish must run.
        RetroAdapter.getService().accountAdd(map)
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase modelBase) {
                        return modelBase != null;
                    }
                })
                .compose(this.<ModelBase>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModelBase>() {
                    @Override
                    public void call(ModelBase modelBase) {
                        // Code 100 means success; any other code shows a failure message.
                        if (modelBase.getCode() == 100) {

                            Object mObject = modelBase.getData();
                            // The result is set before finish so the screen that started this one
                            // receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            showToast("添加失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error signalled by the request stream shows the same message as a
                        // non-100 code.
                        showToast("添加失败");
                    }
                });
    }
}
