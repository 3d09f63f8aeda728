/*
 * Connects an EmptyLayout to its child views and button handlers. The constructor looks up each
 * required view by id in the source view, assigns it to the target's fields, and attaches
 * listeners; unbind reverses this. Clicks on both buttons pass through debouncing listeners into
 * clickView, and touches on the go-another button go to onTouch. The instance keeps the target and
 * both button views so unbind can clear their listeners.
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

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  private View refreshTvView;
  private View goAnotherTvView;

  @UiThread
  public EmptyLayout_ViewBinding(EmptyLayout target) {
    // Uses the layout itself as the search root, which works because EmptyLayout inflates its
    // content into itself.
    this(target, target);
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent, so a layout lacking any of
    // these ids cannot be bound.
    target.mContainerView = Utils.findRequiredView(source, R.id.container, "field 'mContainerView'");
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_img_tv, "field 'mEmptyIv'", ImageView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary_tv, "field 'mSummaryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_tv, "field 'mRefreshTv' and method 'clickView'");
    target.mRefreshTv = Utils.castView(view, R.id.refresh_tv, "field 'mRefreshTv'", TextView.class);
    refreshTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_another_tv, "field 'mGoAnotherTv', method 'clickView', and method 'onTouch'");
    target.mGoAnotherTv = Utils.castView(view, R.id.go_another_tv, "field 'mGoAnotherTv'", TextView.class);
    goAnotherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only the go-another button gets a touch listener here. EmptyLayout sets the refresh button's
    // press effect itself, after binding.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mStateLl = Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'mStateLl'", LinearLayout.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'mLoadingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLayout target = this.target;
    // A second unbind throws, because the first call clears target.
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

    // Removing the listeners means the button views no longer reach the target through them.
    refreshTvView.setOnClickListener(null);
    refreshTvView = null;
    goAnotherTvView.setOnClickListener(null);
    goAnotherTvView.setOnTouchListener(null);
    goAnotherTvView = null;
  }
}
