/*
 * Base presenter bound to at most one view at a time. The constructor registers the presenter with
 * X, and onDestroy clears the view and unregisters it, so each presenter is registered once for
 * its lifetime. onViewAttach stores the first view; for an IView it also registers with the view
 * delegate as an observer and runs init() once the lifecycle state reaches STATE_PRE_INIT.
 * uniqueKey and getView only return something useful between attach and destroy.
 */
package com.telvarix.component.basic.mvx.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.telvarix.component.basic.ComponentX;
import com.telvarix.component.basic.app.IDelegate;
import com.telvarix.component.basic.app.view.IView;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public abstract class MvpPresenter<V extends IMvpView> implements IMvpPresenter {

    private V mAttachView;

    public MvpPresenter() {
        X.registerEvent(this);
    }

    public void onViewAttach(V view) {
        // Only the first view is kept; later calls return early, even with a different view, until
        // onDestroy sets the field back to null.
        if (mAttachView != null) {
            return;
        }
        mAttachView = view;
        if (view instanceof IView) {
            IDelegate viewDelegate = ((IView) view).getViewDelegate();
            viewDelegate.addObserver(this);
            viewDelegate.getLifecycleState().observeOnce("STATE_PRE_INIT", state -> init());
        }
        // Injection runs on every first attach, whether or not the view is an IView.
        ComponentX.inject(this);
    }

    @Override
    public int uniqueKey() {
        // Delegates to the attached view, so calling this before onViewAttach or after onDestroy
        // throws a NullPointerException.
        return mAttachView.uniqueKey();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clearing the view lets a later onViewAttach bind a new one.
        mAttachView = null;
        X.unRegisterEvent(this);
    }

    public V getView() {
        return mAttachView;
    }
}
