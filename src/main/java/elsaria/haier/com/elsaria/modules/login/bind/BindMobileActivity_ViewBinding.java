/*
 * Binds BindMobileActivity's view fields and handlers by id from a root view, and undoes this in
 * unbind. The constructor looks up each required view, casts it into the activity's field, and
 * routes clicks on the code button, both erase icons and the submit button to onViewClicked. The
 * submit button also forwards touches to onTouch. Every view that gets a listener is kept in its
 * own field so unbind can clear it. Unbind works once; after it, the activity's view fields are
 * null.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View getCodeTvView;

  private View phoneEarseView;

  private View codeEarseView;

  private View submitView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is missing or has the wrong type, and the
    // description string names the field in the message.
    target.mMobileInputEt = Utils.findRequiredViewAsType(source, R.id.mobile_input_et, "field 'mMobileInputEt'", EditText.class);
    target.mCodeInputEt = Utils.findRequiredViewAsType(source, R.id.code_input_et, "field 'mCodeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv' and method 'onViewClicked'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'", TextView.class);
    getCodeTvView = view;
    // The debouncing listener drops a click that arrives right after another one was handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view gets no listener here; init sets its left-click behaviour.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.phone_earse_iv, "field 'mPhoneEarseView' and method 'onViewClicked'");
    target.mPhoneEarseView = Utils.castView(view, R.id.phone_earse_iv, "field 'mPhoneEarseView'", ImageView.class);
    phoneEarseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_earse_iv, "field 'mCodeEarseView' and method 'onViewClicked'");
    target.mCodeEarseView = Utils.castView(view, R.id.code_earse_iv, "field 'mCodeEarseView'", ImageView.class);
    codeEarseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button has no field on the activity, so only the local submitView reference holds
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.login_submit_tv, "method 'onViewClicked' and method 'onTouch'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value decides whether the touch is consumed; onTouch returns
        // false, so clicks still fire.
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileInputEt = null;
    target.mCodeInputEt = null;
    target.mGetCodeTv = null;
    target.mTitleView = null;
    target.mPhoneEarseView = null;
    target.mCodeEarseView = null;

    // Listeners are removed so these views no longer call into the activity.
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    phoneEarseView.setOnClickListener(null);
    phoneEarseView = null;
    codeEarseView.setOnClickListener(null);
    codeEarseView = null;
    submitView.setOnClickListener(null);
    submitView.setOnTouchListener(null);
    submitView = null;
  }
}
