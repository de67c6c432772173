/*
 * Shows the web page whose address arrives in the url_live intent extra, with a toolbar that takes
 * the page title and a share button. initView configures the WebView, installs a client that
 * toggles the loading and error views around each page load, and then loads the url. Once a page
 * finishes with a title, the title goes to the toolbar and the share button is armed. onDestroy
 * tears the WebView down before calling super.
 */
package com.dortatia.dortatia.activity.user;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.utils.share.ShareManager;

public class LiveWebviewActivity extends BaseNewActivity {

    //toolbar
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //toolbar标题
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    //web_view
    @Bind(R.id.wv_container)
    WebView webView;
    //分享按钮
    @Bind(R.id.iv_share)
    ImageView iv_share;

    //页面加载异常view
    @Bind(R.id.net_error_panel)
    View errorView;
    //页面loading view
    @Bind(R.id.loading_layout)
    View loadingView;

    //设置目标地址
    private String targetUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        targetUrl = getIntent().getStringExtra("url_live");
        //点击关闭
        toolbar.setNavigationOnClickListener(view -> finish());
        // LOAD_CACHE_ELSE_NETWORK uses cached content even if it is stale, going to the network
        // only when nothing is cached.
        WebSettings settings = webView.getSettings();
        // 支持缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置js支持
        settings.setJavaScriptEnabled(true);
        // Lets page scripts use localStorage and sessionStorage alongside JavaScript.
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //页面开始加载时，隐藏页面加载异常view，显示页面加载view
                if (errorView != webView) {
                    // A new load clears any earlier error panel and shows the loading view;
                    // onPageFinished hides the loading view again.
                    errorView.setVisibility(View.GONE);
                }
                if (loadingView != webView) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面结束加载，隐藏页面加载异常view和页面加载view
                if (errorView != webView) {
                    errorView.setVisibility(View.GONE);
                }
                if (loadingView != webView) {
                    loadingView.setVisibility(View.GONE);
                }
                // The title is set and sharing armed only once a page finishes with a non-null
                // title; until then this class has set no click listener on the share icon.
                if(view.getTitle() != null && toolbarTitle != null){
                    toolbarTitle.setText(view.getTitle());
                    setShare();
                }
            }
        });
        // Loading starts only after the client is installed, so the first page's start and finish
        // callbacks reach it.
        webView.loadUrl(targetUrl);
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
     * 设置分享
     */
    private void setShare() {

        // The shared link and image are read from the url_live and url_img extras at click time,
        // the title is whatever the toolbar shows then, and the description is empty.
        iv_share.setOnClickListener(view -> {
                    ShareInfo shareInfo = new ShareInfo(getIntent().getStringExtra("url_live"),
                            toolbarTitle.getText().toString(),
                            "",
                            getIntent().getStringExtra("url_img"));
                    new ShareManager
                            .Builder(LiveWebviewActivity.this, shareInfo)
                            .build().show();
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Stops, detaches and destroys the WebView when the activity is destroyed.
        if (webView != null) {
            // Removed from its parent before destroy() so the destroyed WebView is no longer in
            // the view hierarchy; the null check skips teardown when the field holds no view.
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }


}
