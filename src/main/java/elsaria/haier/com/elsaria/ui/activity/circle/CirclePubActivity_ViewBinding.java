/*
 * Fills CirclePubActivity's three view fields by finding each id under a root view, failing if a
 * view is missing or has another type. The one-argument constructor uses the window's decor view
 * as that root. unbind nulls the fields and drops the activity.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scrat.app.richtext.RichEditText;

import elsaria.haier.com.elsaria.R;

public class CirclePubActivity_ViewBinding implements Unbinder {
  private CirclePubActivity target;

  @UiThread
  public CirclePubActivity_ViewBinding(CirclePubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CirclePubActivity_ViewBinding(CirclePubActivity target, View source) {
    this.target = target;

    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'titleEditText'", EditText.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'richEditText'", RichEditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.circle_pub_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePubActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.richEditText = null;
    target.imageView = null;
  }
}
