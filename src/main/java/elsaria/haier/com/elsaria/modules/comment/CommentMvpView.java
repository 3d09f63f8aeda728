/*
 * Shows a comment list with a text and voice input bar, hands loading and sending to an injected
 * presenter, and reports load results back to the host view. The constructor reads
 * KEY_ENABLE_INPUT and KEY_COMMENT_PARAMS from the host's bundle, sets up the list adapter and the
 * voice panel, starts a delayed keyboard watcher and asks for the record-audio permission. The
 * selected state of mInputSwitchIv is the shared mode flag: selected means text input and
 * unselected means voice input. setInputViewState, clickView and onBackPressed all branch on that
 * flag. Input is gated by the flags mIsPageReady, mIsDataReady and mIsCheckingReady.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.dialog.MenuListDialog;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.comment.bean.CommentBean;
import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.model.comment.bean.CommentResult;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.RecycleX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.comment.media.MediaRecordMgr;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@SuppressWarnings("unchecked")
public class CommentMvpView extends AppFunctionView<CommentContract.HostV> implements CommentContract.CommentV {

    /**
     * Values for mInputSwitchIv's selected state: selected shows the text field and send button,
     * unselected shows the voice holder and uses the voice panel.
     */
    public static final boolean MODE_TEXT  = true;
    public static final boolean MODE_VOICE = false;

    @BindView(R.id.comment_content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.voice_input_cover)
    View         mVoiceInputCoverView;

    @BindView(R.id.comment_input_cl)
    View      mInputCl;
    @BindView(R.id.input_switch_iv)
    ImageView mInputSwitchIv;
    @BindView(R.id.text_input_et)
    EditText  mTextInputEt;
    @BindView(R.id.send_tv)
    TextView  mSendTv;
    @BindView(R.id.container_cl)
    ViewGroup mContainerVg;
    @BindView(R.id.voice_holder_tv)
    View mVoiceHolderTv;

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.comment_civ)
    CommentVoiceInputView mCommentInputView;

    /**
     * Filled in by CommentMvpView_LOOKUP under lookup id -100. It must already be set when the
     * constructor body runs, because the adapter is built from its list.
     */
    @Lookup(clazz = CommentPresenter.class, value = "MVP_P")
    CommentContract.CommentP mPresenter;

    /**
     * Starts true and becomes false only when the permission callback reports a denial, so voice
     * input is allowed until a denial arrives.
     */
    private boolean mHasAudioRecordPermission = true;
    /**
     * Kept false while setInputViewState opens the soft keyboard itself, so the watcher ignores
     * that opening. It becomes true again 500 ms after the keyboard is requested.
     */
    private boolean mWatchKeyboardEnable      = false;
    private Handler           mHandler            = new Handler(Looper.getMainLooper());
    private PermissionMgr     mPermissionMgr      = new PermissionMgr();
    private MediaRecordMgr    mMediaRecordMgr;
    private CommentListAdapter mCommentListAdapter;
    private MenuListDialog    mMenuListDialog;
    /**
     * Set when a refresh or load-more finishes and cleared by request state 262. Voice input and
     * the mode switch refuse to work while it is false.
     */
    private boolean           mIsDataReady;
    /**
     * Set 2000 ms after construction by a post on the list view.
     */
    private       boolean           mIsPageReady;
    private final boolean           mEnableInput;
    /**
     * Set once onCommentLoaded has handled the jump-to-comment check. Until then the keyboard
     * watcher's predicate stays false.
     */
    private       boolean           mIsCheckingReady;

    public CommentContract.CommentP getPresenter() {
        return mPresenter;
    }

    public CommentMvpView(CommentContract.HostV v) {
        super(v);
        // Views and mPresenter are used right after super(v), so binding and injection must be
        // done by then. A missing params parcel falls back to a default CommentParams.
        Bundle              data          = getData();
        CommentParams       commentParams = data.getParcelable("KEY_COMMENT_PARAMS");
        CommentParams       params        = commentParams == null ? new CommentParams() : commentParams;
        ConstraintLayout.LayoutParams lp            = null;
        mEnableInput = data.getBoolean("KEY_ENABLE_INPUT", true);
        if (!mEnableInput) {
            // 不展示输入框, 底部为纯评论, 禁用弹窗键盘等功能
            mInputCl.setVisibility(View.GONE);
        } else {
            // 展示输入框, 底部并非纯评论, 启用弹窗键盘等功能
            mInputCl.setVisibility(View.VISIBLE);
            lp = (ConstraintLayout.LayoutParams) mRefreshLayout.getLayoutParams();
            lp.bottomMargin = 0;
            mRefreshLayout.setLayoutParams(lp);
        }
        mMediaRecordMgr = MediaRecordMgr.make();
        mSendTv.setEnabled(false);
        // The result comes back through onRequestPermissionsResult, which forwards it to
        // mPermissionMgr.
        requestPermissions();
        // The adapter shares the presenter's list, so any change to that list needs an adapter
        // notify, as loadComments does.
        mCommentListAdapter = new CommentListAdapter(mPresenter.getListDatas());

        mCommentListAdapter.bindToRecyclerView(mContentRv);
        mCommentListAdapter.setCommentPresenter(mPresenter);
        // A reply tap on a row goes to startReplyComment with the row's parent and its optional
        // child comment.
        mCommentListAdapter.setOnReplyListener(this::startReplyComment);
        mContentRv.setLayoutManager(new LinearLayoutManager(mHostView.getActivity()));
        mContentRv.setAdapter(mCommentListAdapter);

        // 设置语音输入 cover 隐藏及显示
        mVoiceInputCoverView.setClickable(false);
        // Tapping the cover closes the voice panel and clears the reply target.
        mVoiceInputCoverView.setOnClickListener(view -> hideVoiceInput());
        mCommentInputView.init(new CommentVoiceInputCallback() {
            @Override
            public boolean isInputEnable() {
                // The checks run in this order and stop at the first failure: page ready, user
                // state, record permission, data ready. Each shows its own toast except the
                // user-state check.
                if (!mIsPageReady) {
                    HToast.show("页面加载中");
                    return false;
                }
                if (!HUtils.checkUserState(getContext(), false)) {
                    return false;
                }
                if (!mHasAudioRecordPermission) {
                    HToast.show("请授予录音权限");
                    return false;
                }
                if (!mIsDataReady) {
                    HToast.show("数据加载中～");
                    return false;
                }
                return true;
            }


            @Override
            public void onComment(CommentResult result) {
                HToast.debug("send comment " + result.audioPath);
                // audioSec is divided by 1000 with integer division before sending, so 4500
                // becomes 4.
                mPresenter.addVoiceComment(new File(result.audioPath), result.audioSec / 1000);
            }

            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case STATE_ON_SHOW:
                        mVoiceInputCoverView.animate()
                                .alpha(1.0f)
                                .setDuration(300)
                                .start();
                        // The cover's clickability follows the panel: true on show, false on hide.
                        mVoiceInputCoverView.setClickable(true);
                        break;
                    case STATE_ON_HIDE:
                        mVoiceInputCoverView.animate()
                                .alpha(0.0f)
                                .setDuration(300)
                                .start();
                        mVoiceInputCoverView.setClickable(false);
                        break;
                    case STATE_SWITCH_TEXT:
                        // Selecting the switch icon makes setInputViewState take the text branch
                        // and request the keyboard.
                        mInputSwitchIv.setSelected(true);
                        setInputViewState(true);
                        break;
                    case STATE_RECORD_START:
                        // 如果正在播放语音留言，暂停之
                        mCommentListAdapter.getMediaPlayMgr().stop();
                        mCommentListAdapter.pauseLastPlay();
                        // 如果正在播放视频，暂停之
                        VideoEvent.postPauseEvent();
                        if (getActivity() instanceof VideoPlayActivity) {
                            return;
                        }
                        break;
                }
            }
        });
        // The view starts in voice mode. With autoUp set, the call below therefore opens the voice
        // panel after 500 ms rather than the keyboard.
        mInputSwitchIv.setSelected(MODE_VOICE);

        if (mEnableInput && params.autoUp) {
            setInputViewState(true);
        }
        // The watcher is attached after 500 ms. It stays inert until mIsCheckingReady and
        // mWatchKeyboardEnable are both true.
        mContentRv.postDelayed(this::watchKeyboardChanged, 500);
        mContentRv.postDelayed(() -> {
            mIsPageReady = true;
        }, 2000);
    }

    private void startReplyComment(CommentBean parent, CommentBean child) {
        if (!mEnableInput) return;
        // The reply target is the child when one is given, otherwise the parent. The presenter is
        // given both.
        CommentBean opBean      = child == null ? parent : child;
        String      creatorName = opBean.getCreatorName();
        int         creator     = opBean.getCreator();
        mPresenter.setCurCommentBean(parent, child);
        // The creator name is decoded with EmojiUutil before it is shown in the hint and in the
        // panel title.
        creatorName = EmojiUutil.decodeFromNonLossyAscii(creatorName);
        mTextInputEt.setHint("回复" + creatorName);
        mCommentInputView.setTitle("回复" + creatorName);

        // If the target's creator equals the logged-in user's id, the delete menu opens. Otherwise
        // the input opens in the current mode.
        if (creator == UserMgr.getUser().getUserId()) {
            showMenuListDialog(parent, child);
        } else {
            setInputViewState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        // Only USER_LOGIN is handled; it reloads the list through the refresh layout.
        switch (userEvent.msg) {
            case "USER_LOGIN":
                HViewX.autoRefresh(mRefreshLayout, mPresenter);
                break;
        }
    }

    @OnTextChanged(value = R.id.text_input_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void textChanged(Editable e) {
        String s = mTextInputEt.getText().toString();
        // Send is enabled only while the field is non-empty. The constructor starts it disabled.
        mSendTv.setEnabled(!TextUtils.isEmpty(s));
    }

    @OnClick({R.id.send_tv, R.id.voice_holder_tv, R.id.input_switch_iv})
    public void clickView(View v) {
        switch (v.getId()) {
            /* 切换语音文字的输入 */
            case R.id.input_switch_iv:
                // Switching needs a logged-in user, loaded data and a ready page, checked in that
                // order. The toggle then opens the new mode's input.
                if (!HUtils.checkUserState(getContext(), false)) {
                    return;
                }
                if (!mIsDataReady) {
                    HToast.show("数据加载中～");
                    return;
                }
                if (!mIsPageReady) {
                    HToast.show("页面加载中");
                    return;
                }
                mInputSwitchIv.setSelected(!mInputSwitchIv.isSelected());
                setInputViewState(true);
                break;
            case R.id.voice_holder_tv:
                // The keyboard is hidden but the typed draft is kept (reset false), then the voice
                // panel opens.
                dismissKeyboardAndResetStatus(false);
                mCommentInputView.show(true);
                break;
            /* 发送评论 */
            case R.id.send_tv:
                if (!HUtils.checkUserState(getContext(), false)) {
                    return;
                }
                String inputContent = mTextInputEt.getText().toString();
                // The text is encoded with EmojiUutil before the empty check and before sending.
                // An empty result shows a toast and sends nothing.
                inputContent = EmojiUutil.encodeToNonLossyAscii(inputContent);
                if (TextUtils.isEmpty(inputContent)) {
                    HToast.show("请输入文字");
                    return;
                }
                mPresenter.addTextComment(inputContent);
                break;
        }
    }

    private void showMenuListDialog(CommentBean parent, CommentBean child) {
        // The dialog is built once and reused. Its click listener is replaced on every call, so
        // delete acts on the latest parent and child.
        if (mMenuListDialog == null) {
            mMenuListDialog = new MenuListDialog(mHostView.getActivity(), ListX.listOf(
                    new MenuListDialog.Menu<>(parent, "删除")
            ));
        }
        mMenuListDialog.setOnMenuClickListener((adapter, item, dialog) -> {
            if (!mEnableInput) return;
            mPresenter.deleteOneComment(parent, child);
            dialog.dismiss();
        });
        if (!mEnableInput) return;
        mMenuListDialog.show();
    }

    @Override
    public void init() {

    }

    private void watchKeyboardChanged() {
        // Returns early if the container isn't bound. The predicate keeps the watcher idle until
        // input is enabled, the jump check is done and no keyboard opening by setInputViewState is
        // pending. When the callback reports true, the keyboard is hidden; in text mode the draft,
        // hint and reply target are reset too.
        if (mContainerVg == null) return;
        KeyBoardX.watchKeyBoardChanged(
                mContainerVg,
                200,
                v -> mWatchKeyboardEnable && mEnableInput && mIsCheckingReady,
                isShowed -> {
                    if (isShowed) {
                        if (mInputSwitchIv.isSelected()) {
                            dismissKeyboardAndResetStatus(true);
                        } else {
                            dismissKeyboardAndResetStatus(false);
                        }
                    }
                }
        );
    }

    /* 申请录音权限 */
    private void requestPermissions() {
        mPermissionMgr.requestPermissions(
                AppUIMixin.from(mHostView.getActivity()),
                (granted, result) -> {
                    if (!granted) {
                        HToast.show("获取权限失败");
                        mHasAudioRecordPermission = false;
                    }
                },
                Manifest.permission.RECORD_AUDIO);
    }

    /**
     * mode true opens input for the current mode and false closes it. Text mode hides the voice
     * panel, then either requests the keyboard (after 500 ms if the panel was showing, at once
     * otherwise) or hides it and clears the draft. Voice mode hides the field and keyboard but
     * keeps the draft, then shows or hides the voice panel after 500 ms.
     */
    private void setInputViewState(boolean mode) {
        if (mInputSwitchIv.isSelected()) {
            mTextInputEt.setVisibility(View.VISIBLE);
            mTextInputEt.requestFocus();
            mSendTv.setVisibility(View.VISIBLE);
            mVoiceHolderTv.setVisibility(View.GONE);
            boolean visible = mCommentInputView.isShown();
            mCommentInputView.show(false);
            if (mode) {
                // Stops the watcher from reacting to the keyboard that this code opens. It is
                // re-enabled 500 ms after the request.
                mWatchKeyboardEnable = false;
                mHandler.postDelayed(() -> {
                    KeyBoardX.showSoftInput(mHostView.getActivity());
                    mTextInputEt.postDelayed(() -> mWatchKeyboardEnable = true, 500);
                }, visible ? 500 : 0);
            } else {
                dismissKeyboardAndResetStatus(true);
            }
        } else {
            mTextInputEt.setVisibility(View.GONE);
            mTextInputEt.clearFocus();
            mSendTv.setVisibility(View.GONE);
            mVoiceHolderTv.setVisibility(View.VISIBLE);
            dismissKeyboardAndResetStatus(false);
            mHandler.postDelayed(() -> {
                if (mode) {
                    mCommentInputView.show(true);
                } else {
                    hideVoiceInput();
                }
            }, 500);
        }
    }

    private void hideVoiceInput() {
        // Restores the default panel title and clears the presenter's reply target before hiding
        // the panel.
        mCommentInputView.setTitle("语音留言");
        mPresenter.setCurCommentBean(null, null);
        mCommentInputView.show(false);
    }

    private void dismissKeyboardAndResetStatus(boolean reset) {
        // Always hides the keyboard. With reset, it also clears the text, restores the default
        // hint and clears the reply target.
        KeyBoardX.hideSoftInput(mHostView.getActivity());
        if (reset) {
            // The text is written only when it differs, so an already empty field doesn't fire
            // textChanged again.
            if (!"".equals(mTextInputEt.getText().toString())) {
                mTextInputEt.setText("");
            }
            if (!"写留言".equals(mTextInputEt.getHint().toString())) {
                mTextInputEt.setHint("写留言");
            }
            mPresenter.setCurCommentBean(null, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the callback registered in requestPermissions run.
        mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public CommentListAdapter getCommentAdapter() {
        return mCommentListAdapter;
    }

    @Override
    public void sendCommendSuccess() {
        // After a send, text mode clears the draft and hides the keyboard. Voice mode hides the
        // panel after 500 ms and clears the reply target.
        setInputViewState(false);
    }

    @Override
    public void onCommentLoaded(PageBean<CommentBean> page) {
        mHostView.onCommentLoaded(page);
        // After passing the page to the host, this tries once to jump to the comment named in the
        // params. Missing params, commentId <= 0 or an already checked params only mark the check
        // done. Example: commentId 42 found at index 3 records model position 3 and opens a reply
        // to it. When childCommentId is also set, the matching child's index in the sub-list is
        // recorded too.
        CommentParams commentParams = mPresenter.getCommentParams();
        // 需要定位
        if (commentParams == null || commentParams.commentId <= 0 || commentParams.checked) {
            mIsCheckingReady = true;
            return;
        }
        // checked is set before the search, so later pages never repeat the jump, even when the id
        // isn't found.
        commentParams.checked = true;
        List<CommentBean> lastDatas = mPresenter.getListDatas();
        if (EmptyX.isEmpty(lastDatas)) {
            mIsCheckingReady = true;
            return;
        }
        mIsCheckingReady = true;
        int i = 0;
        CommentBean           parent;
        CommentBean           child      = null;
        List<CommentBean>         subList;
        // 首先定位主评论
        for (parent = null, subList = null; i < lastDatas.size(); i++) {
            CommentBean item = lastDatas.get(i);
            if (item.getId() == commentParams.commentId) {
                item.setModelPosition(i);
                parent = item;
                subList = item.getList();
                break;
            }
        }
        // 未找到主评论
        if (parent == null) {
            // If the parent isn't in the loaded list, nothing opens.
            return;
        }
        // 如果带有子评论 id，继续定位子评论
        if (commentParams.childCommentId <= 0 || EmptyX.isEmpty(subList)) {
            startReplyComment(parent, null);
            return;
        }
        // The loop doesn't break, so if several children match, the last one is used. If none
        // match, child stays null and the reply targets the parent.
        for (i = 0; i < subList.size(); i++) {
            CommentBean item = subList.get(i);
            if (item.getId() == commentParams.childCommentId) {
                parent.setChildModelPosition(i);
                child = item;
            }
        }
        startReplyComment(parent, child);
    }

    @Override
    public void scrollToPosition(int pos) {
        mContentRv.scrollToPosition(pos);
    }

    @Override
    public void finishLoadMore(boolean isSuccess) {
        mHostView.finishLoadMore(isSuccess);
        // Any finished load-more, successful or not, marks the data as ready.
        mIsDataReady = true;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mHostView.setLoadMoreEnable(enable);
    }

    @Override
    public void finishRefresh() {
        mHostView.finishRefresh();
        mIsDataReady = true;
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mHostView.setRefreshEnable(enable);
    }

    @Override
    public boolean handleRequestState(int requestState) {
        // Request state 262 marks the data not ready until the next finished refresh or load-more.
        if (requestState == 262) {
            mIsDataReady = false;
        }
        // For a VideoPlayActivity host the state isn't forwarded and false is returned.
        if (!(mHostView instanceof VideoPlayActivity)) {
            return mHostView.handleRequestState(requestState);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaRecordMgr != null) {
            // The recorder is released before the recycle calls below.
            mMediaRecordMgr.release();
        }
        RecycleX.recycle(mHandler);
        RecycleX.recycle(mMediaRecordMgr, mCommentListAdapter);
        RecycleX.recycle(mPermissionMgr);
        RecycleX.recycle(mCommentInputView);
    }

    public void loadComments(String vType, int videoId) {
        // The type and id are set, the shared list is cleared and the adapter is notified before
        // refresh, so the old item's rows are gone before the new load starts.
        mPresenter.setItemTypeAndId(vType, videoId);
        mPresenter.getListDatas().clear();
        mPresenter.refreshLastCount();
        mCommentListAdapter.notifyDataSetChanged();
        mPresenter.refresh();
    }

    public boolean onBackPressed() {
        // Consumes back only in voice mode while the panel is shown, closing it and clearing the
        // reply target. Otherwise it returns false and the host handles back.
        if (!mInputSwitchIv.isSelected()
                && mCommentInputView.isShown()) {
            hideVoiceInput();
            return true;
        }
        return false;
    }
}
