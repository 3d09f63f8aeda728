/*
 * Data-binding adapters that load a WebView from a URL (bindUrl) or from HTML markup passed as a
 * string (bindHtml); null or empty values are skipped and the current page is kept.
 */
package com.telvarix.component.basic.mvx.mvvm.binding.adapters;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.webkit.WebView;

public class WebViewAdapters {

    @BindingAdapter("bindUrl")
    public static void bindUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @BindingAdapter("bindHtml")
    public static void bindHtml(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }

}
