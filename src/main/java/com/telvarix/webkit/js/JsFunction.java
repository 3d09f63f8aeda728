package com.telvarix.webkit.js;

import org.json.JSONObject;

import com.telvarix.webkit.webview.IWebView;

/**
 * A call of a page's global function, e.g. new JsFunction("onPayResult", "success") runs
 * onPayResult("success"). Strings are quoted, other values written as they are.
 */
public class JsFunction {

    private final String mName;
    private final Object[] mArgs;

    public JsFunction(String name, Object... args) {
        mName = name;
        mArgs = args;
    }

    public String toScript() {
        StringBuilder sb = new StringBuilder(mName).append('(');
        for (int i = 0; i < mArgs.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            Object arg = mArgs[i];
            sb.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        return sb.append(')').toString();
    }

    /** Runs the call in the view's page; nothing happens without a view. */
    public void invoke(IWebView webView) {
        if (webView != null) {
            webView.runJs(toScript());
        }
    }
}
