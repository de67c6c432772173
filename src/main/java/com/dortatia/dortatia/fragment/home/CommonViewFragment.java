/*
 * Shows one web page inside a fragment. The URL comes from the fragment arguments at attach time.
 * The cookies that the app's HTTP cookie jar holds for that URL are copied into the WebView cookie
 * store before the page loads behind a loading layout. Page callbacks and 50 ms delayed callbacks,
 * run on the main thread, switch between the loading layout and a tappable error panel, while a
 * progress bar follows the load progress. The fragment stays registered on the event bus from view
 * creation until destroy, so a login event in that window reloads the page.
 */
package com.dortatia.dortatia.fragment.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.FragmentEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseFragment;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.network.DortatiaCookieJar;
import com.dortatia.dortatia.view.AdvancedWebView;
import com.dortatia.dortatia.view.CommonFragmentWV;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommonViewFragment extends BaseFragment implements AdvancedWebView.Listener {
    public String pageUrl = "";
    /**
     * These fields become null after the unbind in onDestroy, which is why the callbacks check
     * them before use.
     */
    @Bind(R.id.webview) CommonFragmentWV webview;
    @Bind(R.id.net_error_panel) View net_error_panel;
    @Bind(R.id.loading_layout) View loading_layout;
    @Bind(R.id.progressBar1) ProgressBar pg1;
    private View rootView;
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon){

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be set before attach or this throws. A missing "url" leaves pageUrl
        // null, and updateCookies then returns without touching any cookies.
        pageUrl = getArguments().getString("url");
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_webview_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister in onDestroy.
        UEventBus.register(this);
        initWebView();
        // Tapping the error panel retries the same pageUrl, and loadWeb hides the panel again
        // before loading.
        net_error_panel.setOnClickListener(view -> {
            loadWeb();
        });
        loadWeb();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        // A new chrome client is set on every resume and replaces the previous one. A progress of
        // 40 shows the bar at 40, and 100 hides it.
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    try {
                        if (pg1 != null) {
                            pg1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (pg1 != null) {
                            pg1.setVisibility(View.VISIBLE);
                            pg1.setProgress(progress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onReceivedTitle(WebView view, String title) {
            }

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    /**
     * Cookies are written before loadUrl so the first request already carries them.
     */
    private void loadWeb() {
        loading_layout.setVisibility(View.VISIBLE);
        net_error_panel.setVisibility(View.GONE);
        updateCookies(pageUrl);
        webview.loadUrl(pageUrl);
    }

    private void initWebView() {
        webview.setListener(getActivity(), this);
        // The finish callback waits 50 ms and then does nothing. bindUntilEvent(DESTROY) drops any
        // emission still pending if the fragment is destroyed during that delay.
        webview.setLoadFinishCallback(() ->
                Observable.just(null).delay(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
                }));
        webview.setLoadErrorCallback(() ->
                Observable.just(null).delay(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
                    loading_layout.setVisibility(View.GONE);
                    net_error_panel.setVisibility(View.VISIBLE);
                }));

        // After the same 50 ms delay, both overlays are hidden, with null checks in case the views
        // have already been unbound.
        webview.setHideLoadingView(() ->
                Observable.just(null).delay(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(o -> {
                    if (loading_layout != null) loading_layout.setVisibility(View.GONE);
                    if (net_error_panel != null) net_error_panel.setVisibility(View.GONE);
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on the bound views are null, so any late page callback falls through its null
        // checks.
        ButterKnife.unbind(this);
        UEventBus.getEventBus().unregister(this);
    }

    @Override
    public void onPageFinished(String url, String title) {
        if (loading_layout != null) loading_layout.setVisibility(View.GONE);
        if (net_error_panel != null) net_error_panel.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        if (loading_layout != null) loading_layout.setVisibility(View.GONE);
        if (net_error_panel != null) net_error_panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent event) {
        // A reload keeps whatever the WebView cookie store already holds, because updateCookies is
        // not run again here.
        if (event == null) return;
        if (webview != null) {
            webview.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.ExitEvent event) {

    }

    /**
     * 保存从java层获取的cookie到android webview组件中
     */
    protected synchronized void updateCookies(String url) {
        Logger.e("updateCookies");
        // 如果没有url则直接返回
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // On API 10 and lower, CookieSyncManager has to exist before the CookieManager is used,
        // and the changes are flushed with sync further down.
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            CookieSyncManager.createInstance(getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // This clears every host's cookies, not only this one, so the store ends up holding only
        // what is set below.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        // HttpUrl.parse returns null for anything other than an http or https URL, and in that
        // case the store is left empty after the clearing above.
        if (HttpUrl.parse(url) != null) {
            String domain = HttpUrl.parse(url).host();
            List<Cookie> cookies = DortatiaCookieJar.getInstance().loadForRequest(HttpUrl.parse(url));
            for (Cookie cookie : cookies) {
                // 将cookie设置到我们的webView组件里面
                String cookieStr = cookie.name() + "=" + cookie.value();
                Logger.e("key :" + cookie.name());
                // Only name and value are copied, keyed by host, so path, expiry and flags are
                // lost. For example, a cookie sid with value abc becomes "sid=abc".
                cookieManager.setCookie(domain, cookieStr);
            }
            // These two fixed cookies are added after the jar's cookies whenever the URL parses.
            cookieManager.setCookie(domain, "isapp=1");
            cookieManager.setCookie(domain, "v=40100");
            if (android.os.Build.VERSION.SDK_INT <= 10) {
                CookieSyncManager.getInstance().sync();
            }
            Logger.e("alc " + domain);

        }
    }
}
