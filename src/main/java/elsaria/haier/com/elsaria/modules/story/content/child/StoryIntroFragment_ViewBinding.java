/*
 * Binds the comment group, comment count, content, title and web box views of StoryIntroFragment
 * by id. Each lookup is ButterKnife's required lookup, which throws when the view is missing or
 * has the wrong type. unbind nulls the same five fields, drops the target and then lets the parent
 * unbind. Calling unbind twice throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.story.content.child;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;

public class StoryIntroFragment_ViewBinding extends HaierFragment_ViewBinding {
  private StoryIntroFragment target;

  @UiThread
  public StoryIntroFragment_ViewBinding(StoryIntroFragment target, View source) {
    super(target, source);

    this.target = target;

      // Group is the ConstraintLayout helper, so changing its visibility in the fragment changes
      // every view it references.
      target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
      target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'mCommentNumTv'", TextView.class);
      target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
      target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
      target.mWebBoxView = Utils.findRequiredViewAsType(source, R.id.web_box, "field 'mWebBoxView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    StoryIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mCommentGroup = null;
      target.mCommentNumTv = null;
      target.mContentTv = null;
      target.mTitleTv = null;
      target.mWebBoxView = null;

    super.unbind();
  }
}
