package com.telvarix.webkit.js;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvarix.webkit.webview.IWebView;

/**
 * Base of the objects a page calls into: subclasses add @JavascriptInterface methods. mWebView
 * is the view the bridge was added to, for calling back into the page; mActivity the activity
 * that view lives in (null when its context is no activity).
 */
public abstract class JsBridge {

    protected IWebView mWebView;
    protected Activity mActivity;

    public void attachWebView(IWebView webView) {
        mWebView = webView;
        Context context = ((View) webView).getContext();
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }
}
