/*
 * Base activity that wires window setup, page tracking, transition animations and request-state
 * display together. Before create, window options from BizComponent are applied. Pre-init looks up
 * the optional empty layout. The lazily built loading dialog and the empty layout both hang off
 * handleRequestState. States 257 and 258 show and hide the dialog, and all others go to the empty
 * layout. The dialog is dismissed again on pause and destroy.
 */
package com.quamenia.app.business.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.R;
import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.dialog.LoadingDialog;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.view.EmptyLayout;
import com.allevia.common.x.ActivityAnimX;
import com.allevia.common.x.ResourceX;
import com.telvarix.component.basic.app.AppActivity;

public abstract class QuameniaBaseActivity extends AppActivity implements RequestContract.V {

    /**
     * This field is bound optionally and looked up again in onPreInit, so it stays null on pages
     * without this view; every use checks for null.
     */
    @Nullable @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    /**
     * Created on first need by handleRequestState or showLoading, then reused. Its title is fixed
     * by whichever of the two paths creates it first.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public boolean onInterceptPreCreate() {
        super.onInterceptPreCreate();
        // Both options are applied before content exists; requestWindowFeature must come before
        // the content view is set. The method always returns false.
        if (BizComponent.getOpts().settingStatusBar) {
            CommUtil.setStatusBarColorCompat(getActivity(), ResourceX.getColor(R.color.white));
        }
        if (BizComponent.getOpts().fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return false;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        mEmptyLayout = findViewById(R.id.empty_layout);
        if (mEmptyLayout != null) {
            mEmptyLayout.setBackgroundColor(Color.WHITE);
        }
        // State 260 matches neither case, so it reaches the default branch and goes to the empty
        // layout, if there is one.
        handleRequestState(260);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end both read the page name at call time, so a name changed by setPageOpts
        // after onResume gives different names for the pair.
        TkDataMgr.onPageStart(this, getViewOpts().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(this, getViewOpts().getName());
        // Dismissing on pause keeps the dialog from staying up while the page is hidden.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void setPageOpts(String pageName) {
        getViewOpts().setName(pageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }


    @Override
    public boolean handleRequestState(int status) {
        switch (status) {
            // request started: show the loading dialog
            case 257: {
                // This calls show even if the dialog is already showing, unlike showLoading, which
                // returns early.
                if (mLoadingDialog == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_TITLE", "请稍候...");
                    mLoadingDialog = new LoadingDialog(getActivity(), bundle);
                }
                mLoadingDialog.show();
                return true;
            }
            // request finished: hide the loading dialog
            case 258: {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                return true;
            }
            // Other states go to the empty layout, and the method returns false even then.
            default: {
                if (mEmptyLayout != null) {
                    mEmptyLayout.handleRequestState(status);
                }
                return false;
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only this overload adds the slide-in animation, so other start paths do not get it.
        ActivityAnimX.translateStart(this);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so subclasses can override onActivityFinish to change or
        // drop the exit animation.
        onActivityFinish();
    }

    protected void onActivityFinish() {
        ActivityAnimX.translateFinish(this);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // The early return keeps show from being called again on a dialog already visible.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        if (mLoadingDialog == null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", "请稍候～");
            mLoadingDialog = new LoadingDialog(this, bundle);
        }
        mLoadingDialog.show();
    }
}
