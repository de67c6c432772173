/*
 * Loads the HTML detail for the house id passed in its arguments and shows it in a web view,
 * switching between the loading, error and content panels. newInstance puts the id into the
 * arguments and onCreate reads it back. initView makes the error panel a retry button before the
 * first call to initData(String). A successful response is rendered and kept in the fragment, so a
 * later retry renders it again without a request.
 */
package com.dortatia.dortatia.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewFragment;
import com.dortatia.dortatia.model.ModelBase;
import com.dortatia.dortatia.model.TuwenData;
import com.dortatia.dortatia.network.RetroAdapter;
import com.dortatia.dortatia.view.CommonWebView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one house's HTML detail in a web view. Fetched content is kept in mCachedContent for the
 * life of this instance.
 */
public class TuwenFragment extends BaseNewFragment {
    @Bind(R.id.webview)
    CommonWebView mwebView;
    @Bind(R.id.net_error_panel)
    View errorView;
    @Bind(R.id.loading_layout)
    View loadingView;
    /**
     * Read from the "house_id" argument in onCreate. It stays null if the fragment was created
     * without arguments, and null is then what gets requested.
     */
    private String house_id;
    /**
     * Set only after a successful response. An empty string counts as no content, so a later call
     * requests again.
     */
    private String mCachedContent;

    /**
     * The key "house_id" must match the one onCreate reads.
     */
    public static TuwenFragment newInstance(String mHouseId) {
        Bundle args = new Bundle();
        args.putString("house_id", mHouseId);
        TuwenFragment fragment = new TuwenFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        // A tap on the error panel runs the same load again with the id read in onCreate.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(house_id);
            }
        });
        initData(house_id);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            house_id = getArguments().getString("house_id");
        }

    }

    /**
     * Content fetched by this instance is shown again without a request; otherwise mHouseId is
     * requested.
     */
    private void initData(String mHouseId) {
        // Reuse the cached content while this fragment is alive
        if (!TextUtils.isEmpty(mCachedContent)) {
            requestOk();
            rendInfo(mCachedContent);
        } else {
            // No content yet, so the loading panel replaces the error panel while the request
            // runs.
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The request runs on the io scheduler and its result is handled on the main thread.
            // It is dropped once the fragment reaches DESTROY. A null response is filtered out and
            // reaches neither callback, so the panels stay as they are.
            RetroAdapter.getService().getDetailContent(mHouseId)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<ModelBase<TuwenData>>bindUntilEvent(FragmentEvent.DESTROY))
                    .filter(base -> base != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError((Throwable e) -> {
                        // The view fields become null once the view binder's unbind has run, so
                        // each callback checks them before use.
                        if (errorView == null) {
                            return;
                        }
                        errorView.setVisibility(View.VISIBLE);
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    })
                    .subscribe(tuwenDataBase -> {
                        // Only code 100 with non-null data counts as success. For example, code
                        // 100 with null data shows the error panel just as any other code does.
                        if (tuwenDataBase.getCode() == 100 && tuwenDataBase.getData() != null) {
                            rendInfo(tuwenDataBase.getData().getContent());
                            // The content is stored only after it has been handed to the web view,
                            // so a cached value is always one that was rendered.
                            mCachedContent = tuwenDataBase.getData().getContent();
                            requestOk();
                        } else {
                            if (errorView == null) {
                                return;
                            }
                            errorView.setVisibility(View.VISIBLE);
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                        }
                    }, throwable -> {
                        // already handled in doOnError
                    });
        }
    }

    /**
     * Hides both panels so the web view shows. It runs for both fresh and cached content.
     */
    private void requestOk() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void rendInfo(String content) {
        // Loads the HTML string as UTF-8 text/html, with an empty base URL and an empty history
        // URL.
        mwebView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
