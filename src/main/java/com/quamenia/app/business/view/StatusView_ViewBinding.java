/*
 * Connects StatusView to its inflated children. The constructor looks up each bound view by id and
 * stores it in the target's fields. It also attaches click listeners to the refresh and
 * go-elsewhere views that call target.clickView, plus a touch listener on the go-elsewhere view
 * that calls target.onTouch. unbind reverses all of this by clearing the fields and detaching the
 * listeners, and it can run only once per instance.
 */
package com.quamenia.app.business.view;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class StatusView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private StatusView target;

  /**
   * Kept so that unbind can still remove the listeners from these two views after the target's
   * fields have been nulled.
   */
  private View view7f0b00dd;

  private View view7f0b0088;

  @UiThread
  public StatusView_ViewBinding(StatusView target) {
    // The view itself is the search root, because StatusView inflates its layout into itself.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public StatusView_ViewBinding(final StatusView target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this fails with an exception that names the field from the description
    // string, rather than leaving the field null.
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_img_tv, "field 'mEmptyIv'", ImageView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'mSummaryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'mRefreshTv' and method 'clickView'");
    target.mRefreshTv = Utils.castView(view, R.id.refresh_tv, "field 'mRefreshTv'", TextView.class);
    view7f0b00dd = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, then passes the accepted click to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_another_tv, "field 'mGoAnotherTv', method 'clickView', and method 'onTouch'");
    target.mGoAnotherTv = Utils.castView(view, R.id.go_another_tv, "field 'mGoAnotherTv'", TextView.class);
    view7f0b0088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // StatusView.onTouch returns false, so the touch is not consumed and the click listener
        // above still runs.
        return target.onTouch(p0, p1);
      }
    });
    target.mStateLl = Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'mStateLl'", LinearLayout.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusView target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
    target.mEmptyIv = null;
    target.mMsgTv = null;
    target.mSummaryTv = null;
    target.mRefreshTv = null;
    target.mGoAnotherTv = null;
    target.mStateLl = null;
    target.mLoadingIv = null;

    view7f0b00dd.setOnClickListener(null);
    view7f0b00dd = null;
    view7f0b0088.setOnClickListener(null);
    view7f0b0088.setOnTouchListener(null);
    view7f0b0088 = null;
  }
}
