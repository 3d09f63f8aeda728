/*
 * Drives one scan screen by pairing lifecycle events with surface callbacks. Preview starts only
 * once both the open camera and the surface exist, whichever comes second. Frames are requested
 * one at a time: the preview callback hands a frame to a background decode thread, and the text is
 * posted back to the main thread. There, mScanning decides whether to report the text and stop, or
 * to ask for the next frame. onPause clears pending main-thread work and closes the camera;
 * onDestroy also stops the decode thread.
 */
package com.telvarix.qrcode.utils;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telvarix.qrcode.camera.CameraManager;
import com.zallarix.qrdecode.BarcodeFormat;
import com.zallarix.qrdecode.QrDecoder;

import java.io.IOException;

/**
 * Runs a scan screen: opens the camera into the SurfaceView while the screen is resumed (and the
 * camera permission granted), decodes preview frames in the view's crop frame until one holds a
 * code, reports it once, and waits for restartPreviewAfterDelay before scanning again.
 */
public class CaptureUIManager implements LifecycleObserver, SurfaceHolder.Callback {

    public interface ICaptureView {
        /** The camera could not be opened. */
        void onError();

        /** The scan frame in the portrait frame's pixels (width = resolution y). */
        Rect getCropFrameRect();

        /**
         * Called on the main thread once per scan run; no more frames are decoded until
         * restartPreviewAfterDelay.
         */
        void onResult(String result);

        /**
         * Called after each successful startPreview.
         */
        void onCameraReady();
    }

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final ICaptureView mView;
    private final CameraManager mCameraManager = new CameraManager();
    /**
     * Carries decode results and delayed restarts; onPause removes everything pending here, so
     * nothing stale runs after a pause.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final QrDecoder mDecoder;
    /**
     * Created on the first resume that has permission and kept until onDestroy; while
     * mDecodeHandler is null, frames are dropped at the start of onPreviewFrame.
     */
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private boolean mHasSurface;
    /**
     * Checked before a frame is posted and again after it is decoded, so a result that lands after
     * a hit or a pause is ignored.
     */
    private boolean mScanning;

    /**
     * Handles one frame per requestFrame; it never asks for the next frame itself, onFrameDecoded
     * does.
     */
    private final Camera.PreviewCallback mFrameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!mScanning || data == null || mDecodeHandler == null) {
                return;
            }
            // Crop and resolution are read here, before the thread hop, so the decode uses the
            // values of this moment.
            Rect crop = mView.getCropFrameRect();
            Point res = mCameraManager.getCameraResolution();
            mDecodeHandler.post(() -> {
                String text = decodeFrame(data, res.x, res.y, crop);
                mMainHandler.post(() -> onFrameDecoded(text));
            });
        }
    };

    public CaptureUIManager(Activity activity, SurfaceView surfaceView, ICaptureView view) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mView = view;
        // The decoder accepts QR codes plus the BARCODE format.
        BarcodeFormat format = new BarcodeFormat(BarcodeFormat.QR_CODE);
        format.add(BarcodeFormat.BARCODE);
        mDecoder = new QrDecoder(format);
        // Registered at construction so a surface created before the first resume is still
        // noticed.
        mSurfaceView.getHolder().addCallback(this);
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the resource is absent, giving a height of 0.
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Without the camera permission nothing opens; a later resume after it is granted tries
        // again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("qr-decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }
        // If the camera is already open nothing changes; if opening fails, the view gets onError
        // and no preview starts.
        if (!mCameraManager.isOpen()) {
            if (!mCameraManager.open()) {
                mView.onError();
                return;
            }
            // If the surface is not there yet, surfaceCreated starts the preview later.
            if (mHasSurface) {
                startPreview(mSurfaceView.getHolder());
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Scanning stops first, so a decode still in flight is dropped when it reaches
        // onFrameDecoded.
        mScanning = false;
        mMainHandler.removeCallbacksAndMessages(null);
        mCameraManager.close();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The decode thread is quit after the camera closes; nulling the handler makes late frames
        // return early.
        onPause();
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
    }

    /** Starts scanning frames again after delay ms. */
    public void restartPreviewAfterDelay(long delay) {
        // Example: after a result, restartPreviewAfterDelay(1500) restarts the preview and
        // requests a frame 1.5 s later, unless the camera has been closed by then.
        mMainHandler.postDelayed(() -> {
            if (!mCameraManager.isOpen()) {
                return;
            }
            mCameraManager.startPreview();
            mScanning = true;
            mCameraManager.requestFrame(mFrameCallback);
        }, delay);
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCameraManager.setPreviewDisplay(holder);
            mCameraManager.startPreview();
            mScanning = true;
            mCameraManager.requestFrame(mFrameCallback);
            mView.onCameraReady();
        } catch (IOException | RuntimeException e) {
            mCameraManager.close();
            mView.onError();
        }
    }

    private void onFrameDecoded(String text) {
        if (!mScanning) {
            return;
        }
        // No code in this frame, so the loop continues with the next one.
        if (text == null || text.isEmpty()) {
            mCameraManager.requestFrame(mFrameCallback);
            return;
        }
        // Cleared before reporting so one scan run reports at most one result.
        mScanning = false;
        mView.onResult(text);
    }

    /**
     * The frame comes landscape (width x height); the crop is given on the portrait picture, so
     * the luminance plane is turned a quarter clockwise first.
     */
    private String decodeFrame(byte[] data, int width, int height, Rect crop) {
        // The luminance plane fills the first width*height bytes; a shorter buffer yields null,
        // and the next frame is requested.
        if (data.length < width * height) {
            return null;
        }
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height-1-y. For example, with width 4 and
                // height 2, (0,0) goes to index 1, (0,1) to 0 and (3,0) to 7.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // Width and height are swapped because the rotated picture is height pixels wide.
        return mDecoder.decodeYuv(rotated, height, width, crop);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // If resume opened the camera first, preview starts as soon as the surface exists.
        if (mCameraManager.isOpen()) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera is closed by onPause.
        mHasSurface = false;
    }
}
