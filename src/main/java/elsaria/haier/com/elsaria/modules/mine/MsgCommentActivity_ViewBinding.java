/*
 * Binds the title view, tab layout and pager of a MsgCommentActivity to its fields by view ID, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup is required, so a missing or wrongly typed view makes construction fail instead of
 * leaving a null field.
 */
package elsaria.haier.com.elsaria.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TitleView.class);
    target.mTitleTably = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'mTitleTably'", TabLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of quietly
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTably = null;
    target.mContentVp = null;
  }
}
