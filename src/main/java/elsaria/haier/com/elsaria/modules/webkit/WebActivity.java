/*
 * Shows a web page inside a WebFragment under a title bar with back, close and share buttons, and
 * gives page scripts a bridge named "native". init builds the fragment from the opening URL. When
 * the web view is ready, it attaches the bridge and an adapter that intercepts payment URLs,
 * records each page URL as it starts loading, and passes the page title and load completion back
 * to the title bar and refresh layout. Bridge calls arrive on their own thread. readUserInfo and
 * onJsEvent check the current page against Urls.apiBase() before they answer, and events are
 * handed on through X.post. Page events set the share info, the back-closes flag and the title,
 * which the share button and back handling then read.
 */
package elsaria.haier.com.elsaria.modules.webkit;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.UserInfo;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HExts;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.manager.PlatformManager;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.util.FileUtil;
import com.telvarix.webkit.WebFragment;
import com.telvarix.webkit.adapter.WebViewAdapter;
import com.telvarix.webkit.js.JsBridge;
import com.telvarix.webkit.js.JsFunction;
import com.telvarix.webkit.webview.LoadModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 描述: 标准 WebView
 */

@Route(path = "/common/page/web")
@Layout(name = "WEB 页面", value = R.layout.web_activity)
public class WebActivity extends QuameniaActivity {

    /**
     * Filled from the "title" extra by WebActivity_LOOKUP. When it is empty, the page's own title
     * is shown instead (see onReceiveTitle).
     */
    @Lookup("title")
    String mTitle = "";

    /**
     * Filled from the "url" extra, then passed through HExts.fixUrl again in init, so values that
     * did not come through startActivity are fixed as well.
     */
    @Lookup("url")
    String mOpenUrl = "";

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Created on the first share and reused after that.
     */
    private ShareDialog mShareDialog;
    private WebFragment mWebFragment;
    /**
     * Set by the page's BACK2FINISH event. Once it is true, back closes the activity without
     * letting the fragment handle it first.
     */
    private boolean mBack2Finish;
    /** The page the view shows, read by the bridge on its own thread. */
    private volatile String mPageUrl;

    /**
     * Silently does nothing for an empty URL; the overload below shows a toast instead.
     */
    public static void startActivity(Context ctx, String url) {
        if (EmptyX.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", HExts.fixUrl(url));
        ctx.startActivity(intent);
    }

    public static void startActivity(Context ctx, String url, String title) {
        if (EmptyX.isEmpty(url)) {
            HToast.show("无法打开的链接");
            return;
        }
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("url", HExts.fixUrl(url));
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }


    /**
     * Calls the page's JavaScript function "resume" each time the activity returns to the front.
     * It is skipped until init has created the fragment and its web view exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebFragment != null && mWebFragment.getIWebView() != null) {
            new JsFunction("resume").invoke(mWebFragment.getIWebView());
        }
    }

    /**
     * Asks the package manager whether any activity can handle the wallet URI; a null component
     * means the app is absent.
     */
    public static boolean isAliInstall(Context ctx) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(ctx.getPackageManager());
        return componentName != null;
    }

    public static boolean isWxInstall(Context ctx) {
        return PlatformManager.isInstall(ctx, 101);
    }

    @Override
    public void init() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Runs before the empty check, so a URL that fixUrl empties stops the load as well.
        mOpenUrl = HExts.fixUrl(mOpenUrl);

        mTitleView.initTitleView(mTitle);
        // With no URL only the title is set. No listeners or fragment are added, so mWebFragment
        // stays null, which onResume and onBackPressed both check for.
        if (EmptyX.isEmpty(mOpenUrl)) {
            return;
        }
        mTitleView.getLeftView().setOnClickListener(v -> onBackPressed());
        mTitleView.setMiddleImgIconRes(R.drawable.icon_close_black);
        mTitleView.getMiddleImgView().setOnClickListener(v -> finish());
        mTitleView.setRightImgIconRes(R.drawable.icon_share_black);
        mTitleView.getRightImgView().setOnClickListener(v -> showShare());


        HViewX.initSmartRefresh(mRefreshSrl, null, null);

        // Seeds mPageUrl so that isAppPage has a value before the first onPageStarted arrives.
        mPageUrl = mOpenUrl;
        Bundle args = new Bundle();
        args.putString("WEBKIT_KEY_URL", mOpenUrl);
        mWebFragment = WebFragment.newInst(args);
        // Runs once the fragment's web view exists. This is why the bridge and adapter are
        // attached here rather than directly in init.
        mWebFragment.setWebViewInitConsumer(webview -> {
            LogX.e("URL ======> Attach");
            webview.addJsBridge(new MyJsBridgeImpl(this), "native");
            webview.setWebViewAdapter(new WebViewAdapter() {
                // Returning true marks the URL as handled here. The install checks come first, so
                // a missing app blocks the load with a toast. For example, a wx.tenpay.com URL
                // with the app installed is reloaded by webview.load with a fixed Referer header,
                // and any other URL returns false.
                @Override
                public boolean shouldOverrideUrlLoading(String url) {
                    LogX.e("URL ======> shouldOverrideUrlLoading " + url);
                    if (url.contains("mclient.alipay.com/cashier") && !isAliInstall(WebActivity.this.getActivity())) {
                        HToast.show("支付宝未安装～");
                        return true;
                    }
                    if (url.contains("wx.tenpay.com") && !isWxInstall(WebActivity.this.getActivity())) {
                        HToast.show("微信未安装～");
                        return true;
                    }
                    if (url.contains("wx.tenpay.com")) {
                        Map<String, String> header = new HashMap<>();
                        header.put("Referer", "http://earth.hixd.com");
                        LoadModel m = LoadModel.netOf(url);
                        m.setHeaders(header);
                        webview.load(m);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(String url) {
                    mPageUrl = url;
                }

                @Override
                public void onReceiveTitle(String title) {
                    if (EmptyX.isEmpty(mTitle)) {
                        mTitleView.initTitleView(title);
                    }
                }

                // Ends the pull-to-refresh animation whichever page finished.
                @Override
                public void onPageFinished(String url) {
                    mRefreshSrl.finishRefresh();
                }
            });
        });

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_fl, mWebFragment, "web")
                .show(mWebFragment)
                .commit();

    }

    /**
     * Fills each blank field of the page-supplied share info with a default: title, summary, the
     * bundled share_ic image, or the view's current URL. The defaults are written into
     * mJsShareInfo itself, so the URL filled here stays for later shares until a SET_SHARE_STATUS
     * event replaces the object.
     */
    private void showShare() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getContext());
        }
        String curUrl = mWebFragment.getIWebView().getCurUrl();

        if (mJsShareInfo == null) {
            mJsShareInfo = new JsShareInfo();
        }
        if (EmptyX.isEmpty(mJsShareInfo.title)) {
            mJsShareInfo.title = "海尔兄弟星球";
        }
        if (EmptyX.isEmpty(mJsShareInfo.summary)) {
            mJsShareInfo.summary = "聆听故事，认识世界";
        }
        if (EmptyX.isEmpty(mJsShareInfo.img)) {
            mJsShareInfo.img = FileUtil.mapResId2LocalPath(getContext(), R.drawable.share_ic);
        }
        if (EmptyX.isEmpty(mJsShareInfo.url)) {
            mJsShareInfo.url = curUrl;
        }
        ShareObj webObj = ShareObj.buildWebObj(mJsShareInfo.title, mJsShareInfo.summary, mJsShareInfo.img, mJsShareInfo.url);
        Bundle extra = webObj.getExtra();
        // Keeps any extras the share object already carries and adds the type and item id keys to
        // them.
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putString("KEY_TYPE", "h");
        extra.putString("KEY_ITEM_ID", "0");
        webObj.setExtra(extra);
        mShareDialog.show(webObj);
    }


    /**
     * Checks in order: the page's back-closes flag, then whether the fragment reports it handled
     * back itself, then the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mBack2Finish) {
            super.onBackPressed();
            return;
        }
        if (mWebFragment != null && mWebFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** Whether the page shown comes from the app's own server: the scheme, host and port of Urls.apiBase(). */
    private boolean isAppPage() {
        Uri page = Uri.parse(String.valueOf(mPageUrl));
        Uri app = Uri.parse(Urls.apiBase());
        // getPort is -1 when no port is written. So a page that names the port explicitly does not
        // match an apiBase that omits it, and neither does a page on the same host over a
        // different scheme.
        return app.getScheme().equalsIgnoreCase(page.getScheme())
                && app.getHost().equalsIgnoreCase(page.getHost()) && app.getPort() == page.getPort();
    }

    /** The bridge "native": the user record and the events answer only the app's own pages (isAppPage). */
    static class MyJsBridgeImpl extends JsBridge {
        /**
         * Holds the activity weakly. readUserInfo and onJsEvent treat a cleared reference as a
         * reason to do nothing.
         */
        private WeakReference<WebActivity> mRef;

        public MyJsBridgeImpl(WebActivity webActivity) {
            mRef = new WeakReference<>(webActivity);
        }

        /**
         * Expects JSON such as {"msg":"..."}. Malformed input is only printed, and a missing msg
         * shows an empty string.
         */
        @JavascriptInterface
        public void toast(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                HToast.show(obj.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void log(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                LogX.e(obj.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void finish(String ignore) {
            mActivity.finish();
        }

        @JavascriptInterface
        public String readUserInfo(String ignore) {
            WebActivity webActivity = mRef.get();
            // Returns null both after the activity is gone and for pages outside the app's server.
            if (webActivity == null || !webActivity.isAppPage()) {
                return null;
            }
            UserInfo user = UserMgr.getUser();
            return Common.exports.jsonParser.toJson(user);
        }

        /**
         * Returns the channel and version name as JSON built from JsAppInfo. Unlike readUserInfo,
         * it does not check the page.
         */
        @JavascriptInterface
        public String readAppInfo(String ignore) {
            AppInfo appInfo = AppMgr.getAppInfo();
            JsAppInfo info = new JsAppInfo();
            info.channel = appInfo.getChannel();
            info.versionName = Common.appConfig().VERSION_NAME;
            return Common.exports.jsonParser.toJson(info);
        }

        @JavascriptInterface
        public void onJsEvent(String event) {
            WebActivity webActivity = mRef.get();
            if (webActivity != null && webActivity.isAppPage()) {
                // The event is parsed and acted on in the Runnable given to X.post with a delay of
                // 0, not on the bridge thread.
                X.post(webActivity, () -> {
                    dispatch(webActivity, event);
                }, 0);
            }
        }

        /**
         * Reads the "event" field and acts on the known codes. Unknown codes, a missing code and
         * malformed JSON all end without effect, apart from a printed stack trace for bad JSON.
         */
        private void dispatch(WebActivity webActivity, String event) {
            try {
                JSONObject jsonObject = new JSONObject(event);
                String eventCode = jsonObject.optString("event");
                if (EmptyX.isEmpty(eventCode)) {
                    return;
                }
                switch (eventCode) {
                    // optInt returns 0 for a missing entityId. The purchase runs with dialog and
                    // audio reminders off. Its result is sent back to the page's onPayResult as
                    // "success" when the state is 19 and "fail" for any other state.
                    case "ACTIVE_NATIVE_PAY":
                        String entityType = jsonObject.optString("entityType");
                        int entityId = jsonObject.optInt("entityId");
                        String entityIds = jsonObject.optString("entityIds");
                        GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
                        opts.entityType = entityType;
                        opts.entityId = entityId;
                        opts.entityIds = entityIds;
                        opts.withDialogRemind = false;
                        opts.withAudioRemind = false;
                        opts.callback = result -> {
                            new JsFunction("onPayResult", result.getState() == 19 ? "success" : "fail").invoke(mWebView);
                        };
                        GlobalBuyMgr.getInst().buy(opts);
                        break;
                    case "WAKE_SHARE":
                        if (webActivity != null) {
                            webActivity.showShare();
                        }
                        break;
                    case "SET_PAGE_STATUS":
                        // The null fallback leaves the title unchanged when the key is absent,
                        // whereas an empty string still replaces it.
                        String title = jsonObject.optString("title", null);
                        if (title != null) {
                            webActivity.mTitleView.setTitle(title);
                        }
                        break;
                    case "BACK2FINISH":
                        if (webActivity != null) {
                            webActivity.mBack2Finish = true;
                        }
                        break;
                    case "RECEIVE_NEW_GUY_GIFT_SUCCESS":
                        HomeEvent.postUpdateBigGift();
                        break;
                    case "ON_PAY_RESULT":
                        // optInt gives 0 when "code" is missing, so an event without a code also
                        // closes the activity.
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("msg");
                        if (webActivity != null) {
                            if (code == 0) {
                                X.finish(webActivity);
                            }
                        }
                        break;
                    case "SET_SHARE_STATUS":
                        // enable defaults to true when absent. Missing strings come back as "",
                        // which showShare later replaces with its defaults.
                        boolean enable = jsonObject.optBoolean("enable", true);
                        String t = jsonObject.optString("title");
                        String sub = jsonObject.optString("summary");
                        String img = jsonObject.optString("img");
                        String url = jsonObject.optString("url");
                        LogX.all(enable, t, sub, img);
                        if (webActivity != null) {
                            JsShareInfo info = new JsShareInfo();
                            info.enable = enable;
                            info.title = t;
                            info.summary = sub;
                            info.url = url;
                            info.img = img;
                            webActivity.setJsShareInfo(info);
                        }
                        break;

                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    static class JsAppInfo {
        public String channel;
        public String versionName;
    }

    /**
     * Shows or hides the title bar's share icon according to enable, and replaces the whole share
     * record, not individual fields.
     */
    public void setJsShareInfo(JsShareInfo info) {
        if (info.enable) {
            mTitleView.getRightImgView().setVisibility(View.VISIBLE);
        } else {
            mTitleView.getRightImgView().setVisibility(View.GONE);
        }
        mJsShareInfo = info;
    }

    /**
     * Share details sent by the page; any empty field is filled by showShare at share time.
     */
    static class JsShareInfo {
        public boolean enable;
        public String title;
        public String url;
        public String summary;
        public String img;
    }

    /**
     * Stays null until the page sends SET_SHARE_STATUS or the first share creates it.
     */
    private JsShareInfo mJsShareInfo;

}
