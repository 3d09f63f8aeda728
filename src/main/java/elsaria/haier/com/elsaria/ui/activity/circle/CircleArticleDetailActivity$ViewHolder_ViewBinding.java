/*
 * Binds a view holder's fields to views found in a given root view, and clears them again. The
 * constructor looks up each view by its resource id and stores it on the target holder. unbind
 * nulls every field and forgets the target, so each binding can be released once.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.RotateTextView;

/**
 * Implements Unbinder so whoever created the binding can drop the holder's view references through
 * unbind.
 */
public class CircleArticleDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private CircleArticleDetailActivity.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. When the view is
   * absent or of another type, it fails with an exception that quotes the field description.
   */
  @UiThread
  public CircleArticleDetailActivity$ViewHolder_ViewBinding(CircleArticleDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.enterCircleTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_enter, "field 'enterCircleTextView'", TextView.class);
    target.circleNameTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_cicle_name, "field 'circleNameTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_title, "field 'titleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.circle_detail_forum_context, "field 'webView'", WebView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_avatar, "field 'avatarImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_name, "field 'nameTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_date, "field 'dateTextView'", TextView.class);
    target.postCountTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_count, "field 'postCountTextView'", TextView.class);
    target.likedTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_liked, "field 'likedTextView'", TextView.class);
    target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_comment_count, "field 'commentCountTextView'", TextView.class);
    target.collectTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detailcomment_collect, "field 'collectTextView'", TextView.class);
    target.rotateTextView = Utils.findRequiredViewAsType(source, R.id.circle_detail_rotatetextview, "field 'rotateTextView'", RotateTextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleArticleDetailActivity.ViewHolder target = this.target;
    // A repeated call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the header views, including the web
    // view.
    target.enterCircleTextView = null;
    target.circleNameTextView = null;
    target.titleTextView = null;
    target.webView = null;
    target.avatarImageView = null;
    target.nameTextView = null;
    target.dateTextView = null;
    target.postCountTextView = null;
    target.likedTextView = null;
    target.commentCountTextView = null;
    target.collectTextView = null;
    target.rotateTextView = null;
    target.rlHead = null;
  }
}
