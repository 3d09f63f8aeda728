package com.telvarix.webkit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allevia.common.funcs.Consumer;
import com.telvarix.webkit.webview.IWebView;
import com.telvarix.webkit.webview.LoadModel;

/**
 * A full-size web page for the url in WEBKIT_KEY_URL. The init consumer sees the view before the
 * page loads, to add bridges and an adapter.
 */
public class WebFragment extends Fragment {

    public static final String KEY_URL = "WEBKIT_KEY_URL";

    private IWebView mIWebView;
    private Consumer<IWebView> mWebViewInitConsumer;

    public static WebFragment newInst(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setWebViewInitConsumer(Consumer<IWebView> consumer) {
        mWebViewInitConsumer = consumer;
    }

    /** Null until the fragment's view is created. */
    public IWebView getIWebView() {
        return mIWebView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mIWebView = WebKit.createWebView(getActivity(), WebKit.pageType());
        mIWebView.attachActivity(getActivity());
        root.addView((View) mIWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mWebViewInitConsumer != null) {
            mWebViewInitConsumer.accept(mIWebView);
        }
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null && !url.isEmpty()) {
            mIWebView.load(LoadModel.netOf(url));
        }
        return root;
    }

    /** Goes one page back; false when there is none, so the activity handles back. */
    public boolean onBackPressed() {
        if (mIWebView != null && mIWebView.canGoBack()) {
            mIWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mIWebView != null) {
            mIWebView.onDestroy();
            mIWebView = null;
        }
        super.onDestroyView();
    }
}
