/*
 * Connects the fragment to its layout. It finds six required views and stores them in the
 * fragment's fields. It also gives the play, collect and list icons a debounced click listener
 * that forwards to onClickView and a touch listener that forwards to onTouchIcon. It keeps those
 * three views so unbind can remove their listeners and clear every field it set.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class RatioTabPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private RatioTabPageFragment target;

  /**
   * Each of the three views is kept so unbind can remove its click and touch listeners.
   */
  private View view2131231454;

  private View view2131230916;

  private View view2131231242;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public RatioTabPageFragment_ViewBinding(final RatioTabPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so a layout change fails here
    // rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.play_iv, "field 'mPlayIv', method 'onClickView', and method 'onTouchIcon'");
    target.mPlayIv = Utils.castView(view, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    view2131231454 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap does not run onClickView
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // onTouchIcon returns false, so the click listener still receives the tap after the scale
        // feedback.
        return target.onTouchIcon(p0, p1);
      }
    });
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text_tv, "field 'mLeftTextTv'", TextView.class);
    target.mLeftCountTv = Utils.findRequiredViewAsType(source, R.id.left_count_tv, "field 'mLeftCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_iv, "field 'mLeftBtn', method 'onClickView', and method 'onTouchIcon'");
    target.mLeftBtn = Utils.castView(view, R.id.collect_iv, "field 'mLeftBtn'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchIcon(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_iv, "field 'mRightBtn', method 'onClickView', and method 'onTouchIcon'");
    target.mRightBtn = Utils.castView(view, R.id.list_iv, "field 'mRightBtn'", ImageView.class);
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchIcon(p0, p1);
      }
    });
    target.mStoryTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mStoryTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatioTabPageFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayIv = null;
    target.mLeftTextTv = null;
    target.mLeftCountTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mStoryTitleTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    view2131231454.setOnClickListener(null);
    view2131231454.setOnTouchListener(null);
    view2131231454 = null;
    view2131230916.setOnClickListener(null);
    view2131230916.setOnTouchListener(null);
    view2131230916 = null;
    view2131231242.setOnClickListener(null);
    view2131231242.setOnTouchListener(null);
    view2131231242 = null;
  }
}
