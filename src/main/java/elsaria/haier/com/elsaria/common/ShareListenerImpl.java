/*
 * Turns share state updates into toasts: state 0 starts loading, success toasts copy or share
 * success depending on the target, failure toasts either the not-installed or the general failure
 * text, and cancel toasts the cancellation. As written, showLoading does nothing.
 */
package elsaria.haier.com.elsaria.common;

import android.app.Activity;
import android.text.TextUtils;

import com.quamenia.app.business.util.HToast;
import com.telvarix.social.core.listener.OnShareStateListener;
import com.telvarix.social.core.model.ShareResult;

public class ShareListenerImpl implements OnShareStateListener {
    @Override
    public void onState(Activity activity, ShareResult result) {
        // States other than 0, 2, 3 and 4 pass through the switch with no effect.
        switch (result.state) {
            // 开始
            case 0:
                showLoading(true);
                break;

            // 成功
            case 2:
                // 复制链接
                if (result.target == 309) {
                    HToast.show("复制成功");
                } else {
                    HToast.show("分享成功");
                }
                showLoading(false);
                break;
            // 失败
            case 3:
                // Only error code 102 or a non-empty message other than the platform-invalid text
                // produces a toast; a null error, an empty message or exactly that text returns
                // before showLoading(false) and shows nothing.
                if (result.error != null && result.error.getCode() == 102) {
                    HToast.show("未安装客户端");
                } else if (result.error == null) {
                    return;
                } else if (TextUtils.isEmpty(result.error.getMsg())) {
                    return;
                } else if (result.error.getMsg().equals("创建的 platform 失效")) {
                    return;
                } else {
                    HToast.show("分享失败");
                }
                showLoading(false);
                break;
            // 取消
            case 4:
                HToast.show("您已取消分享");
                showLoading(false);
                break;
        }
    }

    private void showLoading(boolean isShow) {
    }
}
