/*
 * Connects CoverStoryIntroFragment to its inflated view. The constructor finds each of the five
 * required views by id, checks its type and assigns it to the matching field. unbind drops the
 * target and nulls the same fields, so the fragment stops holding those views.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CoverStoryIntroFragment_ViewBinding implements Unbinder {
  private CoverStoryIntroFragment target;

  @UiThread
  public CoverStoryIntroFragment_ViewBinding(CoverStoryIntroFragment target, View source) {
    this.target = target;

    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
    target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'mCommentNumTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mWebBoxView = Utils.findRequiredViewAsType(source, R.id.web_box, "field 'mWebBoxView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStoryIntroFragment target = this.target;
    // Clearing target first means a repeated unbind is caught here and throws, instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentGroup = null;
    target.mCommentNumTv = null;
    target.mContentTv = null;
    target.mTitleTv = null;
    target.mWebBoxView = null;
  }
}
