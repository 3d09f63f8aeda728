/*
 * Connects the activity's views to its fields and handlers: the two-argument constructor finds
 * each required view by id in source, stores it in the activity's field, and attaches debounced
 * click listeners for send_cancel_tv and input_tv plus a TextWatcher on content_et, all calling
 * back into the activity. The views carrying listeners are also kept here so unbind can detach
 * exactly what was attached. unbind clears the activity's fields and those listeners, and may run
 * only once.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
  private CommunityPostDetailActivity target;

  private View viewSendCancelTv;

  private View viewInputTv;

  private View viewContentEt;

  private TextWatcher viewContentEtTextWatcher;

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(CommunityPostDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set; a
    // required id missing from it makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mImageRv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'mImageRv'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mInputCl = Utils.findRequiredView(source, R.id.comment_input_cl, "field 'mInputCl'");
    target.mBotInputCl = Utils.findRequiredView(source, R.id.bot_input_cl, "field 'mBotInputCl'");
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    // One lookup serves both the mCancelInputTv field and the clickView listener.
    view = Utils.findRequiredView(source, R.id.send_cancel_tv, "field 'mCancelInputTv' and method 'clickView'");
    target.mCancelInputTv = view;
    viewSendCancelTv = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // fast double tap reaches clickView once; performClick calls from the activity's keyboard
    // callback pass through it too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mOkInputTv = Utils.findRequiredViewAsType(source, R.id.send_ok_tv, "field 'mOkInputTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_tv, "method 'clickView'");
    viewInputTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Only edits to the view with id content_et reach onTextChanged, and only after each
    // change. The other two callbacks do nothing.
    view = Utils.findRequiredView(source, R.id.content_et, "method 'onTextChanged'");
    viewContentEt = view;
    viewContentEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewContentEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostDetailActivity target = this.target;
    // A second unbind throws, because target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mImageRv = null;
    target.mTitleView = null;
    target.mInputCl = null;
    target.mBotInputCl = null;
    target.mContentEt = null;
    target.mCancelInputTv = null;
    target.mOkInputTv = null;

    // Listeners are detached, and the TextWatcher is removed by the same instance that was added,
    // so the views no longer hold listeners referencing the activity.
    viewSendCancelTv.setOnClickListener(null);
    viewSendCancelTv = null;
    viewInputTv.setOnClickListener(null);
    viewInputTv = null;
    ((TextView) viewContentEt).removeTextChangedListener(viewContentEtTextWatcher);
    viewContentEtTextWatcher = null;
    viewContentEt = null;
  }
}
