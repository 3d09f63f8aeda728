/*
 * Binds the four view fields of ImageShowActivity to the views with matching ids, and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
  private ImageShowActivity target;

  @UiThread
  public ImageShowActivity_ViewBinding(ImageShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and names the field
    // in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.images_vp, "field 'mViewPager'", ShowImagesViewPager.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBack'", ImageView.class);
    target.mTittleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTittleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImageShowActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBack = null;
    target.mTittleTv = null;
    target.mContentTv = null;
  }
}
