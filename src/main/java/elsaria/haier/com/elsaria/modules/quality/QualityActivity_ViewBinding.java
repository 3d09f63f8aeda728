/*
 * Fills QualityActivity's three view fields from a source view once the parent binding has run,
 * and clears them again on unbind.
 */
package elsaria.haier.com.elsaria.modules.quality;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

public class QualityActivity_ViewBinding extends HaierActivity_ViewBinding {
  private QualityActivity target;

  @UiThread
  public QualityActivity_ViewBinding(QualityActivity target) {
    // With no explicit source, the activity window's decor view is searched, so the three ids must
    // exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityActivity_ViewBinding(QualityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tably, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    QualityActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;

    // Clears this class's fields before the parent binding clears its own.
    super.unbind();
  }
}
