package com.telvarix.webkit;

import android.app.Activity;
import android.content.Context;

import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.sys.SysWebView;
import com.telvarix.webkit.webview.x5.X5WebView;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Creates web views: type 0 on the system WebView, 1 on the X5 engine. Full web pages
 * (WebFragment) use X5 once init has been called with x5 on.
 */
public class WebKit {

    public static final int TYPE_SYS = 0;
    public static final int TYPE_X5 = 1;

    private static boolean sX5 = false;

    /** Prepares the X5 core in the background when x5 is on. */
    public static void init(Context context, boolean x5) {
        sX5 = x5;
        if (x5) {
            QbSdk.initX5Environment(context.getApplicationContext(), null);
        }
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
