/*
 * Installs its own WebViewClient and WebChromeClient in init and keeps whatever clients callers
 * set in fields, so each page event reaches the Listener first and then the caller's client. The
 * Activity is held weakly, taken from the context or from setListener, and is used only to start
 * the file chooser. A file pick takes two steps: onShowFileChooser stores the page's callback and
 * starts the chooser, and the host screen must pass its onActivityResult on to this view so that
 * the callback receives the chosen URIs. Downloads are only reported to the Listener, never
 * performed.
 */
package com.dortatia.dortatia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebView that reports page start, finish (with the page title), load errors, downloads and
 * links to other hosts to a Listener, whatever WebViewClient the page sets as well (that one
 * still gets every call), and that lets pages pick a file to upload through the host screen
 * (the pick comes back through onActivityResult).
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url, String title);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                 long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /**
     * The request code onActivityResult checks for; the host screen must not use it for its own
     * requests.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Held weakly so the view does not keep a finished screen alive.
     */
    private WeakReference<Activity> activity;
    private Listener listener;
    private WebViewClient customWebViewClient;
    private WebChromeClient customWebChromeClient;
    private ValueCallback<Uri[]> fileUploadCallback;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getContext() instanceof Activity) {
            activity = new WeakReference<>((Activity) getContext());
        }
        // Calls super because the overrides below only store a client; going through them would
        // make the inner client its own custom client, and it would then forward each call to
        // itself. Field initializers run before init, so the inner clients already exist here.
        super.setWebViewClient(innerWebViewClient);
        super.setWebChromeClient(innerWebChromeClient);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (listener != null) {
                    // Derives the name from Content-Disposition, the URL and the mime type.
                    String name = android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
                    listener.onDownloadRequested(url, name, mimeType, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    /** The screen hosting the view (for file picking) and the listener. */
    public void setListener(Activity activity, Listener listener) {
        // Passing null drops the screen, and a page's file chooser request then returns false.
        this.activity = activity == null ? null : new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The caller's client is only stored; the inner client forwards each handled callback to
        // it.
        this.customWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.customWebChromeClient = client;
    }

    /** Hands a file pick made for a page back to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes are ignored, so the host can forward all of its results here.
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileUploadCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Several picked files arrive as ClipData, a single one as data; picking three gives
            // an array of three.
            if (intent.getClipData() != null) {
                int count = intent.getClipData().getItemCount();
                result = new Uri[count];
                for (int i = 0; i < count; i++) {
                    result[i] = intent.getClipData().getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                result = new Uri[]{intent.getData()};
            }
        }
        // A cancelled or empty pick passes null. The field is cleared so the same callback is
        // never answered twice.
        fileUploadCallback.onReceiveValue(result);
        fileUploadCallback = null;
    }

    private boolean isExternal(String url) {
        String current = getUrl();
        // Before the first page loads, getUrl is null and no link counts as external.
        if (url == null || current == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String currentHost = Uri.parse(current).getHost();
        return host != null && currentHost != null && !host.equalsIgnoreCase(currentHost);
    }

    private final WebViewClient innerWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
            if (customWebViewClient != null) {
                customWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(url, view.getTitle());
            }
            if (customWebViewClient != null) {
                customWebViewClient.onPageFinished(view, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onPageError(errorCode, description, failingUrl);
            }
            if (customWebViewClient != null) {
                customWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the Listener; failed sub-resources go to the custom
            // client alone.
            if (request.isForMainFrame() && listener != null) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
            if (customWebViewClient != null) {
                customWebViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (customWebViewClient != null) {
                customWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                // Without a custom client, any SSL error cancels the load.
                handler.cancel();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The Listener is only told. Whether the view loads the URL is decided by the custom
            // client, and without one the view loads it.
            if (isExternal(url) && listener != null) {
                listener.onExternalPageRequest(url);
            }
            if (customWebViewClient != null) {
                return customWebViewClient.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (isExternal(url) && listener != null) {
                listener.onExternalPageRequest(url);
            }
            if (customWebViewClient != null) {
                return customWebViewClient.shouldOverrideUrlLoading(view, request);
            }
            return false;
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load the resource normally.
            return customWebViewClient != null ? customWebViewClient.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return customWebViewClient != null ? customWebViewClient.shouldInterceptRequest(view, request) : null;
        }
    };

    private final WebChromeClient innerWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only progress, title and the file chooser are handled; other chrome events get the
            // base WebChromeClient behaviour.
            if (customWebChromeClient != null) {
                customWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (customWebChromeClient != null) {
                customWebChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A previous pick still waiting is answered with null first, so no page is left
            // waiting on a callback that is no longer kept.
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            Activity a = activity == null ? null : activity.get();
            if (a != null) {
                a.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
                return true;
            }
            // With no screen, the callback is dropped, and returning false tells the WebView it
            // will not be called.
            fileUploadCallback = null;
            return false;
        }
    };
}
