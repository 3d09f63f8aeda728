/*
 * Shows a centered, wrap-content loading dialog with an image from anim_upload_dialog and a text
 * line. The text comes from mTitle, which is annotated for lookup under KEY_TITLE. initOnCreate
 * loads the image through Glide and copies mTitle into the text view. Because mTitle is read only
 * there, it must already hold the title when that method runs.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;

public class LoadingDialog extends AppDialog {

    public LoadingDialog(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @BindView(R.id.dialog_upload_iv)
    ImageView mAnimIv;
    @BindView(R.id.dialog_upload_tv)
    TextView  mLoadingTv;
    @LookUp("KEY_TITLE")
    String    mTitle;

    @Override
    protected void initOnCreate() {
        // Glide loads the drawable resource into mAnimIv, so the view must already be bound at
        // this point.
        Glide.with(getContext())
                .load(R.drawable.anim_upload_dialog)
                .into(mAnimIv);
        // Back press can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // A null mTitle reaches setText unchanged.
        mLoadingTv.setText(mTitle);
    }

    @Override
    protected void initOnShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected DialogAttr getAttr() {
        return new DialogAttr(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
    }

}
