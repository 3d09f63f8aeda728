/*
 * Looks up the four header views of CircleOwnerActivity.ViewHolder inside a given source view by
 * resource id, stores them on the holder, and clears them again on unbind. The constructor must
 * run before the fields are read, and unbind may be called only once.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CircleOwnerActivity$ViewHolder_ViewBinding implements Unbinder {
  private CircleOwnerActivity.ViewHolder target;

  @UiThread
  public CircleOwnerActivity$ViewHolder_ViewBinding(CircleOwnerActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.circle_owner_imageview, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.circle_owner_name, "field 'nameTextView'", TextView.class);
    target.followCountTextView = Utils.findRequiredViewAsType(source, R.id.circle_owner_follow_count, "field 'followCountTextView'", TextView.class);
    target.starImageView = Utils.findRequiredViewAsType(source, R.id.circle_owner_star, "field 'starImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOwnerActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nameTextView = null;
    target.followCountTextView = null;
    target.starImageView = null;
  }
}
