/*
 * Shows a fixed-size notice with a title, content text and a close icon that dismisses it.
 * setTitle and setContent only store strings, and initViewOnCreate copies them into the bound text
 * views.
 */
package com.quamenia.app.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.R;
import com.quamenia.app.business.R2;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialog2;

public class NoticeDialog extends AppDialog2 {

    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.content_tv)
    TextView mContentTv;

    private String mContent;
    private String mTitle;

    public NoticeDialog(Context context) {
        super(context, R.style.dialog_theme);
    }

    /**
     * close_iv is wired for clicks only; this class keeps no field for it.
     */
    @OnClick(R2.id.close_iv)
    public void clickView(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_notice_dialog_layout;
    }

    @Override
    protected void initViewOnCreate() {
        // A null title or content is passed straight to setText.
        mTitleTv.setText(mTitle);
        mContentTv.setText(mContent);
    }

    @Override
    protected void setWindowParams() {
        // The width is 80% of SizeX.WIDTH and the height is 1.15 times that, both truncated. For
        // example, 1080 gives 864 by 993 (from 993.6).
        float width = SizeX.WIDTH * 0.8F;
        float height = width * 1.15F;
        setDialogAttributes(
                (int) width,
                (int) height, Gravity.CENTER);
    }

    /**
     * Stores the text only; it reaches mTitleTv when initViewOnCreate runs.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
