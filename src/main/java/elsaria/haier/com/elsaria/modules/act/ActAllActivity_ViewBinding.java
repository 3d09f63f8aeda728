/*
 * Binds ActAllActivity's title bar, list and refresh layout by id from the window's decor view,
 * and clears those three fields on unbind. Each lookup is required, so binding fails if any of the
 * three ids is missing from the layout. unbind may run only once, because it clears the target and
 * throws if it is called again.
 */
package elsaria.haier.com.elsaria.modules.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class ActAllActivity_ViewBinding implements Unbinder {
  private ActAllActivity target;

  @UiThread
  public ActAllActivity_ViewBinding(ActAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAllActivity_ViewBinding(ActAllActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentRv = null;
    target.mRefreshSrl = null;
  }
}
