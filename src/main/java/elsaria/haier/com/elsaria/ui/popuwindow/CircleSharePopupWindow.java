/*
 * Builds the panel from popup_share_old, wires its six buttons to onClick and holds the one
 * ShareObj every share sends. Opening through showAtLocation dims the host activity's window to
 * 0.7, and the dismiss listener sets it back to 1, so the two stay paired however the panel
 * closes. A share button maps to a SocialUtil target. The panel then closes, and ShareManager
 * reports the outcome to a listener that shows a toast and posts FinishShareEvent.
 */
package elsaria.haier.com.elsaria.ui.popuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.telvarix.social.core.listener.OnShareStateListener;
import com.telvarix.social.core.manager.ShareManager;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.model.ShareResult;
import com.telvarix.social.core.util.SocialUtil;

import org.greenrobot.eventbus.EventBus;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.eventbus.FinishShareEvent;

/**
 * Share panel of a circle post, at the bottom of the screen: WeChat, Moments, QQ, QZone and Weibo
 * share the post's web page (title, text, first picture) through ShareManager. While it is shown
 * the screen behind is dimmed; when a share ends, FinishShareEvent is posted.
 */
public class CircleSharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private ShareObj mShareObj;

    public CircleSharePopupWindow(Activity activity, String imgUrl, String postId, String title, String content) {
        // The page link is SHARE_POST followed by the post id. Title and content give the card's
        // text, and imgUrl its picture.
        this(activity, ShareObj.buildWebObj(title, content, imgUrl, UrlConstant.SHARE_POST + postId));
    }

    /**
     * The same panel for another page's share (the video episode's).
     */
    protected CircleSharePopupWindow(Activity activity, ShareObj shareObj) {
        super(activity);
        mActivity = activity;
        mShareObj = shareObj;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share_old, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_moments).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside touch lets a tap outside the panel, or Back, close it, and that
        // path also runs the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, is needed for outside touches to dismiss
        // the panel on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full brightness for every kind of dismissal.
                setAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming is applied only in this override. The other show methods are not overridden and
        // show the panel undimmed.
        setAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setAlpha(float alpha) {
        // Alpha is set on the activity's window attributes, so the whole page behind the panel
        // darkens, not just one view.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int target;
        switch (v.getId()) {
            case R.id.share_wechat:
                target = SocialUtil.SHARE_WX_FRIENDS;
                break;
            case R.id.share_moments:
                target = SocialUtil.SHARE_WX_ZONE;
                break;
            case R.id.share_qq:
                target = SocialUtil.SHARE_QQ_FRIENDS;
                break;
            case R.id.share_qzone:
                target = SocialUtil.SHARE_QQ_ZONE;
                break;
            case R.id.share_weibo:
                target = SocialUtil.SHARE_WB;
                break;
            // Cancel, and any id not listed, only closes the panel.
            default:
                dismiss();
                return;
        }
        // Closing before sharing undoes the dim before the target app's screen opens.
        dismiss();
        ShareManager.share(target, mShareObj, new OnShareStateListener() {
            @Override
            public void onState(Activity activity, ShareResult result) {
                // Only these three states get a toast and an event; any other state is ignored.
                switch (result.state) {
                    case ShareResult.STATE_SUCCESS:
                        ToastUtils.showShort("分享成功");
                        EventBus.getDefault().post(new FinishShareEvent("分享成功"));
                        break;
                    case ShareResult.STATE_FAIL:
                        // Prefers the SDK's error message; the fixed text is used when no error
                        // object came back.
                        ToastUtils.showShort(result.error != null ? result.error.getMsg() : "分享失败");
                        EventBus.getDefault().post(new FinishShareEvent("分享失败"));
                        break;
                    case ShareResult.STATE_CANCEL:
                        ToastUtils.showShort("分享取消");
                        EventBus.getDefault().post(new FinishShareEvent("分享取消"));
                        break;
                }
            }
        });
    }
}
