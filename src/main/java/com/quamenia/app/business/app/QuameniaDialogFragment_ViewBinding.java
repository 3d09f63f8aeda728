/*
 * Binds the dialog fragment's optional empty layout from a source view the caller supplies, and
 * clears the field on unbind.
 */
package com.quamenia.app.business.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;
import com.quamenia.app.business.view.EmptyLayout;

public class QuameniaDialogFragment_ViewBinding implements Unbinder {
  private QuameniaDialogFragment target;

  @UiThread
  public QuameniaDialogFragment_ViewBinding(QuameniaDialogFragment target, View source) {
    this.target = target;

    // If no view with this id exists, the field is left null, which handleRequestState tolerates.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuameniaDialogFragment target = this.target;
    // A repeated unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
