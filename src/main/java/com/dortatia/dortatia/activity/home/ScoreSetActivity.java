/*
 * Settings screen that shows the cache size and app version and loads server-side settings. It
 * wires the rows that open web pages, the language and feedback screens, the store rating,
 * sharing, currency selection and cache clearing. openActivity passes a ShareData extra, initView
 * fills the local values, and initData starts the settings request. getData fetches the settings
 * on an IO thread, then on the main thread either hands them to rendData or shows the error panel.
 * rendData attaches the listeners that need server values, so those rows do nothing until a load
 * succeeds.
 */
package com.dortatia.dortatia.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.activity.LanguageActivity;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.dialog.SelectDialog;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SelectBean;
import com.dortatia.dortatia.model.SetBean;
import com.dortatia.dortatia.model.ShareData;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.DortatiaUtils;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.AlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置页面
 *
 */
public class ScoreSetActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.re_clean_cache)
    RelativeLayout reCleanCache;
    @Bind(R.id.re_coin)
    RelativeLayout reCoin;
    @Bind(R.id.tv_coin)
    TextView tvCoin;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_current_version)
    TextView tvCurrentVersion;
    /**
     * errorView and loadingView are toggled so at most one is visible: initData shows loading, and
     * getData then hides it and either shows nothing else or shows the error panel.
     */
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Bind(R.id.tv_shape_app)
    TextView tvShareApp;
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @Bind(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @Bind(R.id.tv_lan)
    TextView tv_lan;

    /**
     * Share content taken from the launching intent by setCache and used when the share row is
     * tapped.
     */
    private ShareData shareData;

    /**
     * Starts the screen with shareData under the extra key "data", which setCache reads back with
     * getSerializableExtra and a cast to ShareData.
     */
    public static void openActivity(Context context, ShareData shareData) {
        Intent intent = new Intent(context, ScoreSetActivity.class);
        intent.putExtra("data", shareData);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_set;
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

    @Override
    protected void initView() {
        initToolbar();
        setCache();
        TCAgent.onEvent(this, "更多设置");

        // A NameNotFoundException for the app's own package is only logged, leaving the version
        // text as laid out; otherwise a versionName of 2.1 is shown as V2.1.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            tvCurrentVersion.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Shows the loading view and hides any earlier error before the request starts.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        getData();

    }

    private void getData() {
        // The request runs on an IO thread. bindUntilEvent(DESTROY) unsubscribes when the activity
        // is destroyed, so no callback touches released views. Null responses are filtered out
        // before switching to the main thread, where the view updates must run.
        RetroAdapter.getService()
                .getSet()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<SetBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Func1<ModelBase<SetBean>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<SetBean> base) {
                        return base != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .subscribe(new Action1<ModelBase<SetBean>>() {
                    @Override
                    public void call(ModelBase<SetBean> base) {
                        // Only a response code of 100 with non-null data counts as success; any
                        // other code or missing data shows the error panel, and so does a thrown
                        // error in the second callback.
                        if (base.getCode() == 100 && base.getData() != null) {
                            rendData(base.getData());
                            errorView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        errorView.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills the language and currency labels and attaches listeners that capture data, so each
     * later tap uses the settings from the latest successful load; calling this again replaces the
     * listeners.
     */
    private void rendData(final SetBean data) {

        tv_lan.setText(data.getLang_name());
        tvCoin.setText(data.getCoin_name());
        reCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a picker over the server's coin_config list. Choosing an entry updates the
                // label, stores the entry's id under the preference key coin, and posts
                // EVENT_REFERSH_COIN on EventBus so subscribers elsewhere can react to the change.
                SelectDialog selectLocalDialog = SelectDialog.newInstance((ArrayList<SelectBean>) data.getCoin_config());
                selectLocalDialog.show(getSupportFragmentManager(), "SelectCountryDialog");
                selectLocalDialog.setOnSelectedListener(new SelectDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(SelectBean bean) {
                        //save
                        tvCoin.setText(bean.getName());
                        ConfigPreference.getInstance().saveStringValue("coin", bean.getId());
                        EventBus.getDefault().post(new EventMessage(EventCodeConstant.EVENT_REFERSH_COIN, ""));
                    }
                });

            }
        });

        // The agreement, privacy and about rows each open CommonWebViewActivity with a URL field
        // from the loaded settings.
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 用户协议
                CommonWebViewActivity.openCommonWebView(ScoreSetActivity.this, data.getUser_agreement_url());

            }
        });
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐私政策
                CommonWebViewActivity.openCommonWebView(ScoreSetActivity.this, data.getPolicy_url());

            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonWebViewActivity.openCommonWebView(ScoreSetActivity.this, data.getAbout_us());

            }
        });

        tvShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the share sheet from the intent's shareData rather than from the server
                // settings.
                ShareInfo shareInfo = new ShareInfo(shareData.getUrl(), shareData.getTitle(), shareData.getDesp(), shareData.getImg());
                new ShareManager.Builder(ScoreSetActivity.this, shareInfo).build().show();
            }
        });

    }


    /**
     * Besides showing the current cache size, this reads shareData from the intent. It runs from
     * initView and again after a cache clear, so the size text is refreshed. If getTotalCacheSize
     * throws, the error is logged and the previous text stays.
     */
    private void setCache() {
        shareData = (ShareData) getIntent().getSerializableExtra("data");
        try {
            tvCache.setText(DortatiaUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the language screen; the language label on this screen is set only by rendData, after
     * a successful load.
     */
    @OnClick(R.id.re_lan)
    public void onLan() {
        LanguageActivity.openActivity(this);
    }

    /**
     * Sets the settings title and makes the toolbar's navigation button close this screen.
     */
    private void initToolbar() {
        toolbar_title.setText(getResources().getString(R.string.settings));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_feedback)
    public void onFeedBack() {
        FeedbackActivity.openFeedbackActivity(this, 0);
    }

    @OnClick(R.id.tv_score)
    public void onTvScoreClicked() {
        // Logs an analytics event, then sends the user to an app store page for this app's package
        // name.
        TCAgent.onEvent(this, "更多设置", "去打分");
        //去打分
        DortatiaUtils.goAppShop(this, getPackageName(), "");
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.re_clean_cache)
    public void onReCleanCacheClicked() {
        TCAgent.onEvent(this, "更多设置", "清除缓存");

        // Nothing is cleared until the positive button is pressed. That button clears all cache
        // and calls setCache, so the shown size reflects the cleared state.
        new AlertDialog(this).builder()
                .setTitle(getResources().getString(R.string.clear_cache))
                .setMsg(getResources().getString(R.string.cache_tip))
                .setPositiveButton(getResources().getString(R.string.cache_clear), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DortatiaUtils.clearAllCache(ScoreSetActivity.this);
                        setCache();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cache_suanle), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
}
