/*
 * Presenter contract combining Destroyable, LifecycleObserver and IApiAnchor, plus an init() hook
 * that MvpPresenter runs when its view reaches the pre-init state.
 */
package com.telvarix.component.basic.mvx.mvp;

import android.arch.lifecycle.LifecycleObserver;

import com.allevia.common.able.Destroyable;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

public interface IMvpPresenter extends Destroyable, LifecycleObserver, IApiAnchor {

    void init();
}
