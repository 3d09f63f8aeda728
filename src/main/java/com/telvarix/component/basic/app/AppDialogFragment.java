/*
 * DialogFragment base that follows AppFragment's creation flow. AppDelegate creates and binds the
 * root view, and the PRE_INIT, INIT and POST_INIT states are set around onPreInit, init and
 * onPostInit. Injection and event registration happen once, on the first view creation and before
 * init, and events are unregistered in onDestroy. The style from getDialogStyle is set in
 * onCreate, and the window settings from getAttr are applied again on every onStart.
 */
package com.telvarix.component.basic.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.component.basic.app.view.IBaseView;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IInitFlow;
import com.telvarix.component.basic.app.view.IInitFlow$$CC;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

/**
 * DialogFragment 基类：与 AppFragment 相同的创建流程，窗口属性取自 getAttr，样式取自 getDialogStyle
 */
public abstract class AppDialogFragment extends DialogFragment implements IView, IBaseView, IElegantView, IInitFlow, IApiAnchor {

    private final AppDelegate mDelegate = new AppDelegate();
    /**
     * Set on the first onViewCreated so that a recreated view does not inject or register again.
     */
    private       boolean     mInjected;

    public AppDialogFragment() {
        mDelegate.attach(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The return value is ignored; the hook only runs before the framework's onCreate.
        onInterceptPreCreate();
        super.onCreate(savedInstanceState);
        // This must run before the dialog is created in onCreateDialog. Theme 0 keeps the default
        // dialog theme.
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the Dialog and its window exist by then. getDialog is null
        // when the fragment is shown embedded rather than as a dialog.
        DialogAttr attr = getAttr();
        Dialog dialog = getDialog();
        if (attr != null && dialog != null) {
            setCancelable(attr.cancelable);
            dialog.setCanceledOnTouchOutside(attr.canceledOnTouchOutside);
            // Alpha -1 leaves the window alpha as it is. With the default DialogAttr this gives a
            // centered, wrap-content window dimmed at 0.5.
            AppDialog.applyAttr(dialog.getWindow(), attr.width, attr.height, attr.gravity, -1, attr.dim, attr.b2cAnim);
        }
    }

    /**
     * 以对话框显示；页面可以留着同一个实例反复显示，已显示时不再重复添加
     */
    public void showAsDialog(FragmentManager manager) {
        // show on an already added fragment throws IllegalStateException, so a repeat call does
        // nothing.
        if (isAdded()) {
            return;
        }
        // The class name serves as the fragment tag.
        show(manager, getClass().getName());
    }

    /**
     * 弹窗的窗口属性
     */
    protected DialogAttr getAttr() {
        // Returns a fresh default DialogAttr on every call. An override may return null to skip
        // all window settings.
        return new DialogAttr();
    }

    /**
     * 弹窗样式，0 为默认样式
     */
    public int getDialogStyle() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mDelegate.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDelegate.setRootView(view);
        mDelegate.bind();
        if (!mInjected) {
            mInjected = true;
            // Events are registered here, before init, unlike in AppFragment, so sticky events
            // reach subscriber methods before init has run.
            ComponentX.inject(this);
            X.registerEvent(this);
        }
        onPreInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_PRE_INIT);
        init();
        mDelegate.setState(AppLiveLifecycleState.STATE_INIT);
        onPostInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_POST_INIT);
    }

    @Override
    public boolean onInterceptPreCreate() {
        return false;
    }

    @Override
    public void onPreInit() {
    }

    @Override
    public void onPostInit() {
        IInitFlow$$CC.onPostInit(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        X.unRegisterEvent(this);
        mDelegate.onDestroy();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = getView();
        // Null before onCreateView has run and after the view is destroyed.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public IDelegate getViewDelegate() {
        return mDelegate;
    }

    @Override
    public ViewOpts getViewOpts() {
        return mDelegate.getViewOpts();
    }

    @NonNull
    @Override
    public Bundle getData() {
        return mDelegate.getBundle();
    }

    @Override
    public int uniqueKey() {
        // The identity hash gives each instance its own request anchor key.
        return System.identityHashCode(this);
    }
}
