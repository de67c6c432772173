/*
 * A WebView subclass that sets up its settings, clients and a JavaScript bridge in every
 * constructor, then reports page events to callbacks supplied through setters. Network images are
 * blocked from page start until page finish, and the load-finished callback fires only for the
 * first finished page of each instance. Link clicks are sorted: URIs that UriUtil recognises go to
 * UriUtil, a listed set of pages opens in CommonWebViewActivity, and everything else loads in
 * place. Page titles from the chrome client are kept for getWebViewTitle(). A private helper
 * copies cookies from the app's OkHttp cookie jar into the WebView cookie store for a given URL.
 */
package com.dortatia.dortatia.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortatia.dortatia.activity.CommonWebViewActivity;
import com.dortatia.dortatia.network.DortatiaCookieJar;
import com.dortatia.dortatia.utils.UriUtil;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import rx.functions.Action0;

public class CommonFragmentWV extends AdvancedWebView {
    /**
     * Set once by onPageFinished and never reset, so loadFinishCallback runs at most once per
     * instance.
     */
    private boolean isFinish = false;
    /**
     * Holds the latest title reported by the chrome client. It stays "" until a title arrives.
     */
    private String webViewTitle = "";
    /**
     * Each callback is optional, and every call site checks for null first.
     */
    private Action0 loadFinishCallback;
    private Action0 hideLoadingView;
    private Action0 loadErrorCallback;

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public void setLoadFinishCallback(Action0 loadFinishCallback) {
        this.loadFinishCallback = loadFinishCallback;
    }

    public void setHideLoadingView(Action0 hideLoadingView) {
        this.hideLoadingView = hideLoadingView;
    }

    public void setLoadErrorCallback(Action0 loadErrorCallback) {
        this.loadErrorCallback = loadErrorCallback;
    }

    /**
     * Every constructor calls initSettings(), so the clients and the JavaScript bridge are in
     * place however the view is inflated.
     */
    public CommonFragmentWV(Context context) {
        super(context);
        initSettings();
    }

    public CommonFragmentWV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CommonFragmentWV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Holds back network images while the page loads. onPageFinished lifts the block
            // again.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is consumed and nothing is loaded.
            if (TextUtils.isEmpty(url)) {
                return true;
            } else {
                // These pages open in their own web view screen instead of inline
                if (url.contains("m.portal.example/fund/detail/") || url.contains("m.portal.example/yiqigou/")
                        || url.contains("m.portal.example/ask/") || url.contains("m.portal.example/baike/baike")
                        || url.contains("m.portal.example/fund/list/") || url.contains("m.portal.example/app/fund/detail")) {
                    // URIs that UriUtil recognises are handed to UriUtil even for the listed
                    // pages. Other listed pages open in CommonWebViewActivity, and true stops this
                    // view from loading them.
                    if (UriUtil.isUri(url)) {
                        UriUtil.openUri(view.getContext(), url);
                    } else {
                        CommonWebViewActivity.openCommonWebView(view.getContext(), url);
                    }
                    return true;
                } else {
                    if (UriUtil.isUri(url)) {
                        UriUtil.openUri(view.getContext(), url);
                        return true;
                    } else {
                        // Ordinary links load inside this same view. Returning true stops the
                        // WebView from handling the URL a second time.
                        view.loadUrl(url);
                        return true;
                    }
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
            // Locks on the client object. Because isFinish is flipped before the call, later pages
            // and redirects in this view never fire the callback again.
            synchronized (this) {
                if (loadFinishCallback != null && !isFinish) {
                    isFinish = true;
                    loadFinishCallback.call();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        // Asks the user whether to continue with the page. The positive button proceeds, while the
        // negative button and dismissing the dialog cancel, so the handler always gets an answer.
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("提醒");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    handler.cancel();
                }
            });
            builder.create();
            builder.show();
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, placed under the app's cache directory set on the
        // next line.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webViewTitle = title;
            }
        });
        // Exposes a bridge object to page scripts under the name "$_callback". Its action forwards
        // to hideLoadingView only when one has been set.
        addJavascriptInterface(new JavaScriptInterface(getContext(), new Action0() {
            @Override
            public void call() {
                if (hideLoadingView != null) {
                    hideLoadingView.call();
                }
            }
        }, CommonFragmentWV.this), "$_callback");
    }

    /**
     * Clears all WebView cookies, then writes the jar's cookies for the URL onto its host together
     * with two fixed cookies, and syncs. If the URL does not parse, only the clearing happens. Any
     * exception is swallowed.
     */
    private void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.getCookie(url);
            // HttpUrl.parse returns null for a URL that is not http or https, or that is
            // malformed. The host and cookie lookups run only after this check.
            if (HttpUrl.parse(url) != null) {
                String domain = HttpUrl.parse(url).host();
                List<Cookie> cookies = DortatiaCookieJar.getInstance().loadForRequest(HttpUrl.parse(url));
                for (Cookie cookie : cookies) {
                    cookieManager.setCookie(domain, cookie.name() + "=" + cookie.value());
                }
                cookieManager.setCookie(domain, "isapp=1");
                cookieManager.setCookie(domain, "v=40000");
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {

        }
    }

}
