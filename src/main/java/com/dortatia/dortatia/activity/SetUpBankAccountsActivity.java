/*
 * Shows the user's bank account list with pull-to-refresh and an empty view. It also opens
 * AccountOfBankAddActivity to add an account. getBankList is the one loader. initData, each
 * refresh pull and a RESULT_OK from the add screen all call it. It reuses one BankCardAdapter,
 * clearing its data before adding the new list. A response with code 100 and non-null data decides
 * between the list and the empty view. Any response or error stops the refresh indicator.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.BankCardAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.widget.materialRefresh.SwipeRefreshWrapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 银行账户设置页面
 */
public class SetUpBankAccountsActivity extends BaseNewActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_add_account)
    ImageView ivAddAccount;
    @Bind(R.id.tv_add_des)
    TextView tvAddDes;
    @Bind(R.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.srw_refresh)
    SwipeRefreshWrapper srwRefresh;

    /**
     * Request code for the add-account screen. onActivityResult reloads the list when an account
     * was added.
     */
    private static final int ACCOUNT_ADD_REQUEST_CEDE = 0x0011;
    /**
     * Created once in initRecyclerView and never replaced. Reloads change only its data list.
     */
    private BankCardAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up_bank_accounts;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("银行账户设置");
        initRecyclerView();
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        // A method reference, so each pull reruns the same request as initData.
        srwRefresh.setOnRefreshListener(this::getBankList);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankCardAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        //加载银行账户列表
        getBankList();
    }

    private void getBankList() {
        RetroAdapter.getService()
                .getBandCardList()
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(base -> base != null)
                .doOnError(throwable -> {
                })
                .subscribe(base -> {
                    // The adapter is cleared before adding, so a refresh replaces the list instead
                    // of appending to it. An empty list hides the RecyclerView and shows the empty
                    // view.
                    // The refresh indicator is stopped for every response.
                    srwRefresh.setRefreshing(false);
                    // With another code or null data, the current list and visibility stay
                    // unchanged. Only the refresh indicator stops.
                    if (base.getCode() == 100 && base.getData() != null) {
                        List data = base.getData();
                        // The old items are cleared in both branches, so an empty response also
                        // removes accounts shown before.
                        mAdapter.getData().clear();
                        if (data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            rlEmptyView.setVisibility(View.GONE);
                            mAdapter.addData(data);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            rlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, throwable -> srwRefresh.setRefreshing(false));
    }


    @OnClick(R.id.ll_add_account)
    public void onViewClicked(View view) {
        // Only one id is routed here, so any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.ll_add_account:  //添加银行账户
                Intent intent = new Intent(SetUpBankAccountsActivity.this, AccountOfBankAddActivity.class);
                startActivityForResult(intent, ACCOUNT_ADD_REQUEST_CEDE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so backing out of the add screen, or any other request code, does
        // not reload the list.
        if (requestCode == ACCOUNT_ADD_REQUEST_CEDE && resultCode == RESULT_OK) {
            getBankList();
        }
    }
}
