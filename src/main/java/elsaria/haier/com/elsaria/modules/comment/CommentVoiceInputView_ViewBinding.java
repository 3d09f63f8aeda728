/*
 * The constructor looks up each child of CommentVoiceInputView's layout in source and writes it
 * into the view's fields. Five of these views get debouncing click listeners that all call
 * target.clickView with the tapped view, which clickView tells apart by id. The binding keeps
 * those five views in its own fields, because two of them have no field on the target, and needs
 * them in unbind to detach the listeners. unbind clears every field and listener and may run only
 * once.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

/**
 * Binds CommentVoiceInputView's views (view_comment_input) and its clickView listeners, in the
 * form ButterKnife 8 generates.
 */
public class CommentVoiceInputView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private CommentVoiceInputView target;

  /**
   * These references exist only so unbind can remove the listeners; switchTextView and
   * hideInputView have no counterpart field on the target.
   */
  private View voicePlayCancelView;
  private View voicePlaySendView;
  private View voicePlayView;
  private View switchTextView;
  private View hideInputView;

  @UiThread
  public CommentVoiceInputView_ViewBinding(CommentVoiceInputView target) {
    // The view itself is the root that is searched, since it holds its own children.
    this(target, target);
  }

  @UiThread
  public CommentVoiceInputView_ViewBinding(final CommentVoiceInputView target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mVoiceInputGroup = Utils.findRequiredViewAsType(source, R.id.voice_input_group, "field 'mVoiceInputGroup'", Group.class);
    target.mVoicePlayGroup = Utils.findRequiredViewAsType(source, R.id.voice_play_group, "field 'mVoicePlayGroup'", Group.class);
    target.mVoiceInputIv = Utils.findRequiredViewAsType(source, R.id.voice_input_iv, "field 'mVoiceInputIv'", ImageView.class);
    target.mVoiceInputCancelIv = Utils.findRequiredViewAsType(source, R.id.voice_input_cancel_iv, "field 'mVoiceInputCancelIv'", ImageView.class);
    target.mVoiceInputCancelIv2 = Utils.findRequiredViewAsType(source, R.id.voice_input_cancel_iv2, "field 'mVoiceInputCancelIv2'", ImageView.class);
    target.mVoiceInputListenIv = Utils.findRequiredViewAsType(source, R.id.voice_input_listen_iv, "field 'mVoiceInputListenIv'", ImageView.class);
    target.mVoiceInputListenIv2 = Utils.findRequiredViewAsType(source, R.id.voice_input_listen_iv2, "field 'mVoiceInputListenIv2'", ImageView.class);
    target.mVoiceInputTitleTv = Utils.findRequiredViewAsType(source, R.id.voice_input_title_tv, "field 'mVoiceInputTitleTv'", TextView.class);
    target.mVoiceWaveIv = Utils.findRequiredViewAsType(source, R.id.voice_wave_iv, "field 'mVoiceWaveIv'", ImageView.class);
    target.mVoiceMsgTv = Utils.findRequiredViewAsType(source, R.id.voice_msg_tv, "field 'mVoiceMsgTv'", TextView.class);
    // Finding the view and casting it are separate steps, so the same View can receive both the
    // field assignment and the listener. The message names the field and the method for the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.voice_play_iv, "field 'mVoicePlayIv' and method 'clickView'");
    target.mVoicePlayIv = Utils.castView(view, R.id.voice_play_iv, "field 'mVoicePlayIv'", ImageView.class);
    voicePlayView = view;
    // DebouncingOnClickListener ignores taps that arrive before the current click has been
    // handled, so rapid repeated taps do not call clickView several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_play_cancel_iv, "field 'mVoicePlayCancelIv' and method 'clickView'");
    // castView throws unless the view behind voice_play_cancel_iv is a TextView, which is the
    // declared type of mVoicePlayCancelIv.
    target.mVoicePlayCancelIv = Utils.castView(view, R.id.voice_play_cancel_iv, "field 'mVoicePlayCancelIv'", TextView.class);
    voicePlayCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_play_send_iv, "field 'mVoicePlaySendIv' and method 'clickView'");
    target.mVoicePlaySendIv = Utils.castView(view, R.id.voice_play_send_iv, "field 'mVoicePlaySendIv'", TextView.class);
    voicePlaySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The progress bar only gets a field; it has no listener.
    target.mVoicePlayPb = Utils.findRequiredViewAsType(source, R.id.voice_play_progress, "field 'mVoicePlayPb'", ProgressBar.class);
    // Only a listener is attached here; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.switch_text_iv, "method 'clickView'");
    switchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_input_iv, "method 'clickView'");
    hideInputView = view;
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
    CommentVoiceInputView target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceInputGroup = null;
    target.mVoicePlayGroup = null;
    target.mVoiceInputIv = null;
    target.mVoiceInputCancelIv = null;
    target.mVoiceInputCancelIv2 = null;
    target.mVoiceInputListenIv = null;
    target.mVoiceInputListenIv2 = null;
    target.mVoiceInputTitleTv = null;
    target.mVoiceWaveIv = null;
    target.mVoiceMsgTv = null;
    target.mVoicePlayIv = null;
    target.mVoicePlayCancelIv = null;
    target.mVoicePlaySendIv = null;
    target.mVoicePlayPb = null;

    // Removing the listeners ends each view's reference to the anonymous listener, which holds the
    // target.
    voicePlayView.setOnClickListener(null);
    voicePlayView = null;
    voicePlayCancelView.setOnClickListener(null);
    voicePlayCancelView = null;
    voicePlaySendView.setOnClickListener(null);
    voicePlaySendView = null;
    switchTextView.setOnClickListener(null);
    switchTextView = null;
    hideInputView.setOnClickListener(null);
    hideInputView = null;
  }
}
