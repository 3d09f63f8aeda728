/*
 * Forwards page events from the X5 web view to the wrapping X5WebView. Each received title goes to
 * that view's adapter, and load progress drives its progress bar: the bar is hidden at 100, and
 * otherwise shown if hidden and set to the reported value.
 */
package com.telvarix.webkit.webview.x5;

import android.app.Activity;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    private X5WebView mMyWebView;
    private Activity mActivity;

    public X5WebChromeClient(Activity activity, X5WebView webView) {
        this.mMyWebView = webView;
        this.mActivity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String s) {
        super.onReceivedTitle(view, s);
        mMyWebView.mWebViewAdapter.onReceiveTitle(s);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // At 100 the bar is hidden, and the first update below 100 from a later load shows it
        // again.
        if (i == 100) {
            mMyWebView.getProgressBar().setVisibility(View.GONE);
        } else {
            if (mMyWebView.getProgressBar().getVisibility() == View.GONE) {
                mMyWebView.getProgressBar().setVisibility(View.VISIBLE);
            }
            mMyWebView.getProgressBar().setProgress(i);
        }
    }


}
