/*
 * Shows a centered notice dialog with a close icon and an update button.
 * ErrorNoticeDialog_ViewBinding routes clicks on both views to onViewClicked, which either
 * dismisses the dialog or asks BuglyX for an upgrade. When BuglyX reports no newer version, a
 * toast is shown instead.
 */
package com.quamenia.app.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.R;
import com.quamenia.app.business.R2;
import com.quamenia.app.business.sdk.bugly.BuglyX;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;

public class ErrorNoticeDialog extends AppDialog {

    @BindView(R2.id.close_iv)
    ImageView mCloseIv;
    @BindView(R2.id.update_iv)
    TextView  mUpdateIv;

    public ErrorNoticeDialog(Context context) {
        super(context, R.style.dialog_theme, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_error_notice_dialog;
    }

    @Override
    protected DialogAttr getAttr() {
        // The width is 73.6% of SizeX.WIDTH, truncated to an int. For example, 1080 gives 794
        // (from 794.88), and the height wraps the content.
        int w = (int) (SizeX.WIDTH * 0.736);
        return new DialogAttr(w, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void initOnCreate() {

    }

    @Override
    protected void initOnShow() {

    }

    @OnClick({R2.id.close_iv, R2.id.update_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {

            // Only the close icon closes the dialog here; the update branch leaves it open in both
            // of its cases.
            dismiss();

        } else if (id == R.id.update_iv) {

            // When an upgrade is reported, checkUpgrade is called with (true, false). Otherwise
            // the user only gets a toast saying the app is already on the latest version.
            if (BuglyX.hasNewVersion()) {
                BuglyX.checkUpgrade(true, false);
            } else {
                HToast.show("当前已是最新版本～");
            }
        }
    }
}
