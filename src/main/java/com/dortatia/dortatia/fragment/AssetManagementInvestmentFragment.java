/*
 * Shows the user's investment totals for the investment page of AssetManagementFragment. Each load
 * first sets the login and currency views from the session state, then requests the data and shows
 * the dollar figures. setData installs a toggle on the currency icon that swaps between the dollar
 * and RMB amounts. Each load posts 39 or 40 so the parent can end its pull-to-refresh. Reloads
 * come from initData, from the retry button, and from bus events.
 */
package com.dortatia.dortatia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.LoginActivity;
import com.dortatia.dortatia.activity.home.AssetsAllActivity;
import com.dortatia.dortatia.activity.home.FinancialrecordActivity;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.model.AssetInvestData;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.network.retrofit.RetrofitClient;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.view.TranslucentScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssetManagementInvestmentFragment extends BaseNewFragment {

    @Bind(R.id.tv_sum_money)
    TextView tvSumMoney;
    @Bind(R.id.ll_asset)
    LinearLayout llAsset;
    @Bind(R.id.tv_smart_money)
    TextView tvSmartMoney;
    @Bind(R.id.tv_private_money)
    TextView tvPrivateMoney;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    @Bind(R.id.ll_assetment)
    LinearLayout llAssetment;
    @Bind(R.id.iv_dallor_rmb)
    ImageView ivDollarRmb;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tsv_scroll_view)
    TranslucentScrollView tsvScrollView;

    /**
     * True while the dollar amounts are shown. setData resets it to true on every successful load,
     * and the currency toggle flips it.
     */
    boolean mIsDollar = true;
    /**
     * Set in initView from getParentFragment, so this fragment must be hosted inside an
     * AssetManagementFragment; any other parent makes the cast there fail.
     */
    private AssetManagementFragment mAssetFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_management_investment;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        mAssetFragment = (AssetManagementFragment) getParentFragment();
        // Forwards the scroll view's translucency value straight to the parent, so scrolling here
        // fades the parent's two tab bars.
        tsvScrollView.setOnTranslucentListener((x) -> {
            mAssetFragment.changeNavigationBar(x);
        });
    }

    @Override
    protected void initData() {
        // Loads the data once when the view is set up; later loads come from the retry button and
        // onEvent.
        getAssetInvestData();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 投资，资产数据请求
     */
    private void getAssetInvestData() {

        // When logged out, the figures are reset to "$0.00", the currency icon is hidden and the
        // login text is shown. The request below is sent in both cases.
        if (UserSessionUtil.isLogin()) {
            tvLogin.setVisibility(View.GONE);
            ivDollarRmb.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            ivDollarRmb.setVisibility(View.GONE);
            tvSumMoney.setText("$0.00");
            tvSmartMoney.setText("$0.00");
            tvPrivateMoney.setText("$0.00");
            ivDollarRmb.setImageResource(R.drawable.ic_rmb_selected);
        }

        // The request runs on the io scheduler and its results are observed on the main thread, so
        // the view updates in the callbacks run there. Null responses are filtered out before they
        // reach the success handler.
        RetrofitClient.Companion.getInstance().getService().getAssetInvestData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(assetInvestDataModelBase -> assetInvestDataModelBase != null)
                .doOnError(throwable -> {
                    // On failure, posts 40 so the parent ends its refresh as unsuccessful and
                    // shows the error panel. The same error then reaches the subscribe error
                    // handler, which only prints the stack trace.
                    EventBus.getDefault().post(new EventMessage(40, ""));
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                })
                .subscribe(assetInvestDataModelBase -> {
                    // Only code 100 with data updates the views and posts 39; any other code posts
                    // 40.
                    if (assetInvestDataModelBase.getCode() == 100 && assetInvestDataModelBase.getData() != null) {
                        setData(assetInvestDataModelBase.getData());
                        errorView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessage(39, ""));
                    } else {
                        loadingView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventMessage(40, ""));
                    }
                }, Throwable::printStackTrace);
    }

    private void setData(AssetInvestData assetInvestData) {
        // Both beans are read once and captured by the toggle listener below, so the toggle always
        // switches between the figures of the latest successful load.
        AssetInvestData.DollarBean dollarBean = assetInvestData.getDollar();
        AssetInvestData.RmbBean rmbBean = assetInvestData.getRmb();
        tvSumMoney.setText(dollarBean.getTotal());
        tvSmartMoney.setText(dollarBean.getReits());
        tvPrivateMoney.setText(dollarBean.getStock());
        // Dollar figures are shown first, and the flag is reset to match, so a reload always
        // starts on dollars even if RMB was showing before.
        ivDollarRmb.setImageResource(R.drawable.ic_dollar_selected);
        mIsDollar = true;
        // Replaces any earlier listener on this view. For example, the first tap after a load
        // shows the RMB figures and sets mIsDollar to false, and the second tap restores the
        // dollar figures.
        ivDollarRmb.setOnClickListener(v -> {
            if (mIsDollar) {
                tvSumMoney.setText(rmbBean.getTotal());
                tvSmartMoney.setText(rmbBean.getReits());
                tvPrivateMoney.setText(rmbBean.getStock());
                ivDollarRmb.setImageResource(R.drawable.ic_rmb_selected);
                mIsDollar = false;
            } else {
                tvSumMoney.setText(dollarBean.getTotal());
                tvSmartMoney.setText(dollarBean.getReits());
                tvPrivateMoney.setText(dollarBean.getStock());
                ivDollarRmb.setImageResource(R.drawable.ic_dollar_selected);
                mIsDollar = true;
            }
        });
    }

    /**
     * Each asset entry records an analytics event, then opens AssetsAllActivity if logged in or
     * LoginActivity otherwise. The index passed depends on the entry: 0 for the total, 1 for
     * lin_invest and 2 for lin_fund. iv_dallor_rmb is listed but has no case, so it does nothing
     * here.
     */
    @OnClick({R.id.ll_assetment, R.id.iv_dallor_rmb, R.id.ll_finance_record, R.id.tv_login, R.id.net_error_iv, R.id.lin_invest, R.id.lin_fund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_assetment://进入总资产页面
                TCAgent.onEvent(getContext(), "资管 投资", "总资产");
                if (UserSessionUtil.isLogin()) {
                    AssetsAllActivity.openAssetActivity(getContext(), 0);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.lin_fund://优私募资产
                TCAgent.onEvent(getContext(), "资管 投资", "优私募资产");
                if (UserSessionUtil.isLogin()) {
                    AssetsAllActivity.openAssetActivity(getContext(), 2);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.lin_invest:
                TCAgent.onEvent(getContext(), "资管 投资", "优Reits资产");
                if (UserSessionUtil.isLogin()) {
                    AssetsAllActivity.openAssetActivity(getContext(), 1);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_login://登录
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.ll_finance_record://资金记录
                TCAgent.onEvent(getContext(), "资管 投资", "资金记录");
                if (UserSessionUtil.isLogin()) {
                    startActivity(new Intent(getContext(), FinancialrecordActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.net_error_iv://网络请求错误后点击重试
                // Shows the loading view before reloading; the request's handlers hide it again
                // when it succeeds or fails.
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                getAssetInvestData();
                break;
        }
    }

    /**
     * Being sticky, this subscription also receives the most recent sticky EventMessage posted
     * before registration, right when initView registers. Each of the three handled codes reloads
     * the data, which in turn posts 39 or 40 to the parent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 21:
                getAssetInvestData();
                break;
            case EventCodeConstant.EVENT_LOGIN_STATUS_LOGOUT_CODE:
                getAssetInvestData();
                break;
            case EventCodeConstant.EVENT_REFERSH_ASSET_INVEST:
                getAssetInvestData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

}
