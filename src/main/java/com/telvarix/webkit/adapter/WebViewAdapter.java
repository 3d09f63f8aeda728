package com.telvarix.webkit.adapter;

/**
 * Page events of a web view; override those of interest.
 */
public class WebViewAdapter {

    /** True when the app handles the url itself and the view must not load it. */
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    public void onReceiveTitle(String title) {
    }

    /** A page of the main frame begins to load: the view shows url from here on. */
    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }
}
