/*
 * Binds the scan activity's view fields to their ids in a source view and sends clicks on the
 * album, back and torch views to clickView through debouncing listeners. unbind reverses both
 * steps: it clears the fields and removes the three listeners whose views it kept.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  private View view2131231796;

  private View view2131231198;

  private View view2131231784;

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScanActivity_ViewBinding(final QrCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the source or, for typed lookups, if the view
    // has a different class, so the layout and the fields must stay in step.
    target.mScanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'mScanContainer'", RelativeLayout.class);
    target.mScanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mScanCropView'", RelativeLayout.class);
    target.mScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mScanLine'", ImageView.class);
    target.mSurfaceViewContainer = Utils.findRequiredView(source, R.id.preview_container, "field 'mSurfaceViewContainer'");
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mSurfaceView'", SurfaceView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.capture_mask_top, "field 'mTopView'");
    target.mTitleLl = Utils.findRequiredView(source, R.id.title_ll, "field 'mTitleLl'");
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'clickView'");
    // Kept so unbind can detach the album listener; the back and torch views below are kept the
    // same way.
    view2131231796 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.torch_btn, "method 'clickView'");
    view2131231784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeScanActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanContainer = null;
    target.mScanCropView = null;
    target.mScanLine = null;
    target.mSurfaceViewContainer = null;
    target.mSurfaceView = null;
    target.mTopView = null;
    target.mTitleLl = null;

    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231784.setOnClickListener(null);
    view2131231784 = null;
  }
}
