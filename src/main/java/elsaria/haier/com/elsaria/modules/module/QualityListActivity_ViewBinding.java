/*
 * Looks up the title view, tab strip and pager of QualityListActivity by id, casting each to its
 * field type, and nulls them again in unbind.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class QualityListActivity_ViewBinding implements Unbinder {
  private QualityListActivity target;

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target) {
    // Uses the activity window's decor view as the search root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityListActivity_ViewBinding(QualityListActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, and the quoted field name appears in
    // the error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListActivity target = this.target;
    // Calling unbind twice throws. The stored target is dropped before its view fields are
    // cleared, so the binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
  }
}
