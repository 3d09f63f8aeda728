/*
 * Lighter dialog base with no data Bundle and no injection. It sets the layout, binds views, lets
 * the subclass adjust the window in setWindowParams, and then runs initViewOnCreate once. Event
 * registration follows onStart and onStop, as in AppDialog.
 */
package com.telvarix.component.basic.app;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.telvarix.component.basic.foundation.X;

import butterknife.ButterKnife;

/**
 * 简单弹窗基类：创建时设置布局、绑定视图，setWindowParams 设置窗口，然后 initViewOnCreate
 */
public abstract class AppDialog2 extends android.app.Dialog {

    /**
     * Shorthands for the width and height arguments of setDialogAttributes.
     */
    protected static final int WRAP  = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    public AppDialog2(Context context) {
        this(context, 0);
    }

    public AppDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setWindowParams();
        initViewOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        X.registerEvent(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        X.unRegisterEvent(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initViewOnCreate();

    /**
     * Hook that runs after the content view is set and views are bound, and before
     * initViewOnCreate. If it is left empty, the window keeps its theme's size and position.
     */
    protected void setWindowParams() {
    }

    /**
     * 从底部滑入、滑出
     */
    protected void setAnimationBottomToCenter() {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        }
    }

    protected void setDialogAttributes(int width, int height, int gravity) {
        // Fixed defaults: alpha stays unchanged (-1) and a 0.5 dim is drawn behind the window.
        AppDialog.applyAttr(getWindow(), width, height, gravity, -1, 0.5f, false);
    }

    protected void setDialogAttributes(int width, int height, float alpha, float dim, int gravity) {
        // A negative alpha leaves alpha unchanged. A dim of 0 clears the dim-behind flag.
        AppDialog.applyAttr(getWindow(), width, height, gravity, alpha, dim, false);
    }
}
