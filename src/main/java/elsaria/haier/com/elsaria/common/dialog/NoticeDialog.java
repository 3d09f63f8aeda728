/*
 * Shows a title and content in a centered dialog whose size is derived from the screen width,
 * closed by its close icon. setTitle and setContent store strings that initViewOnCreate copies
 * into the two text views.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.AppDialog2;

import elsaria.haier.com.elsaria.R;

public class NoticeDialog extends AppDialog2 {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_tv)
    TextView mContentTv;

    private String mTitle;
    private String mContent;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.dialog_theme);
    }

    @OnClick(R.id.close_iv)
    public void clickView(View v) {
        // The id check means clickView only dismisses for close_iv, even if other views are routed
        // here.
        if (v.getId() == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_notice_dialog_layout;
    }

    @Override
    protected void initViewOnCreate() {
        mTitleTv.setText(mTitle);
        mContentTv.setText(mContent);
    }

    @Override
    protected void setWindowParams() {
        // The height is 1.15 times the width. For example, with SizeX.WIDTH at 1080 the width is
        // 864 and the height is 864 * 1.15 = 993.6, which is cast to 993 px.
        float width = SizeX.WIDTH * 0.8f;
        float height = width * 1.15f;
        setDialogAttributes(((int) width), ((int) height), Gravity.CENTER);
    }

    /**
     * Only stores the value; it reaches the view only through initViewOnCreate.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
