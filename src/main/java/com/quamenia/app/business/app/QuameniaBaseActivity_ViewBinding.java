/*
 * Binds the activity's optional empty layout view into its field and clears it again on unbind.
 * The binding keeps a reference to its target until unbind is called.
 */
package com.quamenia.app.business.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;
import com.quamenia.app.business.view.EmptyLayout;

public class QuameniaBaseActivity_ViewBinding implements Unbinder {
  private QuameniaBaseActivity target;

  @UiThread
  public QuameniaBaseActivity_ViewBinding(QuameniaBaseActivity target) {
    // The window's decor view is the root that is searched, so the whole window hierarchy is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuameniaBaseActivity_ViewBinding(QuameniaBaseActivity target, View source) {
    this.target = target;

    // With the optional lookup, a layout without this id leaves the field null rather than
    // failing.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuameniaBaseActivity target = this.target;
    // The target is nulled, so a second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
