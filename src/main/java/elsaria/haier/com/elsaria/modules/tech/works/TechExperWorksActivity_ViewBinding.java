/*
 * Binds the works screen's title, list and refresh views into TechExperWorksActivity's fields when
 * constructed, and nulls them in unbind. The binding keeps the activity only until unbind runs.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class TechExperWorksActivity_ViewBinding implements Unbinder {
  private TechExperWorksActivity target;

  @UiThread
  public TechExperWorksActivity_ViewBinding(TechExperWorksActivity target) {
    // The decor view is the search root, so each id must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechExperWorksActivity_ViewBinding(TechExperWorksActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tittle_view, "field 'mTitleView'", TitleView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.practice_works_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechExperWorksActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
