package com.telvarix.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for scanning: preview size, torch, and single preview frames for the decoder.
 * getCameraResolution is the preview size as the sensor gives it (landscape: x is the long side).
 */
public class CameraManager {

    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private Camera mCamera;
    private Point mCameraResolution = new Point();
    private boolean mTorchOn;
    private boolean mPreviewing;

    /** False when the camera is missing or busy. */
    public boolean open() {
        if (mCamera != null) {
            return true;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            params.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(params);
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        mCameraResolution = new Point(size.width, size.height);
        // The screens are portrait: the preview is turned a quarter.
        mCamera.setDisplayOrientation(90);
        mTorchOn = false;
        return true;
    }

    public boolean isOpen() {
        return mCamera != null;
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (mCamera != null) {
            mCamera.setPreviewDisplay(holder);
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /** The next preview frame (NV21) goes to the callback, once. */
    public void requestFrame(Camera.PreviewCallback callback) {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(callback);
        }
    }

    public Point getCameraResolution() {
        return mCameraResolution;
    }

    public boolean getTorchState() {
        return mTorchOn;
    }

    /** Switches the torch and returns whether it is on now; stays off without a flash. */
    public boolean toggleTorch() {
        if (mCamera == null) {
            return false;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        String wanted = mTorchOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        if (modes == null || !modes.contains(wanted)) {
            return mTorchOn;
        }
        params.setFlashMode(wanted);
        mCamera.setParameters(params);
        mTorchOn = !mTorchOn;
        return mTorchOn;
    }

    public void close() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
            mTorchOn = false;
        }
    }
}
