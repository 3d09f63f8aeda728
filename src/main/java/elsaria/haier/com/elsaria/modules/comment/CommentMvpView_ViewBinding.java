/*
 * Binds CommentMvpView's views and listeners from a layout root, and unbind undoes it. The
 * constructor looks up each required view and stores it in the target's fields. Clicks on the
 * switch icon, send button and voice holder go to clickView through debouncing listeners. Only
 * afterTextChanged of the text field is forwarded to textChanged. Views that got listeners are
 * kept in fields so unbind can detach them, and unbind may run only once.
 */
package elsaria.haier.com.elsaria.modules.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elsaria.haier.com.elsaria.R;

public class CommentMvpView_ViewBinding implements Unbinder {
    private CommentMvpView target;

    /**
     * These views hold listeners and are kept only so unbind can remove those listeners.
     */
    private View view7f0801d0;
    private TextWatcher view7f0803d9TextWatcher;
    private View view7f0803d9;
    private View view7f080367;
    private View view7f08048e;

    @UiThread
    public CommentMvpView_ViewBinding(final CommentMvpView target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing from source, so the layout must
        // contain every id bound here.
        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.comment_content_rv, "field 'mContentRv'", RecyclerView.class);
        target.mVoiceInputCoverView = Utils.findRequiredView(source, R.id.voice_input_cover, "field 'mVoiceInputCoverView'");
        target.mInputCl = Utils.findRequiredView(source, R.id.comment_input_cl, "field 'mInputCl'");
        view = Utils.findRequiredView(source, R.id.input_switch_iv, "field 'mInputSwitchIv' and method 'clickView'");
        target.mInputSwitchIv = Utils.castView(view, R.id.input_switch_iv, "field 'mInputSwitchIv'", ImageView.class);
        view7f0801d0 = view;
        // The debouncing listener collapses rapid repeated clicks into one call to clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_input_et, "field 'mTextInputEt' and method 'textChanged'");
        target.mTextInputEt = Utils.castView(view, R.id.text_input_et, "field 'mTextInputEt'", EditText.class);
        view7f0803d9 = view;
        // Only afterTextChanged reaches the target, matching the AFTER_TEXT_CHANGED callback
        // declared in CommentMvpView.
        view7f0803d9TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view7f0803d9TextWatcher);
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'clickView'");
        target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", TextView.class);
        view7f080367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mContainerVg = Utils.findRequiredViewAsType(source, R.id.container_cl, "field 'mContainerVg'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.voice_holder_tv, "field 'mVoiceHolderTv' and method 'clickView'");
        // mVoiceHolderTv is declared as a plain View, so no cast is needed.
        target.mVoiceHolderTv = view;
        view7f08048e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mCommentInputView = Utils.findRequiredViewAsType(source, R.id.comment_civ, "field 'mCommentInputView'", CommentVoiceInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentMvpView target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The bound fields are nulled so the target no longer references these views.
        target.mContentRv = null;
        target.mVoiceInputCoverView = null;
        target.mInputCl = null;
        target.mInputSwitchIv = null;
        target.mTextInputEt = null;
        target.mSendTv = null;
        target.mContainerVg = null;
        target.mVoiceHolderTv = null;
        target.mRefreshLayout = null;
        target.mCommentInputView = null;

        // The listeners are removed from the kept views, so those views no longer reference the
        // target.
        view7f0801d0.setOnClickListener(null);
        view7f0801d0 = null;
        ((TextView) view7f0803d9).removeTextChangedListener(view7f0803d9TextWatcher);
        view7f0803d9TextWatcher = null;
        view7f0803d9 = null;
        view7f080367.setOnClickListener(null);
        view7f080367 = null;
        view7f08048e.setOnClickListener(null);
        view7f08048e = null;
    }
}
