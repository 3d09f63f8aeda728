/*
 * Binds the fragment's views. The constructor looks up content_rv and refresh_srl in the inflated
 * source view and assigns them to the fragment. findRequiredViewAsType fails if a view is missing
 * or has the wrong type. unbind clears both fields and then lets the base binding clear its own.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class ExperiFragment_ViewBinding extends HaierFragment_ViewBinding {
  private ExperiFragment target;

  @UiThread
  public ExperiFragment_ViewBinding(ExperiFragment target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExperiFragment target = this.target;
    // target is set to null on the next line, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshSrl = null;

    super.unbind();
  }
}
