/*
 * A centered, wrap-content dialog that uses Glide to play the upload animation drawable in its
 * image view when it is created. The back key can cancel it, but a touch outside cannot.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telvarix.component.basic.app.AppDialog;
import com.telvarix.component.basic.app.data.DialogAttr;

import elsaria.haier.com.elsaria.R;

public class UpLoadDialog extends AppDialog {

  /**
   * Assigned by UpLoadDialog_ViewBinding from dialog_upload_iv and cleared by its unbind.
   */
  @BindView(R.id.dialog_upload_iv)
  ImageView mAnimIv;

  public UpLoadDialog(Context context) {
    super(context, R.style.dialog_theme, null);
  }

  @Override
  protected void initOnCreate() {
    Glide.with(getContext()).load(R.drawable.anim_upload_dialog).into(mAnimIv);
    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }

  @Override
  protected DialogAttr getAttr() {
    return new DialogAttr(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
  }

  /**
   * Nothing is refreshed on show, because the animation is started once in initOnCreate.
   */
  @Override
  protected void initOnShow() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.comm_upload_dialog_layout;
  }
}
