/*
 * Shows a wrap-sized, centered loading dialog with an animated GIF and a line of text. mTitle is
 * filled by LoadingDialog_LOOKUP from the key KEY_TITLE. initOnCreate then needs mAnimIv and
 * mLoadingTv already bound before it loads the GIF and shows the title.
 */
package com.quamenia.app.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quamenia.app.business.R;
import com.quamenia.app.business.R2;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;
import com.telvarix.mantis.annotation.Lookup;

public class LoadingDialog extends AppDialog {

    /**
     * Stays null unless the lookup supplies KEY_TITLE, and setText(null) then leaves the text
     * empty.
     */
    @Lookup("KEY_TITLE")
    String mTitle;

    public LoadingDialog(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @BindView(R2.id.dialog_upload_iv)
    ImageView mAnimIv;

    @BindView(R2.id.dialog_upload_tv)
    TextView mLoadingTv;

    @Override
    protected void initOnCreate() {
        // Glide loads the drawable as a GIF into mAnimIv, so the animation plays rather than
        // showing a still frame.
        Glide.with(getContext()).asGif().load(R.drawable.anim_upload_dialog).into(mAnimIv);

        // The back key can cancel the dialog but outside taps cannot, so it closes only on back or
        // an explicit dismiss.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mLoadingTv.setText(mTitle);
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

    @Override
    protected void initOnShow() {

    }
}
