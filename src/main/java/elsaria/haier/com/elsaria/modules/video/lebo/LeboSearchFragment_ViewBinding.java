/*
 * Connects LeboSearchFragment's fields to the views found in the inflated layout, and routes
 * clicks on the re-search text and the title-bar icon to its clickView(). The constructor looks up
 * each required view and casts it to the field's type. unbind() clears those fields and both click
 * listeners, then lets the parent class release its own bindings.
 */
package elsaria.haier.com.elsaria.modules.video.lebo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment_ViewBinding;
import com.quamenia.app.business.view.TitleView;

public class LeboSearchFragment_ViewBinding extends HaierFragment_ViewBinding {
  private LeboSearchFragment target;

  /**
   * The two clickable views are kept here so unbind() can remove their listeners.
   */
  private View view2131231901;

  private View view2131231653;

  @UiThread
  public LeboSearchFragment_ViewBinding(final LeboSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mConnectTv = Utils.findRequiredViewAsType(source, R.id.connect_text, "field 'mConnectTv'", TextView.class);
    target.mConnectHintTv = Utils.findRequiredViewAsType(source, R.id.connect_text_hint, "field 'mConnectHintTv'", TextView.class);
    // One lookup serves both the field and the click hook; the description string names both for
    // the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_play_research_tv, "field 'mSearchTv' and method 'clickView'");
    target.mSearchTv = Utils.castView(view, R.id.tv_play_research_tv, "field 'mSearchTv'", TextView.class);
    view2131231901 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so clickView() is not called again in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.mResearchTv = Utils.findRequiredViewAsType(source, R.id.research_text_tv, "field 'mResearchTv'", TextView.class);
    target.mSearchAnimIv = Utils.findRequiredViewAsType(source, R.id.search_rotate_icon_iv, "field 'mSearchAnimIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_tv_iv, "field 'mTitleRightIv' and method 'clickView'");
    target.mTitleRightIv = Utils.castView(view, R.id.search_tv_iv, "field 'mTitleRightIv'", ImageView.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeboSearchFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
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

    // Listeners are removed before the view references are nulled, so the views no longer point
    // back to the fragment.
    view2131231901.setOnClickListener(null);
    view2131231901 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;

    // The parent unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
