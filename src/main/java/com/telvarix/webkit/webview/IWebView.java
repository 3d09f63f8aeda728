package com.telvarix.webkit.webview;

import android.app.Activity;

import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.js.JsBridge;

/**
 * A web view of either engine (system or X5); each implementation is also a View.
 */
public interface IWebView {

    void load(LoadModel model);

    void setWebViewAdapter(WebViewAdapter adapter);

    /** The activity hosting the view, which full-screen video is shown in. */
    void attachActivity(Activity activity);

    /** Exposes the bridge's @JavascriptInterface methods to the page as window.name. */
    void addJsBridge(JsBridge bridge, String name);

    void runJs(String script);

    String getCurUrl();

    boolean canGoBack();

    void goBack();

    void onDestroy();
}
