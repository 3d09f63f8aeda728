/*
 * Looks up the article detail screen's comment text, collect and like buttons with their icons,
 * comment list and pull-to-refresh container by id, and assigns them to the activity's fields.
 * unbind nulls every one of these fields and rejects a second call.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CircleArticleDetailActivity_ViewBinding implements Unbinder {
  private CircleArticleDetailActivity target;

  @UiThread
  public CircleArticleDetailActivity_ViewBinding(CircleArticleDetailActivity target) {
    // Searches from the decor view, so it must run after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleArticleDetailActivity_ViewBinding(CircleArticleDetailActivity target, View source) {
    this.target = target;

    target.sendCommentTextView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_comment, "field 'sendCommentTextView'", TextView.class);
    target.collectLinearLayout = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_collect, "field 'collectLinearLayout'", LinearLayout.class);
    target.collectImageView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_collect_imageview, "field 'collectImageView'", ImageView.class);
    target.likeLinearLayout = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_like_bottom, "field 'likeLinearLayout'", LinearLayout.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_like_imageview, "field 'likeImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The required lookup throws with a message naming 'smartRefreshLayout' if the layout lacks
    // this id or holds a view of another type there.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.circle_post_detail_smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes the guard above reject any later call, while the local
    // copy still lets the fields below be cleared.
    this.target = null;

    target.sendCommentTextView = null;
    target.collectLinearLayout = null;
    target.collectImageView = null;
    target.likeLinearLayout = null;
    target.likeImageView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
