/*
 * Shows a web page in an in-app WebView, with a toolbar title, loading and network-error panels, a
 * progress bar, and close and share buttons. Static helpers put url, title and flag extras on an
 * Intent, and initView reads them. onResume calls loadWeb, which copies cookies from the app's
 * OkHttp cookie jar into the WebView CookieManager and then loads the URL. Load callbacks switch
 * the panels and title, and a finished URL that looks like a PDF or office file is handed once to
 * an external viewer. Share data goes through the ConfigPreference keys wwebUrl, wtitle, wdes and
 * wimgurl, which onResume writes and the share button reads.
 */
package com.dortatia.dortatia.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.ActivityEvent;
import com.dortatia.dortatia.R;
import com.dortatia.dortatia.base.BaseNewActivity;
import com.dortatia.dortatia.base.UEventBus;
import com.dortatia.dortatia.constant.EventCodeConstant;
import com.dortatia.dortatia.eventbus.DortatiaEventBus;
import com.dortatia.dortatia.model.EventMessage;
import com.dortatia.dortatia.model.ShareInfo;
import com.dortatia.dortatia.network.DortatiaCookieJar;
import com.dortatia.dortatia.utils.UserSessionUtil;
import com.dortatia.dortatia.utils.WifiUtil;
import com.dortatia.dortatia.utils.preference.ConfigPreference;
import com.dortatia.dortatia.utils.share.ShareManager;
import com.dortatia.dortatia.view.AdvancedWebView;
import com.dortatia.dortatia.view.CommonWebView;
import com.dortatia.dortatia.view.FlikerProgressBar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommonWebViewActivity extends BaseNewActivity implements AdvancedWebView.Listener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webview)
    CommonWebView webview;
    @Bind(R.id.net_error_panel)
    View net_error_panel;
    @Bind(R.id.loading_layout)
    View loading_layout;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.progressBar1)
    ProgressBar pg1;
    @Bind(R.id.close)
    TextView close;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.share_web)
    ImageView share_web;
    @Bind(R.id.flikerbar)
    FlikerProgressBar flikerProgressBar;
    @Bind(R.id.lin_progress)
    LinearLayout lin_progress;

    /**
     * Read from the intent once, then reused by the retry panel and by every reload in onResume.
     */
    private String url;
    /**
     * Starts as the intent title, and onReceivedTitle replaces it with each page title. onResume
     * checks it to decide whether to reload.
     */
    private String title;

    /**
     * When false, page titles do not replace the toolbar text. The true default covers intents
     * that carry no such extra.
     */
    private boolean autoWebTitle = true;
    /**
     * The last document URL sent to an external viewer.
     */
    private String openedDoc;

    /**
     * The only helper that lets the caller choose autoWebTitle. Unlike the four-argument form, it
     * adds no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openCommonWebView(Context context, String url, String title, boolean showclose, boolean autoWebTitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showclosebtn", showclose);
        intent.putExtra("autoWebTitle", autoWebTitle);
        context.startActivity(intent);
    }

    /**
     * start and launch both delegate to the four-argument form, so they always set autoWebTitle to
     * true and add FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String url, String title, boolean showclose) {
        openCommonWebView(context, url, title, showclose);
    }

    public static void launch(Context context, String url, String title, boolean showclose) {
        openCommonWebView(context, url, title, showclose);
    }

    /**
     * Delegates to the two-argument form, which also turns on the share button.
     */
    public static void start(Context context, String url) {
        openCommonWebView(context, url);
    }

    public static void openCommonWebView(Context context, String url, String title, boolean showclose) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showclosebtn", showclose);
        intent.putExtra("autoWebTitle", true);
        // The new-task flag lets a non-activity context, such as an application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Leaves the title empty, hides the close button and sets share_open, so onResume shows the
     * share button. A null or empty url is stored as "", and loadWeb then does nothing.
     */
    public static void openCommonWebView(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        if (url != null && !TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        } else {
            intent.putExtra("url", "");
        }
        intent.putExtra("title", "");
        intent.putExtra("showclosebtn", false);
        intent.putExtra("share_open", true);
        // setFlags replaces any flags already on the intent instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        // Registers with both event buses. onDestroy unregisters from both, so the two calls must
        // stay paired.
        UEventBus.getEventBus().register(this);
        EventBus.getDefault().register(this);
        // The toolbar and WebView are configured before the extras are read. The first page load
        // only happens in onResume.
        initToolbar();
        initWebView();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            autoWebTitle = getIntent().getBooleanExtra("autoWebTitle", true);
            if (getIntent().getBooleanExtra("showclosebtn", false)) {
                close.setVisibility(View.VISIBLE);
            }
            toolbar_title.setText(title);
        }
        // Retrying reads the url field when the panel is clicked.
        net_error_panel.setOnClickListener(view -> loadWeb(url));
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

    }

    /**
     * A null or empty url leaves the screen unchanged. Otherwise it shows loading, hides the error
     * panel and copies cookies before loadUrl, so the first request already carries them. A new
     * chrome client is installed on each call.
     */
    private void loadWeb(String url) {
        if (!TextUtils.isEmpty(url)) {
            loading_layout.setVisibility(View.VISIBLE);
            net_error_panel.setVisibility(View.GONE);
            updateCookies(url);
            webview.loadUrl(url);
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress of 100 hides the bar. Any other value shows it and sets the
                    // progress.
                    if (newProgress == 100) {
                        try {
                            if (pg1 != null) {
                                pg1.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        pg1.setVisibility(View.VISIBLE);
                        pg1.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String t) {
                    // Overwriting title also changes the reload decision on the next onResume.
                    title = t;
                    // A page title that contains this fixed phrase is treated as a failed load.
                    // With no network, the intent title is restored; with a network, the title is
                    // cleared. In both cases the error panel is shown.
                    if (title.contains("无法打开")) {
                        if (!WifiUtil.isContent(CommonWebViewActivity.this)) {
                            toolbar_title.setText(getIntent().getStringExtra("title"));
                        } else {
                            toolbar_title.setText("");
                        }
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    } else if (autoWebTitle) {
                        toolbar_title.setText(title);
                    }
                }

            });
        }
    }

    private void initToolbar() {
        /*返回*/
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        /*关闭按钮*/
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes the activity at once, whatever the web history.
                finish();
            }
        });
        /*分享按钮*/
        share_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the share content from the four preference keys. If neither banner_share
                // nor share_open applied in onResume, the keys keep whatever was last stored under
                // them.
                ShareInfo shareInfo = new ShareInfo(ConfigPreference.getInstance().getStringValue("wwebUrl"),
                        ConfigPreference.getInstance().getStringValue("wtitle"),
                        ConfigPreference.getInstance().getStringValue("wdes"),
                        ConfigPreference.getInstance().getStringValue("wimgurl")
                );
                ShareManager.Builder builder = new ShareManager.Builder(CommonWebViewActivity.this, shareInfo);
                builder.build().show();
            }
        });
    }

    /*
    * 初始化webView
    */
    private void initWebView() {
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Registers this activity for the AdvancedWebView.Listener callbacks, such as
        // onPageFinished and onPageError.
        webview.setListener(this, this);
        webview.setLoadFinishCallback(() -> {
            // Each callback waits 50 ms and then switches to the main thread, because delay emits
            // on another scheduler. bindUntilEvent(DESTROY) drops the emission if the activity is
            // destroyed first, so no view is touched after onDestroy.
            Observable.just(null)
                    .delay(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);
                        //没有网络时亦会调到onload 所以特别判断
                        if (!WifiUtil.isContent(CommonWebViewActivity.this)) {
                            loading_layout.setVisibility(View.GONE);
                            net_error_panel.setVisibility(View.VISIBLE);
                            toolbar_title.setText(getIntent().getStringExtra("title"));
                        }
                        // When autoWebTitle is set, a non-empty page title replaces the intent title set just above.
                        if (autoWebTitle && !TextUtils.isEmpty(webview.getWebViewTitle())) {
                            toolbar_title.setText("" + webview.getWebViewTitle());
                        }
                    });
        });
        // A load error hides the loading panel and shows the error panel. Clicking that panel
        // retries through loadWeb.
        webview.setLoadErrorCallback(() -> {
            Observable.just(null)
                    .delay(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.VISIBLE);
                    });
        });
        webview.setHideLoadingView(() -> {
            Observable.just(null)
                    .delay(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(o -> {
                        loading_layout.setVisibility(View.GONE);
                        net_error_panel.setVisibility(View.GONE);
                    });
        });

    }


    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        // The open-once guard keeps the opened document's URL, so returning from the external
        // viewer does not launch it again for that document.
        // The page reloads on every resume unless the current title contains one of the listed
        // words. Those pages keep their state when the user comes back.
        if (title == null) {
            // On the first resume title still holds the intent title. If that title contains a
            // listed word, the page is not loaded here at all.
            loadWeb(url);
        } else if (!title.contains("设置") && !title.contains("认证") && !title.contains("全部问题") && !title.contains("提问")) {
            loadWeb(url);
        }
        // banner_share is set outside this class and cleared in onDestroy. The current title and
        // WebView URL are saved as share data, and the description and image are blanked. A null
        // WebView URL leaves the saved URL unchanged.
        if (ConfigPreference.getInstance().getBooleanValue("banner_share")) {
            ConfigPreference.getInstance().saveStringValue("wtitle", toolbar_title.getText().toString());
            ConfigPreference.getInstance().saveStringValue("wdes", "");
            if (webview.getUrl() != null) {
                ConfigPreference.getInstance().saveStringValue("wwebUrl", webview.getUrl());
            }
            ConfigPreference.getInstance().saveStringValue("wimgurl", "");
            share_web.setVisibility(View.VISIBLE);
        }
        // The same share data is written for intents built by the two-argument helper.
        if (getIntent().getBooleanExtra("share_open", false)) {
            ConfigPreference.getInstance().saveStringValue("wtitle", toolbar_title.getText().toString());
            ConfigPreference.getInstance().saveStringValue("wdes", "");
            if (webview.getUrl() != null)
                ConfigPreference.getInstance().saveStringValue("wwebUrl", webview.getUrl());
            ConfigPreference.getInstance().saveStringValue("wimgurl", "");
            share_web.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The WebView is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the WebView so it can handle requests it started itself.
        webview.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Clearing the flag means a later instance shows the share button only if something sets
        // banner_share again.
        ConfigPreference.getInstance().saveBooleanValue("banner_share", false);
        if (webview != null) {
            webview.destroy();
        }
        UEventBus.getEventBus().unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With web history, Back steps back a page and shows the close button, so the user can
        // leave in one tap.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            close.setVisibility(View.VISIBLE);
        } else {
            // The first entry from getRunningTasks is the most recent task. If that task runs at
            // most one activity, MainActivity is started before this one finishes, so the user
            // stays inside the app.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(10);
            if (rti != null && rti.size() > 0 && rti.get(0).numRunning <= 1) {
                startActivity(new Intent(this, MainActivity.class));
            }
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.ExitEvent event) {
        // An ExitEvent finishes this screen.
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.LoginEvent event) {
        // After a login the current page is reloaded.
        if (event != null && webview != null) {
            webview.reload();
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url, String title) {
        // Page titles reach the toolbar here only when autoWebTitle is set.
        if (autoWebTitle) {
            toolbar_title.setText(title);
        }
        loading_layout.setVisibility(View.GONE);
        net_error_panel.setVisibility(View.GONE);
        // The checks are case-sensitive substring matches anywhere in the URL. For example, a URL
        // ending in a.xlsx?x=1 matches ".xlsx", while a URL ending in a.PDF matches nothing.
        if (url != null
                && (url.contains(".pdf")
                || url.contains(".docx")
                || url.contains(".docm")
                || url.contains(".xlsx")
                || url.contains(".XLSX")
                || url.contains(".XLS")
        ) && !url.equals(openedDoc)
                ) {
            // If no app can view the URL, the ActivityNotFoundException is logged, and openedDoc
            // is still set, so the same URL is not tried again.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Guards against starting the viewer again for this URL when it finishes loading again.
            openedDoc = url;
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // A page error shows the retry panel instead of the loading panel.
        loading_layout.setVisibility(View.GONE);
        net_error_panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Any event code other than the two checked here hides the share button, even on pages
        // opened with share_open.
        if (msg.getCode() == EventCodeConstant.EVENT_JUMP_TO_WEBSHARE_CODE) {
            share_web.setVisibility(View.VISIBLE);
        } else if (msg.getCode() == EventCodeConstant.EVENT_WEBVIEW_CLOSE) {
            finish();
        } else {
            share_web.setVisibility(View.GONE);
        }
    }

    /**
     * Cookies are written only by updateCookies, so this event has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.SetCookie event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DortatiaEventBus.CloseH5 event) {
        // CloseH5 is handled as a Back press, so web history is used before the activity closes.
        onBackPressed();
    }

    /**
     * Drives the flicker bar from msg.arg1 only when the toolbar title equals one fixed string.
     * Values above 100 are ignored, and exactly 100 also calls finishLoad.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 <= 100 && toolbar_title.getText().toString().equals("陆金所国际")) {
                lin_progress.setVisibility(View.VISIBLE);
                flikerProgressBar.setProgress(msg.arg1);
                if (msg.arg1 == 100) {
                    flikerProgressBar.finishLoad();
                }

            }

        }
    };

    /**
     * Synchronized, so two calls never interleave their clearing and setting of cookies. A URL
     * that HttpUrl cannot parse still clears all WebView cookies but sets none. CookieSyncManager
     * is only created and synced on API 10 and lower.
     */
    protected synchronized void updateCookies(String url) {
       Logger.e("updateCookies");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            CookieSyncManager.createInstance(getApplicationContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing first means each load keeps only the target host's cookies, and cookies set for
        // other hosts are lost.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (HttpUrl.parse(url) != null) {
            // The cookies are stored under the bare host. For a URL whose host is h, every cookie
            // is set on h.
            String domain = HttpUrl.parse(url).host();
            List<Cookie> cookies = DortatiaCookieJar.getInstance().loadForRequest(HttpUrl.parse(url));
            for (Cookie cookie : cookies) {
                // Only name=value is copied. Path, expiry and secure flags from the jar are
                // dropped, so these become session cookies in the WebView.
                String cookieString = cookie.name() + "=" + cookie.value();
                Logger.e("key :" + cookie.name());
                cookieManager.setCookie(domain, cookieString);
            }
            // These four fixed cookies are set after the jar cookies, so they replace any jar
            // cookie with the same name.
            cookieManager.setCookie(domain, "isapp=" + ("1"));
            cookieManager.setCookie(domain, "v=" + (50301));
            cookieManager.setCookie(domain, "locale=" + (UserSessionUtil.getLocale()));
            cookieManager.setCookie(domain, "coin=" + (UserSessionUtil.getCoin()));

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DortatiaEventBus event) {
    }
}
