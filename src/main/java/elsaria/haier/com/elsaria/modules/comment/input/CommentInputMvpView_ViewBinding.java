/*
 * Binds a CommentInputMvpView to the views inside a root view and routes their events back to it,
 * and Butter Knife's Unbinder contract lets the owner undo this later. The constructor looks up
 * each required id in source and stores it in a field of the target. It then attaches debounced
 * click listeners, a text watcher and a touch listener, which forward to target.clickView,
 * target.textChanged and target.onTouch. Views that carry listeners are also kept here, so unbind
 * can detach those listeners after the target's fields have been nulled. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.modules.comment.input;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentVoiceInputView;

public class CommentInputMvpView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CommentInputMvpView target;

  /**
   * Private references to each view that has a listener, kept so unbind can still remove the
   * listeners after it has cleared the target's own fields.
   */
  private View inputSwitchView;
  private View textInputView;
  private TextWatcher textInputWatcher;
  private View sendView;
  private View voiceHolderView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CommentInputMvpView_ViewBinding(final CommentInputMvpView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an exception that names the quoted field when the id is
    // missing from source, so every id below must exist in the inflated layout.
    target.mLoadingCoverView = Utils.findRequiredView(source, R.id.loading_cover_view, "field 'mLoadingCoverView'");
    target.mLoginCoverView = Utils.findRequiredView(source, R.id.login_cover_view, "field 'mLoginCoverView'");
    target.mCommentContainer = Utils.findRequiredView(source, R.id.comment_container, "field 'mCommentContainer'");
    target.mVoiceInputCoverView = Utils.findRequiredView(source, R.id.voice_input_cover, "field 'mVoiceInputCoverView'");
    target.mInputCl = Utils.findRequiredView(source, R.id.comment_input_cl, "field 'mInputCl'");
    view = Utils.findRequiredView(source, R.id.input_switch_iv, "field 'mInputSwitchIv' and method 'clickView'");
    target.mInputSwitchIv = Utils.castView(view, R.id.input_switch_iv, "field 'mInputSwitchIv'", ImageView.class);
    inputSwitchView = view;
    // Debounced, so a quick second tap is dropped before it reaches clickView; the switch icon,
    // the send button and the voice holder all share this one handler and must be told apart by
    // the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_input_et, "field 'mTextInputEt' and method 'textChanged'");
    target.mTextInputEt = Utils.castView(view, R.id.text_input_et, "field 'mTextInputEt'", EditText.class);
    textInputView = view;
    // Only afterTextChanged forwards to the target and the other two callbacks do nothing; the
    // watcher is kept in a field because removeTextChangedListener needs this same instance.
    textInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textInputWatcher);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'clickView'");
    target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The voice holder gets both a click listener and a touch listener; when target.onTouch
    // returns true the touch is consumed, and Android then does not perform the click for that
    // gesture.
    view = Utils.findRequiredView(source, R.id.voice_holder_tv, "field 'mVoiceHolderTv', method 'clickView', and method 'onTouch'");
    target.mVoiceHolderTv = view;
    voiceHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mVoiceInputView = Utils.findRequiredViewAsType(source, R.id.comment_civ, "field 'mVoiceInputView'", CommentVoiceInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInputMvpView target = this.target;
    // The target is read into a local and the field is nulled before anything is cleared, so a
    // second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingCoverView = null;
    target.mLoginCoverView = null;
    target.mCommentContainer = null;
    target.mVoiceInputCoverView = null;
    target.mInputCl = null;
    target.mInputSwitchIv = null;
    target.mTextInputEt = null;
    target.mSendTv = null;
    target.mVoiceHolderTv = null;
    target.mVoiceInputView = null;

    // Listeners are removed through the retained views, because the target's matching fields are
    // already null at this point.
    inputSwitchView.setOnClickListener(null);
    inputSwitchView = null;
    ((TextView) textInputView).removeTextChangedListener(textInputWatcher);
    textInputWatcher = null;
    textInputView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    voiceHolderView.setOnClickListener(null);
    voiceHolderView.setOnTouchListener(null);
    voiceHolderView = null;
  }
}
