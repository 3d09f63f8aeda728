/*
 * Looks up each required view in the source view by id, casts it, and stores it in a field of the
 * target activity. It also wires three clickable views to the activity's clickView through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind reverses all of this: it clears every field, detaches the three listeners and then calls
 * the parent's unbind. A second call throws, because the target reference is cleared first.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity_ViewBinding;
import elsaria.haier.com.elsaria.view.ExpandTextView;

public class SubjDetailActivity_ViewBinding extends HaierActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; its being null after unbind marks the
   * binding as already released.
   */
  private SubjDetailActivity target;

  /**
   * Each of these three fields keeps a clickable view so that unbind can later detach its
   * listener.
   */
  private View view7f08007d;

  private View view7f080082;

  private View view7f080080;

  @UiThread
  public SubjDetailActivity_ViewBinding(SubjDetailActivity target) {
    // The decor view is the source, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjDetailActivity_ViewBinding(final SubjDetailActivity target, View source) {
    // The parent constructor runs before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so a layout change breaks here instead of later.
    target.mCommentGroup = Utils.findRequiredViewAsType(source, R.id.comment_group, "field 'mCommentGroup'", Group.class);
    target.mTopImgIv = Utils.findRequiredViewAsType(source, R.id.top_img_iv, "field 'mTopImgIv'", ImageView.class);
    target.mTopImgBgIv = Utils.findRequiredViewAsType(source, R.id.top_img_bg_iv, "field 'mTopImgBgIv'", ImageView.class);
    // Fetched untyped first, so the same instance can be cast for the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.bar_back_iv, "field 'mBackIv' and method 'clickView'");
    target.mBackIv = Utils.castView(view, R.id.bar_back_iv, "field 'mBackIv'", ImageView.class);
    view7f08007d = view;
    // The debouncing listener drops rapid repeat clicks. All three clickable views call the same
    // clickView, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_share_iv, "field 'mShareIv' and method 'clickView'");
    target.mShareIv = Utils.castView(view, R.id.bar_share_iv, "field 'mShareIv'", ImageView.class);
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", ViewGroup.class);
    // Bound as a plain View because no type is requested, so no cast check applies.
    target.mTopBottomCl = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'mTopBottomCl'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeadCl = Utils.findRequiredViewAsType(source, R.id.head_cl, "field 'mHeadCl'", ViewGroup.class);
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    target.mTopBarCl = Utils.findRequiredViewAsType(source, R.id.top_bar_cl, "field 'mTopBarCl'", ConstraintLayout.class);
    target.mBarTitleTv = Utils.findRequiredViewAsType(source, R.id.bar_album_title_tv, "field 'mBarTitleTv'", TextView.class);
    target.mExpandTv = Utils.findRequiredViewAsType(source, R.id.bar_func_desc_tv, "field 'mExpandTv'", ExpandTextView.class);
    // Third clickable view, with the same field-plus-listener steps as the back and share views.
    view = Utils.findRequiredView(source, R.id.bar_expand_tv, "field 'mExpand' and method 'clickView'");
    target.mExpand = Utils.castView(view, R.id.bar_expand_tv, "field 'mExpand'", TextView.class);
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mAlbumContainer = Utils.findRequiredViewAsType(source, R.id.album_container, "field 'mAlbumContainer'", ViewGroup.class);
    target.mCommentLoading = Utils.findRequiredView(source, R.id.comment_loading, "field 'mCommentLoading'");
    target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'mCommentNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared right after this check, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentGroup = null;
    target.mTopImgIv = null;
    target.mTopImgBgIv = null;
    target.mBackIv = null;
    target.mShareIv = null;
    target.mToolBar = null;
    target.mTopBottomCl = null;
    target.mAppBarLayout = null;
    target.mHeadCl = null;
    target.mHeadTitleTv = null;
    target.mTopBarCl = null;
    target.mBarTitleTv = null;
    target.mExpandTv = null;
    target.mExpand = null;
    target.mAlbumContainer = null;
    target.mCommentLoading = null;
    target.mCommentNumTv = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;

    // The parent's fields are released last, after this class's own.
    super.unbind();
  }
}
