/*
 * Shows a centered dialog with a close button and an update button, both routed to onViewClicked.
 * Close dismisses the dialog. Update asks BuglyX whether a newer version exists: if so, it starts
 * an upgrade check; if not, it shows a toast saying the app is already current.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.sdks.bugly.BuglyX;
import com.quamenia.app.business.util.HToast;

public class ErrorNoticeDialog extends AppDialog {


    @BindView(R.id.close_iv)
    ImageView mCloseIv;
    @BindView(R.id.update_iv)
    TextView  mUpdateIv;

    public ErrorNoticeDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme, null);
    }

    @Override
    protected void initOnCreate() {

    }

    @Override
    protected void initOnShow() {

    }

    @OnClick({
            R.id.close_iv,
            R.id.update_iv,
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.update_iv:
                // The dialog stays open in both branches; only the close button dismisses it.
                if (BuglyX.hasNewVersion()) {
                    BuglyX.checkUpgrade(true, false);
                } else {
                    HToast.show("当前已是最新版本～");
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.error_notice_dialog;
    }

    @Override
    protected DialogAttr getAttr() {
        return new DialogAttr(
                (int) (SizeX.WIDTH * 0.736),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
    }
}
