package com.telvarix.webkit.js;

import com.telvarix.webkit.webview.IWebView;

/**
 * Base of the objects a page calls into: subclasses add @JavascriptInterface methods. mWebView
 * is the view the bridge was added to, for calling back into the page.
 */
public abstract class JsBridge {

    protected IWebView mWebView;

    public void attachWebView(IWebView webView) {
        mWebView = webView;
    }
}
