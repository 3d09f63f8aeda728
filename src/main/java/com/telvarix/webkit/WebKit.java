package com.telvarix.webkit;

import android.app.Activity;
import android.content.Context;

import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.sys.SysWebView;
import com.telvarix.webkit.webview.x5.X5WebView;

/**
 * Creates web views: type 0 on the system WebView, 1 on the X5 engine. Full web pages
 * (WebFragment) use X5 once init has been called with x5 on.
 */
public class WebKit {

    public static final int TYPE_SYS = 0;
    public static final int TYPE_X5 = 1;

    private static boolean sX5 = false;

    /**
     * Full pages use X5 when x5 is on. Its core is a downloaded engine that is not fetched here:
     * without it the X5 views run on the system WebView.
     */
    public static void init(Context context, boolean x5) {
        sX5 = x5;
    }

    static int pageType() {
        return sX5 ? TYPE_X5 : TYPE_SYS;
    }

    public static IWebView createWebView(Activity activity) {
        return createWebView(activity, TYPE_SYS);
    }

    public static IWebView createWebView(Activity activity, int type) {
        if (type == TYPE_X5) {
            return new X5WebView(activity);
        }
        return new SysWebView(activity);
    }
}
