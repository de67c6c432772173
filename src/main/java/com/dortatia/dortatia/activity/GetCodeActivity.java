/*
 * Shows a list of country dialling codes fetched from the server and returns the one the user taps
 * to the activity that started this screen. initData requests the list and switches between the
 * loading view, the error panel and the list. rendData builds the list and its click handler,
 * which packs the chosen entry into a result intent and finishes. Tapping the error panel runs
 * initData again, so a failed load can be retried.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.CodeAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.CountryCodeBean;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.utils.ToastHelper;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCodeActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_view;
    private CodeAdapter mAdapter;

    @Override
    protected void initData() {
        loading_view.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        // The request runs on an IO thread and is unsubscribed when the activity is destroyed.
        // observeOn moves the callbacks to the main thread because they change view visibility. A
        // null response is dropped by the filter before onNext, so the panels stay as set above.
        RetroAdapter.getService().getCodeList()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<CountryCodeBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<CountryCodeBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.toast("网络错误");
                        net_error_panel.setVisibility(View.VISIBLE);
                        loading_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ModelBase<CountryCodeBean> base) {
                        // Code 100 hands the region code list to rendData; any other code shows
                        // the error panel and the server's message.
                        if (base.getCode() == 100) {
                            loading_view.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.GONE);
                            rendData(base.getData().getRegion_code());
                        } else {
                            loading_view.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.VISIBLE);
                            ToastHelper.toast(base.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a fresh vertical layout manager and adapter on each successful load, replacing
     * whatever a previous retry set up.
     */
    private void rendData(List<CountryCodeBean.RegionCodeBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        mAdapter = new CodeAdapter(list);
        recycler_view.setAdapter(mAdapter);
        // The position indexes the same list the adapter shows. For example, tapping position 3
        // returns the number, country name and short name of list.get(3) with result code 2020,
        // then closes the screen.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("code_num", list.get(position).getNum());
            intent.putExtra("country_name", list.get(position).getCountry());
            intent.putExtra("country_shortname", list.get(position).getShort_name());
            setResult(2020, intent);
            finish();

        });
    }

    @Override
    protected void initView() {
        initToolBar();
        net_error_panel.setOnClickListener(__->initData());

    }

    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText("选择国家区号");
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
    protected int getLayoutId() {
        return R.layout.activity_get_code;
    }
}
