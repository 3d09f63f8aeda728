/*
 * Binds the RecyclerView with id content_rv into CoverExperListFragment. ButterKnife's required
 * lookup throws if the layout lacks that view or it has another type. unbind clears the field and
 * the stored target, and a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class CoverExperListFragment_ViewBinding extends HaierFragment_ViewBinding {
  private CoverExperListFragment target;

  @UiThread
  public CoverExperListFragment_ViewBinding(CoverExperListFragment target, View source) {
    super(target, source);

    this.target = target;
      target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoverExperListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mContentRv = null;

    super.unbind();
  }
}
