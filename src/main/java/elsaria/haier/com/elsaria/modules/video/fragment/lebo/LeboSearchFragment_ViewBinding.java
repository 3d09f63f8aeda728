/*
 * Finds LeboSearchFragment's views by id in the source view, assigns them to its fields, and
 * routes clicks on both search buttons to clickView. unbind clears those fields and listeners and
 * may run only once per binding.
 */
package elsaria.haier.com.elsaria.modules.video.fragment.lebo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class LeboSearchFragment_ViewBinding implements Unbinder {
  private LeboSearchFragment target;

  /**
   * Kept so unbind can remove the search button's click listener; the next field does the same for
   * the title icon.
   */
  private View view2131231814;

  private View view2131231578;

  @UiThread
  public LeboSearchFragment_ViewBinding(final LeboSearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, naming the field in the message.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mConnectTv = Utils.findRequiredViewAsType(source, R.id.connect_text, "field 'mConnectTv'", TextView.class);
    target.mConnectHintTv = Utils.findRequiredViewAsType(source, R.id.connect_text_hint, "field 'mConnectHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_research_tv, "field 'mSearchTv' and method 'clickView'");
    target.mSearchTv = Utils.castView(view, R.id.tv_play_research_tv, "field 'mSearchTv'", TextView.class);
    view2131231814 = view;
    // The debouncing listener drops rapid repeat clicks, adding to the fragment's own mIsBrowsing
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mResearchTv = Utils.findRequiredViewAsType(source, R.id.research_text_tv, "field 'mResearchTv'", TextView.class);
    target.mSearchAnimIv = Utils.findRequiredViewAsType(source, R.id.search_rotate_icon_iv, "field 'mSearchAnimIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_iv, "field 'mTitleRightIv' and method 'clickView'");
    target.mTitleRightIv = Utils.castView(view, R.id.search_tv_iv, "field 'mTitleRightIv'", ImageView.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeboSearchFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mTitleView = null;
    target.mConnectTv = null;
    target.mConnectHintTv = null;
    target.mSearchTv = null;
    target.mResearchTv = null;
    target.mSearchAnimIv = null;
    target.mTitleRightIv = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
  }
}
