/*
 * Lets the user pick a column from a list loaded from the server and returns the choice to the
 * calling activity. initData shows the loading view and requests the types. On code 100 it builds
 * a fresh layout manager and adapter for the returned list; other codes or stream errors show the
 * error panel, and tapping that panel calls initData again. Picking a row puts its name and id in
 * the result intent and finishes the screen.
 */
package com.dortatia.dortatia.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.adapter.ColumnAdapter;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.SearchData;
import com.dortatia.dortatia.network.RetroAdapter;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectColumnActivity extends BaseNewActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_line)
    TextView tv_line;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Override
    protected void initView() {
        initToolbar();
        // Retry: tapping the error panel repeats the whole load, including showing the loading
        // view.
        errorView.setOnClickListener(view -> initData());

    }

    private void initToolbar() {
        toolbar_title.setText("选择栏目");
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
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
    protected void initData() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RetroAdapter.getService()
                .getSelectType()
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<List<SearchData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelBase<List<SearchData>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ModelBase<List<SearchData>> base) {
                        // Each successful load installs a new layout manager and adapter, so a
                        // retry replaces whatever an earlier load set up.
                        if (base.getCode() == 100) {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(SelectColumnActivity.this);
                            manager.setOrientation(OrientationHelper.VERTICAL);
                            recycler_view.setLayoutManager(manager);
                            ColumnAdapter adapter = new ColumnAdapter(base.getData());
                            recycler_view.setAdapter(adapter);
                            //点击选择，传回列表页
                            adapter.setOnItemClickListener((adapter1, view, i) -> {
                                // Result code 202 carries the row's name and id extras, read from
                                // the base captured with this response.
                                Intent intent=new Intent();
                                intent.putExtra("name",base.getData().get(i).getName());
                                intent.putExtra("id",base.getData().get(i).getId());
                                setResult(202,intent);
                                finish();
                            });
                        } else {
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_column;
    }
}
