/*
 * Puts the platform WebView behind IWebView. The constructor turns on settings and installs a
 * client and a chrome client that pass page events to the current adapter. load maps each
 * LoadModel type to a load call, and runJs posts scripts to the view's thread. Full-screen video
 * state, the shown view and its callback, is set by onShowCustomView and cleared by
 * hideCustomView, which onDestroy also calls before tearing the view down.
 */
package com.telvarix.webkit.webview.sys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.js.JsBridge;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;

import java.lang.ref.WeakReference;

/**
 * IWebView on Android's own WebView: JavaScript and DOM storage on, page events forwarded to the
 * adapter, full-screen video shown over the attached activity.
 */
public class SysWebView extends WebView implements IWebView {

    /**
     * Starts as a no-op adapter, and setWebViewAdapter swaps null for a new one, so the callbacks
     * below never meet a null adapter.
     */
    private WebViewAdapter mWebViewAdapter = new WebViewAdapter();
    /**
     * Weak, so the view does not keep the activity alive; it is empty until attachActivity, and
     * while it is empty every full-screen request is refused.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public SysWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the view from loading url, which leaves it to the adapter.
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
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mWebViewAdapter.onReceiveTitle(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Activity activity = mActivity.get();
                // With no live activity, or with a full-screen view already shown, the request is
                // ended at once through its callback instead of stacking a second view.
                if (activity == null || mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The view is added to the window's decor view so that it covers the whole
                // activity, this web view included.
                mCustomView = view;
                mCustomViewCallback = callback;
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private void hideCustomView() {
        // Returns early when nothing is shown, so a second call from onHideCustomView or onDestroy
        // does nothing.
        if (mCustomView == null) {
            return;
        }
        if (mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    @Override
    public void load(LoadModel model) {
        switch (model.getType()) {
            case LoadModel.TYPE_DATA:
                // The url serves as the base for relative links; the content is read as UTF-8
                // HTML, and no history url is given.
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
        mActivity = new WeakReference<>(activity);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJsBridge(JsBridge bridge, String name) {
        bridge.attachWebView(this);
        addJavascriptInterface(bridge, name);
    }

    @Override
    public void runJs(String script) {
        // Posted to the view's thread because bridge methods, which often call this, run on a
        // WebView background thread, while evaluateJavascript must run on the UI thread.
        post(() -> evaluateJavascript(script, null));
    }

    @Override
    public String getCurUrl() {
        return getUrl();
    }

    @Override
    public void onDestroy() {
        // The full-screen view goes first, then loading stops and the view leaves its parent; only
        // after that does destroy run, and the view must not be used afterwards.
        hideCustomView();
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
