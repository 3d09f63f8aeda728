/*
 * Puts the X5 WebView behind IWebView in the same way as the system variant: settings on, a client
 * passing page events to the adapter, load mapping each LoadModel type to a load call, and runJs
 * posting to the view's thread. The chrome client holds the activity, not this class: the
 * constructor installs one with its own activity, and attachActivity replaces it.
 */
package com.telvarix.webkit.webview.x5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.js.JsBridge;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * IWebView on Tencent's X5 engine (which falls back to the system WebView where the X5 core is
 * not installed), with a thin progress bar along the top that X5WebChromeClient drives.
 */
public class X5WebView extends WebView implements IWebView {

    /**
     * Package-visible rather than private, so other classes in this package can reach it; it
     * defaults to a no-op adapter, and setWebViewAdapter turns null into a new one.
     */
    WebViewAdapter mWebViewAdapter = new WebViewAdapter();
    private final ProgressBar mProgressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Activity activity) {
        super(activity);
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets progress be set as a percentage.
        mProgressBar.setMax(100);
        // 3 dp in pixels, truncated by the cast: a density of 2.0 gives 6 and a density of 1.5
        // gives 4.
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        // The bar is a child of the web view itself, pinned to its top edge across the full width.
        addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mWebViewAdapter.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebViewAdapter.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebViewAdapter.onPageFinished(url);
            }
        });
        // Built with the constructor's activity, so a chrome client exists before attachActivity
        // is ever called.
        setWebChromeClient(new X5WebChromeClient(activity, this));
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public void load(LoadModel model) {
        switch (model.getType()) {
            case LoadModel.TYPE_DATA:
                loadDataWithBaseURL(model.getUrl(), model.getData(), "text/html", "UTF-8", null);
                break;
            case LoadModel.TYPE_NET:
                if (model.getHeaders() != null) {
                    loadUrl(model.getUrl(), model.getHeaders());
                } else {
                    loadUrl(model.getUrl());
                }
                break;
            default:
                loadUrl(model.getUrl());
                break;
        }
    }

    @Override
    public void setWebViewAdapter(WebViewAdapter adapter) {
        mWebViewAdapter = adapter == null ? new WebViewAdapter() : adapter;
    }

    @Override
    public void attachActivity(Activity activity) {
        // Replaces the constructor's chrome client with a new one built for the given activity.
        setWebChromeClient(new X5WebChromeClient(activity, this));
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJsBridge(JsBridge bridge, String name) {
        bridge.attachWebView(this);
        addJavascriptInterface(bridge, name);
    }

    @Override
    public void runJs(String script) {
        // Posted so that calls from bridge methods running off the UI thread reach
        // evaluateJavascript on the view's thread.
        post(() -> evaluateJavascript(script, null));
    }

    @Override
    public String getCurUrl() {
        return getUrl();
    }

    @Override
    public void onDestroy() {
        // Loading stops and the view leaves its parent before destroy runs; the view must not be
        // used afterwards.
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
