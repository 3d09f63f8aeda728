/*
 * Fragment base whose view is created by AppDelegate and then bound, injected once, and taken
 * through onPreInit, init and onPostInit, with the delegate's state set after each step. A nested
 * LazyLoader gates lazyLoad on four conditions. It checks them again when the view finishes
 * initializing and whenever the visibility hint changes. Registration is attempted on every view
 * creation but happens only once, because registerEvent skips subscribers that are already
 * registered. It is undone only in onDestroy.
 */
package com.telvarix.component.basic.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.view.IBaseView;
import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.app.view.IInitFlow;
import com.telvarix.component.basic.app.view.IInitFlow$$CC;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.app.view.ViewOpts;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

/**
 * Fragment 基类：@Layout 布局在 onCreateView 中创建，视图创建后绑定视图，
 * 首次注入 @Lookup 字段，然后 onPreInit → STATE_PRE_INIT → init → onPostInit；
 * 之后每当对用户可见且允许懒加载（getLazyLoader、enableLazyLoad）时调用 lazyLoad
 */
public abstract class AppFragment extends Fragment implements IView, IBaseView, IElegantView, IInitFlow, IApiAnchor {

    private final AppDelegate mDelegate = new AppDelegate();
    private final LazyLoader  mLazyLoader = new LazyLoader();
    /**
     * Limits injection to the first onViewCreated; a view rebuilt after onDestroyView reuses the
     * same injected fields.
     */
    private       boolean     mInjected;
    /** The fragment's root view, set once it is created. */
    protected     View        mContentView;

    public AppFragment() {
        mDelegate.attach(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The return value is ignored; the hook runs before super.onCreate.
        onInterceptPreCreate();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mDelegate.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view;
        mDelegate.setRootView(view);
        // Binding comes before injection and init so that subclass code can use the bound views.
        mDelegate.bind();
        if (!mInjected) {
            mInjected = true;
            ComponentX.inject(this);
        }
        onPreInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_PRE_INIT);
        init();
        // init 之后注册：粘性事件在注册时就送到，订阅方法要用 init 建好的视图
        X.registerEvent(this);
        mDelegate.setState(AppLiveLifecycleState.STATE_INIT);
        onPostInit();
        mDelegate.setState(AppLiveLifecycleState.STATE_POST_INIT);
        // The flag is set only after onPostInit, so lazyLoad sees a fully initialized view.
        mLazyLoader.mViewInited = true;
        // Covers the case where the visibility hint was already set before the view existed.
        mLazyLoader.tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before the view exists. mViewInited then blocks the load, and
        // onViewCreated retries it.
        mLazyLoader.tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that no load runs against a destroyed view. The next onViewCreated sets it
        // again and loads once more if the fragment is visible.
        mLazyLoader.mViewInited = false;
    }

    public LazyLoader getLazyLoader() {
        return mLazyLoader;
    }

    /**
     * 是否在 Fragment 对用户可见时调用 lazyLoad；返回 false 时由子类自己调用
     */
    public boolean enableLazyLoad() {
        return true;
    }

    /**
     * 懒加载：Fragment 对用户可见时加载数据
     */
    public void lazyLoad() {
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

    /**
     * 懒加载：视图已初始化、对用户可见、canLazyLoadNow 且 enableLazyLoad() 时调用 lazyLoad
     */
    public class LazyLoader {

        private boolean mViewInited;
        /**
         * Defaults to true. Setting it back to true does not start a load by itself; the load
         * waits for the next visibility change or view creation.
         */
        private boolean mCanLazyLoadNow = true;

        public void setCanLazyLoadNow(boolean canLazyLoadNow) {
            mCanLazyLoadNow = canLazyLoadNow;
        }

        void tryLazyLoad() {
            // Example: the view is built but getUserVisibleHint is false, so there is no load. A
            // later setUserVisibleHint(true) passes all four checks and loads. Every pass loads
            // again, so lazyLoad can run several times for one view.
            if (mViewInited && mCanLazyLoadNow && getUserVisibleHint() && enableLazyLoad()) {
                lazyLoad();
            }
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = getView();
        // Null before the view is created and after onDestroyView.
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
        // The identity hash gives each fragment instance its own anchor key.
        return System.identityHashCode(this);
    }
}
