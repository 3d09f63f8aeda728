/*
 * MVP view contract: a LifecycleOwner that is also an IElegantView and IApiAnchor, whose uniqueKey
 * MvpPresenter reuses.
 */
package com.telvarix.component.basic.mvx.mvp;

import android.arch.lifecycle.LifecycleOwner;

import com.telvarix.component.basic.app.view.IElegantView;
import com.telvarix.component.basic.foundation.api.IApiAnchor;

public interface IMvpView extends LifecycleOwner, IElegantView, IApiAnchor {


}
