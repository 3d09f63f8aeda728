/*
 * Binds FeedbackActivity's views and its submit click. The constructor finds the title view, the
 * content field and the submit TextView under the given root, and wires a debounced click to
 * onViewClicked. unbind reverses this and may run only once. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the same view as mSubmitTv so that unbind can remove the submit listener after the
   * target's fields are cleared.
   */
  private View view7f0803b0;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedbookTitleView = Utils.findRequiredViewAsType(source, R.id.feedbook_title_view, "field 'mFeedbookTitleView'", TitleView.class);
    target.mFeedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'mFeedbackContentEt'", EditText.class);
    // findRequiredView throws, naming both the field and the method, when the id is missing from
    // the root instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    view7f0803b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbookTitleView = null;
    target.mFeedbackContentEt = null;
    target.mSubmitTv = null;

    view7f0803b0.setOnClickListener(null);
    view7f0803b0 = null;
  }
}
