/*
 * Base dialog that builds its content from a layout id, binds views and fields, applies window
 * settings from a DialogAttr and then runs the subclass's one-time setup. Its data Bundle is fixed
 * at construction and is never null. onStart registers for events and runs the per-show setup, and
 * onStop unregisters, so events arrive only while the dialog is shown. applyAttr is shared with
 * AppDialog2 and AppDialogFragment, so all three size, place and dim their windows the same way.
 */
package com.telvarix.component.basic.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.foundation.X;

import butterknife.ButterKnife;

/**
 * 弹窗基类：bundle 为弹窗的数据（@Lookup 字段从中注入）
 * 创建时设置布局、绑定视图、注入、应用 getAttr 的窗口属性，然后 initOnCreate；每次显示调用 initOnShow
 */
public abstract class AppDialog extends Dialog implements IElegantView {

    private final Bundle mBundle;

    public AppDialog(Context context, Bundle bundle) {
        // Theme 0 makes Dialog use its default theme.
        this(context, 0, bundle);
    }

    public AppDialog(Context context, int themeResId, Bundle bundle) {
        super(context, themeResId);
        // A null bundle is replaced so that getData can keep its @NonNull promise.
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Injection runs after ButterKnife binding and before initOnCreate, so subclass setup can
        // use both bound views and injected fields.
        ComponentX.inject(this);
        DialogAttr attr = getAttr();
        if (attr != null) {
            setCancelable(attr.cancelable);
            setCanceledOnTouchOutside(attr.canceledOnTouchOutside);
            // Alpha -1 leaves the window's alpha untouched. Returning null from getAttr skips
            // every window setting, including cancelability.
            applyAttr(getWindow(), attr.width, attr.height, attr.gravity, -1, attr.dim, attr.b2cAnim);
        }
        initOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        X.registerEvent(this);
        initOnShow();
    }

    @Override
    protected void onStop() {
        super.onStop();
        X.unRegisterEvent(this);
    }

    protected abstract int getLayoutId();

    protected abstract DialogAttr getAttr();

    protected abstract void initOnCreate();

    protected abstract void initOnShow();

    @NonNull
    @Override
    public Bundle getData() {
        return mBundle;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain, for example a ContextThemeWrapper around an Activity,
        // until it finds the Activity. getOwnerActivity is the fallback when the chain holds no
        // Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return getOwnerActivity();
    }

    /**
     * 设置弹窗窗口：宽高、位置、透明度（小于 0 不变）、背景变暗程度、底部滑入动画
     */
    static void applyAttr(Window window, int width, int height, int gravity, float alpha, float dim, boolean b2cAnim) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        if (alpha >= 0) {
            params.alpha = alpha;
        }
        params.dimAmount = dim;
        if (dim > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
        if (b2cAnim) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }
}
