/*
 * Wires SearchActivity's views and handlers: the constructor finds each required view under the
 * source root, stores it in the activity's fields and hooks clicks and text changes to clickView
 * and onInput. Views that carry a listener are also kept in this object's own fields, so unbind
 * can detach those listeners later. unbind nulls the activity's fields first, then removes the
 * listeners, and may run only once per binding.
 */
package elsaria.haier.com.elsaria.modules.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import elsaria.haier.com.elsaria.R;

/**
 * Binds SearchActivity's views and listeners (the form ButterKnife 8 generates). The raw id
 * 2131231667 in clickView's @OnClick names no view of this build's layout, so it is not bound.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are already
   * cleared, which makes a second unbind throw.
   */
  private SearchActivity target;

  /**
   * Views that got a listener, kept so unbind can remove it; the back, submit, microphone and
   * delete views have no activity field, so these are the only references to them.
   */
  private View voiceClView;
  private View searchInputView;
  private TextWatcher searchInputWatcher;
  private View eraseView;
  private View backView;
  private View searchSubmitView;
  private View microphoneView;
  private View deleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so every id must be findable somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message,
    // so a layout without voice_cl fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.voice_cl, "field 'mVoiceCl' and method 'clickView'");
    target.mVoiceCl = view;
    voiceClView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one is reset,
    // so a fast double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRecommendWdCl = Utils.findRequiredView(source, R.id.recommend_wd_cl, "field 'mRecommendWdCl'");
    target.mRecommendWdRv = Utils.findRequiredViewAsType(source, R.id.recommend_wd_rv, "field 'mRecommendWdRv'", RecyclerView.class);
    target.mSearchHotCl = Utils.findRequiredViewAsType(source, R.id.hot_search_cl, "field 'mSearchHotCl'", ConstraintLayout.class);
    target.mSearchHotTabL = Utils.findRequiredViewAsType(source, R.id.hot_search_tl, "field 'mSearchHotTabL'", TabLayout.class);
    target.mSearchHotRv = Utils.findRequiredViewAsType(source, R.id.hot_search_rv, "field 'mSearchHotRv'", RecyclerView.class);
    target.mHistoryCl = Utils.findRequiredViewAsType(source, R.id.history_cl, "field 'mHistoryCl'", ConstraintLayout.class);
    target.mHistoryFbl = Utils.findRequiredViewAsType(source, R.id.history_fbl, "field 'mHistoryFbl'", FlexboxLayout.class);
    // The input view is found untyped first, so the same reference serves both the EditText field
    // and the text watcher below.
    view = Utils.findRequiredView(source, R.id.search_input_et, "field 'mSearchInputEt' and method 'onInput'");
    target.mSearchInputEt = Utils.castView(view, R.id.search_input_et, "field 'mSearchInputEt'", EditText.class);
    searchInputView = view;
    // Only onTextChanged is forwarded; the activity gets the text with start, before and count
    // exactly as the platform passes them.
    searchInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInput(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchInputWatcher);
    target.mResultCl = Utils.findRequiredViewAsType(source, R.id.result_cl, "field 'mResultCl'", ViewGroup.class);
    target.mResultTabL = Utils.findRequiredViewAsType(source, R.id.result_tab_tl, "field 'mResultTabL'", TabLayout.class);
    target.mResultVp = Utils.findRequiredViewAsType(source, R.id.result_tab_vp, "field 'mResultVp'", ViewPager.class);
    target.mSuggestHolderView = Utils.findRequiredViewAsType(source, R.id.suggest_holder_sw, "field 'mSuggestHolderView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.erase_iv, "field 'mEraseView' and method 'clickView'");
    target.mEraseView = view;
    eraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Back, submit, microphone and delete are bound for clicks only, so the activity reaches them
    // solely through the view passed to clickView.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_submit_tv, "method 'clickView'");
    searchSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.microphone_iv, "method 'clickView'");
    microphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "method 'clickView'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The lists reuse views already bound above, letting the activity show or hide a section's
    // parts together.
    target.mSearchHotViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.hot_search_tl, "field 'mSearchHotViews'"),
        Utils.findRequiredView(source, R.id.hot_search_rv, "field 'mSearchHotViews'"));
    // delete_iv is both a click target above and a member of this group, so hiding the history
    // group also hides its delete button.
    target.mHistoryViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.history_tv, "field 'mHistoryViews'"),
        Utils.findRequiredView(source, R.id.delete_iv, "field 'mHistoryViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Stops a second unbind, which would otherwise hit the already-nulled view fields below with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceCl = null;
    target.mRecommendWdCl = null;
    target.mRecommendWdRv = null;
    target.mSearchHotCl = null;
    target.mSearchHotTabL = null;
    target.mSearchHotRv = null;
    target.mHistoryCl = null;
    target.mHistoryFbl = null;
    target.mSearchInputEt = null;
    target.mResultCl = null;
    target.mResultTabL = null;
    target.mResultVp = null;
    target.mSuggestHolderView = null;
    target.mEraseView = null;
    target.mSearchHotViews = null;
    target.mHistoryViews = null;

    // Listeners are removed before the references are dropped; the text watcher can only be
    // removed with the very instance that was added, which is why it was kept in a field.
    voiceClView.setOnClickListener(null);
    voiceClView = null;
    ((TextView) searchInputView).removeTextChangedListener(searchInputWatcher);
    searchInputWatcher = null;
    searchInputView = null;
    eraseView.setOnClickListener(null);
    eraseView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchSubmitView.setOnClickListener(null);
    searchSubmitView = null;
    microphoneView.setOnClickListener(null);
    microphoneView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
