package com.quamenia.app.business.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;
import com.quamenia.app.business.view.EmptyLayout;

/**
 * Binds the optional empty_layout view from the source view into the fragment.
 */
public class QuameniaFragment_ViewBinding implements Unbinder {
  private QuameniaFragment target;

  @UiThread
  public QuameniaFragment_ViewBinding(QuameniaFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuameniaFragment target = this.target;
    // Guards against a second unbind, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
