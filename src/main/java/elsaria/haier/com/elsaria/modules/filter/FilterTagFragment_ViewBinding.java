/*
 * Binds a FilterTagFragment's layout views to its fields and sends their clicks to it. The
 * constructor looks up each required view by id and stores it in the target's field where one
 * exists. It gives each view a debouncing click listener that forwards to target.onViewClicked, so
 * the filter area, confirm and cancel views share one handler that must tell them apart by the
 * clicked view. unbind nulls the target fields, detaches every listener and drops its own view
 * references; a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class FilterTagFragment_ViewBinding implements Unbinder {
  private FilterTagFragment target;

  /**
   * These views are held only so that unbind can detach the listeners set in the constructor.
   */
  private View mConstraintView;

  private View mConfirmView;

  private View mCancelView;

  @UiThread
  public FilterTagFragment_ViewBinding(final FilterTagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message uses the description string
    // given here.
    view = Utils.findRequiredView(source, R.id.filter_cl, "field 'mConstraintLayout' and method 'onViewClicked'");
    target.mConstraintLayout = Utils.castView(view, R.id.filter_cl, "field 'mConstraintLayout'", ConstraintLayout.class);
    mConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv' and method 'onViewClicked'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    mConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel view is looked up for its click only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "method 'onViewClicked'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTagFragment target = this.target;
    // Nulling target first makes a second unbind stop here, before it reaches the view references
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mContentCl = null;
    target.mConfirmTv = null;

    mConstraintView.setOnClickListener(null);
    mConstraintView = null;
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
