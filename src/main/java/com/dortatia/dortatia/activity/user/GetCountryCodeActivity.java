/*
 * Loads country calling codes from the server and lets the user pick one, returning the number,
 * name and short name to the caller. getCountryData shows the loading view, requests the data off
 * the main thread and, on a code-100 response with data, hands it to renderCode; any other outcome
 * shows the error panel, which initView makes a retry button. renderCode builds the main list from
 * the basic entries and adds a header holding a second list of the used entries. A tap in either
 * list sets result 2020 with three extras, posts the same values on the event bus, then finishes.
 */
package com.dortatia.dortatia.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.MyCodeAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.CountryList;
import com.dortatia.dortatia.model.MyCodeBean;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择国家区号
 */
public class GetCountryCodeActivity extends BaseNewActivity {

    //标题文字
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    //标题栏
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //异常状态图
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    //加载布局
    @Bind(R.id.loading_layout)
    View loading_view;
    //国家地区列表
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Adapter for the main list; a new one is made on each successful load, and it also carries
     * the header view built in renderCode.
     */
    private MyCodeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getcountrycode;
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

    /**
     * The error panel doubles as a retry button that reruns the whole request.
     */
    protected void initView() {
        net_error_panel.setOnClickListener(view -> getCountryData());
        initToolBar();
    }

    protected void initData() {
        getCountryData();
    }

    //初始化标题栏
    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar_title.setText(getResources().getString(R.string.select_areacode));
    }

    //获取全部国家区号
    private void getCountryData() {
        // Each request, including a retry from the error panel, starts from the same state:
        // loading shown, error hidden.
        loading_view.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        // Runs the request on the io scheduler and delivers on the main thread, since both
        // callbacks change view visibility; bindUntilEvent(DESTROY) ends the subscription when the
        // activity is destroyed. A null response is filtered out, so neither callback runs and the
        // views keep their current visibility.
        RetroAdapter.getService().getCountryCode()
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Does nothing here; the error callback passed to subscribe is what updates
                    // the views.
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data counts as success; a response with code
                    // 101, or code 100 with null data, shows the error panel instead.
                    if (base.getCode() == 100 && base.getData() != null) {
                        renderCode(base.getData());
                        net_error_panel.setVisibility(View.GONE);
                        loading_view.setVisibility(View.GONE);
                    } else {
                        net_error_panel.setVisibility(View.VISIBLE);
                        loading_view.setVisibility(View.GONE);
                    }
                }, e -> {
                            // A network or parsing failure ends in the same state as a bad
                            // response code: error panel shown, loading hidden.
                            e.printStackTrace();
                            net_error_panel.setVisibility(View.VISIBLE);
                            loading_view.setVisibility(View.GONE);
                        }
                );
    }

    //渲染国家区号列表
    private void renderCode(MyCodeBean bean) {
        // A new layout manager and adapter are made on every call, so a retry replaces the earlier
        // list rather than adding to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new MyCodeAdapter(bean.getBasic());
        recycler_view.setAdapter(mAdapter);

        // The header is a separate inflated layout holding its own nested list of used entries,
        // attached to the main adapter with addHeaderView.
        View view = View.inflate(GetCountryCodeActivity.this, R.layout.item_code_head, null);
        // This local recycler_view is the header's nested list, not the activity field of the same
        // name.
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        renderHead(recycler_view,bean.getUsed());
        mAdapter.addHeaderView(view);

        // Reads the tapped entry of getBasic() by position, returns it with result code 2020 and
        // the extras code_num, country_name and country_shortname, posts the same three values on
        // the event bus, then closes the screen.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent();
            intent.putExtra("code_num", bean.getBasic().get(position).getNum());
            intent.putExtra("country_name", bean.getBasic().get(position).getName());
            intent.putExtra("country_shortname", bean.getBasic().get(position).getShort_name());
            setResult(2020, intent);
            UEventBus.getEventBus().post(new DortatiaEventBus.GetCountryCode(
                    bean.getBasic().get(position).getNum(),
                    bean.getBasic().get(position).getName(),
                    bean.getBasic().get(position).getShort_name()
            ));
            finish();
        });
    }

    /**
     * Same vertical list setup and the same result-plus-event sequence as renderCode, but over the
     * used list it is given, indexed by the tapped position.
     */
    private void renderHead(RecyclerView recycler_view, List<MyCodeBean.BasicBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        MyCodeAdapter myCodeAdapter = new MyCodeAdapter(list);
        recycler_view.setAdapter(myCodeAdapter);

        myCodeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent();
            intent.putExtra("code_num", list.get(position).getNum());
            intent.putExtra("country_name", list.get(position).getName());
            intent.putExtra("country_shortname", list.get(position).getShort_name());
            setResult(2020, intent);
            UEventBus.getEventBus().post(new DortatiaEventBus.GetCountryCode(
                    list.get(position).getNum(),
                    list.get(position).getName(),
                    list.get(position).getShort_name()
            ));
            finish();
        });
    }

    /**
     * 国家code 布局
     */
    private void setView(List<CountryList> mList) {

        // Returns without touching any view for a null or empty list.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        // One inflated block per continent entry: its land name as heading, then one row per
        // country added to that block's country_list.
        for (int i = 0; i < mList.size(); i++) {

            View countryView = View.inflate(GetCountryCodeActivity.this, R.layout.layout_country_list, null);
            //洲名
            TextView land = (TextView) countryView.findViewById(R.id.land);
            land.setText(mList.get(i).getLand());

            LinearLayout country_list = (LinearLayout) countryView.findViewById(R.id.country_list);

            for (int j = 0; j < mList.get(i).getData().size(); j++) {

                View countryItemView = View.inflate(GetCountryCodeActivity.this, R.layout.layout_country_list_item, null);
                //获取布局控制
                TextView code = (TextView) countryItemView.findViewById(R.id.code);
                TextView country = (TextView) countryItemView.findViewById(R.id.country);
                TextView line = (TextView) countryItemView.findViewById(R.id.line);
                //最后一个隐藏分割线
                if (j == mList.get(i).getData().size() - 1) {
                    // With three countries in a block, only the row at j == 2 loses its divider.
                    line.setVisibility(View.GONE);
                }
                // The number is shown with a leading plus, so 86 displays as +86, while the extra
                // handed back keeps the bare value.
                code.setText("+" + mList.get(i).getData().get(j).getNum());
                country.setText(mList.get(i).getData().get(j).getCountry());

                // Copied into final locals so each row's listener captures that row's values
                // rather than the loop indices.
                final String code_num = mList.get(i).getData().get(j).getNum();
                final String country_name = mList.get(i).getData().get(j).getCountry();
                final String country_shortname = mList.get(i).getData().get(j).getShort_name();

                countryItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("code_num", code_num);
                        intent.putExtra("country_name", country_name);
                        intent.putExtra("country_shortname", country_shortname);
                        setResult(2020, intent);
                        UEventBus.getEventBus().post(new DortatiaEventBus.GetCountryCode(
                                code_num, country_name, country_shortname));
                        finish();
                    }
                });

                country_list.addView(countryItemView);
            }
            // Sits inside the outer loop, so it runs once per block; the end state matches running
            // it once.
            loading_view.setVisibility(View.GONE);
            net_error_panel.setVisibility(View.GONE);
        }


    }

}
