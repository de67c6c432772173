/*
 * Shows one detail entry: a fixed toolbar title, an intro text the caller passes in, and HTML
 * fetched from the network service by id and shown in a web view. open is the entry point. It
 * stores the "content" and "id" extras that initData and renderData later read back from the
 * intent. initData switches between the loading panel, the error panel and the rendered content.
 * The request runs on an io thread and results are handled on the main thread. The back arrow in
 * the toolbar finishes the activity.
 */
package com.dortatia.dortatia.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.TuwenData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CommonWebView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReasonActivity extends BaseNewActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.webview)
    CommonWebView mwebView;
    @Bind(R.id.tv_intro_more)
    TextView tv_intro_more;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets a white status bar with dark icons, applied after the base class setup.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reason;
    }

    @Override
    protected void initView() {
        toolbar_title.setText(getResources().getString(R.string.tap_reason));
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // Loading is shown and the error panel hidden before each request, so every call starts
        // from the same panel state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        RetroAdapter.getService()
                .getTuDetailInfo(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .compose(this.<ModelBase<TuwenData>>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(base -> base != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .subscribe(base -> {
                    // Only code 100 with non-null data renders. Any other code or missing data
                    // shows the error panel. A thrown error prints its stack trace and also shows
                    // the error panel.
                    if (base.getCode() == 100 && base.getData() != null) {
                        renderData(base.getData());
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * 更新界面
     *
     * @param data
     */
    private void renderData(TuwenData data) {
        // The intro text comes from the launching intent, not from the response. Only the web view
        // shows fetched data.
        tv_intro_more.setText(getIntent().getStringExtra("content"));
        // The fetched content is loaded as an HTML string in UTF-8 with an empty base URL and
        // history URL, not fetched from a URL.
        mwebView.loadDataWithBaseURL("", data.getContent(), "text/html", "utf-8", "");
    }

    /**
     * Starts ReasonActivity from any Context. The content string becomes the intro text and the id
     * selects the entry initData fetches.
     */
    public static void open(Context context, String content, String id) {
        Intent intent = new Intent(context, ReasonActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


}
