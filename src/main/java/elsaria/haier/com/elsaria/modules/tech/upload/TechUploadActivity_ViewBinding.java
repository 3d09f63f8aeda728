/*
 * Binds the upload screen's four views into TechUploadActivity's fields when constructed, and
 * nulls them again in unbind. A binding holds its activity only until unbind runs.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class TechUploadActivity_ViewBinding implements Unbinder {
  private TechUploadActivity target;

  @UiThread
  public TechUploadActivity_ViewBinding(TechUploadActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechUploadActivity_ViewBinding(TechUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, so layout
    // and field types must stay in step.
    target.mUploadTitle = Utils.findRequiredViewAsType(source, R.id.upload_title, "field 'mUploadTitle'", TitleView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mPicChooseRv = Utils.findRequiredViewAsType(source, R.id.pic_choose_rv, "field 'mPicChooseRv'", RecyclerView.class);
    target.mExperName = Utils.findRequiredViewAsType(source, R.id.exper_name, "field 'mExperName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechUploadActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.mUploadTitle = null;
    target.mContentEt = null;
    target.mPicChooseRv = null;
    target.mExperName = null;
  }
}
