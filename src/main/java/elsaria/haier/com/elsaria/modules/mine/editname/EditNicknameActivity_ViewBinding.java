/*
 * Binds the three views of the nickname screen into the activity's fields. It routes their clicks
 * to onViewClicked and the submit view's touches to onTouch. The constructor does all the wiring,
 * and unbind undoes it and may run only once.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class EditNicknameActivity_ViewBinding implements Unbinder {
  private EditNicknameActivity target;

  private View editTitleView;
  private View editNicknameView;
  private View editSubmitView;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    // The window's decor view is the root searched for the ids, so the layout must already be set.
    // A missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_title_view, "field 'mTitleView' and method 'onViewClicked'");
    target.mTitleView = Utils.castView(view, R.id.edit_title_view, "field 'mTitleView'", TitleView.class);
    editTitleView = view;
    // The debouncing listener drops clicks that come in a quick burst, so a double tap on submit
    // sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_nickname_et, "field 'mNicknameEt' and method 'onViewClicked'");
    target.mNicknameEt = Utils.castView(view, R.id.edit_nickname_et, "field 'mNicknameEt'", EditText.class);
    editNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_submit_tv, "field 'mSubmitTv', method 'onViewClicked', and method 'onTouch'");
    target.mSubmitTv = Utils.castView(view, R.id.edit_submit_tv, "field 'mSubmitTv'", TextView.class);
    editSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The touch result comes from the activity. Because onTouch returns false, the click listener
    // set just above still receives the tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNicknameEt = null;
    target.mSubmitTv = null;

    // Removing the listeners drops the views' references to the activity held in the anonymous
    // listeners.
    editTitleView.setOnClickListener(null);
    editTitleView = null;
    editNicknameView.setOnClickListener(null);
    editNicknameView = null;
    editSubmitView.setOnClickListener(null);
    editSubmitView.setOnTouchListener(null);
    editSubmitView = null;
  }
}
