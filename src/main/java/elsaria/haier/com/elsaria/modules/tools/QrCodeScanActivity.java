/*
 * Shows a live camera preview with a scan frame and decodes QR codes through CaptureUIManager; it
 * also decodes an image picked from the album through ImagePicker. init wires everything: it sizes
 * the top mask, starts the scan-line animation, registers the capture manager and picker with the
 * view delegate, and starts the preview only once camera permission is granted. Every decoded
 * string, from camera or album, goes to onScanFinish, which copies it and then routes or displays
 * it before closing the screen. onActivityCameraReady and getCrop both read the camera resolution
 * to keep the on-screen frame and the decoder's crop area aligned.
 */
package elsaria.haier.com.elsaria.modules.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.ClipboardX;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.qrcode.QrCode;
import com.telvarix.qrcode.utils.CaptureUIManager;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(R.layout.tools_qrscan_activity)
public class QrCodeScanActivity extends QuameniaActivity {

    @BindView(R.id.capture_container)
    RelativeLayout  mScanContainer;

    @BindView(R.id.capture_crop_view)
    RelativeLayout  mScanCropView;

    @BindView(R.id.capture_scan_line)
    ImageView       mScanLine;

    @BindView(R.id.preview_container)
    View          mSurfaceViewContainer;

    @BindView(R.id.capture_preview)
    SurfaceView mSurfaceView;   // surface 容器

    @BindView(R.id.capture_mask_top)
    View mTopView;      // 顶部遮罩

    @BindView(R.id.title_ll)
    View mTitleLl;

    private CaptureUIManager mCaptureUIManager; // 扫描 ui 管理器
    private PermissionMgr mPermissionMgr;
    /**
     * Milliseconds to wait before scanning again after an empty result.
     */
    public static final int REQ_PREVIEW_DELAY = 2 * 1000;
    private ImagePicker mImagePicker;

    public static void start(Context context){
        context.startActivity(new Intent(context, QrCodeScanActivity.class));
    }

    @Override
    public void init() {
        HUtils.setStatusBarColorCompat(getActivity(), Color.BLACK);
        BarUI.setStatusBarDarkMode(getActivity());
        // Height of the mask above the scan frame: half the space left after a 250dp frame, minus
        // 50dp. At 3 px per dp on a 2340 px tall screen, (2340 - 750) / 2 - 150 = 645 px.
        int topMargin = (SizeX.HEIGHT - SizeX.dp2px(250)) / 2 - SizeX.dp2px(50);
        mTopView.getLayoutParams().width = SizeX.WIDTH;
        mTopView.getLayoutParams().height = topMargin;

        // 扫描动画
        startScanAnimation();

        // 创建扫面二维码的 view 管理器
        mPermissionMgr = new PermissionMgr();
        mCaptureUIManager = new CaptureUIManager(this, mSurfaceView, new CaptureUIManager.ICaptureView() {
            @Override
            public void onError() {
                // Without camera permission the error is ignored, leaving a denial to the
                // permission dialog.
                if (mPermissionMgr.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    displayFrameworkBugMessageAndExit();
                }
            }

            @Override
            public Rect getCropFrameRect() {
                return getCrop();
            }

            @Override
            public void onResult(String result) {
                onScanFinish(result);
            }

            @Override
            public void onCameraReady() {
                onActivityCameraReady();
            }
        });

        getViewDelegate().addObserver(mCaptureUIManager);   // 自动生命周期管理
        mImagePicker = new ImagePicker(new ImagePicker.Opts());
        // Registering the picker lets activity results reach its onActivityResult; without it,
        // album picks never come back.
        getViewDelegate().addOnResultView(mImagePicker);
        getViewDelegate().requestPermission(Manifest.permission.CAMERA).observeNonNull(this, response -> {
            if (response.allGrant) {
                // The preview is resumed and restarted with no delay only after the grant; a
                // denial instead shows a dialog whose every exit finishes the activity.
                mCaptureUIManager.onResume();
                mCaptureUIManager.restartPreviewAfterDelay(0);
            } else {
                showNoPermissionDialog();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.torch_btn, R.id.tv_album})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                X.finish(this);
                break;
            case R.id.tv_album:
                mImagePicker.pick(this, file -> {
                    // The album file goes to the same handler as live results, so both sources
                    // share the empty check, clipboard copy and routing.
                    onScanFinish(QrCode.scanAlbumQrCode(file.getAbsolutePath()));
                });
                break;
            // 开关闪光灯
            case R.id.torch_btn:
                // The state returned by toggleTorch picks the icon, keeping the icon in step with
                // the light.
                boolean torchState = mCaptureUIManager.getCameraManager().toggleTorch();
                ((ImageView) view).setImageResource(torchState ? R.drawable.icon_torch_on : R.drawable.icon_torch_off);
                break;
        }
    }


    private void onScanFinish(String result) {
        // Instead of closing, the screen shows a toast and resumes scanning two seconds later.
        if (EmptyX.isEmpty(result)) {
            HToast.show("未识别到有效数据");
            mCaptureUIManager.restartPreviewAfterDelay(REQ_PREVIEW_DELAY);
            return;
        }
        ClipboardX.copy(getContext(), result);
        // When route reports false, the text is shown in TextDisplayActivity instead; either way
        // it is already on the clipboard.
        if (!CommUtil.route(getContext(), result)) {
            TextDisplayActivity.startActivity(getContext(), result);
        }
        X.post(this, () -> X.finish(this), 1000);
    }

    private void showCanNotRecognizedDialog() {
        MsgDialog.create(this)
                .setContent("无法识别二维码")
                .setConfirm("重新扫描", dialog -> {
                    dialog.dismiss();
                    // Scanning resumes half a second after the dialog closes.
                    mCaptureUIManager.restartPreviewAfterDelay(500);
                })
                .setCancel("取消", dialog -> {
                    dialog.dismiss();
                    X.finish(this);
                })
                .show();
    }

    private void showNoPermissionDialog() {
        MsgDialog dialog = MsgDialog.create(this)
                .setContent("无法获取到相机权限，请前往设置页面授权")
                .setConfirm("确定", dialog1 -> {
                    dialog1.dismiss();
                    X.finish(this);
                })
                .setCancel("取消", dialog1 -> {
                    dialog1.dismiss();
                    X.finish(this);
                });
        // Any dismissal, including by back, also finishes the activity, so the screen never stays
        // open without camera permission.
        dialog.setOnDismissListener(dialog12 -> {
            X.finish(this);
        });
        dialog.show();
    }

    private void startScanAnimation() {
        // The line moves from the parent's top to 90% of its height with no horizontal motion,
        // restarting every three seconds without end.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.90f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mScanLine.startAnimation(animation);
    }

    private void displayFrameworkBugMessageAndExit() {
        MsgDialog.create(this)
                .setContent("相机开启失败")
                .setConfirm("确认", dialog -> {
                    dialog.dismiss();
                    X.finish(this);
                })
                .show();
    }

    private void onActivityCameraReady() {
        boolean torchState = mCaptureUIManager.getCameraManager().getTorchState();
        ((ImageView) findViewById(R.id.torch_btn)).setImageResource(torchState ? R.drawable.icon_torch_on : R.drawable.icon_torch_off);
        int y = mCaptureUIManager.getCameraManager().getCameraResolution().y;
        int x = mCaptureUIManager.getCameraManager().getCameraResolution().x;
        // Preview width per unit of height; a resolution of 1920 by 1080 gives 0.5625.
        float ratioW = y * 1.0f / x;
        int dw = QMUIDisplayHelper.getScreenWidth(getContext());
        int dh = QMUIDisplayHelper.getScreenHeight(getContext());
        // The container height is set to the screen height and its width follows the camera ratio,
        // e.g. 2340 * 0.5625 = 1316 px, so the preview is not stretched.
        ViewGroup.LayoutParams layoutParams = mSurfaceViewContainer.getLayoutParams();
        // 更改 预览界面的 和摄像头预览宽高比同比例的窗口, 这样裁剪框和预览的框才能对应上
        layoutParams.width = (int) (dh * ratioW);
        layoutParams.height = dh;
        mSurfaceViewContainer.setLayoutParams(layoutParams);
        mSurfaceViewContainer.postInvalidate();

    }

    /**
     * 获取裁剪区域
     * mScanContainer 为满屏, mSurfaceView 为 mScanContainer 看到的相机图大小
     * mScanCropView 为显示的扫面框
     * 而 扫码库需要摄像头下的裁剪分辨率，所以要换算裁剪区域
     *
     * @return 裁剪区域
     */
    private Rect getCrop() {
        int y = mCaptureUIManager.getCameraManager().getCameraResolution().y;
        int x = mCaptureUIManager.getCameraManager().getCameraResolution().x;
        int[] location = new int[2];
        mScanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // Subtracting the status bar height reported by the capture manager measures the frame's
        // top from below the status bar.
        int cropTop = location[1] - mCaptureUIManager.getStatusBarHeight();

        int cropWidth = mScanCropView.getWidth();
        int cropHeight = mScanCropView.getHeight();
        // 获取布局中扫描框的位置信息
        int containerWidth = mScanContainer.getWidth();
        int containerHeight = mScanContainer.getHeight();
        // The axes are crossed: horizontal values scale by resolution y and vertical ones by
        // resolution x, and multiplying before dividing limits integer truncation. With resolution
        // 1920 by 1080, container 1080 by 2340 and a 600 by 600 frame at 240,500, the result is
        // left 240, top 500*1920/2340 = 410, width 600 and height 492.
        int x1 = cropLeft * y / containerWidth;
        int y1 = cropTop * x / containerHeight;
        int width = cropWidth * y / containerWidth;
        int height = cropHeight * x / containerHeight;
        return new Rect(x1, y1, x1 + width, y1 + height);
    }
}
