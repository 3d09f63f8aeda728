/*
 * Shows a web page passed in the intent as "url", with the "title" extra in the header or the app
 * name when that is empty. doBusiness first configures the web view, keeping link navigation
 * inside it, and only then loads the URL. The back key and the back icon step through page history
 * before closing the screen.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;

public class WebViewCommonActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.x5webview)
    WebView x5webview;
    private String mTitle;
    private String mUrl;

    @Override
    public int bindLayout() {
        return R.layout.activity_webview_common;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle bundle) {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        initWebView();
        initData();
    }

    private void initWebView() {
        WebSettings webSetting = x5webview.getSettings();
        // JavaScript, DOM storage and app cache are on while file access is off; the cache mode
        // uses cached content when present and goes to the network otherwise.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginsEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webSetting.supportMultipleWindows();
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setAllowFileAccess(false);
        webSetting.setNeedInitialFocus(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);

        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(0);
        }
        // Loading each requested URL in the same view and returning true keeps navigation inside
        // this screen instead of passing it to another app.
        x5webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    private void initData() {
        // Both extras are read at load time; a null or empty title falls back to the app name.
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        String appName = AppUtils.getAppName();
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(appName);
        } else {
            tvTitle.setText(mTitle);
        }
        x5webview.loadUrl(mUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (x5webview.canGoBack()) {
            x5webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while history exists; without it the default handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5webview.canGoBack()) {
            x5webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
