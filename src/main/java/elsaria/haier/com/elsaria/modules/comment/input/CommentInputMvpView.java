/*
 * Drives the comment input bar. The constructor applies the params, wires the cover views and the
 * voice panel callback, and starts in text mode with the default hint. Every tap that would open
 * input or send a comment first passes checkCanInput, and voice recording also needs the record
 * permission, which is asked for on demand and kept in the shared status. Text is sent through
 * mPresenter.addTextComment and voice through VoiceInputCallback.onComment. The result returns in
 * onCommentAddSuccess, which resets the bar and passes the new comment to the list view and the
 * host. Login and logout events and waitingInput refresh the two covers, and onDestroy cancels
 * pending keyboard posts.
 */
package elsaria.haier.com.elsaria.modules.comment.input;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentResult;
import com.quamenia.app.business.model.comment.bean.CommentStatus;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentVoiceInputCallback;
import elsaria.haier.com.elsaria.modules.comment.CommentVoiceInputView;
import elsaria.haier.com.elsaria.modules.comment.event.CommentEvent;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * Comment input bar of a host page: a text field with a send button, or a hold-to-talk voice
 * panel, switched by mInputSwitchIv (selected = text). Posts through CommentInputPresenter to the
 * params' item, as a reply to the target comment when one is set; a new comment is handed to the
 * bound list view and to the host. Shares one CommentStatus with the list view: input works once
 * the comments are loaded and not while the host makes it wait.
 */
public class CommentInputMvpView extends AppFunctionView<CommentContract.ICommentInputHostView>
        implements CommentContract.ICommentInputView {

    /**
     * Matched against mInputSwitchIv.isSelected(): true (selected) means text mode and false means
     * voice mode.
     */
    public static final boolean MODE_TEXT  = true;
    public static final boolean MODE_VOICE = false;

    /**
     * The hint and the voice title used while no reply target is set.
     */
    private static final String DEFAULT_HINT  = "写留言";
    private static final String DEFAULT_TITLE = "语音留言";

    /**
     * Filled in by CommentInputMvpView_LOOKUP with the object its provider returns for the key
     * "MVP_P" and the class CommentInputPresenter.
     */
    @Lookup(clazz = CommentInputPresenter.class, value = "MVP_P")
    CommentContract.ICommentInputPresenter mPresenter;

    // 加载中遮罩：等待期间拦截输入
    @BindView(R.id.loading_cover_view)
    View                  mLoadingCoverView;
    // 未登录遮罩：点击去登录
    @BindView(R.id.login_cover_view)
    View                  mLoginCoverView;
    // 整个输入区域
    @BindView(R.id.comment_container)
    View                  mCommentContainer;
    // 语音面板弹出时的背景
    @BindView(R.id.voice_input_cover)
    View                  mVoiceInputCoverView;
    @BindView(R.id.comment_input_cl)
    View                  mInputCl;
    @BindView(R.id.input_switch_iv)
    ImageView             mInputSwitchIv;
    @BindView(R.id.text_input_et)
    EditText              mTextInputEt;
    @BindView(R.id.send_tv)
    TextView              mSendTv;
    // 语音模式下的 "按住说话"，点击弹出语音面板
    @BindView(R.id.voice_holder_tv)
    View                  mVoiceHolderTv;
    @BindView(R.id.comment_civ)
    CommentVoiceInputView mVoiceInputView;

    /**
     * Replaced on each setCommentParams call; after a successful post, its originCommentOnLevel2
     * becomes the shown reply target again.
     */
    @NonNull
    private CommentParams                      mCommentParams;
    /**
     * Shared with the comment list view; its input, permission and waiting flags decide whether
     * this bar accepts input.
     */
    @NonNull
    private final CommentStatus                mCommentStatus;
    /**
     * Stays null until bindCommentListView is called, so onCommentAddSuccess checks it before use.
     */
    private CommentContract.ICommentListView   mListView;
    /**
     * Runs the delayed keyboard show on the main thread; onDestroy removes its pending posts.
     */
    private final Handler                      mHandler       = new Handler(Looper.getMainLooper());
    /**
     * Its permission results arrive through onRequestPermissionsResult, which forwards them here.
     */
    private final PermissionMgr                mPermissionMgr = new PermissionMgr();

    public CommentInputMvpView(@NonNull CommentParams commentParams,
                               @NonNull CommentStatus commentStatus,
                               CommentContract.ICommentInputHostView hostView) {
        // setCommentParams below calls mPresenter, and the following lines use the bound views, so
        // both must be in place once super(hostView) returns.
        super(hostView);
        mCommentStatus = commentStatus;
        mCommentParams = commentParams;
        setCommentParams(commentParams);

        // Send stays disabled until textChanged sees text that is not blank.
        mSendTv.setEnabled(false);
        mLoadingCoverView.setOnClickListener(v -> HToast.show("数据加载中～"));
        mLoginCoverView.setOnClickListener(v -> HUtils.checkUserState(getContext(), false));
        // setOnClickListener makes a view clickable: the cover only takes taps while the panel shows
        mVoiceInputCoverView.setOnClickListener(v -> hideVoiceInput());
        mVoiceInputCoverView.setClickable(false);
        mVoiceInputView.init(new VoiceInputCallback());
        // 默认文字输入
        mInputSwitchIv.setSelected(MODE_TEXT);
        showInputMode();
        updateCoverState();
        // A null target shows the default hint and title.
        updateTargetShow(null);
    }

    @Override
    public void init() {

    }

    private class VoiceInputCallback implements CommentVoiceInputCallback {

        /**
         * Integer division truncates: a 5400 ms recording is sent as 5 seconds, and one shorter
         * than 1000 ms as 0.
         */
        @Override
        public void onComment(CommentResult result) {
            // audioSec is in milliseconds; the server takes whole seconds.
            mPresenter.addVoiceComment(new File(result.audioPath), result.audioSec / 1000);
        }

        /**
         * STATE_SWITCH_TEXT switches to text mode and opens it, which also closes the voice panel.
         * STATE_ON_SHOW and STATE_ON_HIDE fade the dimming cover in and out over 300 ms.
         */
        @Override
        public void onStateChanged(int state) {
            switch (state) {
                case STATE_RECORD_START:
                    // 录音时停止语音留言和视频的播放
                    CommentEvent.postStopCommentVoice();
                    VideoEvent.postPauseEvent();
                    break;
                case STATE_SWITCH_TEXT:
                    mInputSwitchIv.setSelected(MODE_TEXT);
                    setInputViewState(true);
                    break;
                case STATE_ON_SHOW:
                    mVoiceInputCoverView.setVisibility(View.VISIBLE);
                    mVoiceInputCoverView.animate().alpha(1.0f).setDuration(300).start();
                    // Once clickable, a tap on the cover calls hideVoiceInput.
                    mVoiceInputCoverView.setClickable(true);
                    break;
                case STATE_ON_HIDE:
                    // GONE is set only in the end action, so the cover stays visible until the
                    // fade finishes.
                    mVoiceInputCoverView.animate().alpha(0.0f).setDuration(300)
                                        .withEndAction(() -> mVoiceInputCoverView.setVisibility(View.GONE)).start();
                    mVoiceInputCoverView.setClickable(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean isInputEnable() {
            // Login and loaded state are checked first. A missing permission starts a request and
            // refuses this attempt, so recording begins only on a later try after the permission
            // was granted.
            if (!checkCanInput()) {
                return false;
            }
            if (!mCommentStatus.isHasPermission()) {
                requestRecordPermission();
                return false;
            }
            return true;
        }
    }

    /**
     * Logged in, comments loaded, input on and not waiting; otherwise says why (or opens the login
     * page) and returns false.
     */
    private boolean checkCanInput() {
        if (!HUtils.checkUserState(getContext(), false)) {
            return false;
        }
        if (!mCommentStatus.isCanInput()) {
            HToast.show("数据加载中～");
            return false;
        }
        return true;
    }

    private void requestRecordPermission() {
        mPermissionMgr.requestPermissions(
                AppUIMixin.from(getActivity()),
                (granted, result) -> {
                    // The result is stored in the shared status, so the next isInputEnable call or
                    // mode switch uses it; after a denial the flag stays false and the next
                    // attempt asks again.
                    mCommentStatus.setHasPermission(granted);
                    if (!granted) {
                        HToast.show("请授予录音权限");
                    }
                },
                Manifest.permission.RECORD_AUDIO);
    }

    @OnTextChanged(value = R.id.text_input_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChanged(Editable e) {
        // Reads the field rather than e and trims it, so text of spaces only, such as "  ", leaves
        // send disabled.
        mSendTv.setEnabled(!TextUtils.isEmpty(mTextInputEt.getText().toString().trim()));
    }

    /**
     * Swallows touches on the voice holder while input is not possible, so the voice panel does
     * not open.
     */
    @OnTouch(R.id.voice_holder_tv)
    public boolean onTouch(View v, MotionEvent event) {
        // Only the release is judged. Returning true on ACTION_UP consumes it, so no click fires
        // and the voice panel stays closed; down and move events always pass through.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        return !checkCanInput();
    }

    @OnClick({R.id.input_switch_iv, R.id.send_tv, R.id.voice_holder_tv})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.input_switch_iv:
                if (!checkCanInput()) {
                    return;
                }
                // The mode flips even when the record permission is missing; the request starts
                // here, and recording is still refused later by isInputEnable until the permission
                // is granted.
                mInputSwitchIv.setSelected(!mInputSwitchIv.isSelected());
                if (mInputSwitchIv.isSelected() == MODE_VOICE && !mCommentStatus.isHasPermission()) {
                    requestRecordPermission();
                }
                // active is true, so the new mode's input opens right away: the keyboard for text,
                // the voice panel for voice.
                setInputViewState(true);
                break;
            // No checkCanInput here, because onTouch already consumed the release when input is
            // not possible, and then this click never fires.
            case R.id.voice_holder_tv:
                KeyBoardX.hideSoftInput(getActivity());
                mVoiceInputView.show(true);
                break;
            case R.id.send_tv: {
                if (!checkCanInput()) {
                    return;
                }
                // Send is enabled only for text that is not blank, but the text is checked again
                // here before posting.
                String content = mTextInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    HToast.show("请输入文字");
                    return;
                }
                // emoji 以 non-lossy ASCII 提交
                mPresenter.addTextComment(EmojiUutil.encodeToNonLossyAscii(content));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the field and send button in text mode, the voice holder in voice mode.
     */
    private void showInputMode() {
        // Only visibility changes here; setInputViewState adds focus and the keyboard or panel.
        boolean text = mInputSwitchIv.isSelected() == MODE_TEXT;
        mTextInputEt.setVisibility(text ? View.VISIBLE : View.GONE);
        mSendTv.setVisibility(text ? View.VISIBLE : View.GONE);
        mVoiceHolderTv.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens (active) or closes the input of the current mode: the keyboard for text, the voice
     * panel for voice.
     */
    private void setInputViewState(boolean active) {
        showInputMode();
        if (mInputSwitchIv.isSelected() == MODE_TEXT) {
            // Read before the panel is closed: if it was showing, the keyboard waits 300 ms, the
            // length of the cover fade, and otherwise it is posted with no delay.
            boolean voiceShown = mVoiceInputView.isShown();
            mVoiceInputView.show(false);
            if (active) {
                mTextInputEt.requestFocus();
                // 语音面板收起后再弹键盘
                mHandler.postDelayed(() -> KeyBoardX.showSoftInput(getActivity()), voiceShown ? 300 : 0);
            } else {
                mTextInputEt.clearFocus();
                KeyBoardX.hideSoftInput(getActivity());
            }
        } else {
            // In voice mode the text field always loses focus and the keyboard closes, and active
            // only decides whether the voice panel is shown.
            mTextInputEt.clearFocus();
            KeyBoardX.hideSoftInput(getActivity());
            mVoiceInputView.show(active);
        }
    }

    private void hideVoiceInput() {
        mVoiceInputView.show(false);
    }

    /**
     * The hint and the voice title name the comment a reply goes to.
     */
    private void updateTargetShow(CommentBean target) {
        if (target == null) {
            mTextInputEt.setHint(DEFAULT_HINT);
            mVoiceInputView.setTitle(DEFAULT_TITLE);
        } else {
            // Creator names are kept in non-lossy ASCII form, the same form the send path encodes,
            // and are decoded here for display.
            String name = EmojiUutil.decodeFromNonLossyAscii(target.getCreatorName());
            mTextInputEt.setHint("回复" + name);
            mVoiceInputView.setTitle("回复" + name);
        }
    }

    /**
     * The login cover stands over the bar while nobody is logged in; the loading cover while the
     * host makes the input wait.
     */
    private void updateCoverState() {
        // Reads the login state on every call, so onUserEvent only has to call this method again.
        mLoginCoverView.setVisibility(UserMgr.getUser().isLogin() ? View.GONE : View.VISIBLE);
        mLoadingCoverView.setVisibility(mCommentStatus.waitingStatus ? View.VISIBLE : View.GONE);
    }

    /**
     * While waiting, input is refused (the host is still busy, e.g. a video page starting).
     */
    public void waitingInput(boolean waiting) {
        // Updates the shared status first, so the loading cover shown next matches it.
        mCommentStatus.waitingStatus = waiting;
        updateCoverState();
    }

    @Override
    public void bindCommentListView(CommentContract.ICommentListView listView) {
        mListView = listView;
    }

    @Override
    public void clearInputView() {
        mTextInputEt.setText("");
    }

    @Override
    public void onCommentAddSuccess(CommentBean commentBean) {
        // Order: clear the text, close the keyboard or panel, reset the shown target (null gives
        // the default hint), then notify the list view and finally the host.
        clearInputView();
        setInputViewState(false);
        // 回复后，目标回到原评论（二级页面）或清空
        updateTargetShow(mCommentParams.originCommentOnLevel2);
        if (mListView != null) {
            mListView.onCommentAddSuccess(commentBean);
        }
        mHostView.onCommentAddSuccess(commentBean);
    }

    @Override
    public void setCommentActiveState(boolean active) {
        // Closing is always allowed; only opening requires checkCanInput.
        if (active && !checkCanInput()) {
            return;
        }
        setInputViewState(active);
    }

    @Override
    public void setCommentParams(CommentParams params) {
        mCommentParams = params;
        // The presenter gets the same params object, so its posts go to the same item.
        mPresenter.setCommentParams(params);
        // With enableInput false the whole input area is hidden.
        mCommentContainer.setVisibility(params.enableInput ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTargetComment(CommentBean targetComment) {
        // The presenter's target and the shown name are set together; a null target shows the
        // default hint and title.
        mPresenter.setTargetComment(targetComment);
        updateTargetShow(targetComment);
    }

    /**
     * Back closes an open voice panel; returns true when the press was used.
     */
    public boolean onBackPressed() {
        if (mVoiceInputView.isShown()) {
            hideVoiceInput();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onUserEvent(UserEvent event) {
        // Only login and logout change the covers; all other user events are ignored.
        switch (event.msg) {
            case UserEvent.USER_LOGIN:
            case UserEvent.USER_LOGOUT:
                updateCoverState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so mPermissionMgr can match the request code and run the callback passed in
        // requestRecordPermission.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a delayed keyboard show that has not run yet.
        mHandler.removeCallbacksAndMessages(null);
        RecycleX.recycle(mPermissionMgr);
        RecycleX.recycle(mVoiceInputView);
    }
}
