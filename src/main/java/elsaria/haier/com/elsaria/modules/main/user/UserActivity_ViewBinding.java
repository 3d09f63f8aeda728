/*
 * Connects the back icon in UserActivity's view tree to onViewClicked when constructed, and
 * detaches it on unbind before the superclass unbinds its own views.
 */
package elsaria.haier.com.elsaria.modules.main.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;

public class UserActivity_ViewBinding extends HaierActivity_ViewBinding {
  private UserActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View view2131230840;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // With only the activity given, the window's decor view is the root searched for the back
    // icon.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131230840 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
    // handled, so rapid taps finish the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;



    view2131230840.setOnClickListener(null);
    view2131230840 = null;

    super.unbind();
  }
}
